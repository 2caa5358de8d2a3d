package unnamed;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

import org.w3c.dom.Element;

import persistence.PersistentSettings;

import text.TextUtils;

import xmlutils.XmlUtils;

/**
 * Word count dialog containing the selected and total word counts
 */

public class WordCountDialog2 extends BaseDialog {

	private JLabel selectedCaption;
	private JLabel totalCaption;
	private JLabel selectedCount;
	private JLabel totalCount;

	/**
	 * Creates dialog
	 */
	public WordCountDialog2(final JTextComponent component, final Element element) {

		// getTitleText is static so it can be used in the super call, before the instance exists.
		super("Word Count: '" + getTitleText(element) + "'", DialogType.WordCountDialog);
		initComponents();
		finishLayout();
		// Counts are filled only after the labels exist. A null component throws here.
		updateCounts(component, element);
		selectedCaption.requestFocusInWindow();

	}


	/**
	 * Creates a caption label for displaying counts.
	 */
	private JLabel createLabel(final String text) {

		final JLabel label = ComponentFactory.newLabel();
		label.setHorizontalAlignment(SwingConstants.TRAILING);
		label.setText(text);
		return label;

	}


	/**
	 * Updates the selected word count on the Caption.
	 */
	private void updateSelectedCount(final JTextComponent component) {

		// If there is no selection hide the selected count captions.
		//
		if (component.getSelectionStart() == component.getSelectionEnd()) {
			selectedCaption.setVisible(false);
			selectedCount.setVisible(false);
		}
		else {

			// Captions stay visible, and the selected count is formatted for display.
			final String selectedText = component.getSelectedText();
			final int count = TextUtils.getWordCount(selectedText);
			selectedCount.setText(TextUtils.formatNumberString(count));
			
		}

	}




	private void updateTotalCount(final JTextComponent component, final Element element) {

		final String documentText = component.getText();
		// The space keeps the last word of the text and the first word of the title from joining
		// into one word.
		final int count = TextUtils.getWordCount(documentText + " " + getTitleForCount(element));
		totalCount.setText(TextUtils.formatNumberString(count));

	}


	/**
	 * Gets the title text from the supplied element
	 * @return string title text.
	 */

	private static String getTitleText(final Element element) {

		String title = "";

		// A character's title is taken from the character's name
		//
		if (ElementTypes.isCharacter(element)) {
			title = new StoryCharacter(element).getNameOrUnknown();
		}
		else {
			title = XmlUtils.getText(element, "title");
		}

		return title;

	}


	private String getTitleForCount(final Element element) {

		String title = "";

		// If word count is NOT to include titles
		// then title should be set to an empty string
		//
		if (PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_TITLES", false)) {
			title = getTitleText(element);
		}

		return title;

	}


	private void initComponents() {

		selectedCaption = createLabel("Selected Word Count");
		selectedCount = createLabel("");
		totalCaption = createLabel("Total Word Count");
		totalCount = createLabel("");

		// Captions and counts are both right-aligned, and the count column takes the extra width.
		setLayout(ComponentFactory.newMigLayout(
			"", 
			"[align right][align right,grow,fill]",
			"[]"
		));

		add(selectedCaption, "");
		add(selectedCount,"wrap");
		add(totalCaption, "");
		add(totalCount, "wrap");

		// Pressing Enter activates the dialog's default button.
		getRootPane().setDefaultButton(getDefaultButton());

	}

	
	/**
	 * Both updates read the component, so it is checked first; the element is passed on unchecked.
	 */
	private void updateCounts(final JTextComponent component, final Element element) {

		if (component == null) {
			throw new IllegalArgumentException("TextComponent is null");
		}

		updateSelectedCount(component);
		updateTotalCount(component, element);

	}



}
