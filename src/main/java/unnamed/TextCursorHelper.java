package unnamed;

import javax.swing.text.JTextComponent;

/**
 * Utility routines supporting text cursor and user selection functionality.
 * 
 *
 */
public class TextCursorHelper {
	
	private static final int MAX_SELECTION_LENGTH = 32;

	/**
	 * Finds whole word surrounding the position of the cursor.
	 * 
	 * @param whole String containing all word chars.
	 * @param pos Cursor position within the string.
	 * @return The word at the position, possibly empty.
	 * @throws IllegalArgumentException if the string is null or the position is out of range.
	 */
	public String getCursorWord2( String whole, int pos ) {
		String result = null;
		
		// A null string or a position outside 0 to length-1, which includes every empty string,
		// throws.
		if (whole != null && pos >= 0 && pos < whole.length() ) {
			result = "";
			
			// collect the word characters to the left of the cursor
			boolean nonWordSeen = true;
			int count = 0;					
			// On a word character, letters and digits to the left are prepended. Otherwise the
			// cursor skips ahead to the next one. In "hi there", pos 4 and pos 2 both give
			// "there".
			if (Character.isLetterOrDigit(whole.charAt( pos) )) {
				while (nonWordSeen) {
					-- count;
					if (pos + count < 0) {
						nonWordSeen = false;
					} else {
						char c = whole.charAt( pos + count);
						if (Character.isLetterOrDigit(c)) {
							result = c + result;
						} else {
							nonWordSeen = false;
						}
					}
				}
				count = 0;
			} else {
				while (pos + count < whole.length() && !Character.isLetterOrDigit(whole.charAt( pos + count))   ) {
					++count;
				} 
			}
			nonWordSeen = true;
			// Collects from the current index rightward. If only non-word characters follow, the
			// result is "".
			while (nonWordSeen) {
				if (pos + count < whole.length()) {
					char c = whole.charAt(pos + count );
					if (Character.isLetterOrDigit(c) ) {
						result += c;
					} else {
						nonWordSeen = false;
					}
					
				} else {
					nonWordSeen = false;
				}
				++count;				
			}
		} else {
			throw new IllegalArgumentException("Invalid arguments to getCursorWord()");
		}
		
		return result;
	}
	/**
	 * Returns the text the user has selected, or an empty string if nothing
	 * is selected.
	 */
	public String getSelectedTextOrEmpty(JTextComponent textComponent) {

		String result = textComponent.getSelectedText();
		if (result == null) {
			result = ""; 
		} else						
			if (result.length() > MAX_SELECTION_LENGTH ) {
						// substring(0, 32) keeps the first 32 characters; a
						// 40-character selection returns its first 32.
						result = result.substring( 0, MAX_SELECTION_LENGTH );
			}
		
		return result;
	}

}
