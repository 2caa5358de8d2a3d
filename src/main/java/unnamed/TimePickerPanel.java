/*
 * Holds a target time as two spinners, hours from 0 to 24 in steps of 1 and minutes from 0 to 59
 * in steps of 5, each starting at 0. The panel is the change listener of both spinners, so any
 * change fans out through notifyListeners, which calls refresh on each Refreshable4 in the order
 * it was added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hours and minutes spinners for a target writing time. Registered listeners are refreshed on every
 * change of either spinner.
 */
public class TimePickerPanel extends JPanel implements ChangeListener {

	private final List timeListeners = new ArrayList();
	private SettingSpinner hoursSpinner;
	private SettingSpinner minutesSpinner;

	public TimePickerPanel() {
		hoursSpinner = ComponentFactory.newSpinner();
		hoursSpinner.setModel(new SpinnerNumberModel(0, 0, 24, 1));
		hoursSpinner.setName("targetHours");
		minutesSpinner = ComponentFactory.newSpinner();
		// The step of 5 governs only the arrows; setMinutes(7) stores 7 as it is.
		minutesSpinner.setModel(new SpinnerNumberModel(0, 0, 59, 5));
		minutesSpinner.setName("targetMinutes");

		setLayout(ComponentFactory.newMigLayout("insets 0 10 0 10", "5[]5[]20[]5[]", "[]"));
		add(ComponentFactory.newLabelWithText("Target"), "align center");
		add(hoursSpinner);
		add(ComponentFactory.newLabelWithText("Hours"));
		add(minutesSpinner);
		add(ComponentFactory.newLabelWithText("Minutes"), "wrap");

		// Listeners are attached after the models are set, so building the panel triggers no
		// refresh.
		hoursSpinner.addChangeListener(this);
		minutesSpinner.addChangeListener(this);
	}

	public void addTimeListener(Refreshable4 listener) {
		timeListeners.add(listener);
	}

	public void notifyListeners() {
		for (Iterator it = timeListeners.iterator(); it.hasNext();) {
			((Refreshable4) it.next()).refresh();
		}
	}

	/** Either spinner changed. */
	public void stateChanged(ChangeEvent event) {
		notifyListeners();
	}

	public int getHours() {
		// The model was built from int arguments, so its values are Integers and this cast holds.
		return ((Integer) hoursSpinner.getValue()).intValue();
	}

	public void setHours(int hours) {
		// Setting a value that differs from the current one fires stateChanged and refreshes the
		// listeners; setHours(3) while the spinner already shows 3 refreshes nothing.
		hoursSpinner.setValue(hours);
	}

	public int getMinutes() {
		return ((Integer) minutesSpinner.getValue()).intValue();
	}

	public void setMinutes(int minutes) {
		minutesSpinner.setValue(minutes);
	}
}
