package unnamed;

import java.awt.BorderLayout;

/**
 ********************************************************************************************
 * Allows configuration of the properties related to Sentry.
 */
public class ConfigurationDialog
    extends BaseDialog
{
    /**
     * Panel containing GUI components.
     */
    SettingsDialog panel;
    /**
     * Creates the dialog.
     * @param title The name the caller wants in this dialog.
     */
    public ConfigurationDialog(String title) {
        super(title, DialogType.SentryConfigurationDialog);

        // The panel must exist before layoutPanel adds it to the center.
        buildPanel();
        layoutPanel();
        finishLayout();
    }
    /**
     * Creates the settings panel.
     */
    private void buildPanel() {
        panel = new SettingsDialog();        
    }
    /**
     * Places the settings panel in the center of the dialog.
     */
    private void layoutPanel() {
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
    }
    /******************************************************************************************
    * Lets the settings panel exit when the dialog was accepted.
    * 
    * @return Always false.
    */
    @Override
    public boolean confirm() {
        // The panel stores its settings only when the dialog was accepted; false is returned either way.
        if (isAccepted()) {
            panel.exit();
        }
        return false;
    }    
}
