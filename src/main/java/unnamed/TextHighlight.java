package unnamed;

import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

import message.Messages;

/**
 * Highlight a location and length of text in a JTextComponent.
 */
class TextHighlight {

	/**
	 * Text length.
	 */
  protected int length;

  /**
   * Document text position.
   */
  protected Position position;  
  
  /**
   * The highlight 'tag' object. This is used to 
   * de-highlight text.
   */
  protected Object highlightTag;

  /**
   * JTextComponent to highlight in.
   */
	private JTextComponent component = null;

	/**
	 * Create Highlight for given text component.
	 * @param c JTextComponent.
	 * @param painter HighlightPainter for the highlight.
	 * @param text String to highlight
	 * @param offset int start offset of highlighted text
	 */
	public TextHighlight(JTextComponent c, Highlighter.HighlightPainter painter, String text, int offset) {
		super();
    try
    {
      component = c;
      // A Position moves with edits made before it, so getOffset follows the text. The stored
      // length does not change.
      position = component.getDocument().createPosition(offset);      
      // Keep this tag: changeHighlight and removeHighlight need it later.
      highlightTag = component.getHighlighter().addHighlight(offset, offset + text.length(), painter);
      this.length = text.length();
    }
    catch (Throwable t)
    {
      // A BadLocationException or other failure goes to the caller unchanged and unwrapped.
      throw rethrow(t);
    }
		
	}

	/**
	 * Get Length of highlighted text.
	 * @return int length of highlighted Text.
	 */
  public int getLength()
	{
		return length;
	}
  
  /**
   * Get the offset of highlighted text.
   * @return int offset.
   */
  public int getOffset()
  {
  	return position.getOffset();
  }
  
  /**
   * Get the highlighted text. The return string will contain highlighted 
   * text or the empty string if the highlight is not valid or no text 
   * is highlighted.
   */
  public String getWord()
  {
    String w = "";
    try
    {
      // If the range is bad, an error is shown and the empty string is returned.
      w = component.getText(position.getOffset(), length);
    }
    catch (BadLocationException e)
    {
      Messages.showError("Cannot get word position " + e);
    }
    return w;
  }
  
  /**
   * Hide the highlights and reset length to zero.
   */
  public void hide()
  {
    component.getHighlighter().removeHighlight(highlightTag);
    // With length zero, getWord returns the empty string.
    length = 0;
  }
  
	/**
	 * Set Length of highlight. Redraws highlight.
	 * @param l int length.
	 */
	public void setLength(int l) 
	{		
	  try
    {
      length = l;
      int o = getOffset();
      component.getHighlighter().changeHighlight(highlightTag, o, o + length);
    }
    catch (Throwable t)
    {
      throw rethrow(t);
    }
	  
	}

  /**
   * Set the highlight location (start).
   * @param offset int offset.
   */
  public void setOffset(int offset) throws BadLocationException
  {
    // Moves only the start. The painted highlight stays put until setLength redraws it. Any
    // document type is accepted.
    position = component.getDocument().createPosition(offset); 
  }

  /**
   * Rethrow any throwable unchanged without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
  {
    // T is inferred as RuntimeException at each call, so checked exceptions pass undeclared. The
    // return type lets callers write throw rethrow(t).
    throw (T) t;
  }
	
}
