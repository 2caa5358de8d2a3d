package unnamed;

import file.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import logging.Logger;

/**
 * Reads and writes dictionary text files. Writing always encodes as big-endian UTF-16 after a byte
 * order mark. Reading detects the encoding from a leading mark and otherwise uses the platform
 * default.
 */
public class DictionaryFile implements TextFileAccess {

	private final String LINE_SEPARATOR = "\n";

	/**
	 * Keys are byte arrays, so lookups match by identity. get only works with arrays taken from
	 * keySet(), as the code here does. Iteration order is unspecified.
	 */
	public static final Map encodingsByBom = new HashMap();

	static {
		encodingsByBom.put(UTF8_BOM, "UTF-8");
		encodingsByBom.put(UNICODE_BIG_ENDIAN_BOM, "UnicodeBigUnmarked");
		encodingsByBom.put(UNICODE_LITTLE_ENDIAN_BOM, "UnicodeLittleUnmarked");
	}

	/**
	 * Reopens the file once per known mark and stops at the first match. An IOException is logged
	 * and the next mark is tried.
	 */
	public String getEncoding(final String dictionaryFilePath) {
		FileInputStream inputStream = null;
		BufferedInputStream bufferedStream = null;

		String encoding = null;

		for (Iterator byteOrderMarkIterator = encodingsByBom.keySet().iterator(); byteOrderMarkIterator.hasNext();) {
			byte[] byteOrderMark = (byte[]) byteOrderMarkIterator.next();

			try {
				byte buffer[] = new byte[byteOrderMark.length];
				inputStream = new FileInputStream(new File(dictionaryFilePath));
				bufferedStream = new BufferedInputStream(inputStream);
				bufferedStream.mark(byteOrderMark.length);

				// A file shorter than the mark reads fewer bytes and counts as no match.
				if (bufferedStream.read(buffer) == byteOrderMark.length && Arrays.equals(byteOrderMark, buffer)) {
					encoding = (String) encodingsByBom.get(byteOrderMark);
					// close inputStream and bufferedStream safely
					inputStream.close();
					bufferedStream.close();
					break;
				} else {
					inputStream.close();
					bufferedStream.reset();
					bufferedStream.close();
				}
			} catch (IOException e) {
				Logger.logMessage("Problem reading from InputStream " + e);
			}

		}

		// If no known encoding structure was found
		if (encoding == null) {
			encoding = System.getProperty("file.encoding");
		}

		return encoding;
	}

	/**
	 * StringTokenizer merges consecutive separators, so blank lines are dropped. A '\r' from CRLF
	 * files stays at the end of each line.
	 */
	public List getLines(final String dictionaryFilePath) throws IOException {
		List lines = new ArrayList();
		String text = this.readText(dictionaryFilePath);
		if (text == null) {
			throw new IOException("Cannot read dictionary file '" + dictionaryFilePath + "'");
		}

		// We expect UNIX type line-endings in our dictionary line data
		StringTokenizer stringTokeniser = new StringTokenizer(text, LINE_SEPARATOR);

		while (stringTokeniser.hasMoreTokens()) {
			lines.add(stringTokeniser.nextToken());
		}

		return lines;
	}

	/**
	 * Truncates the file, writes the mark, then the text.
	 */
	public void writeText(final String dictionaryFilePath, final String data) throws IOException {
		writeTextWithBom(dictionaryFilePath, data, false);
	}

	public void writeLines(final String dictionaryFilePath, final List data) throws IOException {
		writeLinesWithBom(UNICODE_BIG_ENDIAN_BOM, dictionaryFilePath, data);
	}

