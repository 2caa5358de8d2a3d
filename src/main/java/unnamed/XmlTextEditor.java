package unnamed;

import binding.BindUtils;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

import logging.Logger;

import net.miginfocom.swing.MigLayout;

import org.bushe.swing.event.EventBus;
import org.jdesktop.beansbinding.BindingGroup;
import org.w3c.dom.Element;

import text.TextUtils;

import xmlutils.XmlBean;
import xmlutils.XmlUtils;

/**
 * A toolbar sits above a rich text pane, whose text is bound to one XML property through xmlBean.
 */
public class XmlTextEditor extends JPanel {

	XmlBean xmlBean = null;

	/**
	 * Starts true and in this class is only cleared by clearDirty.
	 */
	boolean dirty = true;

	private EditorToolBar controls;
	private EditorComponent editorPane;
	String editorName = "Editor";

	/**
	 * Default constructor for the one-property text editor.
	 *
	 * (e.g. only contains the &lt;description&gt; XML element.
	 *
	 */
	public XmlTextEditor() {
		this("", "description");

	}

	/**
	 * Initialises the text component and sets the name of the editor for use elsewhere.
	 *
	 * @param name is the label for the text pane.
	 * @param property is the name of the bound XML property.
	 */
	public XmlTextEditor( String name, String property ) {

		// Validate and assign arguments
		if (TextUtils.valid( property )) {
			if (TextUtils.valid( name )) {
				setEditorName( name );
			}
			xmlBean = new XmlBean(property);
		} else {
			throw new IllegalArgumentException("Property is not valid");
		}

		// Initialise GUI elements
		initControls();
		// Must follow initControls, which creates the controls and pane added here. bindText and
		// installActions also need the pane.
		layoutComponents();

		// Bind the given text to the editor pane
		bindText();

		// Create actions and assign to the text pane
		ActionRegistry installer = AppPaths.getActionRegistry();
		installActions(getTextPane(), installer);

		addFocusTracking();
		// Keeps focus off the panel. requestFocusInWindow passes focus on to the text pane.
		setFocusable(false);
		addListeners();
	}

	/**
	 * Add listeners to be notified when the Mouse is clicked
	 * over the text area or the keyboard is used inside the editor.
	 */
	private void addListeners() {
		getTextPane().addKeyListener( new EditorKeyListener(this));
		getTextPane().addMouseListener( new EditorMouseListener(this) );
	}

	/**
	 * Convenience method to insert a TAB into the editor pane.
	 */
	final void insertTab(){

		try {
			// Inserts at the selection start without replacing the selected text.
			getTextPane().getDocument().insertString(getTextPane().getSelectionStart(),
												   CommonUtils.getTabSpaces(),
												   null);
		} catch (BadLocationException ble) {
			Logger.logMessage( "Cannot get space TAB " + ble);
		}
	}

	/**
	 * Publishes the current date and time.
	 */
	final void publishTimestampEvent(){
		EventBus.publish( new DateHolder(new Date()) );
	}


	/**
	 * Called by listeners to get the document position
	 * under the mouse cursor when the cursor is over the text area.
	 *
	 * @param point coordinates of the mouse in the pane.
	 * @return cursor position in the document.
	 */
	final int getOffsetAt(Point point)
	{
		return getTextPane().getUI().viewToModel(getTextPane(), point);
	}

	/**
	 * Assigns the action for the primary button.
	 */
	private void bindPrimaryButton() {
		controls.getFullScreenButton().addActionListener( new OpenFullScreenEditorListener(this) );
	}

	/**
	 * Assigns the action for the secondary button.
	 */
	private void bindSecondaryButton() {
		controls.getWordCountButtonRef().addActionListener( new EditorCloseListener(this) );
	}

	/**
	 * Stores the given integer values in the user data part of the current
	 * XML DataItem, editor caret position keys.
	 *
	 * @param start the selection start to save.
	 * @param end the selection end to save.
	 */
	final void saveSelection(int start, int end) {
		saveSelectionStart(start);
		saveSelectionEnd(end);
	}

	/**
	 * Stores the selection start within the text
	 * associated with the current XML element.
	 *
	 * @param start the selection start.
	 */
	private void saveSelectionStart(int start) {
		if (xmlBean.getElement() != null) {
			Element elem = xmlBean.getElement();
			// Kept twice. DOM user data survives only in memory for this session, while the child
			// element is written out with the XML.
			elem.setUserData( EditorKeys.getCaretStartKey(), start, null );

			XmlUtils.createElementIfMissing(elem, EditorKeys.getCaretStartKey());
			XmlUtils.setInt(elem, EditorKeys.getCaretStartKey(), start);
		}
	}

