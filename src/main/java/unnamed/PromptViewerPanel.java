/*
 * Panel showing one prompt set as a scrolling column of PromptPanel steps, with an author button
 * and two persistent check boxes below. setFile loads the PromptSet and calls rebuild, which
 * clears the panel, hands the current name and gender to each prompt and creates one PromptPanel
 * per prompt. The steps list keeps those panels in order for getClipboardText, which joins each
 * non-blank reply.
 */
package unnamed;

import file.FileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import text.TextUtils;

/**
 * Displays a Prompt Set XML document.
 */
@SuppressWarnings("nls")
public class PromptViewerPanel extends JPanel {

	/**
	 * Gender and name only reach the prompts at the next rebuild.
	 */
	private Gender gender = Gender.Unknown;
	private String _name = null;
	private PromptRepository promptSetDocument = null;
	/**
	 * Filled by rebuild in prompt order; getClipboardText and relayout read it.
	 */
	List steps = null;
	private JScrollPane scrollPane;
	private JButton authorButton = null;
	PromptSet promptSetFile = null;
	private PersistentCheckBox copyPromptCheckBox = null;
	private PersistentCheckBox copyResponseCheckBox = null;

	/**
	 * Constructor.
	 */
	public PromptViewerPanel() {
		super();
		init();
	}

	/**
	 * Builds the text of all steps for the clipboard, skipping blank ones.
	 * 
	 */
	String getClipboardText(boolean includeAll) {
		StringBuffer sb = new StringBuffer("");

		for (Iterator i = steps.iterator(); i.hasNext();) {
			PromptPanel p = (PromptPanel) i.next();
			// The two check boxes decide whether prompt and response text go into each reply.
			String s = p.buildReply(includeAll, this.copyPromptCheckBox.isSelected(), this.copyResponseCheckBox.isSelected());
			if (s.trim().length() > 0) {
				// Each kept reply is followed by two line breaks, so replies are split by a blank
				// line and the result ends with two line breaks.
				sb.append(s + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
			}
		}
		return sb.toString();
	}

	/**
	 * Saves the state of the clipboard check boxes.
	 * 
	 */
	void saveSettings() {
		this.copyResponseCheckBox.saveSettings();
		this.copyPromptCheckBox.saveSettings();
	}

	/**
	 * Schedules a task on the event thread when there are steps to show.
	 * 
	 */
	void relayout() {
		// An empty set schedules nothing.
		if (steps.size() > 0) {
			SwingUtilities.invokeLater(new FocusFirstTask(this));
		}
	}

	/**
	 * Sets the gender passed to each prompt.
	 * 
	 */
	@SuppressWarnings("synthetic-access")
	void setGender(Gender newGender) {
		gender = newGender;
	}

	void setPromptName(String newName) {
		_name = newName;
	}

	private void init() {
		this.promptSetDocument = new PromptRepository();
		this.steps = new ArrayList();
		this.authorButton = ComponentFactory.newButtonWithTip("Author", "Prompt Set Author");
		this.authorButton.addActionListener(new AboutPromptListener(this));
		this.authorButton.setIcon(IconUtils.getIcon("About16"));
		this.copyResponseCheckBox = new PersistentCheckBox("Add Response Text To Clipboard");
		// Each check box is bound to a settings key with a default; saveSettings writes the
		// current state back.
		this.copyResponseCheckBox.init("USE_RESPONSE_TEXT", Defaults.USE_RESPONSE_TEXT);
		this.copyResponseCheckBox.setToolTipText("Select to include response text when copying to clipboard");
		this.copyPromptCheckBox = new PersistentCheckBox("Add Prompt Text To Clipboard");
		this.copyPromptCheckBox.init("USE_PROMPT_TEXT", Defaults.USE_PROMPT_TEXT);
		this.copyPromptCheckBox.setToolTipText("Select to include prompt text when copying to clipboard");
	}

	public boolean isPromptFile(String aFileName) {
		boolean b = false;

		// True only when the name ends with the prompt file name, ignoring case, and the file
		// exists under the prompts path or as given; null gives false.
		if (aFileName != null && (FileUtils.exists(AppPaths.getPromptsPath() + aFileName) || FileUtils.exists(aFileName))
				&& aFileName.toLowerCase().endsWith(AppPaths.getPromptsFileName().toLowerCase()))
			b = true;
		return b;
	}

	void rebuild() {
		this.steps.clear();
		// All children go, including the author button and check boxes, which are added back at
		// the end.
		this.removeAll();

		JPanel stepPanel = ComponentFactory.newPanel();
		stepPanel.setLayout(ComponentFactory.newMigLayout("insets 0 10 0 10", "[grow, fill]", "[]"));

		List prompts = this.promptSetFile.getPrompts();
		setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0", "[grow, fill]", "[grow,fill][]"));

		int promptCounter = 1;
		// The first pass counts prompts needing a response so each numbered title shows the total,
		// e.g. the second of three reads "Prompt #2 of 3".
		int responseCount = 0;
		for (Iterator i = prompts.iterator(); i.hasNext();) {
			Prompt p = (Prompt) i.next();
			if (p.isResponseRequired())
				responseCount++;
		}

		// Prompts without a response are named by position only: the first such one is the First
		// Step, the rest Next Step.
		boolean firstStep = true;
		for (Iterator i = prompts.iterator(); i.hasNext();) {
			Prompt prompt = (Prompt) i.next();
			// Name and gender are pushed into each prompt before its panel is built.
			prompt.setName(this._name);
			prompt.setGender(this.gender);
			PromptPanel promptPanel = null;
			if (prompt.isResponseRequired()) {
				promptPanel = new PromptPanel("Prompt #" + promptCounter + " of " + responseCount, prompt, true);
				promptCounter++;
			} else {
				String stepName = "";
				if (firstStep)
					stepName = "[First Step]";
				else
					stepName = "[Next Step]";
				firstStep = false;
				promptPanel = new PromptPanel(stepName, prompt, false);
			}

			// Panels go into the layout and into steps in the same order, so index 0 of steps is
			// the first panel shown.
			stepPanel.add(promptPanel, "wrap");
			this.steps.add(promptPanel);
		}

		this.scrollPane = ComponentFactory.getScrollPane();
		this.add(this.scrollPane, "span 3, wrap");
		this.scrollPane.setViewportView(stepPanel);

		this.add(this.authorButton, "w 120, growx 0");
		this.add(this.copyPromptCheckBox);
		this.add(this.copyResponseCheckBox, "wrap");

		// Focus goes to the first panel straight away when there is one.
		if (steps.size() > 0)
			((PromptPanel) steps.get(0)).focusPrompt();
	}

	public void setFile(String aFileName) {
		promptSetDocument.setName(aFileName);
		// The set is read anew on each call and replaces the one shown; rebuild must follow
		// because it reads promptSetFile.
		promptSetFile = new PromptSet(aFileName);
		rebuild();
	}

}
