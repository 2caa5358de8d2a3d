/*
 * Rebuilds a project's chapters and scenes from a list of ElementItem3 entries. Each entry stands
 * for one chapter and holds its scene entries. The old chapter elements are first removed from the
 * XML container and the chapter list is emptied. Then, for each entry, the chapter element is
 * reused after its scenes are stripped, or a new chapter is created, and its scenes are added back
 * in list order the same way. When assertions are on, they check every count along the way.
 */
package unnamed;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import xmlutils.XmlUtils;

public class SceneSynchronizer {
    public void syncScenes(
            Project storyDocument, List documentElements) {
        Element e = storyDocument.getChapterContainer();
        // The root is reset to the container's parent, so the container's parent must be an
        // Element or the cast fails.
        storyDocument.setRoot((Element) e.getParentNode());

        removeChapters(e);

        int chapters = storyDocument.getChapterList().getChapterCount();

        for (int i = 0; i < chapters; i++) {
            // Removing index 0 once for each original chapter empties the list. Removing at i
            // would skip every other chapter as the list shifts.
            storyDocument.getChapterList().removeChapter(0);
        }

        assert storyDocument.getChapterList().getChapterCount() == 0;

        for (int i = 0; i < documentElements.size(); i++) {
            ElementItem3 item =
                    (ElementItem3) documentElements.get(i);

            if (item.getElement() != null) {
                // A reused chapter element is stripped of its old scenes first, so its scene count
                // starts at zero, as asserted below.
                removeScenes(item.getElement());
            }

            // An entry without an element gets a new chapter from the list; an entry with one
            // wraps that element.
            Chapter2 chapter = (item.getElement() == null)
                    ? storyDocument.getChapterList().createChapter()
                    : new Chapter2(item.getElement());
            assert chapter.getSceneCount() == 0;
            storyDocument.getChapterList().addChapter(chapter);

            List children = item.getCharacters();

            for (int j = 0; j < children.size(); j++) {
                ElementItem3 sceneItem =
                        (ElementItem3) children.get(j);
                chapter.addScene(
                        (sceneItem.getElement() == null)
                                ? chapter.createScene()
                                : new Scene2(sceneItem.getElement()));
                assert chapter.getSceneCount() == j + 1;
            }

            assert chapter.getSceneCount() == children.size();
        }

        assert storyDocument.getChapterList().getChapterCount() == documentElements
                .size();
    }

    private void removeScenes(Element e) {
        List scenes = XmlUtils.getList(e,
                XmlNodeType.scene.getNodeName());

        for (int j = 0; j < scenes.size(); j++) {
            // Each listed scene is removed from e; the cast requires the list to hold DOM nodes.
            e.removeChild((Node) scenes.get(j));
        }

        assert XmlUtils
                .getList(e, XmlNodeType.scene.getNodeName())
                .size() == 0;
    }

    private void removeChapters(Element e) {
        List chapters = XmlUtils.getList(e,
                XmlNodeType.chapter.getNodeName());

        for (int i = 0; i < chapters.size(); i++) {
            e.removeChild((Node) chapters.get(i));
        }

        assert XmlUtils.getList(e,
                XmlNodeType.chapter.getNodeName()).size() == 0;
    }
}