	/**
	 * Stores the selection end within the text
	 * associated with the current XML element.
	 *
	 * @param end the selection end.
	 */
	private void saveSelectionEnd(int end) {
		if (xmlBean.getElement() != null) {
			Element elem = xmlBean.getElement();
			elem.setUserData( EditorKeys.getCaretEndKey(), end, null );

			XmlUtils.createElementIfMissing(elem, EditorKeys.getCaretEndKey());
			XmlUtils.setInt(elem, EditorKeys.getCaretEndKey(), end);
		}
	}

	/**
	 * Returns the editor pane's text selection start.
	 * @return
	 */
	public int getSelectionStart() {
		return getTextPane().getSelectionStart();
	}


	/**
	 * Change the start of selection with the given value.
	 * @param sel
	 */
	public void setSelectionStart(int sel) {
		getTextPane().setSelectionStart( sel );
	}

	/**
	 * Returns the editor pane's text selection end.
	 * @return
	 */
	public int getSelectionEnd() {
		return getTextPane().getSelectionEnd();
	}

	public void setSelectionEnd(int selectionEnd) {
		getTextPane().setSelectionEnd(selectionEnd);
	}

	@Override
	public boolean requestFocusInWindow() {
		// ensureTextPane creates a pane when none exists, so it never returns null here.
		if (ensureTextPane() == null) {
			return super.requestFocusInWindow();
		} else {
			return ensureTextPane().requestFocusInWindow();
		}
	}

	/**
	 * Create and assign default controls to the editor.
	 */
	private void initControls() {
		editorPane = ensureTextPane();
		controls = new EditorToolBar();
		controls.setRequestFocusEnabled(true);
		controls.setFocusable(false);
	}

	private void layoutComponents() {
		// One filling column. The toolbar row takes its natural height and the pane row grows.
		setLayout(new MigLayout("insets 0 0 0 0", "[grow, fill]", "[][grow, fill]"));
		add(controls, "wrap");
		// The oversized preferred size makes the pane claim all the space its cell allows.
		editorPane.setPreferredSize(new Dimension(10000, 10000));
		// The pane was already added by ensureTextPane. AWT removes it first, so this re-adds it
		// after the toolbar with these constraints.
		add(editorPane, "grow 100, span 2, wrap");
	}

	public String getPaneName() {
		return editorPane.getName();
	}

	/**
	 * Clears the dirty flag.
	 */
	public void clearDirty() {
		dirty = false;
	}

	/**
	 * Passes the given text to the editor pane and updates the XML data.
	 *
	 * @param aText text for the editor pane
	 */
	public void setTextAndUpdate( String aText ) {
		editorPane.insertText( aText );
		syncXmlText();
	}

	/**
	 * Bind the underlying XML data object to the text displayed in
	 * the text pane.
	 */
	private void bindText() {
		BindingGroup group = new BindingGroup();

		BindUtils utils = new BindUtils();
		utils.bindText( group, editorPane, xmlBean , "text");
		group.bind();
	}

	/**
	 * Ensures the underlying XML data object is updated
	 * with input using the editor pane as the source.
	 */
	public void syncXmlText() {
		xmlBean.setText( getText() );
	}

	/**
	 * Returns the current XML element being edited by the editor.
	 *
	 * @return reference to the document node being edited.
	 */
	public Element getElement() {
		return xmlBean.getElement();
	}

	/**
	 * Selects the given range of text.
	 * @param start
	 * @param end
	 */
	public void select(int start, int end) {
		if(getTextPane() != null) {
			getTextPane().select(start, end);
		}
	}

