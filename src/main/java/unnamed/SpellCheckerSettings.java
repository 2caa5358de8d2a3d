package unnamed;

import file.FileUtils;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import message.Messages;

import persistence.PersistentSettings;

/**
 * A spell checker settings class.
 */
public class SpellCheckerSettings implements SpellCheckSettings {
	
	/** The highlight style. */
	private static int highlightStyle = 1;
	
	/** The properties. */
	private static Properties properties = null;
	
	/** The properties file. */
	private static String propertiesFile = null;
	
	/**
	 * Sets the path of the spell checker properties file.
	 *
	 * @param propertiesFilePath the properties file path
	 */
	public void setPropertiesFilePath(String propertiesFilePath) {
		// The path is static, so one call changes it for every instance; until it is set, the
		// default path from AppPaths is used.
		propertiesFile = propertiesFilePath;
	}
	
	/**
	 * Gets the path of the spell checker properties file.
	 *
	 * @return the properties file path
	 */
	public String getPropertiesFilePath() {
		if (propertiesFile == null) {
			return AppPaths.getSpellingPropertiesPath();
		} else {
			return propertiesFile;
		}
	}
	
	/**
	 * Gets properties in a String.
	 *
	 * @return Returns the properties.
	 */
	@Override
	public String toString() {
		String s = "";
		try {
			// getProperties may throw an undeclared IOException
			if (false) {
				// The unreachable throw makes the IOException catch legal, because Java rejects
				// catching a checked exception the try block cannot throw; getProperties can still
				// raise one through sneakyThrow.
				throw (IOException) null;
			}
			// On failure the error is shown and the empty string is returned.
			s = getProperties().toString();
		} catch (IOException e) {
			Messages.showError( "Cannot get properties for spell checker.\n\n" + e);
		}
		return s;
	}
	
	/**
	 * Gets the dictionary name.
	 *
	 * @return the dictionary name
	 */
	public String getDictionaryName() {
		return PersistentSettings.get("DEFAULT_DICTIONARY", "");
	}
	
	/**
	 * Sets the main lexicon to the default dictionary and creates the user dictionary if it is missing.
	 */
	public void resetOptions() {
		String dictionary = getDictionaryName();
		
		// An empty default dictionary name leaves MainLexicon1 unchanged.
		if (dictionary.length() > 0) {
			File dictionaryFile = new File(dictionary);
			// Only the file name is kept and placed under ./dictionary, e.g. "/a/b/en_US.dic"
			// becomes "./dictionary/en_US.dic".
			dictionary = "./dictionary/" + dictionaryFile.getName();
			
			// Stored as "./dictionary/en_US.dic,file"; setProperty writes the file only if this
			// differs from the current value.
			setProperty("MainLexicon1", dictionary + ",file");
		}
		String userDict = getLexiconPath();
		createUserDictionary(userDict);
	}
	
	/**
	 * Returns the correct path of the user lexicon.
	 */
	public String getLexiconPath() {
		String lexicon = "";
		try {
			// getProperty may throw an undeclared IOException
			if (false) {
				throw (IOException) null;
			}
			// The value has the form "path,type", e.g. "./dictionary/user.dict,file" gives
			// "./dictionary/user.dict".
			String path = getProperty("UserLexicon1");
			int comma = path.indexOf(",");
			if (comma >= 0) {
				lexicon = path.substring(0, comma);
			} else {
				lexicon = path;
			}
			lexicon = lexicon.trim();
		} catch (IOException e) {
			Messages.showError( "Problem getting user dictionary file name\n\n" + e);
		}
		return lexicon;
	}
	
