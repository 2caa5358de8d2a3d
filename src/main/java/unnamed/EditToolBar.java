/*
 * Builds a tool bar's buttons into a given parent component. The constructor calls populate, which
 * adds the clipboard group first and then the editing group, so the add order fixes the button
 * order. Each button comes from the inherited createMenuItem, built from the action registry and
 * four strings.
 */
package unnamed;

import javax.swing.JComponent;

/**
 * Tool bar items for text editing and the clipboard
 */
public class EditToolBar extends MenuItemFactory {

	public EditToolBar(JComponent parent, ActionRegistry registry) {
		super();
		// Populate is public and adds new items on every call, so calling it again on the same
		// parent after construction adds a second set of buttons.
		populate(parent, registry);
	}

	public void populate(JComponent parent, ActionRegistry registry) {
		addClipboardButtons(parent, registry);
		addEditButtons(parent, registry);
	}
	
	private void addEditButtons(JComponent $parent, ActionRegistry $registry) {
		// Within this group the buttons are added in sequence: import, bold, italic, underline,
		// start, end, redo, undo.
		$parent.add(
				createMenuItem($registry, "ImportText", "Import Plain Text File",  "ImportText", "Import plain text file at cursor position"));
		$parent.add(
				createMenuItem($registry, "Bold", "Set Selected To Bold", "Bold", "Set selected text to bold"));
		$parent.add(
				createMenuItem($registry, "Italic", "Set Selected To Italic", "Italic", "Set selected text to italic"));
		$parent.add(
				createMenuItem($registry, "Underline", "Underline Selected", "Underline", "Underline selected text"));
		$parent.add(
				createMenuItem($registry, "Home", "Go To Start",  "Home", "Go to start of text"));
		$parent.add(
				createMenuItem($registry, "End", "Go To End", "End", "Go to end of text"));
		$parent.add(
				createMenuItem($registry, "Redo", "Redo",  "Redo", "Redo last text change"));
		$parent.add(
				createMenuItem($registry, "Undo", "Undo", "Undo", "Undo last text change"));
	}
	
	/**
	 * Add buttons to the tool bar
	 */
	private void addClipboardButtons(JComponent $parent, ActionRegistry $registry) {
		$parent.add(
				createMenuItem($registry, "Copy", "Copy Text To Clipboard",  "Copy", "Copy selected text to clipboard"));
		$parent.add(
				createMenuItem($registry, "Cut", "Cut Selected Text",  "Cut", "Cut selected text"));
		$parent.add(
				createMenuItem($registry, "Paste","Paste Text From Clipboard", "Paste", "Paste text from clipboard"));
		$parent.add(
				createMenuItem($registry, "SelectAllText", "Select All", "SelectAllText", "Select all text"));
		// Unlike the other items, Find passes a fourth argument ("Search") that differs from its
		// first argument.
		$parent.add(
				createMenuItem($registry, "Find", "Find Text", "Search",  "Find text"));
		$parent.add(
				createMenuItem($registry, "Replace", "Replace Text",  "Replace", "Replace text"));
	}
}
