package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class JumpToEndAction extends AbstractAction {
	final ConflictGraphPanel2 owner;

	JumpToEndAction(ConflictGraphPanel2 moneyChartPanel2) {
		super();
		owner = moneyChartPanel2;
	}

	public void actionPerformed(ActionEvent e) {
	    owner.graph.useBalanceMode();
	}
}
