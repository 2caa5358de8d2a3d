/*
 * A form panel of three labelled text boxes, one for a name and two for codes, whose getters and
 * setters read and write the box text directly.
 */
package unnamed;

import javax.swing.JPanel;

/**
 * Contains the components used to get/set a name and two codes.
 */
public class NameCodePanel extends JPanel{

    private ElementTextBox codeField1 = null;
	private ElementTextBox codeField2 = null;
	private ElementTextBox nameField = null;

	public NameCodePanel(){
		// Fields must be created first, since layout and the tooltip setup both dereference them.
		createFields();
		layoutComponents();
		initToolTips();
	}

	private void createFields() {
		nameField = ComponentFactory.newCheckBox();
		codeField1 = ComponentFactory.newCheckBox();
		codeField2 = ComponentFactory.newCheckBox();
		nameField.setToolTipText("Enter Name");
	}

	private void layoutComponents(){
		// Two columns, right-aligned labels then a growing, filling field column; rows are
		// separated by gaps of 20 and 5, and each field ends its row with wrap.
		setLayout(ComponentFactory.newMigLayout("",
				"[][grow,fill]","[]20[]5[]"));

		add(ComponentFactory.newLabelWithText(TextConstants.text6 +" To:"),"align right");
		add(nameField, "wrap");

		add(ComponentFactory.newLabelWithText("" +
				TextConstants.text21 +" " + "Code 1:"), "align right");
		add(codeField1, "wrap");


		add(ComponentFactory.newLabelWithText("" +
				TextConstants.text21 +" " + "Code 2:"), "align right");
		add(codeField2, "wrap");
	}

	protected String getNameText(){
		return nameField.getText();
	}

	protected String getCode1(){
		return codeField1.getText();
	}

	protected String getCode2(){
		return codeField2.getText();
	}

	void setNameText(String nomen) {
		nameField.setText(nomen);
	}

	void setCode1(String code) {
		codeField1.setText(code);
	}

	void setCode2(String code2){
		codeField2.setText(code2);
	}

	private void initToolTips() {
		// These tooltips replace the one set on the name box in createFields.
		nameField.setToolTipText("Type in your " + TextConstants.text3 + " name here");
		codeField1.setToolTipText("Type in your " + TextConstants.text21 + " 1st code here."
				+ " This is the same as the version 3 " + TextConstants.text21 + " code");

		codeField2.setToolTipText("Type in your " + TextConstants.text21 + " 2nd code here");
	}
}
