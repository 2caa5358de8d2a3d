/*
 * Keeps six page measures as twips in PersistentSettings and edits them in spinners that show
 * inches or centimetres. The constructor must create the controls before laying them out and
 * before initSettings, since showTwips fills the spinners array built in createControls. Switching
 * units reads the spinners back into twips with the unit last shown, then shows them in the new
 * unit. saveSettings writes the spinners' twips and the unit buttons; refresh selects Custom and
 * shows the defaults.
 */
package unnamed;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import java.awt.event.ActionEvent;

import net.miginfocom.swing.MigLayout;

import persistence.PersistentSettings;

/**
 * Export settings for the page size and margins. Sizes are stored in twips (PAGE_WIDTH,
 * PAGE_HEIGHT, MARGIN_TOP, MARGIN_BOTTOM, MARGIN_LEFT, MARGIN_RIGHT) and shown in inches or
 * centimetres.
 */
public class PageSetupPanel extends JPanel implements Refreshable {

	/**
	 * A twip is a twentieth of a point, so 1440 per inch; 567 per centimetre is a rounded figure.
	 */
	private static final double TWIPS_PER_INCH = 1440d;
	private static final double TWIPS_PER_CENTIMETRE = 567d;

	/**
	 * Same order as DEFAULTS and the spinners array: index i of each refers to the same measure.
	 */
	private static final String[] KEYS = { "PAGE_WIDTH", "PAGE_HEIGHT", "MARGIN_TOP", "MARGIN_BOTTOM",
			"MARGIN_LEFT", "MARGIN_RIGHT" };
	/** Letter size with a 1.5 inch top margin and 1 inch margins elsewhere. */
	private static final float[] DEFAULTS = { 12240f, 15840f, 2160f, 1440f, 1440f, 1440f };

	/** Entry 0 is "Custom", which leaves the sizes as they are. Sizes in twips. */
	final ElementSpec[] pageSizes = {
			new ElementSpec("Custom", 0, 0),
			new ElementSpec("Letter (8.5 x 11 in)", 12240, 15840),
			new ElementSpec("Legal (8.5 x 14 in)", 12240, 20160),
			new ElementSpec("A4 (21 x 29.7 cm)", 11906, 16838),
			new ElementSpec("A5 (14.8 x 21 cm)", 8391, 11906) };

	JComboBox pageSizeCombo;
	PersistentRadioButton inchesRadio;
	PersistentRadioButton centimetresRadio;
	JSpinner pageWidthSpinner;
	JSpinner pageHeightSpinner;
	private JSpinner topMarginSpinner;
	private JSpinner bottomMarginSpinner;
	private JSpinner leftMarginSpinner;
	private JSpinner rightMarginSpinner;
	private JSpinner[] spinners;

	/** Twips per unit of the values shown in the spinners. */
	private double shownUnit = TWIPS_PER_INCH;

	public PageSetupPanel() {
		createControls();
		layoutControls();
		initSettings();
	}

	private void createControls() {
		String[] names = new String[pageSizes.length];
		for (int i = 0; i < pageSizes.length; i++) {
			names[i] = pageSizes[i].getDescription();
		}
		pageSizeCombo = ComponentFactory.newComboBox(names);
		inchesRadio = ComponentFactory.newToggleButton("Inches");
		centimetresRadio = ComponentFactory.newToggleButton("Centimetres");
		ButtonGroup units = ComponentFactory.newButtonGroup();
		units.add(inchesRadio);
		units.add(centimetresRadio);
		pageWidthSpinner = newSpinner();
		pageHeightSpinner = newSpinner();
		topMarginSpinner = newSpinner();
		bottomMarginSpinner = newSpinner();
		leftMarginSpinner = newSpinner();
		rightMarginSpinner = newSpinner();
		spinners = new JSpinner[] { pageWidthSpinner, pageHeightSpinner, topMarginSpinner, bottomMarginSpinner,
				leftMarginSpinner, rightMarginSpinner };
	}

	private JSpinner newSpinner() {
		// Values are in the shown unit, from 0 to 100 in steps of 0.1.
		return new JSpinner(new SpinnerNumberModel(0.0d, 0.0d, 100.0d, 0.1d));
	}

