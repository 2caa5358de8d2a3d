/*
 * After the user confirms, removes the relationship element behind a relationship label widget
 * from its parent in the document, then has the owning provider's owner rebuild.
 */
package unnamed;

import dialogs.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.netbeans.api.visual.widget.Widget;
import org.w3c.dom.Element;

class DeleteRelationshipAction implements ActionListener {

	final Widget widget;

	final  RelationshipMenuProvider2 owner;
	
	DeleteRelationshipAction(RelationshipMenuProvider2 _owner, Widget _widget) {
		owner  = _owner;
		widget = _widget;
	}

	public void actionPerformed(ActionEvent e) {
		if (Dialogs.yesNoDialog("Are you sure you want to delete this relationship?", 
				"Delete Relatinship") == JOptionPane.YES_OPTION) {
			// The cast expects a RelationLabelWidget; any other widget type throws
			// ClassCastException here.
			RelationLabelWidget relationshipWidget = (RelationLabelWidget) widget;
			Element relationship = relationshipWidget.getRelationshipElement().getElement();
			relationship.getParentNode().removeChild(relationship);
			owner.owner.rebuild();
		}
	}
}
