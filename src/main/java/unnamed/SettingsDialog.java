/*
 * Shows the spell checker options as a panel of check boxes, a suggestion limit, an underline
 * style and an underline colour, each filled from a SpellCheckerSettings when the panel is built.
 * The colour button only changes the held colour. Nothing is written back until exit() copies
 * every control into the settings.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Panel of the spell checker settings kept in the spelling properties file; exit() stores them.
 */
public class SettingsDialog extends JPanel implements ActionListener {

	/**
	 * Each row pairs an option key with its check box label, and boxes follows the same order, so
	 * index i links a box to its key.
	 */
	private static final String[][] OPTIONS = {
			{ "CHECK_IN_BACKGROUND_OPT", "Check spelling as you type" },
			{ "IGNORE_ALL_CAPS_WORD_OPT", "Ignore words in capitals" },
			{ "IGNORE_MIXED_CASE_OPT", "Ignore words in mixed case" },
			{ "IGNORE_MIXED_DIGITS_OPT", "Ignore words with digits" },
			{ "IGNORE_DOMAIN_NAMES_OPT", "Ignore domain names" },
			{ "SPLIT_HYPHENATED_WORDS_OPT", "Check each part of hyphenated words" } };

	private final SpellCheckerSettings settings = new SpellCheckerSettings();
	private final JCheckBox[] boxes = new JCheckBox[OPTIONS.length];
	private final JSpinner maxSuggestions;
	private final JComboBox style = new JComboBox(new String[] { "Line", "Wavy line", "Double line" });
	private final JButton colorButton = new JButton("Underline Colour");
	private Color color;

	public SettingsDialog() {
		setLayout(ComponentFactory.newMigLayout("", "[align right][grow, fill]", ""));
		for (int i = 0; i < OPTIONS.length; i++) {
			boxes[i] = new JCheckBox(OPTIONS[i][1], settings.isOptionSet(OPTIONS[i][0]));
			add(boxes[i], "skip, wrap");
		}
		// The stored count is clamped into the spinner's 1 to 100 range so the model accepts it; a
		// stored 0 shows as 1 and 250 shows as 100.
		maxSuggestions = new JSpinner(new SpinnerNumberModel(Math.max(1, Math.min(100, settings.getMaxSuggestionCount())), 1, 100, 1));
		add(new JLabel("Maximum suggestions"));
		add(maxSuggestions, "wrap");
		// The index is clamped to 0 to 2 to match the three entries of the style list.
		style.setSelectedIndex(Math.max(0, Math.min(2, settings.getHighlightStyle())));
		add(new JLabel("Underline style"));
		add(style, "wrap");
		color = settings.getHighlightColor();
		colorButton.setForeground(color);
		colorButton.addActionListener(this);
		add(colorButton, "skip, wrap");
	}

	/**
	 * Picks the underline colour.
	 */
	public void actionPerformed(ActionEvent e) {
		Color chosen = JColorChooser.showDialog(this, "Underline Colour", color);
		// A cancelled chooser returns null, which keeps the previous colour.
		if (chosen != null) {
			color = chosen;
			colorButton.setForeground(color);
		}
	}

	/**
	 * Stores the settings.
	 */
	public void exit() {
		for (int i = 0; i < OPTIONS.length; i++) {
			settings.setOption(OPTIONS[i][0], boxes[i].isSelected());
		}
		settings.setMaxSuggestionCount(((Number) maxSuggestions.getValue()).intValue());
		settings.setHighlightStyle(style.getSelectedIndex());
		// Only the RGB bits are kept, as six hex digits; red (0xffff0000) is stored as 0xff0000.
		settings.setProperty("SPELL_CHECK_HIGHLIGHT_COLOR", String.format("0x%06x", color.getRGB() & 0xffffff));
	}
}
