package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyledDocument;

import message.Messages;

/**
 Action class to handle replacement of a word selected from the popup menu
 used in SpellCheckController
 */
class ReplaceWordAction extends AbstractAction
{
    private int len;
    private int offset;
    final SpellCheckController editor;

    /**
     Constructor. @param name the word to replace the misspelled word. @param
     offset the location of the misspelled word. @param len the length of the
     misspelled word.
     */
    public ReplaceWordAction(final SpellCheckController editor, final String name,
                             final int offset, final int len)
    {
        super(name);
        this.editor = editor;
        this.offset = offset;
        this.len = len;
    }

    @Override
    public void actionPerformed(final ActionEvent ev)
    {
        // The misspelling record at this offset is removed before the text changes.
        editor.removeMisspellingAt(offset);

        // Stays null for plain documents, so the inserted text then carries no attributes.
        AttributeSet attribs = null;
        if (editor.textComponent.getDocument() instanceof StyledDocument)
        {
            final StyledDocument doc = (StyledDocument) editor.textComponent.getDocument();
            // Takes the attributes of the first character, so the replacement keeps the old word's
            // style.
            final Element ele = doc.getCharacterElement(offset);
            attribs = ele.getAttributes();
        }

        // replace the word
        try
        {
            editor.textComponent.getDocument().remove(offset, len);
            // The inserted text is the event's action command, not a stored field.
            editor.textComponent.getDocument().insertString(offset, ev.getActionCommand(), attribs);
        }
        catch (final BadLocationException e)
        {
            Messages.showError("Error in ReplaceWord\n\n" + e);
        }
    }
}
