/*
 * Answers every change event, whatever its source, by having the target words panel refresh all
 * its content.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listener for state change actions
 */
class StateChangeHandler implements ChangeListener {
	final TargetWordsPanel target;
	
	StateChangeHandler(TargetWordsPanel targ) {
		target = targ;
	}
	
    public void stateChanged(ChangeEvent event) {
       target.refreshAll();
    }
}
