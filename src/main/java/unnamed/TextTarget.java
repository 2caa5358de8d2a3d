package unnamed;

import javax.swing.text.JTextComponent;

/**
 * Finder of a target in a text, searching forwards or backwards from a location, with match-case
 * and whole-words flags; its text can be set and translated.
 */
interface TextTarget {
    
    /** Translate the target text */
    public String translate(String translatedString);
    public void setText(String theText);
    public void setTarget(String theTarget);
    public int getStart();
    public int findNext();
    public int findPrevious();
    public void setMatchCase(boolean yesNo);
    public void setWholeWords(boolean yesNo);
    
    public boolean isMatchCase();
    public boolean isWholeWords();
    
    /** Return the location of the target text */
    public int getLocation();
    
    /** Set the location of the target text */
    public void setLocation(int start);
    
    public String getText();

    /** The word at the given offset of the text. */
    public String formatText(String text, int selectionStart);

    /** The selected text of the component, or an empty string. */
    public String getComponentText(JTextComponent textComponent);
        
}
