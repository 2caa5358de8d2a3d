package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultStyledDocument;

/** JLabel that displays a hyperlink icon inside a text pane.
 * 
 *
 */

public class HyperLinkLabel extends JLabel
{
    DefaultStyledDocument document = null;
    
    /** Text pane that holds the link. */
    final JTextPane textPane;

    
    String url = "";
    
    /** Gets URL.*/
    String getURL()
    {
    	return this.url;
    } // getURL
    
    
    /** Sets URL. */
    void setURL(String value)
    {
    	this.url = value;
    } // setURL
    
    
	/** Gets HTML start tag name. */
	private String getTagName()
	{
		return "A";
	} // getTagName
    
    
    /** Creates HTML string that represents the link. */
    public String toHtml()
    {
	    // The URL goes in as the element's text without escaping, e.g. <A>url</A>.
	    return "<" + getTagName() + ">" + getURL() + "</" + getTagName() + ">";
    } //toHtml
    
    
    /** Gets file name. */
    private String getFileName(String url) 
    {
    	// File.getName keeps only the part after the last path separator.
    	return new File(url).getName();
    } //getFileName
     
    
    /** Gets file name for display purposes. */
    private String getDisplayFileName(String url) 
    {
    	// Only %20 and %27 are decoded. Other escapes stay as they are.
    	return this.getFileName(url).replace("%20", " ").replace("%27", "'");
    } //getDisplayFileName
     
    

    public HyperLinkLabel(JTextPane textPane, String url)
    {
        // The assert only checks when assertions are enabled. Otherwise a null pane fails at
        // getDocument.
        assert textPane != null;
        this.textPane = textPane;
        // The pane's document must be a DefaultStyledDocument, or this cast throws
        // ClassCastException.
        document = (DefaultStyledDocument)this.textPane.getDocument();
        this.url = url;
        setIcon(IconUtils.getResourceIcon(getIconName(url)));
        setToolTipText("Link To  '" + this.getDisplayFileName(this.url) + "'");
        setText("");
        // Size follows the icon, so the named resource icon must exist, or getIcon returns null
        // here.
        setPreferredSize(new Dimension(getIcon().getIconWidth(), getIcon().getIconHeight()));
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
        setAlignmentY(3.0F);
        setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        addMouseListener(new HyperLinkMouseListener(this));
    } //constructor

    
    /**Gets icon name based on link prefix.*/
    private String getIconName(String url)
    {
        String iconName = "HyperLink16";
        if (url.startsWith("file://"))
            iconName = "FileLink16";
        return iconName;
    }
} // HyperLinkLabel
