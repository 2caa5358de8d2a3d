/*
 * Swing tree node that carries a label, a text and an integer type, alongside
 * DefaultMutableTreeNode's own user object and children.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * tree node carrying a label, a text and a type
 */
public class TreeLabelNode extends DefaultMutableTreeNode {
    /**
     * The known types are distinct powers of two so they can be combined with OR, e.g. scene 2 |
     * character 4 = 6 for TYPE_SCENE_OR_CHARACTER; unknown is -1.
     */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_CHAPTER = 1;
    public static final int TYPE_SCENE = 1 << 1;
    public static final int TYPE_CHARACTER = 1 << 2;
    public static final int TYPE_SCENE_OR_CHARACTER = TYPE_SCENE | TYPE_CHARACTER;

    private String label = "";
    private String text = "";
    private int type = TYPE_UNKNOWN;

    public TreeLabelNode(String label, String text, int type) {
        this.label = label;
        this.text = text;
        this.type = type;

    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
