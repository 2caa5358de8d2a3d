package unnamed;

/** Holds a piece of text. */

public class TextHolder {

    /**
     * Set once in the constructor; there is no setter.
     */
    private final String text;
    

    /** Create new TextHolder object.
     * @param text must not be null
     */
    
    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
    

}