	/**
	 * Creates the user dictionary.
	 *
	 * @param hunspellDictionaryName the user dictionary path
	 */
	private void createUserDictionary(String hunspellDictionaryName) {
		String userDictionaryFilePath;
		
		// A null or empty path, or a file that already exists, creates nothing.
		if (hunspellDictionaryName == null) {
			userDictionaryFilePath = "";
		} else {
			userDictionaryFilePath = hunspellDictionaryName;
		}
		int comma = userDictionaryFilePath.indexOf(",");
		if (comma >= 0) {
			userDictionaryFilePath = userDictionaryFilePath.substring(0, comma);
		}
		userDictionaryFilePath = userDictionaryFilePath.trim();
		
		if ((userDictionaryFilePath.length() > 0) && (!FileUtils.exists(userDictionaryFilePath))) {
			try {
				// appendText may throw an undeclared IOException
				if (false) {
					throw (IOException) null;
				}
				DictionaryFile userDictionaryFile = new DictionaryFile();
				// Reached only when the file does not exist, and appends empty text.
				userDictionaryFile.appendText(userDictionaryFilePath, "");
			} catch (IOException e) {
				Messages.showError(
						"Problem creating user dictionary '" + userDictionaryFilePath + "'\n\n" + e);
			}
		}
	}
	
	/**
	 * Sets an option for the spell checker.
	 *
	 * @param option the option
	 * @param boolVal the boolean value
	 */
	public void setOption(String option, boolean boolVal) {
		// Stored as "true" or "false", the two values setOptionIfInvalid accepts.
		setProperty(option, Boolean.toString(boolVal));
	}
	
	/**
	 * Sets a property and stores the properties if the value changed.
	 *
	 * @param key the key
	 * @param value the value
	 */
	public void setProperty(String key, String value) {
		if (properties == null) {
			properties = getProperties();
		}
		// The file is rewritten only for a new key or a changed value, so repeated identical calls
		// cause no writes.
		if (!properties.containsKey(key) || !properties.getProperty(key).equals(value)) {
			properties.setProperty(key, value);
			// storeProperties writes the whole property set to the properties file.
			storeProperties(properties);
		}
	}
	
	/**
	 * Sets the highlight color.
	 *
	 * @param c the new highlight color
	 */
	public void setHighlightColor(Color c) {
		// Loads the properties if needed; the value is kept in memory and not written to the file
		// here.
		if (properties == null) {
			properties = getProperties();
		}
		properties.setProperty("SPELL_CHECK_HIGHLIGHT_COLOR", colorToHex(c));
	}
	
	/**
	 * Sets the highlight color from its string value, or the default color if the value cannot be decoded.
	 *
	 * @param color the color value
	 */
	public void setHighlightColorValue(String color) {
		// The finally block runs on both paths, so an undecodable value still stores the default
		// color after the error is shown.
		Color c = SpellCheckSettings.DEFAULT_HIGHLIGHT_COLOR;
		try {
			c = Color.decode(color);
		} catch (NumberFormatException error) {
			Messages.showError(
					"Cannot convert value " + color + " Using default color \n" + error);
			return;
		} finally {
			setHighlightColor(c);
		}
	}
	
