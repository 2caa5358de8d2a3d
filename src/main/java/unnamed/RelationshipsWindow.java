package unnamed;

import org.netbeans.api.visual.widget.Widget;

/**
 * A view of the relationships graph that its menus call back into: rebuild the graph, or edit the
 * relationship shown by an edge label.
 */
interface RelationshipsWindow extends RootAware {

	void refresh();

	void refreshRoot();

	void rebuild();

	/**
	 * @param widget the RelationLabelWidget of the relationship to edit
	 */
	void editEdgeRelationship(Widget widget);
}
