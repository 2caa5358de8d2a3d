/*
 * Opens a readability dialog for a text component's selected text, or for its whole text when
 * nothing is selected, after expanding markup with TextMarkup.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

public class ReadabilityAction extends AbstractAction {
    private JTextComponent textComponent= null;
    
    public ReadabilityAction(JTextComponent textComponent) {
        if (textComponent == null) throw new IllegalArgumentException("TextComponent is null");
        this.textComponent= textComponent;
        setEnabled(true);
    }
    
    public void actionPerformed(ActionEvent e) {
        Object src= e.getSource();
        // When the action is fired from a text component, that component replaces the one given to
        // the constructor. It also stays the target for later invocations.
        if (src instanceof JTextComponent) {
            textComponent= (JTextComponent) src;
        }
        ReadabilityDialog editorDialog= new ReadabilityDialog();
        String text;
        // A selection counts only when its end lies past its start. A bare caret has start equal
        // to end, so it falls through to the whole text.
        if (textComponent.getSelectionStart() >= 0 && textComponent.getSelectionEnd() > textComponent.getSelectionStart()) {
            text= textComponent.getSelectedText();
            editorDialog.setTitle("Readability For Selected Text");
        }
        else {
            text= textComponent.getText();
            editorDialog.setTitle("Readability For All Text In Section");
        }
        text= TextMarkup.expandedText(text);
        editorDialog.setText(text);
        editorDialog.setVisible(true);
 
    }
    
}
