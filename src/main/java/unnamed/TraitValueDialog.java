package unnamed;

import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JSlider;

/**
 * Sets the strength of one personality trait, from 0 (not at all) to 100 (extremely), on a slider.
 */
public class TraitValueDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;
	private final JSlider valueSlider;
	private final int startValue;

	/**
	 * @param traitName the trait, shown as the slider's title.
	 * @param value the trait's current strength.
	 */
	public TraitValueDialog(String traitName, Integer value) {
		super("Personality Trait '" + traitName + "'", "TraitValueDialog",
				DialogType.TraitListSelector.getHelpID(), 400, 200);
		startValue = value.intValue();
		valueSlider = ComponentFactory.newSlider();
		valueSlider.setMinimum(0);
		valueSlider.setMaximum(100);
		valueSlider.setMajorTickSpacing(25);
		valueSlider.setPaintTicks(true);
		Hashtable labels = new Hashtable();
		labels.put(0, new JLabel("Not at all"));
		labels.put(50, new JLabel("Average"));
		labels.put(100, new JLabel("Extremely"));
		valueSlider.setLabelTable(labels);
		valueSlider.setPaintLabels(true);
		valueSlider.setBorder(BorderFactory.createTitledBorder(traitName));
		valueSlider.setValue(startValue);

		setLayout(ComponentFactory.newMigLayout("", "[grow, fill]", "[]"));
		add(valueSlider);
		finishSetup();
	}

	/**
	 * @return the chosen strength once accepted, otherwise the strength the dialog started with.
	 */
	public int getValue() {
		return isAccepted() ? valueSlider.getValue() : startValue;
	}
}
