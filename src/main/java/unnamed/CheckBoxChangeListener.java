package unnamed;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CheckBoxChangeListener implements ChangeListener {

	final AutoSavePanel owner;

	CheckBoxChangeListener(AutoSavePanel autoSavePanel) {
		owner = autoSavePanel;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// The source must be a JCheckBox. Rollover and press also fire, so setIntervalEnabled may
		// receive a repeated value.
		final JCheckBox cb = (JCheckBox) e.getSource();
		owner.setIntervalEnabled(cb.isSelected());
	}
}
