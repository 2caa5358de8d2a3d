/*
 * Turns a phrase into a short sound code: its first letter followed by digits from a per-letter
 * table. encode trims and lowercases the phrase, optionally drops its last character, then calls
 * collapseRepeats to remove neighbouring letters with equal codes. It then appends only non-zero
 * codes, up to codeLength - 1 digits, and pads with '0'. The table is static, so setCharValue
 * changes it for every instance.
 */
package unnamed;

/**
 * Low level class to help with spelling associations
 * 
 */
public class PhoneticEncoder {
    
    static final transient int NO_VALUE = -1;
    protected boolean dropLast = false;
    protected int codeLength = 4;
    protected boolean padding = true;
    
    /**
     * Codes for 'a' to 'z' by index; 0 marks letters (vowels, h, w, y) that never appear as digits
     * but still break runs of equal codes.
     */
    static final int[] letterValues = new int[] {0, 1, 2, 3, 0, 1, 2, 0, 0, 2, 2, 4, 5, 5, 0, 1, 2, 6, 2, 3, 0, 1, 0, 2, 0, 2};
    
    private static final String emptyString = "";

    /**
     * Returns the encoding for the given phrase
     */
    public String encode(String phrase) {
    	
        if (phrase == null)
            return phrase;
        
        phrase = phrase.trim();
        phrase = phrase.toLowerCase();
        
        if (phrase.length() == 0)
            return phrase;
        
        if (dropLast && phrase.length() > 1){
        	
	        if (phrase.endsWith(emptyString)){
	        	phrase = phrase.substring(0, phrase.length() - 1);
	        }
		}
        
        String cleaned = collapseRepeats(phrase);
        
        int phoneLength = cleaned.length();
        int ret = 0;
        // Digits allowed after the first letter; a negative codeLength lifts the limit to the
        // cleaned length and also turns off padding below.
        int mx = codeLength - 1;
        
        if (codeLength < 0) mx = phoneLength;
        
        StringBuffer newPhrase = new StringBuffer(mx);
        
        newPhrase.append(Character.toLowerCase(cleaned.charAt(0)));

        // Example: "robert" survives collapsing unchanged; o and e give 0 and are skipped, b, r, t
        // give 1, 6, 3, so the result is "r163".
        for (int currentPos = 1; currentPos < phoneLength && ret < mx; currentPos++) {
            int value = getCharValue(cleaned.charAt(currentPos));
            if (value > 0) {
            	newPhrase.append(value);
            	ret++;
            }
        }

        // Pads to codeLength characters, e.g. "lee" collapses to "le", yields only "l", then
        // becomes "l000".
        if (padding && codeLength > 0) {
            while(ret < mx) {
            	newPhrase.append('0');
            	ret++;
            }
        }
        
        return newPhrase.toString();
    }
    
    /** 
     * Returns the representative code for the character, or -1 if it has none.
     */
    public int getCharValue(char c) {
        int idx = -1;
        // The index is c - 'a', so only 'a' to 'z' fall inside the table; spaces, digits and other
        // characters return -1.
        if ('a' <= c || c <= 'z') {
            idx = c - 'a';
        }
        if (idx >= 0 && idx < letterValues.length) {
            return letterValues[idx];
        }
        return -1;
    }

    public boolean isDropLast() {
        return dropLast;
    }

    public int getLength() {
        return codeLength;
    }

    public boolean isPadding() {
        return padding;
    }

    /** 
     * Set the representative code for the character.
     */
    public void setCharValue(char c, int value) {
        int idx = -1;
        if ('a' <= c || c <= 'z') {
            idx = c - 'a';
        }
        // Writes into the shared static table, so the change holds for every encoder; characters
        // outside 'a' to 'z' are ignored.
        if (0 <= idx && idx < letterValues.length) {
            letterValues[idx] = value;
        }
    }

    public void setDropLast(boolean dropLast) {
        this.dropLast = dropLast;
    }

    public void setLength(int codeLength) {
        this.codeLength = codeLength;
    }

    public void setPadding(boolean padding) {
        this.padding = padding;
    }

    /**
     * Keep the first character, then drop characters with no code or the same code as the last one kept.
     */
    protected String collapseRepeats(String phrase) {
        int length = phrase.length();
        StringBuffer buffer = new StringBuffer(length);
        char first = phrase.charAt(0);
        int lastValue = getCharValue(first);
        buffer.append(first);
        for (int idx = 1; idx < length; idx++) {
            char next = phrase.charAt(idx);
            int value = getCharValue(next);
            // Example: "pfister" becomes "pister" because f repeats p's code 1, so encode gives
            // "p236"; -1 characters are dropped without resetting lastValue, so "b b" collapses to
            // "b".
            if (value != lastValue && value >= 0) {
                buffer.append(next);
                lastValue = value;
            }
        }
        return buffer.toString();
    }
}
