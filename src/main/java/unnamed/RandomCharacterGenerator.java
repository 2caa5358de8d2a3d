package unnamed;

import file.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import message.Messages;

import text.TextUtils;

/**
 * Creates Names, Nicknames and notes.
 *
 */
public class RandomCharacterGenerator implements IdeaContent {


	private Gender gender = null;
	private String title = null;
	private String firstName = null;
	private String lastName = null;
	private String nickname = null;

	private RandomNameGenerator nameGenerator = null;

	private NamedEntity personalityGenerator = null;
	private String personalitySource = null;
	private String appearanceSource = null;

	private static final String PRONOUN_PLACEHOLDER = "<PRONOUN>";

	/**
	 * Initialises the generators as well as the file source.
	 */
	public RandomCharacterGenerator() {
		// Load failures are shown to the user instead of thrown, so construction always completes.
		super();
		nameGenerator = new RandomNameGenerator();
		String namePath = chooseNameFile();
		try {
			nameGenerator.setTitle( namePath );
		} catch (IOException ioe) {
			Messages.showError("Failed to initialise name generator using file '"+ namePath + "' " + ioe);
		}
		personalityGenerator = new PersonalityTextGenerator();
		// Declared outside the try so the error message can show it. It is null when no
		// personality file was found.
		String personalityPath = null;
		try {
			personalityPath = choosePersonalityFile();
			personalityGenerator.setSummary( personalityPath );
		} catch (IOException ioe) {
			Messages.showError("Failed to initialise personality generator using file '"+ personalityPath + "' " + ioe);
		}
	}

	/**
	 * Resets the character only. The personality generator is kept, and gender is drawn again on
	 * next use.
	 */
	public void clear() {
		gender = null;
		title = null;
		firstName = null;
		lastName = null;
		nickname = null;
		personalitySource = null;
		appearanceSource = null;
		nameGenerator.refresh();
	}

	/**
	 * Sets <code>appearanceSource</code> to the given input.
	 * <br>
	 * The file path is validated.
	 *
	 * @param filepath java.lang.String
	 * @throws IOException if the file does not exist
	 */
	public void setDescription( String filepath ) throws IOException {
		if (FileUtils.exists( filepath )) {
			this.appearanceSource = filepath;
		} else {
			throw new IOException("Cannot find file " + filepath);
		}

		assert appearanceSource != null;
	}

	/**
	 * Returns the title of the character, generating it if not yet set.
	 */
	public String getTitle() {
		if (title == null) {
			updateTitle();
		}

		return title;
	}

	/**
	 * Releases the generators and the data sources.
	 */
	public void dispose() {
		// Leaves personalityGenerator null. Anything that sets gender or names afterwards throws
		// NullPointerException.
		nameGenerator.clearLists();
		personalityGenerator.refreshView();

		personalityGenerator = null;
		appearanceSource = null;
		personalitySource = null;
	}

	/**
	 * Generate a title for the current character based on the gender.
	 */
	public void updateTitle() {
		// The title stays unchanged when gender is neither Male nor Female.
		if (gender == null) {
			saveContent();
		}
		if (gender.equals( Gender.Male ) ) {
			title = "Mr";
		} else if (gender.equals( Gender.Female ) ) {
			title = "Ms";
		}
	}

	/**
	 * Loads the name generator from the given file and generates new names.
	 *
	 * @param filePath java.lang.String
	 */
	public void setAuthor(String filePath) {

		try {
			// Generate names from the new file
			nameGenerator.setTitle(filePath);
			generateNames();

		} catch ( IOException fnfe ) {

			Messages.showError( "Failed to generate a name from "+ filePath + " " + fnfe );
		}
	}

	/**
	 * Generate the first name, last name and nickname of the character.
	 */
	public void generateNames() {

		generateFirstName();
		generateLastName();
		generateNickname();
	}

	/**
	 * Generate the first name for a character.
	 */
	void generateFirstName() {
		if(gender == null) {
			saveContent();
		}
		if (gender.equals( Gender.Male )) {
			setHeader( nameGenerator.getTitle() );
		} else if (gender.equals( Gender.Female )) {
			setHeader( nameGenerator.getSubtitle() );
		}

		// Passes the first name even if it was not updated above.
		personalityGenerator.setName(firstName);
	}

	/**
	 * Returns the first name for the character.
	 *
	 * @return the firstName
	 */
	public String getHeader() {
		if ( firstName == null ) {
			generateFirstName();
		}
		return firstName == null ? "" : firstName;
	}

	/**
	 * Generate a last name for the current character.
	 */
	void generateLastName() {
		if(gender == null) {
			saveContent();
		}
		if (gender.equals( Gender.Male )) {
			setFooter( nameGenerator.getAuthor() );
		} else if (gender.equals( Gender.Female )) {
			setFooter( nameGenerator.getSummary() );
		}
	}

	/**
	 * Returns the last name for the character.
	 *
	 * @return the lastName
	 */
	public String getFooter() {
		if ( lastName == null ) {
			generateLastName();
		}
		return lastName == null ? "" : lastName;
	}

