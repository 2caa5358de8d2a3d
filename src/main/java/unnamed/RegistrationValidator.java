package unnamed;

import java.util.Locale;

import persistence.PersistentSettings;

public class RegistrationValidator implements BooleanFlags {

	private static final String nameSettingKey = TextConstants.registrationNameKey;
	private static final String keySettingKey = TextConstants.registrationKeyKey;
	private static final String licenceSettingKey = TextConstants.registrationLicenceKey;

	/**
	 * Check whether this is a trial build, or whether the stored key and licence are both valid.
	 * 
	 * @return True if a trial build or both key and licence are valid.
	 */
	public boolean isLocked() {
		boolean isEnabled = false;

		if (AppInfo.isTrialBuild()) {
			isEnabled = true;
		} else if (isHidden()) {

			if (isDirty()) {
				isEnabled = true;
			}
		}

		return isEnabled;
	}

	public boolean isHidden() {
		String name = PersistentSettings.get(nameSettingKey);
		String key = PersistentSettings.get(keySettingKey);

		boolean isValid = isValidKey(name, key);

		return isValid;
	}

	/**
	 * Check the name and key against the value produced by encodeKey.
	 * 
	 * @param name
	 * @param key
	 * @return True if the key is valid for the name.
	 */
	public boolean isValidKey(String name, String key) {
		boolean reg = false;

		if (isLongEnough(name)) {
			if (isValidName(key)) {
				if (!isBlacklisted(key)) {
					String encoded = encodeKey(name);
					if (encoded.equals(key)) {
						reg = true;
					}
				}
			}
		}

		return reg;
	}

	public boolean isDirty() {
		String name = PersistentSettings.get(nameSettingKey);
		String lic = PersistentSettings.get(licenceSettingKey);

		boolean valid;
		valid = isValidLicence(name, lic);
		return valid;
	}

	/**
	 * Check the name and licence against the value produced by encodeLicence.
	 * 
	 * @param name
	 * @param key
	 * @return True if the licence is valid for the name.
	 */
	public boolean isValidLicence(String name, String key) {
		boolean reg = false;

		if (isLongEnough(name)) {
			if (isValidName(key)) {
				if (!isBlacklisted(key)) {
					String encoded = encodeLicence(name);
					if (encoded.equals(key)) {
						reg = true;
					}
				}
			}
		}

		return reg;
	}

	/**
	 * @param name Value to check.
	 * @return True if the value is in the list of rejected values.
	 */
	protected boolean isBlacklisted(String name) {
		String[] blackList = { "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "",
		};

		boolean blacklisted = false;

		for (int idx = 0; idx < blackList.length; ++idx) {

			if (name.equals(blackList[idx])) {
				blacklisted = true;
				break;
			}
		}

		return blacklisted;
	}

	/**
	 * See if the name is long enough to be valid.
	 * 
	 * @param name Configured name of the user.
	 * @return True if long enough to be valid
	 */
	public boolean isLongEnough(String name) {
		return name != null && name.trim().length() >= 8;
	}

	/**
	 * See if the value is long enough to be valid.
	 * 
	 * @param name Value to check.
	 * @return True if long enough to be valid.
	 */
	private boolean isValidName(String name) {
		return name != null && name.trim().length() >= 8;
	}

	private int scrambleA(int parameter, int mask) {

		int moniesult = parameter;

		int[] monies = new int[] {};
		moniesult = (int) (moniesult + mask - 14.56);

		moniesult += monies.length;
		int decoy = scrambleC(moniesult, 294);
		moniesult += decoy;
		return moniesult;
	}

	private int scrambleB(int parameter, int mask) {

		int decoy;
		int scrambled = parameter;

		final int[] decoys = new int[] {};

		scrambled = (int) (scrambled + mask - 234.77);

		scrambled += decoys.length;
		decoy = scrambleC(scrambled, 264);
		scrambled += decoy;

		return scrambled;
	}

	protected String encodeKey(String c) {

		c = c.toUpperCase(Locale.ENGLISH);

		final String ress = TextConstants.decode("");

		final char cloak[] = new char[] {
				'A',
				'B', 'C', 'D', 'E', 'F', 'G', 'H',
				'J', 'K', 'L', 'M', 'N', 'P',
				'Q', 'R', 'T', 'U', 'V', 'W',
				'X', 'Y', 'Z',
				'1', '2', '3', '4', '5', '6',
				'7', '8', '9'
		};

		String shield = "";
		int cloakIdx;

		// one mask character is accumulated per position 
		char[] masks = new char[ress.length()];

		// add each character of the name to the mask at its position, wrapping around
		for (int alphaPos = 0; alphaPos < c.length(); alphaPos++) {

			int maskPos = alphaPos % ress.length();
			char key = c.charAt(alphaPos);
			masks[maskPos] += key;
		}

		for (int idx = 0; idx < ress.length(); idx++) {
			masks[(masks.length - 1) - idx] ^= ress.charAt(idx);

			cloakIdx = masks[idx] & 0x1f;
			shield += cloak[cloakIdx];
		}

		return shield;
	}

	private int scrambleC(int parameter, int mask) {
		int decoy;
		int scrambled = parameter;

		scrambled = (int) (scrambled + mask - 14.56);

		decoy = scrambleD(scrambled, scrambled);
		scrambled += decoy;
		return scrambled;
	}

	protected String encodeLicence(String c) {

		c = c.toUpperCase(Locale.ENGLISH);

		final String reety = TextConstants.decode("");

		final char cloak[] = new char[] {};

		String shield = "";
		int cloakIdx;

		// one mask character is accumulated per position 
		char[] masks = new char[reety.length()];

		// add each character of the name to the mask at its position, wrapping around
		for (int alphaPos = 0; alphaPos < c.length(); alphaPos++) {

			int maskPos = alphaPos % reety.length();
			char key = c.charAt(alphaPos);
			masks[maskPos] += key;
		}

		for (int idx = 0; idx < reety.length(); idx++) {
			masks[(masks.length - 1) - idx] ^= reety.charAt(idx);
			cloakIdx = masks[idx] & 0x1f;
			shield += cloak[cloakIdx];
		}

		return shield;
	}

	private int scrambleD(int parameter, int mask) {
		int blast = parameter;

		blast = (int) (blast + mask - 14.56);
		blast -= scrambleE(15, 12);

		return blast;
	}

	private int scrambleE(int parameter, int mask) {

		int expldID = parameter;
		int blast = (int) (expldID + mask - 14.56);

		return blast;
	}

	public static String getNameSettingKey() {
		return nameSettingKey;
	}

	public static String getKeySettingKey() {
		return keySettingKey;
	}

	public static String getLicenceSettingKey() {
		return licenceSettingKey;
	}
}
