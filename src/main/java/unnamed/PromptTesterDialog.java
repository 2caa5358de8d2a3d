package unnamed;

import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Displays a simple message dialog with prompt and response start text,
 * substituting in PC name and gender pronouns. These parameters allow the prompt
 * to be tested with markup.
 * 
 *
 */
public class PromptTesterDialog extends BaseDialog {
	/**
	 * Container for prompt.
	 */
	private JScrollPane promptScroll;
	/**
	 * Container for response start.
	 */
	private JScrollPane responseStartScroll;
	/**
	 * The prompt text area.
	 */
	private JTextArea promptArea;
	/**
	 * The response start text area.
	 */
	private JTextArea responseStartArea;

	/**
	 * Builds the dialog with prompt, response start, character name, and gender.
	 * 
	 * @param prompt The prompt text.
	 * @param responseStart Text at start of response.
	 * @param characterName PC name.
	 * @param gender Gender of PC.
	 */
	public PromptTesterDialog(String prompt, String responseStart, String characterName, Gender gender) {
		// Components must exist before layout, and the text areas before their text is set.
		super("Prompt Tester", DialogType.PromptTestDialog);
		initComponents(); 
		initDialog();
		layoutComponents();
		
		promptArea.setText(formatPreview(prompt, characterName, gender));
		responseStartArea.setText(formatPreview(responseStart, characterName, gender));
	}
	/**
	 * Builds the components.
	 */
	private void initComponents() {

		promptScroll = ComponentFactory.newTitledScrollPane("How Prompt Will Appear");
		promptScroll.setOpaque(false);
		
		promptArea = ComponentFactory.newWrappedTextArea();
		promptArea.setBackground(new Color(254, 255, 255));
		promptArea.setEditable(false);
		// Read-only preview; clicking the prompt area does not request focus.
		promptArea.setRequestFocusEnabled(false);
		promptScroll.setViewportView(promptArea);

		responseStartScroll = ComponentFactory.newTitledScrollPane("How Response Start Will Appear");
		
		responseStartArea = ComponentFactory.newWrappedTextArea( );
		responseStartArea.setBackground(new Color(254, 255, 255));
		responseStartArea.setEditable(false);
		responseStartScroll.setViewportView(responseStartArea);
	}
	private void layoutComponents() {

		// One column that grows and fills, and two rows that share extra height.
		setLayout(ComponentFactory.newMigLayout("", 
				"[grow,fill]", "[grow,fill][grow,fill]"));
		
		add(promptScroll, "wrap");
		add(responseStartScroll, "wrap");
	}
	/**
	 * Formats the prompt or response start with personal information.
	 * 
	 * @param text Text to be personalized.
	 * @param characterName Name contained in prompt.
	 * @param g Gender of pc.
	 * 
	 * @return Prompt with markers replaced with PC info.
	 */
	public String formatPreview(String text, String characterName, Gender g) {

		// The argument order is text, gender, name, unlike this method's own parameters.
		return TextMarkup.personalize(text, g, characterName);
	}
}