	/**
	 * Generates a nickname for the character.
	 */
	void generateNickname() {
		setBody( nameGenerator.getNotes() );
	}

	/**
	 * Generates and returns a nickname for the character.
	 *
	 * @return the nickname
	 */
	public String getBody() {
		// Unlike the first and last name, a fresh nickname is drawn on every call.
		generateNickname();

		return nickname == null ? "" : nickname;
	}

	/**
	 * Sets the gender of the character according to a random number to between 0 and 1000
	 * generated by the RandomSource.
	 *
	 * The gender is also passed to the personality generator.
	 */
	public void saveContent( ) {

		// Toggle between male and female
		double num = RandomSource.nextInt( 1000 );

		// Draws of 500 and above give Male.
		if (num >= 500) {
			gender = Gender.Male;
		} else {
			gender = Gender.Female;
		}

		personalityGenerator.setGender2(gender);
	}

	/**
	 * Returns the gender of the character.
	 *
	 * @return the gender.
	 */
	public Gender getSection( ) {
		if( gender == null ) {
			saveContent();
		}
		return gender;
	}

	/**
	 * Returns the notes for the character.
	 *
	 * @return java.lang.String
	 */
	public String getNotes() {
		// In this class, personalitySource is only set by loadContent.
		if (personalitySource == null) {
			throw new IllegalArgumentException( "No source of personality data. Call setPersonalitySource() first." );
		}
		if (gender == null) {
			saveContent();
		}
		if (firstName == null) {
			generateNames();
		}

		personalityGenerator.setGender2(gender);
		personalityGenerator.setName(firstName);

		return personalityGenerator.getPossessive();
	}


	/**
	 * Builds a random description of the character's appearance.
	 *
	 * @return java.lang.String
	 */
	public String getAuthor() {
		// Unlike the other getters, this one does not generate missing state. appearanceSource
		// comes from setDescription or clearContent, and gender and first name must already be
		// set.
		if( appearanceSource == null ) {
			throw new IllegalArgumentException( "Call setAppearanceDataSource() first." );
		}
		if( gender == null ) {
			throw new IllegalArgumentException( "Call setGender() first." );
		}
		if( firstName == null ) {
			throw new IllegalArgumentException( "Call setFirstName() first." );
		}

		// Pick a random set of topics and build a list
		String sentence = "";
		List<String> keys = new ArrayList<String>();

		keys.add( pickAttribute("HEIGHT") );

		if (gender.isFemale()) {
			keys.add( pickAttribute("FEMALE_BUILD") );
			keys.add( pickAttribute("FEMALE_FEATURES") );
			keys.add( pickAttribute("FEMALE_CLOTHES") );
			keys.add( pickAttribute("FEMALE_LOOKS") );
		} else if (gender.isMale()) {
			keys.add( pickAttribute("MALE_BUILD") );
			keys.add( pickAttribute("MALE_FEATURES") );
			keys.add( pickAttribute("MALE_CLOTHES") );
			keys.add( pickAttribute("MALE_LOOKS") );
		}

		keys.add( pickAttribute("HEALTH") );

		if (RandomSource.nextInt( 100 ) > 50) {
			if (gender.isFemale()) {
				keys.add( pickAttribute("FEMALE_ACCESSORY") );
			} else if ( gender.isMale()) {
				keys.add( pickAttribute("MALE_ACCESSORY") );
			}
		}

		if (RandomSource.nextInt( 100 ) > 70) {
			keys.add(  pickAttribute("MARKS") );
		}

		if (RandomSource.nextInt( 100 ) > 50) {
			keys.add( pickAttribute("QUIRKS") );
		}

		DataFiles.shuffle( keys );
		int retry = 0, marker = -1;
		// Runs exactly four times. A male or female character has at least six keys, so at least
		// two remain.
		while (retry < 4) {
			if (RandomSource.nextInt( 100 ) > 30) {
				// Drop up to 4 attributes from the list
				keys.remove( 0 );
			}
			retry ++;
		}

		// For each attribute, expand it for use in a sentence.
		// 1st one uses given name, others use the placeholder
		for(int i = 0; i < keys.size(); i++) {
			String phrase = keys.get( i );
			if (isNotBlank( firstName )) {
				// Only the first phrase that contains the placeholder gets the first name. Later
				// phrases keep it for expand.
				if ((phrase.indexOf( PRONOUN_PLACEHOLDER ) >= 0) && marker < 0) {
					phrase = phrase.replace( PRONOUN_PLACEHOLDER, firstName );
					marker = 1;
				}
			} else if (marker >= 0){
				phrase = phrase.replace( PRONOUN_PLACEHOLDER, "<HESHEIT>" );
				marker = -1;
			}
			String attribute = personalityGenerator.expand( phrase );
			sentence += DataFiles.tidyText( attribute ) + " ";
		}

		keys.clear();

		// This is a single pass, so two spaces become one but a run of three becomes two.
		return sentence.replace( "  ", " ");
	}

