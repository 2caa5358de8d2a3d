/*
 * Extracts plain text from RTF read through a Reader: it loads the RTF into a Swing RTFEditorKit
 * document and returns all of that document's text.
 */
package unnamed;

import java.io.Reader;

import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

import org.openide.util.Exceptions;

public class RtfTextReader
{
    private Reader reader;

    public RtfTextReader()
    {
    }

    public void setReader(Reader reader)
    {
        this.reader = reader;
    }

    public String getText()
    {
        String result = "";

        RTFEditorKit editorKit = new RTFEditorKit();
        Document document = editorKit.createDefaultDocument();

        try
        {
            // setReader must have been called first. Any failure is logged and yields "", and
            // closing the reader is left to the caller.
            editorKit.read(reader, document, 0);
            result = document.getText(0, document.getLength());
        }
        catch (Exception ex)
        {
            Exceptions.printStackTrace(ex);
        }

        return result;
    }
}
