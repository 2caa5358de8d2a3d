package persistence;

import java.awt.Color;
import java.util.Calendar;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * The application's stored settings ("the registry"): typed values under string keys, kept in a
 * java.util.prefs node chosen by init. Colours are stored as their ARGB int, calendars as
 * milliseconds since the epoch.
 */
public final class PersistentSettings {

	private static Preferences node = null;

	private PersistentSettings() {
	}

	/**
	 * Opens the node of the anchor class's package, in a child named by the product code.
	 */
	public static void init(Class<?> anchor, String productCode) {
		node = Preferences.userNodeForPackage(anchor).node(productCode);
	}

	/**
	 * Opens a default node unless init(Class, String) has already chosen one.
	 */
	public static void init() {
		if (node == null) {
			node = Preferences.userNodeForPackage(PersistentSettings.class);
		}
	}

	private static Preferences getNode() {
		init();
		return node;
	}

	/**
	 * @return the stored string, or "" when unset.
	 */
	public static String get(String key) {
		return get(key, "");
	}

	public static String get(String key, String def) {
		return getNode().get(key, def);
	}

	/**
	 * Stores value; a null value removes the key.
	 */
	public static void put(String key, String value) {
		if (value == null) {
			getNode().remove(key);
		} else {
			getNode().put(key, value);
		}
	}

	public static boolean getBoolean(String key, boolean def) {
		return getNode().getBoolean(key, def);
	}

	public static void putBoolean(String key, boolean value) {
		getNode().putBoolean(key, value);
	}

	public static int getInt(String key, int def) {
		return getNode().getInt(key, def);
	}

	public static void putInt(String key, int value) {
		getNode().putInt(key, value);
	}

	public static long getLong(String key, long def) {
		return getNode().getLong(key, def);
	}

	public static void putLong(String key, long value) {
		getNode().putLong(key, value);
	}

	public static float getFloat(String key, float def) {
		return getNode().getFloat(key, def);
	}

	public static Color getColor(String key, Color def) {
		String value = getNode().get(key, null);
		if (value == null) {
			return def;
		}
		try {
			return new Color(Integer.parseInt(value), true);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static void putColor(String key, Color value) {
		getNode().putInt(key, value.getRGB());
	}

	/**
	 * @return the stored date, or null when none is stored.
	 */
	public static Calendar getCalendar(String key) {
		String value = getNode().get(key, null);
		if (value == null) {
			return null;
		}
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(Long.parseLong(value));
			return calendar;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static void remove(String key) {
		getNode().remove(key);
	}

	/**
	 * Removes every setting of the application's node.
	 */
	public static void removeAll() throws BackingStoreException {
		getNode().clear();
	}
}