	/**
	 * Initialises the editor with the given <code>Element</code> values.
	 * <br>
	 * The caret position is also restored from user data of the <code>Element</code>.
	 *
	 * @param elem the node of the XML tree to edit.
	 */
	public void setElement(Element elem) {
		xmlBean.setElement(elem);

		// The text is set before the caret is restored, because setCaretPosition ignores offsets
		// beyond the document length.
		setText( xmlBean.getText() );

		// Session user data is preferred over the values persisted as child elements.
		if( elem.getUserData( EditorKeys.getCaretStartKey() ) != null) {
			Integer caretPosition = (Integer) elem.getUserData(EditorKeys.getCaretStartKey());
			if ( caretPosition.intValue() >= 0 ) {
				setCaretPosition( caretPosition );

				if (elem.getUserData( EditorKeys.getCaretEndKey() ) != null ) {
					Integer caretEndPos = (Integer) elem.getUserData(EditorKeys.getCaretEndKey());
					// The selection is restored only when end is not before start. Otherwise only
					// the caret moves.
					if(caretEndPos.intValue() >= caretPosition.intValue()) {
						setCaretPosition( caretPosition );
						setSelectionStart( caretPosition );
						setSelectionEnd( caretEndPos );
					}
				}
			}
		} else {
			restoreSelection(	XmlUtils.getInt(elem, EditorKeys.getCaretStartKey()),
								XmlUtils.getInt(elem, EditorKeys.getCaretEndKey()) );
		}
	}

	/**
	 * Sets the insertion point and optionally highlights a character sequence.
	 *
	 * @param startPos
	 * @param endPos
	 */
	private void restoreSelection( int startPos, int endPos ) {

		if (startPos >= 0) {
			setCaretPosition( startPos );

			// Update the selection range if available in XML data
			if (endPos >= 0) {
				setSelectionStart(startPos);
				setSelectionEnd(endPos);
			}
		}

	}

	public final void setEditorName(String editorName) {
		this.editorName = editorName;
	}

	/**
	 * Hides the options button of the controls.
	 */
	void hideOptionsButton() {
		controls.hideOptionsButton();
	}

	/**
	 * Attaches a focus listener to the editor pane.
	 */
	private void addFocusTracking() {
		getTextPane().addFocusListener( new FocusLeaveListener(this) );
	}

	/**
	 * Hides the full screen control.
	 */
	public void hideFullScreen() {
		controls.hideFullScreen();
	}

	/**
	 * Shows the full screen control.
	 */
	public void showFullScreen() {
		controls.showFullScreen();
	}

	/**
	 * Convenience method to get the <code>JTextPane</code> in the sub-component.
	 *
	 * @return the text pane or null
	 */
	public final JTextPane getTextPane() {
		return (editorPane == null) ? null : editorPane.getEditorPane();
	}

	/**
	 * Returns the text of the editor pane component.
	 *
	 * @return java.lang.String
	 */
	public String getText() {
		return normalizeText(editorPane.getText());
	}

	public void setText( String text ) {
		if (editorPane != null) {
			// xmlBean receives the text as given, even null. The pane receives "" for null.
			xmlBean.setText( text );

			editorPane.setText( normalizeText( (text == null) ? "" : text ) );
		}
	}

	/**
	 * Returns the given text unchanged.
	 *
	 * @param text text to format
	 * @return the input string.
	 */
	private String normalizeText (String text) {
		return text;
	}

	/**
	 * Sets the title based on the type of the element being edited.
	 * @param elementType
	 */
	public void setTitle( String elementType ) {
		if (getTextPane() != null) {
			getTextPane().setBorder( ComponentFactory.newTitledBorderWithText( elementType ) );
		}
	}

	/**
	 * Updates the look and feel of the controls and the panel.
	 */
	@Override
	public void updateUI() {
		// JPanel's constructor calls updateUI before the fields are assigned, so controls can
		// still be null here.
		if (controls != null) {
			controls.updateUI();
		}
		super.updateUI();
	}

	/**
	 * Returns the current caret position from the text pane.
	 * @return
	 */
	public int getCaretPosition() {
		return getTextPane().getCaretPosition();
	}

	/**
	 * Sets the caret position on the text pane.
	 * @param caretPosition
	 */
	public void setCaretPosition( int caretPosition ) {
		if (getTextPane() != null) {
			// Accepts offsets 0 up to the length. Example: with 10 characters, 10 is accepted.
			if (caretPosition >= 0 && caretPosition <= getTextPane().getDocument().getLength()) {
				getTextPane().setCaretPosition( caretPosition );
			}
		}
	}

	/**
	 * Adds this editor's menu items to the given popup <code>menu</code>.
	 * <br>
	 * The editor controls must be initialised, otherwise an exception is thrown.
	 *
	 */
	public void populatePopupMenu(JPopupMenu menu) {
		if (controls != null) {
			controls.setOptionsMenu( menu );
		} else {
			throw new IllegalArgumentException("Editor Controls are null");
		}

	}

	public EditorToolBar getControls() {
		return this.controls;
	}

