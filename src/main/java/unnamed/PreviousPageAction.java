package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreviousPageAction extends AbstractAction {
	final ConflictGraphPanel2 owner;

	PreviousPageAction(ConflictGraphPanel2 moneyChartPanel2) {
		super();
		owner = moneyChartPanel2;
	}

	public void actionPerformed(ActionEvent e) {
	    owner.graph.useChapterMode();
	}
}
