package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextPageAction extends AbstractAction {
	final ConflictGraphPanel2 owner;

	NextPageAction(ConflictGraphPanel2 moneyChartPanel2) {
		super();
		owner = moneyChartPanel2;
	}

	public void actionPerformed(ActionEvent e) {
	    owner.graph.useSceneMode();
	}
}
