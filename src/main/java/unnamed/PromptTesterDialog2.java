/*
 * Dialog that shows caller-supplied text in an HTML text pane, inside a scroll pane that fills the
 * dialog. Both constructors size it as a help dialog and then run the same setup. That setup
 * builds the components, lays them out, sets the caller's title, loads the text and scrolls back
 * to the top. Only then does it call the base dialog's finishInitialization.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

public class PromptTesterDialog2 extends BaseDialog
    {
    private HtmlTextPane textArea;
    private JScrollPane scrollPane;

    public PromptTesterDialog2(String resID, String title, String strLocation) 
        {
        super("Prompt Tester", resID, DialogType.HelpDialog.getHelpID(),
                DialogType.HelpDialog.getWidth(), DialogType.HelpDialog.getHeight());

        initialize(title, strLocation);
        }

    public PromptTesterDialog2(String title, String strLocation) 
        {
        super("Prompt Tester", DialogType.HelpDialog);
        
        initialize(title, strLocation);
        }

    private void initialize(String title, String strLocation) 
        {
        createComponents();
        layoutComponents();

        setTitle(title);
        
        textArea.setText(strLocation);
        textArea.setCaretPosition(0);
        
  	finishInitialization();
        }

    private void createComponents()
        {
        scrollPane = new JScrollPane();
        textArea = new HtmlTextPane();
        scrollPane.setViewportView(textArea);
        }
    
    private void layoutComponents() 
        {
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
        }
    }