	private void layoutControls() {
		setLayout(new MigLayout("insets 10 50 10 10", "[right][100!]20[right][100!]", "[][][][][]"));
		add(inchesRadio);
		add(centimetresRadio, "wrap");
		add(ComponentFactory.newLabelWithText("Page Size"));
		add(pageSizeCombo, "span 3, growx, wrap");
		add(ComponentFactory.newLabelWithText("Width"));
		add(pageWidthSpinner, "growx");
		add(ComponentFactory.newLabelWithText("Height"));
		add(pageHeightSpinner, "growx, wrap");
		add(ComponentFactory.newLabelWithText("Top Margin"));
		add(topMarginSpinner, "growx");
		add(ComponentFactory.newLabelWithText("Bottom Margin"));
		add(bottomMarginSpinner, "growx, wrap");
		add(ComponentFactory.newLabelWithText("Left Margin"));
		add(leftMarginSpinner, "growx");
		add(ComponentFactory.newLabelWithText("Right Margin"));
		add(rightMarginSpinner, "growx, wrap");
	}

	private void initSettings() {
		// The unit buttons are set up before the stored sizes are shown, because showTwips picks
		// its factor from centimetresRadio.
		inchesRadio.init("PAGE_UNITS_INCHES", "Inches", true);
		centimetresRadio.init("PAGE_UNITS_CENTIMETRES", "Centimetres", false);
		float[] twips = new float[KEYS.length];
		for (int i = 0; i < KEYS.length; i++) {
			twips[i] = PersistentSettings.getFloat(KEYS[i], DEFAULTS[i]);
		}
		showTwips(twips);
		// Listeners are added only after the initial values are shown.
		inchesRadio.addActionListener(new FindPreviousListener(this));
		centimetresRadio.addActionListener(new FindNextListener(this));
		pageSizeCombo.addItemListener(new PaperSizeListener(this));
	}

	/**
	 * Shows the sizes, given in twips, in the unit now selected.
	 */
	private void showTwips(float[] twips) {
		// The factor is kept so getTwips converts back with the unit actually shown, even after
		// the buttons change. Example: 12240 twips in centimetres is 12240 / 567 = 21.587, and
		// rounding to hundredths gives 21.59.
		shownUnit = centimetresRadio.isSelected() ? TWIPS_PER_CENTIMETRE : TWIPS_PER_INCH;
		for (int i = 0; i < spinners.length; i++) {
			spinners[i].setValue(Double.valueOf(Math.round(twips[i] / shownUnit * 100d) / 100d));
		}
	}

	/**
	 * The sizes shown, in twips.
	 */
	private float[] getTwips() {
		float[] twips = new float[spinners.length];
		for (int i = 0; i < spinners.length; i++) {
			// Example: 21.59 cm is 21.59 × 567 = 12241.53, rounded to 12242, so a round trip
			// through centimetres can move a value by a few twips.
			twips[i] = Math.round(((Number) spinners[i].getValue()).doubleValue() * shownUnit);
		}
		return twips;
	}

	/**
	 * getTwips still uses the old shownUnit, and showTwips then reads the new selection, so the
	 * measures keep their size while the unit changes.
	 */
	void onInchesSelected(ActionEvent event) {
		showTwips(getTwips());
	}

	void onCentimetresSelected(ActionEvent event) {
		showTwips(getTwips());
	}

	public void saveSettings() {
		inchesRadio.saveSettings();
		centimetresRadio.saveSettings();
		float[] twips = getTwips();
		for (int i = 0; i < KEYS.length; i++) {
			// Stored as Float.toString text, e.g. "12242.0", which initSettings reads back with
			// getFloat.
			PersistentSettings.put(KEYS[i], Float.toString(twips[i]));
		}
	}

	public void refresh() {
		inchesRadio.reset();
		centimetresRadio.reset();
		// Index 0 is Custom; the defaults (Letter with a 1.5 inch top margin) are then shown in
		// the unit selected after the reset.
		pageSizeCombo.setSelectedIndex(0);
		showTwips(DEFAULTS);
	}
}
