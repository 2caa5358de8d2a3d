/*
 * Settings panel for a cover page. It pairs a text field with a "Show?" toggle for the name,
 * email, pen name, phone and four address lines, and offers five word-count choices in one
 * exclusive button group. The constructor creates the controls, lays them out, and then binds each
 * one to a settings key with a default. save writes every control's value, and refresh calls reset
 * on every control. Both cover the same 21 controls, so a new control must be added to
 * initControls, layoutControls, initSettings, save and refresh.
 */
package unnamed;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Cover page options panel.
 */

public class CoverPagePanel extends JPanel implements Refreshable {

	private static final String SHOW_LABEL = "Show?";

	// group
	private ButtonGroup wordCountGroup;

	// components
	private PersistentCheckBox showAddress1;

	private PersistentCheckBox showAddress2;

	private PersistentCheckBox showAddress3;

	private PersistentCheckBox showAddress4;

	private PersistentCheckBox showEmail;

	private PersistentCheckBox showName;

	private PersistentCheckBox showPenName;

	private PersistentCheckBox showPhone;

	private PersistentRadioButton roundTo10Option;

	private PersistentRadioButton roundTo100Option;

	private PersistentRadioButton roundTo1000Option;

	private PersistentRadioButton exactWordCountOption;

	private PersistentRadioButton noWordCountOption;

	private PersistentTextField address1;

	private PersistentTextField address2;

	private PersistentTextField address3;

	private PersistentTextField address4;

	private PersistentTextField email;

	private PersistentTextField name;

	private PersistentTextField penName;

	private PersistentTextField phone;

	/**
	 * The order is required: layoutControls and initSettings use the fields that initControls
	 * creates, so either would hit null fields if it ran first.
	 */
	public CoverPagePanel() {

		initControls();
		layoutControls();
		initSettings();

	}

	/**
	 * Adding the five word-count options to one ButtonGroup makes them mutually exclusive, so
	 * selecting one clears the others.
	 */
	private void initControls() {

		// word count group
		wordCountGroup = ComponentFactory.newButtonGroup();

		// controls
		name = ComponentFactory.newTree();
		showName = ComponentFactory.newRadioButton(SHOW_LABEL);

		email = ComponentFactory.newTree();
		showEmail = ComponentFactory.newRadioButton(SHOW_LABEL);

		penName = ComponentFactory.newTree();
		showPenName = ComponentFactory.newRadioButton(SHOW_LABEL);

		address1 = ComponentFactory.newTree();
		showAddress1 = ComponentFactory.newRadioButton(SHOW_LABEL);

		address2 = ComponentFactory.newTree();
		address3 = ComponentFactory.newTree();
		address4 = ComponentFactory.newTree();
		phone = ComponentFactory.newTree();

		showAddress2 = ComponentFactory.newRadioButton(SHOW_LABEL);
		showAddress3 = ComponentFactory.newRadioButton(SHOW_LABEL);
		showAddress4 = ComponentFactory.newRadioButton(SHOW_LABEL);
		showPhone = ComponentFactory.newRadioButton(SHOW_LABEL);

		exactWordCountOption = ComponentFactory
				.newToggleButton("Exact Word Count");
		roundTo10Option = ComponentFactory
				.newToggleButton("Round Word Count To 10");
		roundTo100Option = ComponentFactory
				.newToggleButton("Round Word Count To 100");
		roundTo1000Option = ComponentFactory
				.newToggleButton("Round Word Count To 1,000");
		noWordCountOption = ComponentFactory.newToggleButton("No Word Count");

		// button group
		wordCountGroup.add(exactWordCountOption);
		wordCountGroup.add(roundTo10Option);
		wordCountGroup.add(roundTo100Option);
		wordCountGroup.add(roundTo1000Option);
		wordCountGroup.add(noWordCountOption);

	}

