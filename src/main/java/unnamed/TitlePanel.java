/*
 * The constructor points the idea generator at the ideas file, builds a three-row text area and
 * two buttons, lays them out and shows a first title. Each button gets a listener that is handed
 * this panel. Setting the title writes the trimmed text into the overview element's "title" child,
 * then publishes that element on the EventBus and confirms with a message.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import message.Messages;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Generates story titles from the ideas file; the title shown can be made the story's title.
 */
public class TitlePanel extends JPanel {

	private final Document2 document;
	private final IdeaGenerator generator = new IdeaGenerator();
	private JTextArea titleArea;
	private JButton generateButton;
	private JButton useButton;

	public TitlePanel(Document2 document) {
		this.document = document;
		// The data file must be set before the constructor's generateTitle call draws from the
		// generator.
		generator.setDataFile2(AppPaths.getIdeasPath() + AppPaths.getIdeasFileName());
		initComponents();
		layoutComponents();
		generateTitle();
	}

	private void initComponents() {
		titleArea = ComponentFactory.newWrappedTextArea();
		titleArea.setRows(3);
		generateButton = ComponentFactory.newButtonWithText("Generate New Title");
		generateButton.addActionListener(new DelegatingActionListener2(this));
		useButton = ComponentFactory.newButtonWithText("Use As Story Title");
		useButton.addActionListener(new SecondDelegatingActionListener(this));
	}

	private void layoutComponents() {
		// There is one column that fills the width; the first row, holding the scroll pane, grows
		// and the button row keeps its height.
		setLayout(ComponentFactory.newMigLayout("", "[grow,fill]", "[grow,fill][]"));
		JScrollPane scrollPane = ComponentFactory.newTitledScrollPane("Title");
		scrollPane.setViewportView(titleArea);
		add(scrollPane, "wrap");
		// "split 2" puts both buttons in one cell of the second row, at their own widths and
		// aligned right.
		add(generateButton, "split 2, growx 0, align right");
		add(useButton, "growx 0, wrap");
	}

	/**
	 * Shows a new title, ending full stop dropped.
	 */
	private void generateTitle() {
		String title = generator.getSuffix().trim();
		// For example, "The Last Door." becomes "The Last Door".
		if (title.endsWith(".")) {
			title = title.substring(0, title.length() - 1);
		}
		titleArea.setText(title);
	}

	final void onPrimaryAction(ActionEvent e) {
		generateTitle();
	}

	/**
	 * Puts the title shown (as edited) into the story's overview, which then shows it.
	 */
	final void onSecondaryAction(ActionEvent e) {
		String title = titleArea.getText().trim();
		// Blank or whitespace-only text leaves the overview unchanged and shows no message.
		if (title.length() > 0) {
			Element overview = document.getOverviewElement();
			XmlUtils.setText(overview, "title", title);
			EventBus.publish(new XmlDataItem(overview));
			Messages.showInformation("Story title set to '" + title + "'.");
		}
	}
}