	/**
	 * Return the registry of actions used by this editor.
	 *
	 * @return
	 */
	public ActionRegistry getActions() {
		if (controls == null) {
			throw new IllegalArgumentException("EditorControls is null");
		}

		return controls.getActionSet();
	}

	/**
	 * Ensures the main component is set and has a default text pane.
	 *
	 * @return the text component
	 */
	private EditorComponent ensureTextPane() {
		if (editorPane == null) {
			editorPane = new RichTextPanel();
			add( editorPane, "span 2, wrap" );
		}
		return editorPane;
	}

	/**
	 * Assigns the actions and popup menus to the <code>JTextPane</code>.
	 *
	 * @param pane component to assign action to
	 * @param installer registry of the actions
	 */
	private void installActions(JTextPane pane, ActionRegistry installer) {

		// Shared actions, key bindings, the Tools, Links and Web menus and both toolbar button
		// listeners are set up only when a registry is available.
		if (installer != null){
			installer.putAction("Undo", editorPane.getUndoAction());
			installer.putAction("Redo", editorPane.getRedoAction());

			installer.installEditActions(pane);
			installer.installSearchActions(pane);
			installer.installTextActions(pane);

			// The menu shortcut mask is Ctrl on most platforms and Command on macOS.
			installer.putKeyStroke("Save", KeyStroke.getKeyStroke(KeyEvent.VK_S,
												Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
			installer.putAction("Save", new SaveStoryAction(MainWindow.getInstance(), installer.getSaveTarget()));
			JMenu menu;
			menu = ComponentFactory.newNamedMenu( "Tools" );
			new ThesaurusMenuBuilder(menu, installer);
			editorPane.addComponent( menu);

			menu = ComponentFactory.newNamedMenu( "Links" );
			new LinkToolbarBuilder(menu, installer);
			editorPane.addComponent( menu );

			if ( AppInfo.isWebMenuEnabled() ) {
				menu = ComponentFactory.newNamedMenu( "Web" );
				new WebSearchMenu(menu, installer);
				editorPane.addComponent( menu );
			}

			Keymap keyMap = installer.createKeymap( (JTextComponent) getTextPane() );
			getTextPane().setKeymap(keyMap);
			// A look-and-feel update of the pane installs its UI's keymap, so this one is set again.
			getTextPane().addPropertyChangeListener("UI", e -> getTextPane().setKeymap(keyMap));

			controls.setActionSet(installer);
			bindPrimaryButton();
			bindSecondaryButton();

		}

		// The Edit menu and the clipboard items are added whether or not a registry was given.
		JMenu menu;
		menu = ComponentFactory.newNamedMenu( "Edit" );
		new EditorToolbarActions(menu, installer);
		editorPane.addComponent(menu);
		editorPane.addComponent( new JSeparator() );
		addEditMenuItems(installer);
	}

	/**
	 * Create and add menu items for the clipboard, selection and search actions.
	 *
	 * @param installer
	 */
	private void addEditMenuItems(ActionRegistry installer) {
		editorPane.addComponent( createMenuItem(installer, "Copy", "Copy Text To Clipboard", "Copy", "Copy selected text to clipboard") );
		editorPane.addComponent( createMenuItem(installer, "Cut", "Cut Selected Text", "Cut", "Cut selected text" ) );
		editorPane.addComponent( createMenuItem(installer, "Paste", "Paste Text From Clipboard", "Paste", "Paste text from clipboard" ) );
		editorPane.addComponent( createMenuItem(installer, "SelectAllText", "Select All", "SelectAllText", "Select all text" ) );
		editorPane.addComponent( createMenuItem(installer, "Find", "Find Text", "Search", "Find text" ) );
		editorPane.addComponent( createMenuItem(installer, "Replace", "Replace Text", "Replace", "Replace text" ) );
	}

	/**
	 * Helper method to simplify menu item construction.
	 *
	 * @return constructed menu item.
	 */
	protected JMenuItem createMenuItem(ActionRegistry installer, String name, String text, String icon, String tooltip) {

		JMenuItem item = new JMenuItem();
		// The action is set first because setAction copies the action's properties. The lines
		// below then override text, tooltip, icon and accelerator.
		item.setAction( installer == null ? null : installer.getAction( name ) );
		item.setToolTipText( tooltip );
		item.setText( text);
		item.setIcon(IconUtils.getResourceIcon(icon));
		item.setAccelerator(installer == null ? null : installer.getKeyStroke(name));

		return item;
	}

	final void publishElement(Element element) {
		EventBus.publish( new XmlDataItem( element ) );
	}

}