	/**
	 * Returns the highlight color for the spell checker.
	 */
	public Color getHighlightColor() {
		Color highlightColor = SpellCheckSettings.DEFAULT_HIGHLIGHT_COLOR;
		int rgb = SpellCheckSettings.DEFAULT_HIGHLIGHT_COLOR.getRGB();
		
		try {
			// getProperty may throw an undeclared IOException
			if (false) {
				throw (IOException) null;
			}
			String colorVal = getProperty("SPELL_CHECK_HIGHLIGHT_COLOR");
			if ((colorVal != null) && (colorVal.length() > 0)) {
				// "0xff8000" becomes "ff8000", giving rgb 0xff8000 and Color(255, 128, 0); a
				// missing, empty or non-hex value keeps the default.
				if (colorVal.toLowerCase().startsWith("0x")) {
					colorVal = colorVal.substring(2);
				}
				rgb = Integer.parseInt(colorVal, 16);
				highlightColor = new Color((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff);
			}
		} catch (NumberFormatException e) {
			// Default already set above.
		} catch (IOException e) {
			Messages.showError(
					"Failed to read 'SPELL_CHECK_HIGHLIGHT_COLOR' from dictionary properties file.\n\n" + e);
		}
		return highlightColor;
	}
	
	/**
	 * Sets the highlight style for the spell checker.
	 *
	 * @param value the new highlight style
	 */
	public void setHighlightStyle(int value) {
		// The field is static, so every instance shares the new style; the value is also saved as
		// SPELL_CHECK_HIGHLIGHT_STYLE.
		this.highlightStyle = value;
		try {
			// setProperty may throw an undeclared IOException
			if (false) {
				throw (IOException) null;
			}
			setProperty("SPELL_CHECK_HIGHLIGHT_STYLE", "" + value);
		} catch (IOException e) {
			Messages.showError( "Cannot set highlight style to  " + value + "\n" + e);
		}
	}
	
	/**
	 * Sets the highlight style from its string value.
	 *
	 * @param value the new highlight style
	 */
	public void setHighlightStyleValue(String value) {
		// A non-numeric value throws NumberFormatException to the caller; the value is not saved
		// to the file.
		this.highlightStyle = Integer.parseInt(value);
	}
	
	/**
	 * Returns the highlight style for the spell checker.
	 */
	public int getHighlightStyle() {
		// Returns only the in-memory field, which starts at 1 and is changed only by the two
		// setters above.
		return this.highlightStyle;
	}
	
	/**
	 * Stores the properties to the properties file.
	 *
	 * @param properties the properties
	 */
	public void storeProperties(Properties properties) {
		try (FileOutputStream out = new FileOutputStream(getPropertiesFilePath())) {
			// Writes the static property set; the parameter is not used.
			SpellCheckerSettings.properties.store(out,
					"Background Spell Checker Properties File");
		} catch (IOException e) {
			Messages.showError(
					"Problem updating file '" + getPropertiesFilePath() + "'\n" + e);
		}
	}
	
	/**
	 * Loads the properties for the spell checker.
	 * @return the properties
	 */
	public Properties getProperties() {
		try {
			// Loaded once per process; a missing file is created empty first. Corrections made by
			// initDefaults stay in memory until a later setProperty writes the file.
			if (properties == null) {
				properties = new Properties();
				
				if (!FileUtils.exists(getPropertiesFilePath())) {
					FileUtils.createFile(getPropertiesFilePath());
				}
				
				try (FileInputStream in = new FileInputStream(getPropertiesFilePath())) {
					properties.load(in);
				}
				
				// sanity check default values
				initDefaults();
			}
			return properties;
		} catch (Throwable e) {
			// Checked exceptions such as IOException reach callers without being declared.
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * Rethrows the given throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased, so the original throwable is thrown unchanged; the RuntimeException
		// return type only lets callers write "throw sneakyThrow(e)", and it never returns.
		throw (T) thrown;
	}
	
	/**
	 * Check that defaulted values haven't been overwritten by user.
	 */
	private void initDefaults() {
		// Spell checking options
		initOptionDefaults();
		
		// Suggestion limits and highlight style
		initSuggestionLimits();
		
		// Lexicon dictionary files
		initLexiconDefaults();
		
		// Suggestions and comparator are fixed to typographical
		initSuggestionDefaults();
		
		// Highlight color
		validateHighlightColor();
	}
	
	/**
	 * Init Spell Checker options.
	 */
	private void initOptionDefaults() {
		final String options[][] = {
				// Spell checking options
				{ "SPLIT_CONTRACTED_WORDS_OPT", "false" },
				{ "IGNORE_MIXED_DIGITS_OPT", "false" },
				{ "IGNORE_CAPPED_WORD_OPT", "false" },
				{ "CASE_SENSITIVE_OPT", "true" },
				{ "ALLOW_ACCENTED_CAPS_OPT", "true" },
				{ "REPORT_UNCAPPED_OPT", "true" },
				{ "IGNORE_MIXED_CASE_OPT", "false" },
				{ "CHECK_IN_BACKGROUND_OPT", "false" },
				{ "STRIP_POSSESSIVES_OPT", "true" },
				{ "SPLIT_HYPHENATED_WORDS_OPT", "true" },
				{ "SUGGEST_SPLIT_WORDS_OPT", "true" },
				{ "IGNORE_NON_ALPHA_WORD_OPT", "true" },
				{ "IGNORE_DOMAIN_NAMES_OPT", "false" },
				{ "SPLIT_WORDS_OPT", "false" },
				{ "REPORT_MIXED_CASE_OPT", "false" },
				{ "REPORT_DOUBLED_WORD_OPT", "true" },
				{ "IGNORE_ALL_CAPS_WORD_OPT", "false" },
				{ "REPORT_MIXED_DIGITS_OPT", "false" },
		};
		
		// A missing option reads as its valid default and is not added; only stored values that
		// are not booleans are replaced.
		for (int i = 0; i < options.length; ++i) {
			setOptionIfInvalid(options[i][0], options[i][1]);
		}
	}
	
	/**
	 * Sets the specified option to the specified defaultValue,
	 * if the current stored value is not a valid boolean.
	 */
	private void setOptionIfInvalid(String option, String defaultValue) {
		String value = properties.getProperty(option, defaultValue);
		// Case and surrounding spaces are ignored for this check, and an accepted value is stored
		// as it was.
		value = value.trim().toLowerCase();
		if (!(value.equals("false") || value.equals("true"))) {
			properties.setProperty(option, defaultValue);
		}
	}
	
	/**
	 * Valid highlight color is 0xRRGGBB. Can't guarantee user will have properties file with valid color. 
	 * If not, set as red and change value in properties file.
	 */
	private void validateHighlightColor() {
		String color = properties.getProperty("SPELL_CHECK_HIGHLIGHT_COLOR", "0xff0000");
		color = color.trim().toUpperCase();
		boolean badHex = false;

		// Only "0x" followed by six hex digits in either case passes, e.g. "0xff0000"; "#ff0000"
		// or "0xfff" is replaced. A missing key reads as the default and is not added.
		if (color.length() != 8 || !color.startsWith("0X")) {
			badHex = true;
		}
		else {
			for (int i = 2;  i < color.length(); ++i) {
				char c = color.charAt(i);
				if (!(Character.isDigit(c) || c == 'A' || c == 'B' || c == 'C' || c == 'D' || c == 'E' || c == 'F' )) {
					badHex = true;
					break;
				}
			}
		}
		
		if (badHex) {
			properties.setProperty("SPELL_CHECK_HIGHLIGHT_COLOR", "0xff0000");
		}
	}
	
	/**
	 * Init suggestion settings.
	 */
	private void initSuggestionDefaults() {
		// Any stored value other than "typographical" (ignoring case) is overwritten; a missing
		// key is not added.
		if (!properties.getProperty("Suggestions", "typographical").equalsIgnoreCase("typographical")) {
			properties.setProperty("Suggestions", "typographical");
		}
		if (!properties.getProperty("Comparator", "typographical").equalsIgnoreCase("typographical")) {
			properties.setProperty("Comparator", "typographical");
		}
	}
	
	/**
	 * Init Lexicons.
	 */
	private void initLexiconDefaults() {
		initLexiconPath("MainLexicon2", "./dictionary/correct.tlx");
		initLexiconPath("MainLexicon3", "./dictionary/tech.tlx");
		
		// The user's lexicon
		initLexiconPath("UserLexicon1", "./dictionary/user.dict");
	}
	
	/**
	 * Sets the default lexicon path given by def.
	 */
	private void initLexiconPath(String lexicon, String def) {
		// A value without a comma is always reset; with a comma, it is reset only if the file
		// before the comma does not exist. A missing key becomes, e.g.,
		// "./dictionary/tech.tlx,file".
		String dictionary = properties.getProperty(lexicon, def);
		int comma = dictionary.indexOf(",");
		if (comma >= 0) {
			if (!FileUtils.exists(dictionary.substring(0, comma))) {
				properties.setProperty(lexicon, def + ",file");
			}
		} else {
			properties.setProperty(lexicon, def + ",file");
		}
	}
	
	/**
	 * Resets suggestion and highlight style settings that are out of range.
	 */
	private void initSuggestionLimits() {
		// Bounds are inclusive. Missing keys read as in-range defaults and are not added; an
		// out-of-range MinSuggestDepth is set to 200.
		if (!isInRange(1, 100, properties.getProperty("MAX_SUGGESTIONS", "8"))) {
			properties.setProperty("MAX_SUGGESTIONS", "8");
		}
		if (!isInRange(0, 2, properties.getProperty("SPELL_CHECK_HIGHLIGHT_STYLE", "1"))) {
			properties.setProperty("SPELL_CHECK_HIGHLIGHT_STYLE", "1");
		}
		if (!isInRange(5, 200, properties.getProperty("MinSuggestDepth", "100"))) {
			properties.setProperty("MinSuggestDepth", "200");
		}
	}
	
	/**
	 * Checks whether the value is a number between min and max.
	 *
	 * @param min the min
	 * @param max the max
	 * @param value the value
	 * 
	 * @return true, if successful
	 */
	private boolean isInRange(int min, int max, String value) {
		boolean rangeIsOk = true;
		try {
			// Values with spaces or that are not numbers fail, e.g. " 8" is rejected.
			int number = Integer.parseInt(value);
			if (number < min || number > max)
				rangeIsOk = false;
		} catch (NumberFormatException e) {
			rangeIsOk = false;
		}
		return rangeIsOk;
	}
	
	/**
	 * Gets a property.
	 *
	 * @param key the key
	 * @return the property
	 */
	public String getProperty(String key) {
		if (properties == null) {
			properties = getProperties();
		}
		// Returns null for a missing key.
		return properties.getProperty(key);
	}
	
	/**
	 * Checks if the option is set.
	 *
	 * @param option the option
	 * @return true, if successful
	 */
	public boolean isOptionSet(String option) {
		// A missing key or any value other than "true" (ignoring case) gives false.
		return Boolean.parseBoolean(getProperty(option));
	}
	
	/**
	 * Applies the highlight color stored in the properties.
	 */
	public void applyStoredHighlightColor() {
		if (properties == null) {
			properties = getProperties();
		}
		
		// Reapplies the stored color through Color.decode; an undecodable value is replaced by the
		// default color.
		setHighlightColorValue(
				properties.getProperty("SPELL_CHECK_HIGHLIGHT_COLOR", colorToHex(SpellCheckSettings.DEFAULT_HIGHLIGHT_COLOR)));
	}
	
	/**
	 * Color to hex.
	 *
	 * @param c the color
	 * @return the string
	 */
	public String colorToHex(Color c) {
		// Leading zeros are kept, e.g. (255, 0, 0) gives "0xff0000" and (0, 0, 255) gives
		// "0x0000ff"; alpha is ignored.
		String hex = String.format("%06x",
				(c.getRed() << 16) + (c.getGreen() << 8) + c.getBlue());
		return "0x" + hex;
	}
	
	/**
	 * Returns the maximum number of suggestions, 8 if it is not set, not a number or negative.
	 */
	public int getMaxSuggestionCount() {
		int checkMode = 8;
		try {
			// getProperty may throw an undeclared IOException
			if (false) {
				throw (IOException) null;
			}
			String checkModeStr = getProperty("MAX_SUGGESTIONS");
			if ((checkModeStr != null) && (checkModeStr.length() > 0)) {
				checkMode = Integer.parseInt(checkModeStr);
			}
		} catch (NumberFormatException e) {
			// Default already set above.
		} catch (IOException e) {
			Messages.showError(
					"Failed to read 'MAX_SUGGESTIONS' from dictionary properties file.\n\n" + e);
		}
		// A missing, empty, non-numeric or negative value gives 8, e.g. "-3" gives 8, while "0"
		// stays 0.
		if (checkMode < 0) {
			checkMode = 8;
		}
		return checkMode;
	}
	
	/**
	 * Sets the maximum number of suggestions.
	 * @param maxSuggestions the maximum number of suggestions
	 */
	public void setMaxSuggestionCount(int maxSuggestions) {
		try {
			// setProperty may throw an undeclared IOException
			if (false) {
				throw (IOException) null;
			}
			// Stored without a range check; the 1–100 range is applied only when the file is first
			// loaded in a later run.
			setProperty("MAX_SUGGESTIONS", "" + maxSuggestions);
		} catch (IOException e) {
			Messages.showError(
					"Failed to write 'MAX_SUGGESTIONS' from dictionary properties file.\n\n" + e);
		}
	}
}
