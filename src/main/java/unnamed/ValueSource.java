/*
 * Supplies default text, formats given text and gives a suffix.
 */
package unnamed;

public interface ValueSource
{
    public String getDefaultText();
    
    public String format(String text);
    
    public String getSuffix();
}
