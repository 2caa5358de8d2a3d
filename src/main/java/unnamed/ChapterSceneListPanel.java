/*
 * Shows one conflict panel per scene, stacked in a single column that grows to the panel's width,
 * for every chapter under the "chapters" child of an XML root. Construct the panel first, then
 * pass the root to setRoot, which rebuilds the contents each time it is called.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JPanel;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class ChapterSceneListPanel extends JPanel {

    private Element root = null;

    public ChapterSceneListPanel() {
        super();
        createLayout();
        setBackground(Color.white);
    }
    
    public void setRoot(Element root) {
        this.root = root;
        rebuildScenes();
    }
    private void createLayout() {
        setLayout(ComponentFactory.newMigLayout(
                "",
                "[grow, fill]",
                "[]"));
    }

    /**
     * Requires setRoot to have supplied a root; the assert only checks this when assertions are
     * enabled.
     */
    private void rebuildScenes() {
        assert root != null;
        // Clearing first keeps a second setRoot call from leaving the previous root's panels in
        // place.
        removeAll();
        ChapterSet chapterSet = new ChapterSet(
                XmlUtils.getFirstChild(root,
                "chapters"));
        for (int c = 0; c < chapterSet.getItemCount(); c++) {
            Chapter2 chapter = (Chapter2) chapterSet.getItem(c);
            for (int s = 0; s < chapter.getSceneCount(); s++) {
                Scene2 scene = chapter.getScene(s);
                ConflictPanel sp = new ConflictPanel(scene.getElement());
                // Titles number chapters and scenes from one, so the second scene of the first
                // chapter reads "Chapter #1 Scene #2" followed by its title.
                sp.setTitle("Chapter #" + (c + 1) + " Scene #" + (s + 1) + " "
                        + scene.getTitle());
                add(sp, "wrap");
                sp.updateControls();
            }
        }
    }
}
