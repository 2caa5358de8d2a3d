package unnamed;

import javax.swing.JPanel;

/**
 * Holds a panel that it creates.
 */
public interface PanelHolder {

    /**
     * Is the panel currently shown
     */
    boolean isActive();

    /**
     * Creates the panel that is 'held' by this class.
     */
    public JPanel createPanel();

}
