/*
 * Edits the auto-save settings as a checkbox and two read-only spinners, one for the interval in
 * minutes and one for the snapshot count. Callers pass the interval in seconds, and 0 means
 * auto-save is off.
 */
package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

/**
 * The settings for AutoSave.
 *
 */
public class AutoSavePanel extends JPanel{
	
	private JCheckBox autoSaveCheckBox; 
	private SettingSpinner intervalSpinner;
	private SettingSpinner snapshotSpinner;
	private JLabel intervalLabel;
	
	public AutoSavePanel(){
		createControls();
		layoutControls();
		autoSaveCheckBox.addChangeListener(new CheckBoxChangeListener(this));
	}
	
	/**
	 * Called at the end of setIntervalSeconds, so the interval spinner is enabled only while the
	 * checkbox is selected.
	 */
	final void setIntervalEnabled(boolean value){
		intervalSpinner.setEnabled(value);
	}
	
	private void createControls(){
		autoSaveCheckBox = ComponentFactory.newRadioButtonWithTip(
				"Auto-Save?",
				"Select this if you want the program to auto-save.");
		intervalSpinner = ComponentFactory.newSpinnerWithTip("When to automatically save story in minutes.");
		// The interval starts at 30 minutes, cannot go below 1, has no upper bound and moves in
		// steps of 5.
		intervalSpinner.setModel(new SpinnerNumberModel(30, //initial value
				1, //min
				null, //max
				5)//step

		);
		// With typing disabled, values change only through the spinner arrows or the setters
		// below.
		disableTextEdit(intervalSpinner);
		snapshotSpinner = ComponentFactory.newSpinnerWithTip("Number of Snapshots to Keep");
		snapshotSpinner.setModel(new SpinnerNumberModel(10, //initial value
				0, //min
				null, //max
				1)//step
		);
		disableTextEdit(snapshotSpinner);
	}
	
	/**
	 * Makes the text field of the spinner's editor
	 * read-only.
	 * 
	 */
	private void disableTextEdit(JSpinner spnr){
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) spnr.getEditor();
		editor.getTextField().setEditable(false);
	}
	
	private void layoutControls(){
		setLayout(new MigLayout());
		add(autoSaveCheckBox, "cell 1 2, wrap");
		intervalLabel = ComponentFactory.newLabelWithText("When to Auto-Save (Minutes)");
		add(intervalLabel, "align right");
		add(this.intervalSpinner, "w 100,wrap");
		
		add(ComponentFactory.newLabelWithText("Maximum Snapshots to keep"),"align right");
		add(snapshotSpinner, "w 100, wrap");
	
	}
	
	public void setIntervalSeconds(int value){
		// Zero seconds means off, so the spinner shows 5 and the checkbox is cleared. Otherwise
		// seconds become whole minutes, so 1800 gives 30 and 90 gives 1.
		if (value == 0){
			intervalSpinner.setValue(5);
			autoSaveCheckBox.setSelected(false);
		}
		else{
		intervalSpinner.setValue(value/60);
		autoSaveCheckBox.setSelected(true);
		}
		setIntervalEnabled(autoSaveCheckBox.isSelected());
	}
	
	public void setCount(int value){
		snapshotSpinner.setValue(value);
	}

	public int getCount(){
		return (Integer) snapshotSpinner.getValue();
	}
	
	public int getIntervalSeconds(){
		int result=0;
		// An unselected checkbox gives 0 whatever the spinner shows, and a spinner at 30 gives
		// 1800.
		if (autoSaveCheckBox.isSelected()){
		result =  60*(Integer)intervalSpinner.getValue();
		}
		return result;
	}

	public void setAutoSaveEnabled(boolean b) {
		autoSaveCheckBox.setSelected(b);
		
	}


}
