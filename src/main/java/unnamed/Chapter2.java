package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import message.Messages;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import persistence.PersistentSettings;

import text.TextUtils;

import utils.Args;

import xmlutils.XmlUtils;

/**
 *******************************************************************************************
 * Maps all general chapter attributes collected from XML reads and allows access to
 * all the scenes within this chapter.
 */
public class Chapter2
    implements TaggedItem, Describable, ElementDisplayable, ElementItem3 {
    /**
     * Source XML node that this object encapsulates.
     */
    private Element element = null;
    /**
     * Name for this Chapter.
     */
    private String title = null;
    /**
     * Longer display text.
     */
    private String description = null;
    /**
     * Unique identifier.
     */
    private long chapterId = -1L;
    /**
     * Used to quickly access a scene.
     */
    private List scenes = null;
    /**
     * Strings used to define what characters are used in this chapter.
     */
    private List tags = null;
    /**
     * A possible color value.
     */
    private Color color = Color.YELLOW;
    /**
     * ******************************************************************************************
     * Takes in an XML node to repackage.
     * @param who Source to encapsulate.
     */
    public Chapter2(Element who) {
        // All fields, including the scene list, are loaded from the element; see setElement.
        setElement(who);
    }
    /**
     * ******************************************************************************************
     * Gets the XML element that this object builds on and manages.
     * @return Xml representation of object data.
     */
    public Element getElement() {
        return element;
    }
    /**
     * ******************************************************************************************
     * Gets all the chapter information from the Xml DOM structure. Keeps internal variables
     * in sync so (potential) later getters will function properly.
     * @param target Newly parsed Chapter from Xml file.
     */
    public final void setElement(Element target) {

        // The element is stored first because every read below, and unwrapScenes, use it.
        this.element = target;
        this.title = XmlUtils.getText(element, "title");
        this.description = XmlUtils.getText(element, "description");
        this.chapterId = XmlUtils.getLong(element, "id");
        // The id is passed to requireNonNegative before any scenes are built.
        ElementTypes.requireNonNegative(chapterId);

        // Must run before the scene children are collected, so scenes still nested under a Scenes
        // node are lifted up and found below.
        unwrapScenes(element);

        List all = XmlUtils.getChildren(element, XmlNodeType.scene.getNodeName());
        /*
         * Build the map of scenes in this chapter.
         */
        resetScenes();
        for (int i = 0; i < all.size(); i++) {
            Scene2 next = new Scene2((Element) all.get(i));
            scenes.add(next);
            // Appending a node that is already a child moves it to the end, so each scene node
            // ends up after all non-scene children, in the same order as the list.
            element.appendChild((Node) all.get(i));
        }
    }
    /**
     * ******************************************************************************************
     * Creates a new scene list. Used for cleanup of stale references.
     */
    public void resetScenes() {
        scenes = new ArrayList();
    }
    /**
     * ******************************************************************************************
     * Obtains a label descriptively describing this object.
     *
     * @return Description of a chapter object.
     */
    public String getTitle() {
        return title;
    }
    /**
     * ******************************************************************************************
     * Sets the name text field for this chapter.
     *
     * @param s Name for this chapter.
     */
    public void setTitle(String s) {
        this.title = s;
        // Each setter updates both the field and the XML element so the two stay in step.
        XmlUtils.setText(this.element, "title", this.title);
    }
    /**
     * ******************************************************************************************
     *
     * Returns the description converted by the text markup helper.
     *
     * @return The converted description of the chapter.
     */
    public String getSummary2() {
        return TextMarkup.expandedText(getDescription());
    }
    /**
     * ******************************************************************************************
     *
     * Returns a long description shortly summarizing this chapter.
     *
     * @return The descriptive summary of the chapter.
     */
    public String getDescription() {
        return description;
    }
    /**
     * ******************************************************************************************
     * Sets the memorization text field for this chapter.
     *
     * @param desc New description text for this chapter
     */
    public void setDescription(String desc) {
        this.description = desc;
        XmlUtils.setText(element, "description", this.description);
    }
    /**
     * **************************************************************************
     * Returns the quantity uniquely generated ID.
     *
     * @return A large integer to uniquely identify this chapter.
     */
    public long getId() {
        return this.chapterId;
    }
    /**
     * ******************************************************************************************
     * Sets the unique identifier for this chapter.
     *
     * @param id ID to assign
     */
    public void setChapterId(long id) {
        this.chapterId = id;
        XmlUtils.setLong(this.element, "id", this.chapterId);
    }
    /**
     * ******************************************************************************************
     * Counts the scenes in this chapter.
     *
     * @return The quantity of scene objects in this chapter.
     */
    public int getSceneCount() {
        return scenes.size();
    }
    /**
     * ******************************************************************************************
     * Returns the total number of words used for this chapter's included scenes.
     *
     * @return Sum of all unique words in the scenes within this chapter.
     */
    public int getTotalWordCount() {
        return getTitleWordCount() + getSceneWordCount();
    }
    /**
     * ******************************************************************************************
     * Sums the words in the title and description.
     *
     * @return Word count.
     */
    public int getTitleWordCount() {
        String titleText = "";
        // Titles count only when WORD_COUNT_INCLUDE_TITLES is set, default false; the description
        // is always counted after its markup is stripped.
        if (PersistentSettings.getBoolean(
            "WORD_COUNT_INCLUDE_TITLES",
            false)) {
            titleText = getTitle();
        }
        return TextUtils.getWordCount(
            TextMarkup.plainText(getDescription())
                + " "
                + titleText);
    }
    /**
     * ******************************************************************************************
     * Counts the words contained within the child scenes of this chapter.
     *
     * @return Sum of all distinct words exclusive to all the scenes in this chapter.
     */
    public int getSceneWordCount() {
        // A plain sum of each scene's count; nothing here removes words repeated across scenes.
        int result = 0;
        for (int i = 0; i < this.scenes.size(); i++) {
            result += ((Scene2) scenes.get(i)).getWordCount();
        }
        return result;
    }
    /**
     * ******************************************************************************************
     * Finds the index of a particular scene in a chapter.
     * @param id Table ID of the scene.
     * @return Relative position in in table for scene.
     */
    int indexOfSceneId(long id) {
        // First match wins; -1 when no scene has that id.
        int result = -1;
        for (int i = 0; i < scenes.size(); i++) {
            if (((Scene2) scenes.get(i)).getId() == id) {
                result = i;
                break;
            }
        }
        return result;
    }
    /**
     * ******************************************************************************************
     * Determines the index number of this chapter in the story.
     *
     * @return Relative position in project, starting at 0.
     */
    public int getIndex() {
        return ChapterXmlUtils.indexOfChapter(this);
    }
    /**
     * ******************************************************************************************
     * Gets a description of this chapter.
     *
     * @return A summary of contents within this chapter.
     */
    public String getShortDescription() {
        // getIndex is zero-based, so the first chapter shows as "#1".
        return SectionType.chapter.getDisplayName()
            + " #"
            + (1 + this.getIndex());
    }
    /**
     * ******************************************************************************************
     * Obtains a label to list in the GUI form.
     *
     * @return A string to identify this chapter.
     */
    public String getListLabel() {
        return getTitle();
    }
    /**
     * ******************************************************************************************
     * Extra text to insert over label display.
     *
     * @return Extended description of this object.
     */
    public String getTooltipText() {
        return getTitle() + "\n" + "...plus more";
    }
    /**
     * ******************************************************************************************
     * Gets a large icon from the resource folder to represent this Element.
     *
     * @return Icon for visually displaying this element.
     */
    public Icon getIcon() {
        return IconUtils.getResourceIcon("Chapters24");
    }
    /**
     * ******************************************************************************************
     * Provides a smaller icon to visually portray a outline.
     *
     * @return An icon that is well-suited for a chapter instance.
     */
    public Icon getSmallIcon() {
        return IconUtils.getResourceIcon("Chapters16");
    }
    /**
     * ******************************************************************************************
     * Obtains the color to use for listed label.
     *
     * @return A color that represents a unique characteristic.
     */
    public java.awt.Color getTitleColor() {
        // A fixed color; it does not follow the color field or setColor.
        return new Color(200, 200, 255);
    }
    /**
     * ******************************************************************************************
     * Displays the amount of words in this chapter.
     *
     * @return Formatting word count amount.
     */
    public String getWordCountText() {
        return TextUtils.formatNumberString(getTotalWordCount()) + " words";
    }
    /**
     * ******************************************************************************************
     * Gets a particular scene from the chapter.
     *
     * @param idx Scene number (zero-based)
     * @return The requested child scene
     */
    public Scene2
    getScene(int idx) {
        return (Scene2) this.scenes.get(idx);
    }
    /**
     * *****************************************************************************************
     * Gets all Scenes in the order they occur in the Chapter.
     *
     * @return All the scenes associated with this Chapter.
     */
    public List getScenes() {
        return this.scenes;
    }
    /**
     * *****************************************************************************************
     * Creates a new Scene with an empty title and description and a new id. It is not added
     * to the Chapter.
     */
    public Scene2 createScene() {
        // The new element is created but not attached, and the scene is not in the list until the
        // caller adds it. The id from RandomSource.nextId is not checked against existing scenes.
        Element child = XmlUtils.createElement(element, XmlNodeType.scene.getNodeName());

        XmlUtils.setText(child, "title", "");
        XmlUtils.setText(child, "description", "");
        XmlUtils.setLong(child, "id", RandomSource.nextId());
        Scene2 result = new Scene2(child);
        return result;
    }
    /**
     * *****************************************************************************************
     * Inserts on Scene object into the Chapter, using all defaults.
     */
    public Scene2 addNewScene() {

        Scene2 child = createScene();
        scenes.add(child);
        // A new scene goes last in both the list and the XML, so a direct append keeps them in the
        // same order without syncScenesToXml.
        element.appendChild(child.getElement());
        return child;
    }
    /**
     * *****************************************************************************************
     * Get the postion of the Scene in the Chapter that equals the target.
     * @param child Element that represents a scene.
     * @return Index of the Scene object or -1 if it cannot be found
     */
    public int indexOfSceneElement(Element child) {
        if (child == null) {
            throw new IllegalArgumentException("Scene is null");
        }
        // The temporary Scene2 is used only for its id; the match is by id, not by node identity.
        return indexOfScene(new Scene2(child));
    }
    /**
     * *****************************************************************************************
     * Get the postion of the Scene in the Chapter that equals the target.
     *
     * @param target Scene target to match.
     * @return Index of the Scene object or -1 if it cannot be found
     */
    public int indexOfScene(Scene2 target) {
        int result = -1;
        for (int i = 0; i < scenes.size(); i++) {
            // Scenes are matched by id, so the first scene sharing the target's id is returned.
            if (((Scene2) scenes.get(i)).getId() == target.getId()) {
                result = i;
                break;
            }
        }
        return result;
    }
    /**
     * *****************************************************************************************
     * If a Scenes node exists, moves its Scene nodes directly under the Chapter node and
     * removes the Scenes node.
     *
     * @param chapNode Parent element to adjust.
     */
    private void unwrapScenes(Element chapNode) {
        // Only checked when assertions are enabled.
        assert(chapNode != null);
        Element thisNode = XmlUtils.getFirstChild(
            chapNode,
            XmlNodeType.scenes.getNodeName());
        if (thisNode != null) { //Scenes node exists!
            //Scene nodes under the Scenes node go directly under the Chapter node.
            List sceneNodes =
                XmlUtils.getList(
                    element,
                    XmlNodeType.scenes.getNodeName(),
                    XmlNodeType.scene.getNodeName());
            for (int i = 0; i < sceneNodes.size(); i++) {
                Element next = (Element) sceneNodes.get(i);
                // Each scene node is moved after the Chapter node's existing children, keeping the
                // order it had under the Scenes node.
                thisNode.removeChild(next);
                chapNode.appendChild(next);
            }
            //Delete now empty Scenes node.
            chapNode.removeChild(thisNode);
        }
    }
    /**
     * *****************************************************************************************
     * Replaces the Scene nodes of the Chapter node with the elements of the scene list, in
     * list order.
     */
    private void syncScenesToXml() {

        //Get all scene nodes under the Chapter node.
        List sceneNodes =
            XmlUtils.getList(
                element,
                XmlNodeType.chapter.getNodeName(),
                XmlNodeType.scene.getNodeName());

        //Delete them one-by-one.
        for (int i = 0; i < sceneNodes.size(); i++) {
            // The list is the source of truth: every scene node is detached first, so nodes whose
            // scenes have left the list disappear from the XML.
            Element child = (Element) sceneNodes.get(i);
            element.removeChild(child);
        }
        //Now, append the ordered list under the Chapter node.
        for (int i = 0; i < scenes.size(); i++) {
            // Re-appended in list order; call this after every change to the list, or the XML
            // order no longer matches.
            Element child = ((Scene2) scenes.get(i)).getElement();
            element.appendChild(child);
        }
    }
    /**
     * *****************************************************************************************
     * Inserts a new Scene object into the Chapter after the given one.<br><br>
     *
     * @param parent Scene to insert after
     * @return Newly created scene for chaining
     */
    public Scene2 insertSceneAfter(Scene2 parent) {

        Scene2 child = createScene();
        int position = this.indexOfScene(parent);
        // With no match an error is shown and the new scene is returned without being added.
        if (position < 0) {
            Messages.showError("Cannot get position for new "
                + SectionType.scene.getDisplayName());
        } else {
            if (position < this.scenes.size()) {
                // Inserting at position + 1 puts the scene right after the given one; after the
                // last scene this equals the size and appends.
                scenes.add(position + 1, child);
                syncScenesToXml();
            } else {
                scenes.add(child);
                syncScenesToXml();
            }
        }
        return child;
    }
    /**
     * *****************************************************************************************
     * Inserts a new Scene object into the Chapter before the given one.<br><br>
     *
     * @param parent Scene to insert before
     * @return Newly created scene for chaining
     */
    public Scene2 insertSceneBefore(Scene2 parent) {
        Scene2 child = createScene();
        int position = this.indexOfScene(parent);
        if (position < 0) {
            Messages.showError("Cannot get position for new " + 
                SectionType.scene.getDisplayName());
        } else {
            // Inserting at the given scene's index pushes that scene down one place.
            scenes.add(position, child);
            syncScenesToXml();
        }
        return child;
    }
    /**
     * *****************************************************************************************
     * Removes the child scene at some position in the collection.
     *
     * @param position Position in table starting a zero
     */
    public void removeSceneAt(int position) {
        // A position outside the list throws IndexOutOfBoundsException before the XML is touched;
        // a scene not found by removeSceneObject gives -1 and throws the same way.
        scenes.remove(position);
        syncScenesToXml();
    }
    /**
     * Removes the scene object from the Chapter.
     * @param scene Scene to remove
     */
    public void removeSceneObject(Scene2 scene) {
        this.removeSceneAt(indexOfScene(scene));
    }
    /**
     * *****************************************************************************************
     * Moves the target object in a chapter up one position.
     *
     * @param scene The scene to reorder
     */
    public void moveSceneUp(Scene2 scene) {

        // The scene must be present and not first; otherwise the index passed to remove or add is
        // out of range and the list throws.
        int idx = indexOfScene(scene);
        scenes.remove(idx);
        // The argument object is put back, so it replaces the listed object that shares its id.
        scenes.add(idx - 1, scene);
        syncScenesToXml();
    }
    /**
     * *****************************************************************************************
     * Moves the target object in a chapter down one position.
     *
     * @param scene Scene to move in list
     */
    public void moveSceneDown(Scene2 scene) {

        // The scene must be present and not last; for the last scene idx + 1 exceeds the shortened
        // list and add throws IndexOutOfBoundsException.
        int idx = indexOfScene(scene);
        scenes.remove(idx);
        scenes.add(idx + 1, scene);
        syncScenesToXml();

    }
    /**
     * ************************************************************************************
     * Adds the passed Scene to the Chapter.
     * @param position Position to insert at
     * @param scene Scene to add
     */
    public void addSceneAt(int position, Scene2 scene) {
        // Position may range from 0 to the current scene count.
        scenes.add(position, scene);
        syncScenesToXml();
    }    
    /**
     * *****************************************************************************************
     * Adds the passed Scene to the Chapter.
     *
     * @param scene Scene to add anywhere
     */
    public void addScene(Scene2 scene) {
        scenes.add(scene);
        syncScenesToXml();
    }
    /**
     * ******************************************************************************************
     *
     * @return Quantity of scenes in this chapter.
     */
    public int getChildCount() {
        return this.scenes.size();
    }
    /**
     * ******************************************************************************************
     *
     * @return Formal name for this chapter data.
     */
    public String getDisplayName() {
        return XmlNodeType.chapter.getNodeName();
    }
    /**
     * ******************************************************************************************
     *
     * @return Formal name for this chapter data.
     */
    public String getShortName() {
        return XmlNodeType.chapter.getNodeName();
    }
    /**
     * ******************************************************************************************
     *
     * @return Empty string.
     */
    public String getDescriptionText() {
        return "";
    }
    /**
     * ******************************************************************************************
     * Checks whether the chapter has a title, a description or scenes.
     *
     * @return True if any of them is present.
     */
    public boolean isSelectable() {
        boolean populated = false;
        // Checks stop at the first non-empty field; getTitle and getDescription must not return
        // null here, or trim throws.
        if (this.getTitle().trim().length() > 0) {
            populated = true;
        } else if (this.getDescription().trim().length() > 0) {
            populated = true;
        } else if(getSceneCount() > 0) {
            populated = true;
        }
        return populated;
    }
    /**
     * A chapter summary is a word or two describing this element.
     * @return Text describing this object.
     */
    public String getSummary() {
        return getTitle();
    }
    /**
     * Lists the summary, cut to 64 characters.
     * @return List holding the summary.
     */
    public List getSubItems() {
        List result = new ArrayList();
        // Summaries over 64 characters are cut; a 70-character title keeps its first 64.
        if(this.getSummary().length() > 64) {
            result.add(this.getSummary().substring(0, 64));
        } else {
            result.add(this.getSummary());
        }
        return result;
    }
    /**
     * 
     * @return Node name of a chapter.
     */
    public String getTypeName() {
        return XmlNodeType.chapter.getNodeName();
    }
    /**
     * Retrieves the list of characters associated with this section.
     * @return List of Strings that are character flags.
     */
    public List getCharacters() {
        return this.tags;
    }
    /**
     * Sets this section's list of character IDS.
     * @param value List of string IDs. The original list is used and not copied.
     */
    public void setSubItems(List value) {
        // Stored by reference; getCharacters returns this same list.
        this.tags = value;
    }
    /**
     * **************************************************************************************
     * This elements color code is just for B/W printing of the GUI form.
     *
     * @return Color code to differentiate this guy from other instances.
     */
    public Color getColor() {
        return color;
    }
    /**
     * *****************************************************************************************
     * Non-null Color must be protected on assignment by the instance.
     *
     * @param value New color
     */
    public void setColor(Color value) {
        // The value goes through Args.checkForNull before it replaces the color, which starts as
        // yellow.
        Args.checkForNull(value, "Trying to set null Chapter Color");
        this.color = value;

    }
    /**
     * **************************************************************************************
     * Averages, over all scenes, the mean of each scene's three conflict scores.
     * @return Average score, 0 if there are no scenes.
     */
    public int getAverageSceneScore() {
        // Integer division happens twice: each scene's mean is truncated, then the average.
        // Example: scores 5, 5, 6 give 16 / 3 = 5; two scenes scoring 5 and 4 give 9 / 2 = 4.
        int result = 0;
        // With no scenes the result stays 0 and no division by zero happens.
        if(getSceneCount() > 0) {
            for (int i = 0; i < getSceneCount(); i++)
            {
                Scene2 next = getScene(i);
                result +=
                    (
                        next.getConflictStart() +
                        next.getConflictMiddle() +
                        next.getConflictEnd())/3;
            }
            result /= getSceneCount();
        }
        return result;
    }
}
