package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import message.Messages;

/**
 * This action shows the add-on dialog and, if the user accepts,
 * inserts the selected text in the XmlTextEditor.
 */
public class AddOnAction extends AbstractAction
{
    private NoteAddonPresenter controller = null;

    /** The editor that receives the selected text. */
    private final XmlTextEditor editor;

    public AddOnAction(XmlTextEditor te)
    {
        this.editor = te;
    }

    public void actionPerformed(ActionEvent e)
    {
        RegistrationValidator rv = new RegistrationValidator();
        // The add-on dialog is offered only when isLocked is true. Otherwise an error is shown.
        if (rv.isLocked()) {
           CreateFromAddOnDialog dialog = new CreateFromAddOnDialog();
           // The presenter is created before the dialog is shown, so getSelectedText can read from
           // it after acceptance.
           controller = new NoteAddonPresenter(new BackgroundAddonManager(), dialog);
           dialog.setVisible(true);
           if (dialog.isAccepted()) {
              editor.setTextAndUpdate(getSelectedText());
           }
        }
        else {
           Messages.showError("Only " + TextConstants.editionName +
              " writers can use the add-ons");
        }
    }
        
    /** This method provides access to the text that the user 
     * selected. 
     * Throws an IllegalArgumentException if the controller is null
     */
    public String getSelectedText()
    {
        // controller is set only once actionPerformed has opened the dialog.
        if (controller == null) {
           throw new IllegalArgumentException("Controller is null");
        }
        return controller.getSelectedText();
    }

}
