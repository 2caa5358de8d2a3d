/*
 * Looks up chapter and scene elements in the XML tree of a project held in one static field,
 * matching each element by the number XmlUtils.getLong reads from its "id". Every lookup starts
 * from getChapterElements, so setProject must be called before anything can be found; until then
 * the chapter list is empty and searches return null or -1. Searches are linear and stop at the
 * first element whose id matches, in document order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public final class ChapterXmlUtils
{
    /**
     * Shared by every method; while it is null, each lookup behaves as if the project had no
     * chapters.
     */
    private static Document2 project = null;

    //----------------------------------------------------------------------------------------
    public static void setProject(Document2 document)
    {
        // Nothing is cached, so the next lookup reads the newly set document directly.
        ChapterXmlUtils.project = document;
    }

    //----------------------------------------------------------------------------------------
    public static String getChapterTitle(long id)
    {
        // Stays null when no chapter has this id, so callers get null rather than an exception.
        String title = null;

        Element chapter = findChapterElement(id);
        if (chapter != null)
        {
            title = XmlUtils.getText(chapter, "title");
        }

        return title;
    }


    //----------------------------------------------------------------------------------------
    public static Element findChapterElement(long chapterId)
    {
        // With duplicate ids only the first chapter is ever returned; null means no match or no
        // project.
        List chapters = getChapterElements();
        Element element = null;

        for (int i = 0; i < chapters.size(); i++)
        {
            Element chapter = (Element) chapters.get(i);
            if (XmlUtils.getLong(chapter, "id") == chapterId)
            {
                element = chapter;
                break;
            }
        }

        return element;
    }

    //----------------------------------------------------------------------------------------
    public static List getChapterElements()
    {
        // A new empty list each time, so callers' loops simply run zero times.
        if (project == null)
        {
            // No project set yet
            return new ArrayList();
        }
        // Chapters are the chapter-tagged children under the chapters section of the root,
        // gathered by XmlUtils.getList from the two tag names.
        return XmlUtils.getList(
                project.getRoot(), SectionType.chapters.getTagName(),
                SectionType.chapter.getTagName());
    }

    //----------------------------------------------------------------------------------------
    public static int getChapterWordCount(long chapterId)
    {
        return new Chapter2(findChapterElement(chapterId)).getTotalWordCount();
    }

    //----------------------------------------------------------------------------------------
    public static int indexOfSceneInChapter(long chapterId, long findSceneId)
    {
        // Stays -1 both for an unknown chapter and for a chapter whose scene list comes back null.
        int index = -1;

        Element chapterElement = ChapterXmlUtils.findChapterElement(chapterId);
        if (chapterElement != null)
        {
            List scenes = XmlUtils.getList(
                    chapterElement, XmlNodeType.scenes.getNodeName(), XmlNodeType.scene.getNodeName());

            if (scenes != null)
            {
                // The position counts only this chapter's scenes, not scenes across the whole
                // project.
                index = indexOfElementById(scenes, findSceneId);
            }
        }

        return index;
    }

    //----------------------------------------------------------------------------------------
    public static Element getChapterElement(int index)
    {
        // The index counts positions in getChapterElements, the same numbering indexOfChapter
        // returns; an index outside that range makes List.get throw IndexOutOfBoundsException, as
        // does any index while no project is set.
        return (Element) getChapterElements().get(index);
    }

    //----------------------------------------------------------------------------------------
    public static int indexOfChapter(Chapter2 findChapter)
    {
        // Matches on findChapter.getId(); -1 when no chapter element carries that id.
        int index = -1;

        List chapters = getChapterElements();
        for (int i = 0; i < chapters.size(); i++)
        {
            Element e = (Element) chapters.get(i);
            if (XmlUtils.getLong(e, "id") == findChapter.getId())
            {
                index = i;
                break;
            }
        }

        return index;
    }

    //----------------------------------------------------------------------------------------
    static Element findSceneElement(long id)
    {
        // Scenes are searched chapter by chapter, so if two chapters hold a scene with the same
        // id, the one in the earlier chapter wins.
        List chapters = getChapterElements();
        for (int i = 0; i < chapters.size(); i++)
        {
            List scenes = XmlUtils.getList(
                    (Element) chapters.get(i), XmlNodeType.scenes.getNodeName(),
                    XmlNodeType.scene.getNodeName());

            for (int j = 0; j < scenes.size(); j++)
            {
                Element scene = (Element) scenes.get(j);
                if (XmlUtils.getLong(scene, "id") == id)
                {
                    return scene;
                }
            }
        }

        return null;
    }

    //----------------------------------------------------------------------------------------
    private static int indexOfElementById(List nodes, long findId)
    {
        // Shared by indexOfSceneInChapter; returns the first position whose id equals findId, or
        // -1.
        int index = -1;

        for (int i = 0; i < nodes.size(); i++)
        {
            Element node = (Element) nodes.get(i);
            if (XmlUtils.getLong(node, "id") == findId)
            {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * All members are static, so no instance is ever needed.
     */
    private ChapterXmlUtils()
    {
    }
}
