/*
 * Shows a dictionary file's words in a text area and writes them back. Nothing is loaded and
 * dictionaryPath stays null until setDictionaryPath is called; it sets the path, title and text
 * together. One ViewActionListener serves both buttons and routes them to firstButtonPressed and
 * secondButtonPressed, which share the path and the text area with load.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import message.Messages;

/**
 * Edits a dictionary word list, one word a line. Save writes the words sorted and without
 * duplicates; Revert reads the file again.
 */
public class DictionaryDialog extends BaseDialog {

	JButton firstButton = new JButton("Save");
	JButton secondButton = new JButton("Revert");
	private final JTextArea wordArea = new JTextArea();
	private String dictionaryPath = null;

	public DictionaryDialog(String title) {
		super(title, "DICTIONARY_DIALOG", "dictionary", 400, 560);
		ViewActionListener listener = new ViewActionListener(this);
		firstButton.addActionListener(listener);
		secondButton.addActionListener(listener);
		JPanel buttons = new JPanel();
		buttons.add(firstButton);
		buttons.add(secondButton);
		add(new JScrollPane(wordArea), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
	}

	public void setDictionaryPath(String path) {
		dictionaryPath = path;
		setTitle(path);
		load();
	}

	private void load() {
		StringBuilder text = new StringBuilder();
		try {
			for (Object line : new DictionaryFile().getLines(dictionaryPath)) {
				// Each line has its carriage returns stripped and ends with '\n', the separator
				// the save splits on.
				text.append(((String) line).replace("\r", "")).append('\n');
			}
		} catch (IOException e) {
			// The area is still set below, with whatever lines were collected before the failure.
			Messages.showError("Cannot read dictionary '" + dictionaryPath + "'\n\n" + e);
		}
		wordArea.setText(text.toString());
		// Puts the caret at the start so the view opens at the top of the list.
		wordArea.setCaretPosition(0);
	}

	/**
	 * Saves the words.
	 */
	void firstButtonPressed(ActionEvent e) {
		// Sorts in case-sensitive String order, so "Zebra" comes before "apple", and drops
		// duplicates: lines " cat", "cat" and "" save as one "cat".
		TreeSet<String> words = new TreeSet<String>();
		for (String line : wordArea.getText().split("\n")) {
			if (line.trim().length() > 0) {
				words.add(line.trim());
			}
		}
		List<String> lines = new ArrayList<String>(words);
		try {
			new DictionaryFile().writeLines(dictionaryPath, lines);
			// Reloads so the area shows the saved, sorted form.
			load();
			Messages.showInformation("Dictionary saved. Restart " + AppInfo.getAppName() + " for the change to take effect.");
		} catch (IOException ex) {
			Messages.showError("Cannot save dictionary '" + dictionaryPath + "'\n\n" + ex);
		}
	}

	/**
	 * Reads the file again, dropping unsaved edits.
	 */
	void secondButtonPressed(ActionEvent e) {
		load();
	}
}