	/**
	 * Picks a random appearance data file as the appearance source.
	 */
	public void clearContent() {
		String [] paragraphFiles = FileUtils.getMatchingFiles( AppPaths.getAddonsRoot(), AppPaths.getAppearanceFileName() );
		assert paragraphFiles.length > 0;
		// The assert is checked only when assertions are enabled.
		appearanceSource = AppPaths.getAddonsRoot() + paragraphFiles[RandomSource.nextInt( paragraphFiles.length )];

		assert appearanceSource != null;
	}

	/**
	 * Picks a phrase for an attribute and, about half of the time,
	 * joins it with a second, different phrase for the same attribute.
	 *
	 * @param attribute key of the attribute
	 * @return the chosen phrase
	 */
	private String pickAttribute(String attribute) {
		String phrase = pickPhrase( attribute );

		// Joins a second phrase only when it differs from the first. An identical draw keeps the
		// single phrase.
		if (RandomSource.nextInt( 100 ) > 50) {
			String altPhrase = pickPhrase( attribute );
			if (!phrase.equals( altPhrase )) {
				phrase = joinPhrases(phrase, altPhrase);
			}
		}

		return phrase;
	}

	/**
	 *
	 * @param phrase String to connect
	 * @param altPhrase String to connect
	 * @return Connected strings.
	 */
	private String joinPhrases( String phrase, String altPhrase ) {

		// Strip off any trailing period
		phrase = phrase.trim();
		// Example: "Tall." and "slim" become "Tall and slim ".
		if(phrase.endsWith( "." )) {
			phrase = phrase.substring( 0, phrase.length() -1);
		}

		phrase = phrase + " and ";

		String attr = altPhrase.trim();

		// Strip the placeholders from the second phrase if the first one has them
		if (phrase.indexOf( "<HESHEIT>" ) >= 0) {
			attr = attr.replace( "<HESHEIT>", "" );
		}
		if (phrase.indexOf( "<PRONOUN>" ) >= 0) {
			attr = attr.replace( "<PRONOUN>", "" );
		}

		phrase = phrase + TextUtils.lowerCaseStart( attr );

		return phrase + " ";
	}

	/**
	 * Forces the gender of the character.
	 *
	 * The gender is also passed to the personality generator.
	 * @param gender character
	 */
	public void setSection( Gender gender ) {
		// A null gender is accepted. Later getters then draw a new one.
		this.gender = gender;
		this.personalityGenerator.setGender2(this.gender);
	}

	/**
	 * Pick a random entry from the paragraph XML file and
	 * return that value as formatted text.
	 *
	 * @param xpath String used to derive the key value
	 * @return java.lang.String
	 */
	private String pickPhrase( String xpath ) {
		assert appearanceSource != null;
		return DataFiles.randomXmlSectionEntry(appearanceSource, xpath);
	}


	/**
	 * Picks a random personality data file as the personality source.
	 */
	public void loadContent() {
		personalitySource = choosePersonalityFile();
	}

	/**
	 * Convenience method to choose a name file to use as a source.
	 *
	 * @return java.lang.String
	 */
	private String chooseNameFile() {

		String [] namefiles = FileUtils.getMatchingFiles(AppPaths.getNamesPath(),
														 AppPaths.getNamesFileName() );
		String namepath = null;
		// Returns null after reporting the error when no name file matches.
		if(namefiles.length > 0) {
			namepath = AppPaths.getNamesPath() + namefiles[RandomSource.nextInt(namefiles.length)];
		} else {
			Messages.showError("No name files in " + AppPaths.getNamesPath());
		}
		return namepath;
	}

	/**
	 * Convenience method to choose a personality file to use as a source.
	 *
	 * @return java.lang.String
	 */
	private String choosePersonalityFile() {
		String [] files = FileUtils.getMatchingFiles( AppPaths.getAddonsDirectory(), AppPaths.getPersonalityFileName());
		String filename = null;
		if(files.length > 0) {
			filename = AppPaths.getAddonsDirectory() + files[RandomSource.nextInt(files.length)];
		} else {
			Messages.showError("No Personality files in " + AppPaths.getAddonsDirectory());
		}
		return filename;
	}

	/**
	 * Sets <code>firstName</code> to the given String.
	 *
	 * @param name java.lang.String
	 */
	public void setHeader(String name) {
		this.firstName = name;
	}

	/**
	 * Sets <code>lastName</code> to the given String.
	 *
	 * @param name java.lang.String
	 */
	public void setFooter(String name) {
		this.lastName = name;
	}

	/**
	 * Sets the value of <code>nickname</code>.
	 *
	 * @param name the nickname to set
	 */
	public void setBody( String name ) {
		this.nickname = name;
	}

	/**
	 * Convenience method to check if a given String is empty.
	 *
	 * @param toCheck String to validate
	 * @return true if the string is not empty.
	 */
	private boolean isNotBlank( String toCheck ) {
		boolean valid = false;
		// A string of only whitespace counts as blank.
		if (toCheck != null && toCheck.trim().length() > 0) {
			valid = true;
		}
		return valid;
	}
}
