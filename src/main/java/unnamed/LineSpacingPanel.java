/*
 * Settings panel offering three mutually exclusive line-spacing toggles (single, one and a half,
 * double), each stored under its own key. The constructor creates, lays out and then initialises
 * them; saveSettings writes all three back and refresh resets all three.
 */
package unnamed;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class LineSpacingPanel extends JPanel implements Refreshable {

	/** Line spacing */
	private ButtonGroup lineSpacingGroup;
	private PersistentRadioButton oneAndHalfSpacing;
	private PersistentRadioButton singleSpacing;
	private PersistentRadioButton doubleSpacing;


	/**
	 * initSettings calls methods on the buttons, so it must follow createControls or it meets null
	 * fields.
	 */
	public LineSpacingPanel() {
		createControls();
		layoutControls();
		initSettings();
	}


	// -----------------------------------------------------------------------
	private void createControls() {
		// The group allows at most one of the three toggles to be selected at a time.
		lineSpacingGroup = new ButtonGroup();

		singleSpacing = ComponentFactory.newToggleButton("1 x");
		oneAndHalfSpacing = ComponentFactory.newToggleButton("1.5 x");
		doubleSpacing = ComponentFactory.newToggleButton("2 x");

		lineSpacingGroup.add(singleSpacing);
		lineSpacingGroup.add(oneAndHalfSpacing);
		lineSpacingGroup.add(doubleSpacing);
	}

	// -----------------------------------------------------------------------
	private void layoutControls() {
		// Insets are 10 top, 50 left, 10 bottom and 10 right; each button wraps onto its own row
		// in a single column.
		setLayout(new MigLayout("insets 10 50 10 10", "[]", "[][][]"));

		add(singleSpacing, "wrap");
		add(oneAndHalfSpacing, "wrap");
		add(doubleSpacing, "wrap");
	}

	// -----------------------------------------------------------------------
	private void initSettings() {
		singleSpacing.init("LINE_SPACING_1", "1 x", false);
		oneAndHalfSpacing.init("LINE_SPACING_1_5", "1.5 x", false);
		// Double spacing is the only choice that defaults to selected.
		doubleSpacing.init("LINE_SPACING_2", "2 x", true);
	}

	// -----------------------------------------------------------------------
	public void saveSettings() {
		singleSpacing.saveSettings();
		oneAndHalfSpacing.saveSettings();
		doubleSpacing.saveSettings();
	}

	// -----------------------------------------------------------------------
	@Override
	public void refresh() {
		singleSpacing.reset();
		oneAndHalfSpacing.reset();
		doubleSpacing.reset();
	}
}
