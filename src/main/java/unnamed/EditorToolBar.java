/*
 * Single-row editor toolbar. Text buttons open the Tools, Links, Web and Edit popup menus, and
 * there are also word count, full screen, undo/redo and bold/italic/underline buttons. The
 * constructor creates and lays out the buttons and hooks up the options button. Actions and popup
 * menus exist only after setActionSet, so until then the show-menu methods do nothing and the
 * small buttons carry only their initial text. The options button is visible only while an options
 * menu is set.
 */
package unnamed;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/** * Editor ToolBar.
 */public class EditorToolBar extends JPanel {// buttons

	private JButton boldButton;

	private JButton editButton;

	private JButton fullScreenButton;

	private JButton italicButton;

	private JButton linksButton;

	private JButton optionsButton;

	private JButton redoButton;

	private JButton toolsButton;

	private JButton underlineButton;

	private JButton undoButton;

	private JButton webButton;

	private JButton wordCountButton;

	/**
	 * The four popup menus stay null until setActionSet builds them, which is why each show method
	 * checks for null.
	 */
	private JPopupMenu linksMenu = null;

	private JPopupMenu toolsMenu = null;

	private JPopupMenu editMenu = null;

	private JPopupMenu webMenu = null;

	/**
	 * Null until setOptionsMenu is called, and whether it is null decides if the options button is
	 * visible.
	 */
	JPopupMenu optionsMenu;

  private ActionRegistry actionSet = null;
  
	/**
	 * createButtons must run first, because initState, layoutButtons and setupOptionsMenu all use
	 * the button fields.
	 */
	public EditorToolBar() {
		super();
		
		createButtons();
		// Shows the full-screen button but blanks its text; bindActions puts the text back later.
		initState();
		layoutButtons();
		setupOptionsMenu();
		this.setFocusable(false);
	}

	private void createButtons() {
		this.setRequestFocusEnabled(false);

		this.optionsButton = createSmallButton("Options");

		this.editButton = createSmallButton("Edit");
		this.editButton.addActionListener(new ShowEditMenuListener(this));

		this.toolsButton = createSmallButton("Tools");
		this.toolsButton.addActionListener(new ShowToolsMenuListener(this));

		this.linksButton = createSmallButton("Links");
		this.linksButton.addActionListener(new ShowLinksMenuListener(this));

		this.webButton = createSmallButton("Web");
		this.webButton.addActionListener(new ShowWebMenuListener(this));

		this.wordCountButton = createSmallButton(" Word Count ");
		this.fullScreenButton = createSmallButton(" Full Screen Editor ");

		this.undoButton = createTinyButton("Undo");
		this.boldButton = createTinyButton("B");
		this.italicButton = createTinyButton("I");
		this.underlineButton = createTinyButton("U");
		this.redoButton = createTinyButton("R");

		this.fullScreenButton.setFocusable(false);

	}

	private void layoutButtons() {
		// Insets are 0 top, 2 left, 0 bottom and 0 right. Every button goes in one row, and the
		// last one ends it with wrap.
		setLayout(new MigLayout("insets 0 2 0 0", "", ""));
		add(optionsButton);
		add(toolsButton);
		add(linksButton);
		// The web button is always created, and it gets a menu in setActionSet, but it is added
		// only when web use is enabled.
		if (AppInfo.isWebEnabled())
			add(webButton);
		add(editButton);
		add(wordCountButton);
		add(fullScreenButton);
		add(undoButton);
		add(boldButton);
		add(italicButton);
		add(underlineButton);
		add(redoButton, "wrap");

	}

	/**
	 * A 12-point button with zero margin. Because it cannot take keyboard focus, clicking it
	 * leaves focus where it was.
	 */
	private JButton createSmallButton(String t) {
		JButton b = ComponentFactory.newButtonWithText(t);
		b.setFont(ComponentFactory.getFont("Arial", Font.PLAIN, 12));
		b.setIconTextGap(0);
		b.setMargin(ComponentFactory.newInsets(0, 0, 0, 0));
		b.setVerticalAlignment(SwingConstants.CENTER);
		b.setFocusable(false);
		return b;
	}

	/**
	 * A 10-point button with no border, border painting or content fill, so only its text or icon
	 * is drawn.
	 */
	private JButton createTinyButton(String t) {
		JButton b = ComponentFactory.newButtonWithText(t);
		b.setFont(ComponentFactory.getFont("Arial", Font.PLAIN, 10));
		b.setBorder(null);
		b.setBorderPainted(false);
		b.setContentAreaFilled(false);
		b.setIconTextGap(0);
		b.setMargin(ComponentFactory.newInsets(0, 0, 0, 0));
		b.setVerticalAlignment(SwingConstants.CENTER);
		b.setFocusable(false);
		return b;
	}

	/**
	 * Get FullScreen Button.
	 * @return JButton
	 */
	public JButton getFullScreenButton() {
		return this.fullScreenButton;
	}

  /**
   * Throws if called before createButtons has run.
   */
  void hideOptionsButton() {
    if (optionsButton == null) throw new IllegalArgumentException("Options button is null");
    optionsButton.setVisible(false);
  }
  
	/**
	 * Initialise state.
	 */
	private void initState() {
		showFullScreen();
		clearFullScreenText();
	}

	public void clearFullScreenText() {
		if (this.fullScreenButton != null)
			this.fullScreenButton.setText("");
	}

	/**
	 * Hide FullScreen Button.
	 */
	public void hideFullScreen() {
		if (this.fullScreenButton != null)
			this.fullScreenButton.setVisible(false);
	}

	/**
	 * Show FullScreen Button.
	 */
	public void showFullScreen() {
		if (this.fullScreenButton != null)
			this.fullScreenButton.setVisible(true);
	}

	/**
	 * Set action set for buttons etc.
	 * 
	 * @param a
	 *            ActionRegistry.
	 */
	public void setActionSet(ActionRegistry a) {
		// Each call binds the actions and then replaces all four popup menus with newly built
		// ones.
		if (a == null) throw new IllegalArgumentException("ActionSet is null");
		this.actionSet = a;
		// bindActions must come before the menu builders only for the buttons; the menus depend on
		// actionSet being stored first.
		bindActions(actionSet);
		createToolsMenu();
		createEditMenu();
		createLinksMenu();
		createWebMenu();
	}

	/**
	 * Options Button.
	 * 
	 * @return JButton.
	 */
	public JButton getOptionsButton() {
		return optionsButton;
	}

	private void bindActions(ActionRegistry actionSet) {
		// bind the actions
		boldButton.setAction(actionSet.aq("Bold"));
		italicButton.setAction(actionSet.aq("Italic"));
		underlineButton.setAction(actionSet.aq("Underline"));
		undoButton.setAction(actionSet.aq("Undo"));
		redoButton.setAction(actionSet.aq("Redo"));
		wordCountButton.setAction(actionSet.aq("WordCount"));

		// Button Text
		styleButton(boldButton, "Bold", "Set selected text Bold");
		styleButton(italicButton, "Italic", "Set selected text Italic");
		styleButton(underlineButton, "Underline", "Underline selected text");
		styleButton(undoButton, "Undo", "Undo last text change");
		styleButton(redoButton, "Redo", "Redo last text change");
		wordCountButton.setText(" Word Count ");
		wordCountButton.setToolTipText("Get a word count for current item");
		fullScreenButton.setText(" Full Screen Editor ");
		fullScreenButton.setToolTipText("Use editor which can use all screen space");

		// Reapplies the panel's look-and-feel delegate after the button changes.
		updateUI();
	}

	private void setupOptionsMenu() {
		// The check runs only when assertions are enabled.
		assert this.optionsButton != null;

		optionsButton.setComponentPopupMenu(this.optionsMenu);
		optionsButton.addMouseListener(new OptionsButtonMouseListener(this));
	}

	/**
	 * Options Menu for Options Button.
	 * 
	 * @return JPopupMenu.
	 */
	public JPopupMenu getOptionsMenu() {
		return optionsMenu;
	}

	/**
	 * Use menu by OptionsButton. If menu is null, hide the button.
	 * 
	 * @param m
	 *            The optionsMenu to set.
	 */
	public void setOptionsMenu(JPopupMenu m) {
		this.optionsMenu = m;
		updateOptionsVisibility();
	}

	private void updateOptionsVisibility() {
		// Calling setOptionsMenu(null) hides the button, and any non-null menu shows it.
		this.optionsButton.setVisible(optionsMenu != null);
	}

	private void styleButton(JButton b, String i, String t) {
		if (b != null) {
			b.setText("");
			// The icon resource name is the base name plus "16", for example "Bold16".
			b.setIcon(IconUtils.getResourceIcon(i + "16"));
			b.setToolTipText(t);
		}
	}

	private void createLinksMenu() {
		this.linksMenu = new JPopupMenu("Links");
		// The builder is given the new menu and the action set, and the builder itself is not
		// kept.
		new LinkToolbarBuilder(linksMenu, this.actionSet);
	}

	private void createToolsMenu() {
		this.toolsMenu = new JPopupMenu("Tools");
		new ThesaurusMenuBuilder(toolsMenu, this.actionSet);
	}

	private void createEditMenu() {
		this.editMenu = new JPopupMenu("Edit");
		new EditToolBar(editMenu, this.actionSet);
	}

	private void createWebMenu() {
		this.webMenu = new JPopupMenu("Web");
		new WebSearchMenu(webMenu, this.actionSet);
	}

	final void showEditMenu(ActionEvent evt) {
		// The menu opens 13 pixels below the top-left corner of the button that fired the event.
		if (this.editMenu != null)
			editMenu.show((Component) evt.getSource(), 0, 13);
	}

	final void showWebMenu(ActionEvent evt) {
		// Unlike the other menus, this one is anchored to webButton rather than to the event
		// source.
		if (this.webMenu != null)
			webMenu.show(webButton, 0, 13);
	}

	final void showToolsMenu(ActionEvent evt) {
		if (this.toolsMenu != null)
			toolsMenu.show((Component) evt.getSource(), 0, 13);
	}

	final void showLinksMenu(ActionEvent evt) {
		if (this.linksMenu != null)
			linksMenu.show((Component) evt.getSource(), 0, 13);
	}

  ActionRegistry getActionSet()
  {
    return actionSet;
  }

  JButton getWordCountButtonRef()
  {
    return wordCountButton;
  }
}
