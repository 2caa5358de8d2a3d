/*
 * Static lookups of scene elements and their titles in the Document2 set through setSource. Each
 * query walks every scene element reached through the chapter nodes under the document root,
 * compares its id child as a long, and returns the first match or null. setSource must be called
 * before any lookup.
 */
package unnamed;

import java.util.List;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public final class SceneTitles {
  private static Document2 sourceDocument = null;

  public static void setSource(Document2 source) {
    sourceDocument = source;
  }

  /**
   * Retrieve a scene title for a given scene id, or <code>null</code> if one
   * is not found.
   */
  public static String getTitleById(long sceneId) {
    String title = null;
    Element scene = findSceneById(sceneId);
    if (scene != null) {
      title = XmlUtils.getText(scene, "title");
    }
    return title;
  }

  public static Element findSceneById(long sceneId) {
    List scenes = getSceneElements();
    Element result = null;
    // There is no cache, so each call rescans every scene; if ids repeat, the first scene wins.
    for(int i=0; i<scenes.size(); i++) {
      Element scene = (Element) scenes.get(i);
      long id = XmlUtils.getLong(scene, "id");
      if (id == sceneId) {
        result = scene;
        break;
      }
    }
    return result;
  }

  private static List getSceneElements() {
    return XmlUtils.getList(sourceDocument.getRoot(), XmlNodeType.chapter.getNodeName(), XmlNodeType.scene.getNodeName());
  }

  private SceneTitles() { }
}
