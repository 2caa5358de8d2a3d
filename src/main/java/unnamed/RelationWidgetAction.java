/*
 * On action, asks the owning provider's owner to edit the relationship for the widget, then
 * rebuilds so the edit shows.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.netbeans.api.visual.widget.Widget;

class RelationWidgetAction implements ActionListener {

	final Widget widget;

	final  RelationshipMenuProvider2 owner;
	
	RelationWidgetAction(RelationshipMenuProvider2 _owner, Widget _widget) {
		owner  = _owner;
		widget = _widget;
	}

	public void actionPerformed(ActionEvent e) {
		owner.owner.editEdgeRelationship(widget);
		owner.owner.rebuild();
	}
}