	private void layoutControls() {

		// The column spec gives two groups of label, field and toggle, with a 30-pixel gap between
		// them, and each field column fills its width. In the address rows, the right-hand label
		// cell is empty and a word-count option sits in the right field column.
		this.setLayout(new MigLayout("", "[][fill][]30[][fill][]",
				"[][][][][][][]"));

		// name
		add(ComponentFactory.newLabelWithText("Name"), "align right");
		// The minimum width of 200 applies to the fill column, so the fields below it in the same
		// column share that width.
		add(name, "wmin 200");
		add(showName);

		// email
		add(ComponentFactory.newLabelWithText("Email"), "align right");
		add(email, "wmin 200");
		add(showEmail, "wrap");

		// pen name
		add(ComponentFactory.newLabelWithText("Pen Name"), "align right");
		add(penName);
		add(showPenName);

		// phone
		add(ComponentFactory.newLabelWithText("Phone"), "align right");
		add(phone);
		add(showPhone, "wrap");

		// address
		add(ComponentFactory.newLabelWithText("Address 1"), "align right");
		add(address1);
		add(showAddress1);
		// An empty label fills the right-hand label cell, which pushes the word-count option into
		// the right field column.
		add(ComponentFactory.newLabelWithText(""));
		add(noWordCountOption, "wrap");

		// address 2
		add(ComponentFactory.newLabelWithText("Address 2"), "align right");
		add(address2);
		add(showAddress2);
		add(ComponentFactory.newLabelWithText(""));
		add(exactWordCountOption, "wrap");

		// address 3
		add(ComponentFactory.newLabelWithText("Address 3"), "align right");
		add(address3);
		add(showAddress3);
		add(ComponentFactory.newLabelWithText(""));
		add(roundTo10Option, "wrap");

		// address 4
		add(ComponentFactory.newLabelWithText("Address 4"), "align right");
		add(address4);
		add(showAddress4);
		add(ComponentFactory.newLabelWithText(""));
		add(roundTo100Option, "wrap");

		// An empty label spanning four cells puts the last option in the same column as the other
		// four, on its own row.
		add(ComponentFactory.newLabelWithText(""), "span 4");
		add(roundTo1000Option, "wrap");
		
	}

	private void initSettings() {

		// Every "Show?" toggle defaults to true, and every text field below defaults to an empty
		// string.
		this.showName.init("COVER_NAME_SHOW", true);
		this.showPenName.init("COVER_PEN_NAME_SHOW", true);
		this.showAddress1.init("COVER_ADDRESS1_SHOW", true);
		this.showAddress2.init("COVER_ADDRESS2_SHOW", true);
		this.showAddress3.init("COVER_ADDRESS3_SHOW", true);
		this.showAddress4.init("COVER_ADDRESS4_SHOW", true);
		this.showEmail.init("COVER_EMAIL_SHOW", true);
		this.showPhone.init("COVER_PHONE_SHOW", true);

		this.name.init("COVER_NAME", "");
		this.penName.init("COVER_PEN_NAME", "");
		this.address1.init("COVER_ADDRESS1", "");
		this.address2.init("COVER_ADDRESS2", "");
		this.address3.init("COVER_ADDRESS3", "");
		this.address4.init("COVER_ADDRESS4", "");
		this.email.init("COVER_EMAIL", "");
		this.phone.init("COVER_PHONE", "");

		// Only round-to-1,000 defaults to true, so the group starts with exactly one choice
		// selected.
		this.noWordCountOption.init("COVER_WORD_COUNT_NONE",
				"No Word Count", false);
		this.exactWordCountOption.init("COVER_WORD_COUNT_EXACT",
				"Exact Word Count", false);
		this.roundTo10Option.init("COVER_WORD_COUNT_ROUND_10",
				"Round Word Count To 10", false);
		this.roundTo100Option.init("COVER_WORD_COUNT_ROUND_100",
				"Round Word Count To 100", false);
		this.roundTo1000Option.init("COVER_WORD_COUNT_ROUND_1000",
				"Round Word Count To 1,000", true);

	}

	/**
	 * Writes each control's current value under the key it was given in initSettings.
	 */
	public void save() {

		// save components
		this.showName.saveSettings();
		this.showPenName.saveSettings();
		this.showAddress1.saveSettings();
		this.showAddress2.saveSettings();
		this.showAddress3.saveSettings();
		this.showAddress4.saveSettings();
		this.showEmail.saveSettings();
		this.showPhone.saveSettings();

		this.name.saveSettings();
		this.penName.saveSettings();
		this.address1.saveSettings();
		this.address2.saveSettings();
		this.address3.saveSettings();
		this.address4.saveSettings();
		this.email.saveSettings();
		this.phone.saveSettings();

		this.noWordCountOption.saveSettings();
		this.exactWordCountOption.saveSettings();
		this.roundTo10Option.saveSettings();
		this.roundTo100Option.saveSettings();
		this.roundTo1000Option.saveSettings();
	}

	/**
	 * Calls reset on every control bound in initSettings, in the same order as save.
	 */
	@Override
	public void refresh() {

		// reset the components
		this.showName.reset();
		this.showPenName.reset();
		this.showAddress1.reset();
		this.showAddress2.reset();
		this.showAddress3.reset();
		this.showAddress4.reset();
		this.showEmail.reset();
		this.showPhone.reset();

		this.name.reset();
		this.penName.reset();
		this.address1.reset();
		this.address2.reset();
		this.address3.reset();
		this.address4.reset();
		this.email.reset();
		this.phone.reset();

		this.noWordCountOption.reset();
		this.exactWordCountOption.reset();
		this.roundTo10Option.reset();
		this.roundTo100Option.reset();
		this.roundTo1000Option.reset();

	}

}
