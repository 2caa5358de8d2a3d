package unnamed;

import java.awt.BorderLayout;

/**
 * Dialog for choosing a style.
 */
public class StyledDialog extends BaseDialog {

    /**
     *  Panel for editing the style.
     */
     StyleEditorPanel styleEditor;

    /**
     * Constructor.
     *
     * @param aTitle Dialog title.
     * @param aStyle Initial style.
     */
    public StyledDialog(final String aTitle, int aStyle) {
        super(aTitle, DialogType.SentryStyleDialog);
        // The editor must exist before layoutComponents adds it and before initDialog runs.
        initStyleEditor(aStyle);
        layoutComponents();
        initDialog();
    }

    /**
     *
     * @param aStyle InitialStyle.
     */
    private void initStyleEditor(final int aStyle){
        styleEditor = new StyleEditorPanel(aStyle);
    }

    /**
     * Adds panel to dialog.
     */
    private void layoutComponents() {
        setLayout(new BorderLayout());
        add(styleEditor, BorderLayout.CENTER);
    }

    /**
     * Overrides method in base class.
     */
    @Override
    public boolean onClose(){
        // The editor is told to exit on every close. getStyle still reads from the same editor
        // afterwards.
        styleEditor.exit();
        return false;
    }

    /**
     *
     * @return Selected style.
     */
    public int getStyle() {
        return styleEditor.getStyle();
    }
}
