package unnamed;

import java.awt.Color;
import java.io.IOException;
import java.util.Properties;

/**
 * Settings of the spell checker, kept in the spelling properties file.
 */
public interface SpellCheckSettings {

	/** Highlight colour used when none, or a bad one, is set. */
	public static final Color DEFAULT_HIGHLIGHT_COLOR = Color.RED;

	public Properties getProperties();

	/** Stores the properties to the properties file. */
	public void storeProperties(Properties properties);

	public void resetOptions();

	/** Path of the user lexicon. */
	public String getLexiconPath();

	/** Sets the highlight colour from its string value. */
	public void setHighlightColorValue(String color);

	/** Sets the highlight style from its string value. */
	public void setHighlightStyleValue(String style);

	/** Maximum number of suggestions. */
	public int getMaxSuggestionCount();

	public Color getHighlightColor();

	/** Highlight style: 0 line, 1 wavy, 2 double. */
	public int getHighlightStyle();

	public boolean isOptionSet(String option) throws IOException;
}