	/**
	 * Writes out the lines data to the file using the associated BOM.
	 */
	public void writeLinesWithBom(final byte[] bom, final String dictionaryFilePath, final List data) {

		OutputStream os = null;
		Writer writer = null;

		try {
			// Truncates the file and writes the given mark. The lines are then appended.
			writeBytes(dictionaryFilePath, bom);

			assert (FileUtils.exists(dictionaryFilePath));

			// Only make sense to write if there is some data
			if (data.size() > 0) {
				// Open the file, set append to true
				os = new FileOutputStream(dictionaryFilePath, true);
				// Lines are always encoded as big-endian UTF-16 with no mark of its own, whatever
				// mark was written above.
				writer = new OutputStreamWriter(os, "UnicodeBigUnmarked");

				for (final Iterator lineIterator = data.iterator(); lineIterator.hasNext();) {
					writer.write((String) lineIterator.next() + LINE_SEPARATOR);
				}
			}
		} catch (FileNotFoundException e) {
			Logger.logMessage("Error getting file '" + dictionaryFilePath + "' " + e);
			throw sneakyThrow(e);
		} catch (IOException e) {
			// FileNotFoundException is logged first; all IOExceptions propagate unchecked.
			throw sneakyThrow(e);
		} finally {
			try {
				if (writer != null) {
					writer.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				Logger.logMessage("Error closing file '" + dictionaryFilePath + "' " + e);
			}
		}
	}

	public void appendText(final String dictionaryFilePath, final String data) throws IOException {
		writeTextWithBom(dictionaryFilePath, data, true);
	}

	/**
	 * Writes out the text data to the file using the associated BOM.
	 */
	public void writeTextWithBom(final String dictionaryFilePath, final String data, final boolean isAppend) throws IOException {

		OutputStream os = null;
		Writer writer = null;

		try {
			// See if we need to add the Unicode marker to this file
			if (isAppend && !FileUtils.exists(dictionaryFilePath)) {
				writeBytes(dictionaryFilePath, UNICODE_BIG_ENDIAN_BOM);
			} else if (!isAppend) {
				writeBytes(dictionaryFilePath, UNICODE_BIG_ENDIAN_BOM);
			}

			// Fails if the mark could not be written, because then there is no file to append to.
			if (!FileUtils.exists(dictionaryFilePath)) {
				throw new IllegalArgumentException("Cannot create dictionary file '" + dictionaryFilePath + "'");
			}

			// Open the file, set append to true
			if (data != null && data.length() > 0) {
				os = new FileOutputStream(dictionaryFilePath, true);
				writer = new OutputStreamWriter(os, "UnicodeBigUnmarked");
				writer.write(data);
			}
		} catch (FileNotFoundException e) {
			Logger.logMessage("Error getting file '" + dictionaryFilePath + "' " + e);
		} catch (IOException e) {
			throw sneakyThrow(e);
		} finally {
			try {
				if (writer != null) {
					writer.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				Logger.logMessage("Error closing file '" + dictionaryFilePath + "' " + e);
			}
		}
	}

	/**
	 * Write out byte data.
	 * 
	 * @param data the data to write out to file.
	 */
	private void writeBytes(final String dictionaryFilePath, final byte[] data) {
		OutputStream stream = null;
		try {
			// Without the append flag, the stream truncates any existing file.
			stream = new FileOutputStream(dictionaryFilePath);
			// Now write bytes out to file
			for (int i = 0; i < data.length; ++i) {
				stream.write(data[i]);
			}
		} catch (FileNotFoundException e) {
			Logger.logMessage("Error getting file '" + dictionaryFilePath + "' " + e);
		} catch (IOException e) {
			throw sneakyThrow(e);
		} finally {
			try {
				if (stream != null) {
					stream.close();
				}
			} catch (IOException e) {
				Logger.logMessage("Error closing file '" + dictionaryFilePath + "' " + e);
			}
		}
	}

	/**
	 * Read text from specified file.
	 * 
	 * @param dictionaryFilePath the dictionary file to read from.
	 * @return the text read from the specified file or null if there is a problem.
	 */
	public String readText(final String dictionaryFilePath) {
		// Stays null when the file is missing or its encoding is unsupported.
		String returnString = null;
		InputStream inputStream = null;
		BufferedInputStream bufferedStream = null;

		try {
			try {
				inputStream = new FileInputStream(new File(dictionaryFilePath));
				bufferedStream = new BufferedInputStream(inputStream);
				returnString = readText(bufferedStream);
			} catch (FileNotFoundException e) {
				Logger.logMessage("Cannot find file '" + dictionaryFilePath + "' " + e);
			}
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				Logger.logMessage("Problem reading from file '" + dictionaryFilePath + "' " + e);
			}
		}

		return returnString;
	}

	/*
	 * Read text from supplied input stream.
	 * 
	 * @param inputStream the dictionary file to read from.
	 */
	private String readText(final InputStream inputStream) {
		String encoding = null;
		String returnString = null;
		Reader reader = null;

		try {
			try {
				// Check each known BOM to detect the encoding
				for (Iterator byteIterator = encodingsByBom.keySet().iterator(); byteIterator.hasNext();) {
					byte[] byteOrderMark = (byte[]) byteIterator.next();

					try {
						byte buffer[] = new byte[byteOrderMark.length];
						// mark and reset leave the stream at the start when a mark does not match.
						// After a match the stream sits past the mark, so the mark is left out of
						// the text.
						inputStream.mark(byteOrderMark.length);

						if (inputStream.read(buffer) == byteOrderMark.length && Arrays.equals(byteOrderMark, buffer)) {
							encoding = (String) encodingsByBom.get(byteOrderMark);
							break;
						} else {
							inputStream.reset();
						}
					} catch (IOException e) {
						Logger.logMessage("Problem reading from InputStream " + e);
					}
				}

				// If no known encoding structure was found
				if (encoding == null) {
					encoding = System.getProperty("file.encoding");
				}

				StringBuilder sb = new StringBuilder();
				char[] buffer = new char[1024];
				reader = new InputStreamReader(inputStream, encoding);

				try {
					int bytesRead;
					// read returns -1 at end of stream, so a 0-char read just appends nothing.
					while ((bytesRead = reader.read(buffer)) >= 0) {
						// Read the chars into the string buffer
						sb.append(buffer, 0, bytesRead);
					}
				} catch (IOException e) {
					Logger.logMessage("Problem reading from InputStreamReader " + e);
				} finally {
					try {
						reader.close();
					} catch (IOException e) {
						Logger.logMessage("IO Problem reading from InputStreamReader " + e);
					}
				}

				returnString = sb.toString();
			} catch (UnsupportedEncodingException e) {
				Logger.logMessage("Unsupported Encoding Exception reading from InputStreamReader " + e);
			}

		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				Logger.logMessage("Exception reading closing InputStreamReader " + e);
			}
		}

		return returnString;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
