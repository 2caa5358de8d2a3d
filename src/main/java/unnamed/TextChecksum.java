package unnamed;

import org.w3c.dom.Element;

/**
 * Performs simple check to see if text changes after editor text changes
 */
public class TextChecksum {

    public static final long NONE = -1L;
    // Not quite random or secret...
    private static final String charTable = "#abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ@";

    public TextChecksum() {
    }

    /**
     * Perform checksum on text
     *
     * @param element element whose text content is summed
     * @return checksum
     */
    public long checksumElement(Element element) {
        long checksum = 0L;
        checksum += checksum(element.getTextContent());
        return checksum;
    }

    /**
     * Null text sums to 0, the same as empty text.
     */
    public long checksum(String text) {
        long sum = 0L;
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                // Each character is XORed with a table entry chosen by position; i & 63 wraps the
                // index every 64 characters, so position 64 reuses the entry of position 0.
                sum += (long) (text.charAt(i) ^ charTable.charAt(i & 63));
            }
        }

        return sum;
    }
}
