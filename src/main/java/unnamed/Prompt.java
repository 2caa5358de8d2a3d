package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * One prompt of a prompt set: its text, the start of the reply, help notes and whether a reply is
 * wanted. Text and reply start are shown for a character: the name and pronoun tags are filled in
 * from the name and gender given.
 */
public class Prompt {

	private static final String TEXT_TAG = "text";
	private static final String NOTES_TAG = "notes";
	private static final String RESPONSE_START_TAG = "responseStart";

	private final Element element;
	private Gender gender = Gender.Unknown;
	private String name = null;

	public Prompt(Element element) {
		this.element = element;
	}

	/**
	 * @return the prompt text, personalised for the character.
	 */
	public String getText() {
		return TextMarkup.personalize(XmlUtils.getText(element, TEXT_TAG), gender, name);
	}

	/**
	 * @return the text a reply starts with, personalised for the character.
	 */
	public String getResponseStart() {
		return TextMarkup.personalize(XmlUtils.getText(element, RESPONSE_START_TAG), gender, name);
	}

	/**
	 * @return the help notes, as written.
	 */
	public String getNotes() {
		return XmlUtils.getText(element, NOTES_TAG);
	}

	/**
	 * @return true when the prompt has help notes to show.
	 */
	public boolean hasNotes() {
		return getNotes().trim().length() > 0;
	}

	/**
	 * Empty or "Y" (any case) means a reply is wanted, as in the prompt table.
	 */
	public boolean isResponseRequired() {
		String text = XmlUtils.getText(element, PromptTableModel.RESPONSE_REQUIRED_TAG);
		return text.equals("") || text.trim().toUpperCase().equals("Y");
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public void setName(String name) {
		this.name = name;
	}
}
