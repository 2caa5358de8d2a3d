package unnamed;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import message.Messages;

import persistence.PersistentSettings;

import text.TextUtils;

import web.WebBrowser;

/**
 * Menu item that looks up the selected text on a web site. The page visited is the URL, then the
 * command before the text, the text URL-encoded with its spaces replaced, and the command after it.
 * Each value is kept in the settings under "MENU_ITEM_" + the upper-case item name; a subclass's
 * constructor gives the defaults, which are stored the first time. Items register themselves by
 * name in WebMenuRegistry.
 */
public class WebMenuItem extends JMenuItem {

	private static final String TEXT = "TEXT";
	private static final String TOOLTIP = "TOOLTIP";
	private static final String URL = "URL";
	private static final String PRE_COMMAND = "PRE_COMMAND";
	private static final String POST_COMMAND = "POST_COMMAND";
	private static final String SPACE = "SPACE";

	/** Prefix of this item's setting keys; null while JMenuItem's constructor runs. */
	private String settingsPrefix = null;

	private String defaultText = "";
	private String defaultToolTip = "";
	private String defaultUrl = "";
	private String defaultCommandBefore = "";
	private String defaultCommandAfter = "";
	/** Null until a subclass gives the default. */
	private String defaultSpaceReplacement = null;

	/** Help topic of the item, e.g. "web_image". */
	private String key = "";

	public WebMenuItem(String name) {
		super(name);
		setName(name);
		settingsPrefix = "MENU_ITEM_" + name.toUpperCase(Locale.ENGLISH) + "_";
		WebMenuRegistry.register(name, this);
	}

	// ------------- defaults given by the subclasses -------------------------

	/** Sets the action that runs the look-up. All the handler setters come here. */
	public void setMenuAction(Action action) {
		super.setAction(action);
		// setAction copies the action's (empty) name and tooltip onto the item.
		super.setText(getSetting(TEXT, defaultText));
		super.setToolTipText(getSetting(TOOLTIP, defaultToolTip));
	}

	public void setHandler(Action action) {
		setMenuAction(action);
	}

	public void setLookupHandler(Action action) {
		setMenuAction(action);
	}

	public void setActionHandler(Action action) {
		setMenuAction(action);
	}

	public void setDefaultText(String text) {
		defaultText = text;
		initSetting(TEXT, text);
		super.setText(getSetting(TEXT, text));
	}

	public void setDescription(String toolTip) {
		defaultToolTip = toolTip;
		initSetting(TOOLTIP, toolTip);
		super.setToolTipText(getSetting(TOOLTIP, toolTip));
	}

	public void setLookupDescription(String toolTip) {
		setDescription(toolTip);
	}

	public void setToolTip(String toolTip) {
		setDescription(toolTip);
	}

	public void setBaseUrl(String url) {
		defaultUrl = url;
		initSetting(URL, url);
	}

	public void setQueryPrefix(String command) {
		defaultCommandBefore = command;
		initSetting(PRE_COMMAND, command);
	}

	public void setQuerySuffix(String command) {
		defaultCommandAfter = command;
		initSetting(POST_COMMAND, command);
	}

	public void setSeparator(String replacement) {
		defaultSpaceReplacement = replacement;
		initSetting(SPACE, replacement);
	}

	public void setWordSeparator(String replacement) {
		setSeparator(replacement);
	}

	public void setKey(String value) {
		key = value;
	}

	public void setSettingsKey(String value) {
		setKey(value);
	}

	public void setPropertyKey(String value) {
		setKey(value);
	}

	public void setEngineName(String name) {
		setName(name);
	}

	public void setLookupName(String name) {
		setName(name);
	}

	// ------------- values edited by the user ---------------------------------

	@Override
	public void setText(String text) {
		super.setText(text);
		if (settingsPrefix != null && text != null) {
			PersistentSettings.put(settingsPrefix + TEXT, text);
		}
	}

	@Override
	public void setToolTipText(String text) {
		super.setToolTipText(text);
		if (settingsPrefix != null && text != null) {
			PersistentSettings.put(settingsPrefix + TOOLTIP, text);
		}
	}

	public String getUrl() {
		return getSetting(URL, defaultUrl);
	}

	public void setUrl(String url) {
		PersistentSettings.put(settingsPrefix + URL, url);
	}

	public String getCommandBefore() {
		return getSetting(PRE_COMMAND, defaultCommandBefore);
	}

	public void setCommandBefore(String command) {
		PersistentSettings.put(settingsPrefix + PRE_COMMAND, command);
	}

	public String getCommandAfter() {
		return getSetting(POST_COMMAND, defaultCommandAfter);
	}

	public void setCommandAfter(String command) {
		PersistentSettings.put(settingsPrefix + POST_COMMAND, command);
	}

	public String getSpaceReplacement() {
		return getSetting(SPACE, defaultSpaceReplacement == null ? "+" : defaultSpaceReplacement);
	}

	/**
	 * The first call, from a subclass's constructor before any separator is given, sets the
	 * default; later calls store the user's choice.
	 */
	public void setSpaceReplacement(String replacement) {
		if (defaultSpaceReplacement == null) {
			setSeparator(replacement);
		} else {
			PersistentSettings.put(settingsPrefix + SPACE, replacement);
		}
	}

	/** Stores the defaults again and shows the default text and tooltip. */
	public void resetToDefaults() {
		setText(defaultText);
		setToolTipText(defaultToolTip);
		setUrl(defaultUrl);
		setCommandBefore(defaultCommandBefore);
		setCommandAfter(defaultCommandAfter);
		PersistentSettings.put(settingsPrefix + SPACE, defaultSpaceReplacement == null ? "+" : defaultSpaceReplacement);
	}

	// ------------- look-up ----------------------------------------------------

	/**
	 * Opens the browser on the selected text of the focused text component, or the word at its
	 * caret.
	 */
	public void performAction() {
		String text = getLookupText();
		if (text.length() == 0) {
			Messages.showInformation("Select the text to look up in " + getText() + " first.");
			return;
		}
		String query = URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", getSpaceReplacement());
		new WebBrowser().visitUrl(getUrl() + getCommandBefore() + query + getCommandAfter());
	}

	private String getLookupText() {
		String text = null;
		Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
		if (owner instanceof JTextComponent) {
			JTextComponent component = (JTextComponent) owner;
			text = component.getSelectedText();
			if (text == null || text.trim().length() == 0) {
				try {
					text = TextUtils.getCursorWord(component);
				} catch (BadLocationException e) {
					text = null;
				}
			}
		}
		return text == null ? "" : text.trim();
	}

	private String getSetting(String name, String defaultValue) {
		return PersistentSettings.get(settingsPrefix + name, defaultValue);
	}

	/** Stores the default only when nothing is stored yet, so the user's values are kept. */
	private void initSetting(String name, String value) {
		if (PersistentSettings.get(settingsPrefix + name, null) == null) {
			PersistentSettings.put(settingsPrefix + name, value);
		}
	}
}
