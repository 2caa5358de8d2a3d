package unnamed;

import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.w3c.dom.Element;

/**
 * Label on an edge of the relationships graph. It shows what the relationship is and keeps the
 * character it belongs to, so the edge's menu can edit or delete it.
 */
class RelationLabelWidget extends LabelWidget {

	final RelationshipGraphPanel panel;
	private final Element characterElement;
	private final StoryItem relation;

	/**
	 * @param characterElement the character who has the relationship
	 * @param relation the relationship, naming the other character
	 */
	RelationLabelWidget(RelationshipGraphPanel panel, Scene scene, Element characterElement,
			StoryItem relation) {
		super(scene, " " + relation.getDescription() + " ");
		this.panel = panel;
		this.characterElement = characterElement;
		this.relation = relation;
		setToolTipText(relation.toString());
	}

	/**
	 * @return the element of the character who has the relationship
	 */
	public Element getElement() {
		return characterElement;
	}

	/** Same as getElement. */
	public Element getCharacterElement() {
		return characterElement;
	}

	public StoryItem getRelation() {
		return relation;
	}

	/** Same as getRelation. */
	public StoryItem getRelationshipElement() {
		return relation;
	}
}
