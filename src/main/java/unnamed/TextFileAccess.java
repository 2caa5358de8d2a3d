package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Reads and writes text files of one entry a line, marked with a byte order mark.
 */
public interface TextFileAccess {

	public static final byte[] UTF8_BOM = { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF };
	public static final byte[] UNICODE_BIG_ENDIAN_BOM = { (byte) 0xFE, (byte) 0xFF };
	public static final byte[] UNICODE_LITTLE_ENDIAN_BOM = { (byte) 0xFF, (byte) 0xFE };

	public String readText(String path);

	public List getLines(String path) throws IOException;

	public void writeText(String path, String data) throws IOException;

	public void writeLines(String path, List data) throws IOException;

	public void appendText(String path, String data) throws IOException;
}
