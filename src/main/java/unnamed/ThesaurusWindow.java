/*
 * Resizable thesaurus dialog with a menu bar at the top left and an OK button that is also the
 * root pane's default button. Callers supply the body through setContentPane and may add an
 * Options menu through addOptionsMenu, which renames the given menu and appends it to the bar.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

public class ThesaurusWindow extends BaseDialog {
    private static final int BORDER_GAP = 15;
    private boolean closeable = true;
    private Container contentPane;
    private JMenu optionsMenu = null;
    private JPanel northPanel = null;
    private JMenuBar menuBar = new JMenuBar();

    /** Create the dialog. */
    public ThesaurusWindow() {
        super("Thesaurus",  DialogType.ThesaurusDialog);
        init();
        completeDialog();
    }

    void addOptionsMenu(JMenu open) {
        this.optionsMenu = open;
        this.optionsMenu.setText("Options");
        this.menuBar.add(optionsMenu);
    }

    private void init() {
        JPanel mainPanel = new JPanel(true);
        mainPanel.setLayout(new BorderLayout(BORDER_GAP, BORDER_GAP) );
        mainPanel.setBorder(BorderFactory.createEmptyBorder(BORDER_GAP, BORDER_GAP, BORDER_GAP, BORDER_GAP));

        northPanel = new JPanel();
        northPanel.setLayout(new BorderLayout());
        northPanel.add(menuBar, BorderLayout.WEST);
        add(northPanel, BorderLayout.NORTH);
        // setContentPane later adds its container to the same CENTER position.
        add(mainPanel, BorderLayout.CENTER);

        addButton(getOkButton());
        getRootPane().setDefaultButton(getOkButton());
    }

    /**
     * Returns only the container passed to setContentPane, and null before any such call.
     */
    @Override
    public Container getContentPane() {
        return this.contentPane;
    }

    @Override
    public void setContentPane(Container container) {
        this.contentPane = container;
        add(this.contentPane, BorderLayout.CENTER);
    }

    public boolean isCloseable() {
        return this.closeable;
    }

    @Override
    protected boolean canResize() {
        return true;
    }
}
