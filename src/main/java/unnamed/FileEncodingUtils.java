package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells which format a story file is in, without parsing it.
 * <p>getVersionByTag gives the file format: 4 for the current format (root element
 * {@code <story>}), 3 for the older format whose items are {@code WNChapter}, {@code WNCharacter}
 * ... elements (2 when its version text says 2), and 0 for anything else. getVersionByDot gives
 * the major number of the program version written in the file's {@code <version>} element, the
 * part before the first dot ("3.1" gives 3), or 0 when there is none.
 */
public final class FileEncodingUtils {

	public static final int CURRENT_VERSION = 4;

	/** The first element start tag, after any declaration, comment or DOCTYPE. */
	private static final Pattern ROOT_TAG = Pattern.compile("<([A-Za-z_][A-Za-z0-9_.:-]*)");
	private static final Pattern VERSION = Pattern.compile("<version>\\s*(\\d+)");

	private FileEncodingUtils() {
	}

	/**
	 * @return the format version of the story file, or 0 when it cannot be read or is no story
	 */
	public static int getVersionByTag(String fileName) {
		String text = readText(fileName);
		Matcher matcher = ROOT_TAG.matcher(text);
		if (!matcher.find()) {
			return 0;
		}
		if (matcher.group(1).equals(XmlNodeType.root.getNodeName())) {
			return CURRENT_VERSION;
		}
		if (text.indexOf("<WN") >= 0) {
			return getVersionByDot(fileName) == 2 ? 2 : 3;
		}
		return 0;
	}

	/**
	 * @return the major version number written in the file, or 0 when none is found
	 */
	public static int getVersionByDot(String fileName) {
		Matcher matcher = VERSION.matcher(readText(fileName));
		if (!matcher.find()) {
			return 0;
		}
		try {
			return Integer.parseInt(matcher.group(1));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The file as text; every byte is kept as one character, which is enough to find tags.
	 * An unreadable file gives "".
	 */
	private static String readText(String fileName) {
		try {
			return new String(Files.readAllBytes(Paths.get(fileName)), StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			return "";
		} catch (RuntimeException e) {
			return "";
		}
	}
}
