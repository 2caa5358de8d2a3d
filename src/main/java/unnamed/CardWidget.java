/*
 * Graph widget that carries a story character, a ratio and an anchor point, along with the
 * relationship graph panel it was built for. The node and anchor start as null and the ratio as
 * zero. Each is only read and written through plain accessors, with no logic of its own.
 */
package unnamed;

import java.awt.Point;

import org.netbeans.api.visual.model.ObjectScene;

/**
 * Widget for a card in the relationship graph.
 * @see unnamed.Card
 */
class CardWidget extends ItemWidget {
    private StoryCharacter node = null;
    private double ratio = 0;
    private Point anchor = null;
    final RelationshipGraphPanel panel;

    public CardWidget(RelationshipGraphPanel panel, ObjectScene scene) {
        super(scene);
        this.panel = panel;
    }

    public StoryCharacter getNode() {
        return node;
    }

    public void setNode(StoryCharacter node) {
        this.node = node;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public Point getAnchor() {
        return anchor;
    }

    public void setAnchor(Point anchor) {
        this.anchor = anchor;
    }
}
