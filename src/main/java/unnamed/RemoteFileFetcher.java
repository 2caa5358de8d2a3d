/*
 * Copies URL resources into a local folder and lists link targets from a fetched page.
 * downloadFile first opens a connection only to read the content type. It then either reads the
 * body as lines and writes them as text, or copies exactly the advertised number of bytes.
 * listFiles scans each line containing a given substring for an A HREF=" link and collects its
 * decoded target. Failures are shown through Messages.showError rather than thrown to the caller.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import message.Messages;

import org.openide.util.Exceptions;

import text.TextUtils;

/**
 * Gets a file from a list
 */
public class RemoteFileFetcher implements FileFetcher {

    /**
     *
     * @param urlString file url
     * @param folder target folder
     */
    @Override
    public void downloadFile(String urlString, String folder) {

        // Text files are saved as text, others as binary
        if (isTextResource(urlString)) {
            // isTextResource uses the URL as given, while readTextContent first encodes spaces as
            // %20.
            saveTextFile(urlString, folder);
        } else {
            try {
                // If the content type could not be read, isTextResource returned false, so the URL
                // is tried as binary.
                downloadBinary(urlString, folder);
            } catch (IOException ex) {
                Messages.showError("Problem getting file '" + urlString + "' " + ex);
            }
        }

    }

    /**
     * The file is written to folder plus the URL's last path segment. folder must already end with
     * a separator, because the two strings are joined directly.
     */
    private void downloadBinary(String surl, String folder) throws IOException {
        URL url = null;
        try {
            url = new URL(surl);
            URLConnection c = url.openConnection();
            String type = c.getContentType();
            int size = c.getContentLength();
            // Text types and an unknown length (-1) are refused, because the copy loop depends on
            // the advertised length to know when to stop.
            if ((type != null && type.startsWith("text/")) || size == -1) {
                throw new IOException("This is not a binary file.");
            }
            InputStream raw = c.getInputStream();
            InputStream in = new BufferedInputStream(raw);
            // getName keeps the text after the last separator, so a URL ending in /docs/map.png
            // gives map.png.
            String filename = new File(surl).getName();
            FileOutputStream out = null;
            byte[] data = new byte[8192];
            int offset = 0;
            try {
                out = new FileOutputStream(folder + filename);
                // Each read asks for no more than the bytes still expected, so nothing past size
                // is written. For example, size 10000 reads up to 8192 bytes and then up to 1808.
                while (offset < size) {
                    int bytesRead = in.read(data, 0, Math.min(data.length, size - offset));
                    // If the stream ends early, offset stays below size, and the check after the
                    // copy reports the shortfall.
                    if (bytesRead == -1) {
                        break;
                    }
                    out.write(data, 0, bytesRead);
                    offset += bytesRead;
                }
                out.flush();
            } finally {
                // The input stream is closed first, and the output stream only if it was opened;
                // this happens even when the copy throws.
                in.close();
                if (out != null) {
                    out.close();
                }
            }

            // A short copy leaves the partial file on disk and only shows an error.
            if (offset != size) {
                Messages.showError("Only read " + offset + " bytes; Expected " + size + " bytes");
            }

        } finally {
        }
    }

    private boolean isTextResource(String urlString) {
        boolean isText = false;
        try {
            URL url = new URL(urlString);
            String type = url.openConnection().getContentType();
            if (type != null && (type.startsWith("text/") || type.startsWith("application/xml"))) {
                isText = true;
            }
        } catch (IOException ex) {
            Messages.showError("Cannot check file type of '" + urlString + "'\n" + ex);
        }
        return isText;
    }

    /**
     * Nothing is written when the fetched text is empty, for example when reading failed before
     * any line arrived.
     */
    private void saveTextFile(String urlString, String folder) {
        String text = readTextContent(urlString);
        if (text != null && text.length() > 0) {
            File file = new File(urlString);
            String filePath = folder + file.getName();
            BufferedWriter writer = null;
            try {
                // FileWriter overwrites any existing file and uses the platform default charset,
                // as does the reader that fetched the text.
                writer = new BufferedWriter(new FileWriter(filePath));
                writer.write(text);
            } catch (IOException ex) {
                Messages.showError("Problem creating file '" + filePath + "' " + ex);
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            }
        }
    }

    @Override
    public List listFiles(String urlString, String with) {
        List list = new ArrayList();
        String line = "";
        BufferedReader in = null;
        try {
            URL url = new URL(urlString);
            URLConnection connection = url.openConnection();
            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            while (line != null) {
                line = in.readLine();
                if (line != null) {
                    // Only lines containing with are parsed; an empty with matches every line.
                    if (line.contains(with)) {
                        String link = parseLinkName(line);
                        // Names that fail TextUtils.valid, including the empty string
                        // parseLinkName returns on no match, are skipped.
                        if (TextUtils.valid(link)) {
                            list.add(link);
                        }
                    }
                }
            }
        } catch (MalformedURLException ex) {
            Messages.showError("Problem with  '" + urlString + "' " + ex);
        } catch (Exception ex) {
            // Any other failure, including a read error partway through, is reported, and the
            // names collected so far are still returned.
            Messages.showError("Cannot get list of files. " + ex);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        return list;
    }

    /**
     * Matches the case-sensitive A HREF=" and only its first occurrence on the line, and takes the
     * text up to the character before the next ">". For example, <A HREF="my%20file.txt"> gives
     * "my file.txt".
     */
    private String parseLinkName(String line) {
        String name = "";
        final String linkSymbol = "A HREF=\"";
        int posA = line.indexOf(linkSymbol);
        if (posA >= 0) {
            int posB = line.indexOf(">", posA);
            // This check keeps posB - 1 at or after the start index, so substring never gets a
            // reversed range. <A HREF=""> gives an empty name.
            if (posB > posA + linkSymbol.length()) {
                name = decode(line.substring(posA + linkSymbol.length(), posB - 1));
            }
        }
        return name;
    }

    private String decode(String text) {
        // Only %20 and &amp; are decoded; other escapes are kept as they are.
        return text.replace("%20", " ").replace("&amp;", "&");
    }

    private String readTextContent(String urlString) {
        StringBuffer buffer = new StringBuffer();
        BufferedReader in = null;
        try {
            // Encode spaces in the url
            String parsedUrl = urlString.replace(" ", "%20");

            URL url = new URL(parsedUrl);
            URLConnection connection = url.openConnection();
            // Reading uses the platform default charset.
            connection.connect();
            in = new BufferedReader(new InputStreamReader(new BufferedInputStream(connection.getInputStream())));
            String line = "";
            while (line != null) {
                line = in.readLine();
                if (line != null) {
                    // Every line, including the last, gets TextUtils.NEW_LINE appended, so a
                    // non-empty result always ends with a line break.
                    buffer.append(line + TextUtils.NEW_LINE);
                }
            }
        } catch (IOException ex) {
            Messages.showError("Cannot get text from file \n'" + urlString + "' \n" + ex);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    Messages.showError("Cannot close file \n'" + urlString + "' \n" + ex);
                }
            }
        }
        // On failure, the text read so far is returned, which may be empty but is never null.
        return buffer.toString();
    }
}
