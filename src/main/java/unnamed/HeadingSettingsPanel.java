/*
 * Groups three font choosers, for main headings, sub-headings and normal text, with a
 * lines-after-heading spinner. The constructor builds, lays out and then initializes them,
 * saveStyles writes the settings of every control, and refresh resets each one.
 */
package unnamed;

import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

/**
 * Panel that displays settings that apply to all headings in the current story.
 *
 * 
 */
public class HeadingSettingsPanel extends JPanel implements Refreshable {

	private FontChooserPanel mainHeadingStyle;
	private FontChooserPanel normalTextStyle;
	private FontChooserPanel subHeadingStyle;

	private SettingSpinner linesAfterHeadingSpinner;

	public HeadingSettingsPanel() {
		createFields();
		layoutPanel();
		initStyles();
	}

	private void createFields() {
		mainHeadingStyle = ComponentFactory.newScrollableGroup();
		subHeadingStyle = ComponentFactory.newScrollableGroup();
		normalTextStyle  = ComponentFactory.newScrollableGroup();
		linesAfterHeadingSpinner = ComponentFactory.newSpinner();
		// The model allows 0 to 100 lines with step 1. init then gives the spinner the key
		// LINES_AFTER_HEADING and the default 2.
		linesAfterHeadingSpinner.setModel(new SpinnerNumberModel(2, //initial value
				0, //min
				100, //max
				1) //step
				);

	}

	private void layoutPanel() {
		// Three columns, the last one growing. Each chooser spans all three so it takes the full
		// width, while the label and spinner sit in the first two columns below them.
		setLayout(new MigLayout("", "[][][grow,fill]", ""));
		add(mainHeadingStyle, "span 3, growx,wrap");
		add(subHeadingStyle, "span 3, growx,wrap");
		add(normalTextStyle, "span 3,growx, wrap");
		add(ComponentFactory.newLabelWithText("Lines After Heading"), "");
		add(linesAfterHeadingSpinner, "wrap");
	}
	
	private void initStyles(){
		// Each chooser gets a caption, its settings key and Courier New at size 12. The last flag
		// is true only for the two heading styles.
		mainHeadingStyle.init("Main heading", "TEXT_HEADING",
				"Courier New",
				12, false, false, true);
		subHeadingStyle.init("Sub-heading", "TEXT_SUBHEAD",
				"Courier New",
				12, false, false, true);
		normalTextStyle.init("Normal text", "TEXT_NORMAL",
				"Courier New",
				12, false, false, false);
		
		linesAfterHeadingSpinner.init("LINES_AFTER_HEADING", 2);
	}
	
	public void saveStyles(){
		mainHeadingStyle.saveSettings();
		subHeadingStyle.saveSettings();
		normalTextStyle.saveSettings();
		linesAfterHeadingSpinner.saveSettings();
	}

	public void refresh() {
		this.mainHeadingStyle.reset();
		this.subHeadingStyle.reset();
		this.normalTextStyle.reset();
		this.linesAfterHeadingSpinner.reset();
	}
}
