/*
 * Shows a story on a zoomable, pannable Visual Library scene as a grid of cards. Each chapter is a
 * card in the left column on its own row, and its scenes run to the right in columns. The card
 * list in items is kept in step with the story's XML: mutating methods first call
 * StoryHolder.createStory, then change both the cards and the elements, and layoutItems places
 * widgets from list indexes. In the other direction, LayoutMetrics row and column lookups turn a
 * widget's location back into a card, so editing and deleting act on whatever sits at that grid
 * cell. Chapter and scene styles must be set before widgets are built, because borders and
 * rendering read them.
 */
package unnamed;

import dialogs.Dialogs;

import file.FileUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.model.ObjectScene;
import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.modules.visual.action.PopupMenuAction;
import org.w3c.dom.Element;

import text.TextUtils;

import xmlutils.XmlUtils;

public class StoryBoardEditor extends ObjectScene implements 
        EventSubscriber {
    
    /**
     * The widget that NamedColor events recolor; while it is null those events are ignored.
     */
    ItemWidget selectedWidget = null;
    /**
     * Created lazily by rebuildBackground and added before itemLayer, so the background tiles are
     * drawn beneath the cards.
     */
    LayerWidget backgroundLayer = null;
    /**
     * Static, so the first scene style set in any editor supplies the default title color for
     * every instance.
     */
    static Color sceneDefaultColor = null;
    static Color chapterDefaultColor = null;
    
    private final static String editorName = "STORY_BOARD_EDITOR";
    
    private static final String addLabel = "Add";
    
    /**
     * Chapter cards in row order; each chapter's scenes are its getCharacters list. deleteChapter
     * asserts that its size matches the story's chapter count.
     */
    ItemList2 items = null;
    
    private LayerWidget itemLayer = null;
    
    private WidgetAction moveAction = null;
    
    private String chapterTerm = SectionType.chapter.getCapitalizedDisplayName();
    private String sceneTerm = SectionType.scene.getCapitalizedDisplayName();
    
    private Font headerFont = null;
    private Font chapterFont = null;
    private Font sceneFont = null;
    private Font bodyFont = null;
    
    private LabelWidget chapterLabel = null;
    private LabelWidget sceneLabel = null;
    
    private ItemStyle chapterStyle = null;
    private ItemStyle sceneStyle = null;
    
    private PopupMenuAction chapterMenuAction = null;
    private PopupMenuAction sceneMenuAction = null;
    private PopupMenuAction boardMenuAction = null;
    
    private JFrame frame = null;
    
    /**
     * Source of the chapters and the root element; board sizing, adding and deleting all read it,
     * so it must be non-null before those calls.
     */
    private Document2 story = null;
    
    /**
     * Turns row and column indexes into pixel offsets and back, for both layoutItems and the
     * position lookups.
     */
    LayoutMetrics layout = null;

// Other resources
    private final WidgetAction.Adapter selectionAdapter =
            new WidgetDoubleClickAction(this);
    

// Code
    
    public StoryBoardEditor(JFrame frame, Document2 story){
        // The background layer is built before the item layer is added, so the cards stack above
        // it. The scene-level actions are zoom, pan, rectangle selection over itemLayer only, and
        // the board popup menu. The chapter and scene menus are built here but attached per widget
        // later. Subscribing to both event types routes them to onEvent.
        super();
        this.frame = frame;
        this.items = new ItemList();
        this.layout = new LayoutMetrics();
        moveAction = ActionFactory.createMoveAction(null, new 
                StoryBoardMoveProvider(this));
        this.story = story;
        
        rebuildBackground();
        itemLayer = new LayerWidget(this);
        addChild(itemLayer);
        getActions().addAction(ActionFactory.createZoomAction());
        getActions().addAction(ActionFactory.createPanAction());
        getActions().addAction(ActionFactory.createRectangularSelectAction(this,
                itemLayer));
        headerFont = new java.awt.Font("Arial",java.awt.Font.BOLD,24);
        chapterFont =  new java.awt.Font("Arial",java.awt.Font.BOLD,14);
        sceneFont =  new java.awt.Font("Arial",java.awt.Font.PLAIN,11);
        bodyFont = new java.awt.Font("Arial",java.awt.Font.PLAIN,11);
        chapterMenuAction = (PopupMenuAction)ActionFactory.
                createPopupMenuAction(
                        new ElementPopupMenuProvider(this));
        sceneMenuAction = (PopupMenuAction)ActionFactory.createPopupMenuAction(
                new TreePopupMenuProvider(this));
        boardMenuAction = (PopupMenuAction)ActionFactory.createPopupMenuAction(
                new BoardMenuProvider(this));
        getActions().addAction(boardMenuAction);
        EventBus.subscribe(BackgroundChangedEvent.class,this);
        EventBus.subscribe(NamedColor.class,this);
    }
    
    private void rebuildBackground(){
        // Reuses the existing layer on later calls and clears only its children, so each rebuild
        // replaces the previous tiles instead of stacking new ones on top.
        if (backgroundLayer == null){
            backgroundLayer = new LayerWidget(this);
            addChild(backgroundLayer);
        }
        DirectoryBrowser tmp = new StoryFileManager();
        tmp.setDirectory(".//background");
        String fullPath = ".//background//"+tmp.getDirectory();
        backgroundLayer.removeChildren();
        this.validate();
        ImageIcon ic = new ImageIcon(fullPath);
        // Leaves the layer empty when no file is chosen, the file is missing, or the image has no
        // size; the zero-size check also keeps the tiling loop from stepping by zero forever.
        if (!(FileUtils.exists(fullPath)) || (tmp.getDirectory().length() <= 0)
                || ic.getIconWidth() <= 0 || ic.getIconHeight() <= 0)
            return;
        int finalWidth = computeBoardWidth();
        int finalHeight = computeBoardHeight();
        // Tile the background image across the whole board
        for (int i = 0; i <= finalWidth;i += ic.getIconWidth()){
            for (int j = 0;j <= finalHeight;j += ic.getIconHeight()){
                ImageWidget iw = new ImageWidget(this,ic.getImage());
                iw.setPreferredLocation(new Point(i,j));
                backgroundLayer.addChild(iw);
                validate();
            }
        }
    }
    
    /**
     * Width is the chapter column offset plus one gap-and-card step per scene column, with five
     * spare columns beyond the longest chapter, and never less than the screen width. With offset
     * 200, gap 20, card 150 and at most 3 scenes, that is 200 + 8 * 170 = 1560, raised to 1920 on
     * a 1920 px screen.
     */
    private int computeBoardWidth(){
        assert story != null;
        int screenWidth = new DisplayInfo().getScreenWidth();
        int scs = maxSceneCount() + 5;
        int w = (int)(layout.getTotalOffset() + (scs * (layout.getGapWidth() +
                Card.getSizeWidth())));
        if (w > screenWidth)
            return w;
        else
            return screenWidth;
    }

    /**
     * Returns the largest scene count over all chapters, or 0 when the story has none.
     */
    private int maxSceneCount(){
        int ret = 0;
        List chapters = story.getChapters().getList();
        for (int i = 0;i < chapters.size();i++){
            Chapter2 chapter = (Chapter2)chapters.get(i);
            if (chapter.getSceneCount() > ret)
                ret = chapter.getSceneCount();
        }
        return ret;
    }

    /**
     * Mirrors computeBoardWidth vertically: the top margin plus one row step per chapter, with
     * five spare rows, and never less than the screen height.
     */
    private int computeBoardHeight(){
        assert story != null;
        int screenHeight = (int)(Toolkit.getDefaultToolkit().getScreenSize().
                getHeight());
        int chs = story.getChapters().getCount() + 5;
        int h = (int)(layout.getTopMargin() + (chs * (layout.getGapHeight() +
                Card.getSizeHeight())));
        if (h > screenHeight)
            return h;
        else
            return screenHeight;
    }

    public void setBackgroundColor(Color color){
        setBackground(color);
    }
    
    public void setStory(Document2 story){
        this.story = story;
    }
    
    JFrame getFrame(){
        return frame;
    }
    
    /**
     * Gives every card hover, drag-to-move and double-click handling. The move provider and the
     * double-click adapter are shared by all cards.
     */
    private void addWidgetActions(ItemWidget iw){
        iw.getActions().addAction(createObjectHoverAction());
        iw.getActions().addAction(moveAction);
        iw.getActions().addAction(selectionAdapter);        
    }
    
    /**
     * Fallback color when an element carries no identifying color of its own; anything that is not
     * a chapter, null included, gets the scene style color.
     */
    private Color elementTitleColor(Element el){
        Color ret;
        if (ElementTypes.isChapter(el))
            ret = chapterStyle.getTitleColor();
        else
            ret = sceneStyle.getTitleColor();
        return ret;
    }
    
    public void hideBackground(){
        backgroundLayer.setVisible(false);
        this.validate();
        repaint();
    }
    
    public void showBackground(){
        backgroundLayer.setVisible(true);
        this.validate();
        repaint();
    }

    /**
     * A background change rebuilds the tiles. A SCENE_COLOR or CHAPTER_COLOR color puts a new
     * border on the selected card only, then relays the board out; other color names are ignored.
     */
    public void onEvent(Object o){
        if (o instanceof BackgroundChangedEvent)
            rebuildBackground();
        else if (o instanceof NamedColor){
            NamedColor nc = (NamedColor)o;
            if (nc.getName().equals("SCENE_COLOR") || nc.getName().equals(
                    "CHAPTER_COLOR")){
                if (selectedWidget == null)
                    return;
                selectedWidget.setBorder(createRoundedBorder(nc.getColor()));
                this.layoutItems();
            }
        }
    }

    /**
     * Writes each style's title color into every chapter and scene element through
     * IdentifyingColorHolder and redraws the borders to match, replacing per-element colors.
     * Layout is rerun after each chapter is processed.
     */
    void refreshColors(){
        List chapters = items.getList();
        for (int i = 0;i < chapters.size();i++){
            Card chapter = (Card)chapters.get(i);
            IdentifyingColorHolder ich = new IdentifyingColorHolder(chapter.
                    getElement());
            ich.setColor(chapterStyle.getTitleColor());
            chapter.getWidget().setBorder(createRoundedBorder(chapterStyle.
                    getTitleColor()));
            for (int j = 0;j < chapter.getCharacters().size();j++){
                Card scene = (Card)chapter.getCharacters().get(j);
                ich = new IdentifyingColorHolder(scene.getElement());
                ich.setColor(sceneStyle.getTitleColor());
                scene.getWidget().setBorder(createRoundedBorder(sceneStyle.
                        getTitleColor()));
            }
            this.layoutItems();
        }
    }
    
    public Font getBodyFont(){
        return bodyFont;
    }
        
    /**
     * Rebuilds every widget from the current cards, for example after a style's background color
     * changes, since that color is baked in when a widget is created.
     */
    private void rebuildItems(){
        itemLayer.removeChildren();
        for (int i = 0;i < items.getList().size();i++){
            Card chapter = (Card)items.getList().get(i);
            addChapterWidget(chapter);
            for (int j = 0;j < chapter.getCharacters().size();j++){
                Card scene = (Card)chapter.getCharacters().get(j);
                addSceneWidget(scene);
            }
        }
        layoutItems();
    }
    
    /**
     * Replaces the whole board. Old cards and widgets are cleared before the new ones are added,
     * so each card ends up with exactly one widget on the layer.
     */
    public void setItems(List newItems){
        this.items.removeAll();
        itemLayer.removeChildren();
        for (int i = 0;i < newItems.size();i++){
            Card chapter = (Card)newItems.get(i);
            this.items.add(chapter);
            addChapterWidget(chapter);
            for (int j = 0;j < chapter.getCharacters().size();j++){
                Card scene = (Card)chapter.getCharacters().get(j);
                addSceneWidget(scene);
            }
        }
        layoutItems();
    }
    
    /**
     * Finds the card whose widget is wg by scanning chapters and their scenes. It reloads the
     * card's summary from the element's title text, with a leading space as elsewhere, and
     * re-renders it on white.
     */
    public void refreshWidget(Widget wg){
        ItemWidget outer = (ItemWidget)wg;
        List items2 = items.getList();
        for (int i = 0;i < items2.size();i++){
            Card chapter = (Card)items2.get(i);
            if (chapter.getWidget().equals(wg)){
                chapter.setSummary(" "+XmlUtils.getText(chapter.getElement(),"title"));
                outer.render(this,chapter,getBodyFont(),Color.WHITE);
                break;
            }
            for (int j = 0;j < chapter.getCharacters().size();j++){
                Card scene = (Card)chapter.getCharacters().get(j);
                if (scene.getWidget().equals(wg)){
                    scene.setSummary(" "+XmlUtils.getText(scene.getElement(),"title"));
                    outer.render(this,scene,getBodyFont(),Color.WHITE);
                    break;
                }
            }
        }
        layoutItems();
        this.validate();
    }
    
    /**
     * The widget is added to the layer and validated before its border is set. The chapter flag is
     * cleared and the scene menu attached, and setWidget links the card back so later lookups by
     * widget find it.
     */
    private void addSceneWidget(Card scene){
        ItemWidget iw = createItemWidget(scene, getSceneStyle());
        itemLayer.addChild(iw);
        this.validate();
        iw.setBorder(createElementBorder(scene.getElement()));
        iw.setChapter(false);
        addSceneMenu(iw);
        scene.setWidget(iw);
        scene.setSortByY(false);
    }
    
    private void addChapterWidget(Card chapter){
        ItemWidget iw = createItemWidget(chapter,getChapterStyle());
        itemLayer.addChild(iw);
        this.validate();
        iw.setBorder(createElementBorder(chapter.getElement()));
        iw.setChapter(true);
        addChapterMenu(iw);
        chapter.setWidget(iw);
    }
    
    /**
     * Uses the smaller scene font for titles when card details are hidden and the bold chapter
     * font when they are shown.
     */
    private Font getTitleFont(){
        if (!Card.isCardDetailsShown())
            return sceneFont;
        else
            return chapterFont;
    }
    
    /**
     * Builds an unplaced card widget. The label holds the truncated summary, and the tooltip is
     * HTML with the full summary in bold, one line per sub-item and a usage hint. The preferred
     * size is 2 px smaller than the card cell in each direction. The background and icon come from
     * the style.
     */
    private ItemWidget createItemWidget(Card card, ItemStyle style){
        ItemWidget iw = new ItemWidget(this);
        iw.setFont(getTitleFont());
        iw.setLabel(" "+truncateChapterText(card.getSummary()));
        String tmp = "<html>";
        tmp += "<b>&nbsp;"+card.getSummary()+"&nbsp;</b><br>";
        Iterator it = card.getSubItems().iterator();
        while (it.hasNext()){
           String current = (String)it.next();
           tmp += "&nbsp;"+current+"&nbsp;<br>";
        }
        tmp += "<br><b>Right click item for options. Double click to Edit</b>";
        iw.setToolTipText(tmp+"</html>");
        iw.setPreferredSize(new Dimension(
            (int)(Card.getSizeWidth()-2),
            (int)(Card.getSizeHeight()-2)));
        iw.setBackground(style.getBackgroundColor());
        iw.setImage(IconUtils.getResourceImage(
                style.getDescription()));
        iw.render(this,card,getBodyFont(),style.getBackgroundColor());
        addWidgetActions(iw);
        return iw;
    }
    
    /**
     * Row i sits at y = topMargin + i * (gapHeight + cardHeight); with margin 50, gap 10 and
     * height 100, row 2 lands at 270. The chapter goes at the left margin. Scene j goes at x =
     * gapWidth + totalOffset + j * (gapWidth + cardWidth). Labels are rebuilt with "#n of m"
     * counts, and the moves are animated.
     */
    public void layoutItems(){
        for (int i = 0;i < items.size();i++){
            Card chapter = (Card)items.getItem(i);
            ItemWidget outer = (ItemWidget)chapter.getWidget();
            outer.setLabel(buildLabel(truncateChapterText(chapter.getSummary()
                    .trim()),i+1,items.size()));
            int y = (int)(layout.getTopMargin() + 
                    (i * (layout.getGapHeight() + Card.getSizeHeight())));
            getSceneAnimator().animatePreferredLocation(outer,new Point(
                layout.getLeftMargin(),y));
            for (int j = 0;j < chapter.getCharacters().size();j++){
                Card scene = (Card)chapter.getCharacters().get(j);
                ItemWidget outer2 = (ItemWidget)scene.getWidget();
                outer2.setLabel(" "+buildLabel(truncateSceneText(scene.getSummary()
                        .trim()),j+1,chapter.getCharacters().size()));
                Point p = new Point();
                p.y = y;
                p.x = (int)(layout.getGapWidth() + layout.getTotalOffset() + 
                        (j * (layout.getGapWidth() + Card.getSizeWidth())));
                getSceneAnimator().animatePreferredLocation(outer2,p);
            }
        }
    }
    
    /**
     * For example, text "intro", num 2 and size 5 give " Intro #2 of 5".
     */
    private String buildLabel(String text,int num,int size){
        return " " + TextUtils.upperCaseStart(text)+
                " #"+num+" of "+size;
    }
    
    /**
     * Runs after a drag. Each scene whose position maps to a different chapter row is moved into
     * that chapter at the column under it. j is stepped back because removal shifts the next scene
     * into slot j. Each chapter's scenes, and finally the chapters themselves, are re-sorted with
     * the cards' natural ordering.
     */
    protected void sortItems(){
        List toBeResorted = items.getList();
        for (int i = 0;i < toBeResorted.size();i++){
            Card current = (Card)items.getItem(i);
            List chars = current.getCharacters();
            for (int j = 0;j < current.getCharacters().size();j++){
                Card achar = (Card)chars.get(j);
                int newIndex = layout.getIndexAt(toBeResorted,achar);
                if (newIndex != i){ // Came from another chapter
                    // Works through ItemList wrappers: the card is removed from the current
                    // chapter's scene list and inserted into the target chapter's.
                    ItemList2 il = new ItemList();
                    il.setList(current.getCharacters());
                    ItemList2 il2 = new ItemList();
                    int size = items.getItem(newIndex).getCharacters().size();
                    il2.setList(items.getItem(newIndex).getCharacters());
                    int index = findInsertIndex(size,achar);
                    il.removeItem(achar);
                    il2.insert(index,achar);
                    j--;
                }
                Collections.sort(chars);
            }
        }
        Collections.sort(toBeResorted);
    }
    
    /**
     * Clamps the column under the card to 0..max, where max is the target chapter's scene count. A
     * drop at column 7 onto a chapter with 3 scenes gives 3, which appends at the end.
     */
    private int findInsertIndex(int max,Card ach){
        int a = layout.getColumnAt(ach.getX());
        if (a > max)
            a = max;
        if (a < 0)
            a = 0;
        return a;
    }
    
    public ItemStyle getChapterStyle(){
        return chapterStyle;
    }
    
    /**
     * Only the first chapter style set records the shared default color. The chapter borders are
     * then redrawn from the new style.
     */
    public void setChapterStyle(ItemStyle style){
        this.chapterStyle = style;
        if (chapterDefaultColor == null)
            chapterDefaultColor = this.chapterStyle.getTitleColor();
        refreshChapterBorders();
    }
    
    /**
     * Treats any item widget left of totalOffset as a chapter card and recolors it; scene cards
     * and header labels are skipped.
     */
    private void refreshChapterBorders(){
        List chapterWidgets = this.itemLayer.getChildren();
        for (int i = 0;i < chapterWidgets.size();i++){
            Widget widget = (Widget)chapterWidgets.get(i);
            Card card = null;
            if (widget instanceof ItemWidget){
                ItemWidget temp = (ItemWidget)widget;
                Element el = null;
                if (temp.getLocation().x < layout.getTotalOffset())
                    temp.setBorder(createElementBorder(getChapterElement(widget)));
            }
        }
    }
    
    /**
     * Changes the background of both styles, then rebuilds all widgets so they are drawn with it.
     */
    public void updateStyleColors(Color color){
        this.chapterStyle.setBackgroundColor(color);
        this.sceneStyle.setBackgroundColor(color);
        this.rebuildItems();
    }
    
    /**
     * Despite the name, recolors every item widget, resolving the chapter or scene element from
     * its isChapter flag and its grid position.
     */
    private void refreshSceneBorders(){
        List sceneWidgets = this.itemLayer.getChildren();
        for (int i = 0;i < sceneWidgets.size();i++){
            Widget widget = (Widget)sceneWidgets.get(i);
            Card card = null;
            if (widget instanceof ItemWidget){
                ItemWidget temp = (ItemWidget)widget;
                Element el = null;
                if (temp.isChapter())
                    el = getChapterElement(widget);
                else
                    el = getSceneElement(widget);
                temp.setBorder(createElementBorder(el));
            }
        }
    }
    
    public ItemStyle getSceneStyle(){
        return sceneStyle;
    }
    
    /**
     * The first scene style set fixes sceneDefaultColor for all editors; later calls change only
     * the style and the borders.
     */
    public void setSceneStyle(ItemStyle style){
        this.sceneStyle = style;
        if (sceneDefaultColor == null)
            sceneDefaultColor = this.sceneStyle.getTitleColor();
        this.refreshSceneBorders();
    }
    
    public String getChapterTerm(){
        return chapterTerm;
    }
    
    public void setChapterTerm(String chapterTerm){
        this.chapterTerm = chapterTerm;
        drawChapterLabel();
    }
    
    /**
     * Replaces any earlier header so a term change does not leave two labels. The text is the term
     * plus "s", placed 8 px above the top margin over the chapter column.
     */
    private void drawChapterLabel(){
        if (chapterLabel != null)
            chapterLabel.removeFromParent();
        chapterLabel = new LabelWidget(this,getChapterTerm()+"s  ");
        chapterLabel.setFont(headerFont);
        chapterLabel.setPreferredLocation(new Point(layout.getLeftMargin(),
                layout.getTopMargin()-8));
        itemLayer.addChild(chapterLabel);        
    }
    
    public String getSceneTerm(){
        return sceneTerm;
    }
    
    public void setSceneTerm(String sceneTerm){
        this.sceneTerm = sceneTerm;
        drawSceneLabel();
    }
    
    /**
     * Same as the chapter header, but placed over the first scene column.
     */
    private void drawSceneLabel(){
        if (sceneLabel != null)
            sceneLabel.removeFromParent();
        sceneLabel = new LabelWidget(this,getSceneTerm()+"s  ");
        sceneLabel.setFont(headerFont);
        sceneLabel.setPreferredLocation(new Point(layout.getGapWidth() + 
                layout.getTotalOffset(),layout.getTopMargin()-8));
        itemLayer.addChild(sceneLabel);        
    }
    
    /**
     * Limits scene labels to about card width / 5.4 characters, adding "..." when cut; a 148 px
     * card allows 27 characters.
     */
    private String truncateSceneText(String input){
        String ret = input;
        if (ret.length() > sceneTextLength())
            ret = ret.substring(0,sceneTextLength())+"...";
        return ret;
    }
    
    /**
     * Chapter labels use a bold font, so fewer characters fit: card width / 7.4, which is 20
     * characters for a 148 px card.
     */
    private String truncateChapterText(String input){
        String ret = input;
        if (ret.length() > chapterTextLength())
            ret = ret.substring(0,chapterTextLength())+"...";
        return ret;
    }
    
    private int chapterTextLength(){
        return (int)(Card.getSizeWidth() / 7.4);
    }
    
    private int sceneTextLength(){
        return (int)(Card.getSizeWidth() / 5.4);
    }
        
    List getItems() {
        return items.getList();
    }
    
    private void addChapterMenu(Widget widget){
        widget.getActions().addAction(chapterMenuAction);
    }
    
    private void addSceneMenu(Widget widget){
        widget.getActions().addAction(sceneMenuAction);
    }
    
    /**
     * Blank scenes are removed without asking; any content triggers confirmDelete with the scene's
     * word count. Only the widget and the card are removed here, and nothing is relaid out.
     */
    final void deleteScene(int chapterIndex,int sceneIndex){
        StoryHolder.createStory(story.getRoot());
        List scenes = items.getItem(chapterIndex).getCharacters();
        assert chapterIndex >= 0;
        assert chapterIndex < items.size();
        assert sceneIndex >= 0;
        assert sceneIndex < scenes.size();
        Card scene = (Card)scenes.get(sceneIndex);
        boolean delete = true;
        Scene2 s2 = new Scene2(scene.getElement());
        if (s2.hasContent()){
            delete = confirmDelete(UiTerms.getCapitalizedScene(),s2.getElement(),
                    s2.getWordCount());
        }
        if (delete){
            itemLayer.removeChild(scene.getWidget());
            scenes.remove(sceneIndex);
        }
    }
    
    /**
     * Code 0 from yesNoDialog is taken as Yes. A first No cancels. When the word count reaches
     * Defaults.getDefaultLimit(), a second, detailed prompt must also be answered Yes before it
     * returns true.
     */
    private boolean confirmDelete(String type,Element element,int count){
        assert element != null;
        boolean delete = true;
        int ret = 0;
        ret = Dialogs.yesNoDialog("This " + type + 
                " is not blank. Are you sure you want to delete it?",
        "Delete " + type); 
        if (ret == 0){
            if (count >= Defaults.getDefaultLimit()){
                ret = Dialogs.yesNoDialog(buildDeleteMessage(element,count),    
                        "Are You Sure You Want To Delete This " + type + "?",true);
                if (ret != 0)
                    delete = false;
            }
        }
        else // Canceled
            delete = false;
        return delete;
    }
    
    /**
     * Builds the detailed warning. Chapters are named with their title and scenes with theirs; any
     * other element uses its tab text, lower-cased and then capitalised. Every variant ends with
     * the word count and the notice that the text cannot be recovered.
     */
    private String buildDeleteMessage(Element element,int count){
        String msg = 
            "Do you really want to delete this ";
        if (ElementTypes.isChapter(element))
            msg += UiTerms.getCapitalizedChapter() + 
                    " '" + new Chapter2(element).getTitle() + "' ?" + 
                       "\n\nIncluding the " + 
                       UiTerms.getCapitalizedChapter() + " and " +
                       UiTerms.getCapitalizedScene() + " text this has a " + 
                       "total of " + 
                       TextUtils.formatNumberString(count) + " words.";
        else if (ElementTypes.isScene(element))
            msg += UiTerms.getCapitalizedScene() + 
                    " '" + new Scene2(element).getTitle() + "' ?" + 
                       "\n\nThis has a " + 
                       "total of " +
                       TextUtils.formatNumberString(count) + " words.";
        else // General case
            msg += TextUtils.upperCaseStart(TabValues.getTextForElement(element).toLowerCase()) + "?\n\n" + 
                " The text for this has a " + 
                       "total of " +
                       TextUtils.formatNumberString(count) + " words.";
        msg += "\n\nIf you delete this you will not be able to get the " + 
                        "text back.";
        msg += "\n\nClick 'Yes' to delete or 'No' to keep\n\n";
        return msg;
    }
        
    /**
     * Appends by inserting at the index one past the chapter's last scene.
     */
    public void addScene(int chapterIndex){
        insertScene(chapterIndex,((Card)items.getItem(chapterIndex)).getCharacters()
            .size());
    }
    
    /**
     * Adds a placeholder card with blank detail lines, two by default or six when card details are
     * shown. It creates its widget, then creates a scene element under the parent chapter and
     * links it to the card by element and id. Layout is not rerun here.
     */
    public void insertScene(int chapterIndex,int sceneIndex){

        StoryHolder.createStory(story.getRoot());
        Card newScene = new Card();
        newScene.setSummary(" "+getSceneTerm());
        List items3 = new ArrayList();
        items3.add(" ");
        items3.add(" ");
        if (Card.isCardDetailsShown()){
            items3.add(" ");
            items3.add(" ");
            items3.add(" ");
            items3.add(" ");
        }
        newScene.setDetails(items3);
        newScene.setSortByY(false);
        Card parent = (Card)items.getItem(chapterIndex);
        ItemList2 il = new ItemList();
        il.setList(parent.getCharacters());
        il.insert(sceneIndex,newScene);
        ItemWidget iw = createItemWidget(newScene,sceneStyle);
        itemLayer.addChild(iw);
        this.validate();
        iw.setBorder(BorderFactory.createRoundedBorder(12, 12, 3, 1, sceneStyle.getTitleColor(), Color.BLACK));
        addSceneMenu(iw);
        newScene.setWidget(iw);
        Element element = parent.getElement();
        assert isChapterElement(element);

        Scene2 s2 = new Chapter2(element).createScene();
        element = s2.getElement();
        assert isSceneElement(element);
        newScene.setElement(element);
        newScene.setId(s2.getId());
    }
    
    final Border createRoundedBorder(Color color){
        return BorderFactory.createRoundedBorder(12, 12, 3, 1, 
                color, Color.BLACK);
    }
    
    /**
     * Uses the element's own identifying color when it has one and otherwise the style title
     * color, with the same shape as createRoundedBorder.
     */
    final Border createElementBorder(Element element){
        return BorderFactory.createRoundedBorder(12,12,3,1,
                elementColor(element),Color.BLACK);
    }
    
    private Color elementColor(Element element){
        Color color = null;
        if (element != null){
            color = new IdentifyingColorHolder(element).getColor();
        }
        if (color == null)
            color = elementTitleColor(element);
        return color;
    }    
    
    /**
     * Inserts at index into both the story's chapter set and items, keeping the two lists aligned
     * by position, which row-based lookups and deleteChapter depend on.
     */
    public void addChapter(int index){
        assert story != null;
        StoryHolder.createStory(story.getRoot());
        Card newChapter = new Card();
        newChapter.setSummary(" "+getChapterTerm());
        List items3 = new ArrayList() ;
        items3.add(" ");
        items3.add(" ");
        if (Card.isCardDetailsShown()){
            items3.add(" ");
            items3.add(" ");
            items3.add(" ");
            items3.add(" ");
        }
        newChapter.setDetails(items3);
        ItemWidget iw = createItemWidget(newChapter,chapterStyle);
        itemLayer.addChild(iw);
        this.validate();
        iw.setBorder(BorderFactory.createRoundedBorder(12, 12, 3, 1, chapterStyle.getTitleColor(), Color.BLACK));
        newChapter.setWidget(iw);
        addChapterMenu(iw);
        Element element = story.getChaptersElement();
        assert element != null;
        ChapterSet cs = new ChapterSet(element);
        Chapter2 ch = (Chapter2)cs.createNewItem();
        cs.insertItem(index,ch);
        newChapter.setElement(ch.getElement());
        newChapter.setId(ch.getId());
        items.insert(index,newChapter);
    }
    
    public int getChapterCount(){
        return items.size();
    }
    
    /**
     * Sums the scene counts across all chapters; returns 0 for an empty board.
     */
    int getTotalSceneCount(){
        int ret = 0;
        for (int i = 0;i < items.size();i++){
            ElementItem3 chapter = items.getItem(i);
            ret += chapter.getCharacters().size();
        }
        return ret;
    }
    
    /**
     * Reads the chosen color after setVisible returns; the result is whatever the dialog reports,
     * which may be null.
     */
    final Color pickColor(String title,String desc,
            Color curr){
        ColorChooserDialog dialog = null;
        dialog = new ColorChooserDialog(curr,title,desc);
        dialog.setVisible(true);
        return dialog.getColor();
    }
    
    /**
     * Asks a general question first. If the chapter is selectable, confirmDelete is also applied
     * with its total word count. The row comes from the widget's y position. The story chapter and
     * the card are then removed at that same index, so both lists stay aligned.
     */
    final void deleteChapter(Widget widget){
        StoryHolder.createStory(story.getRoot());
        Dialogs.init(frame);
        String question = "Delete this "+getChapterTerm()+ " and any "+
                getSceneTerm() + "s attached to it from story?";
        String title = "Delete "+getChapterTerm();
        int delete = Dialogs.yesNoDialog(question,title);
        if (delete == 0){ // Yes
            int chapterIndex = layout.getRowAt(widget.getLocation().y);
            ElementItem3 ch = items.getItem(chapterIndex);
            assert chapterIndex >= 0;
            assert chapterIndex < items.size();
            Chapter2 chapter = null;
            boolean doDelete = true;
            chapter = new Chapter2(ch.getElement());
            if (chapter.isSelectable()){
                doDelete = confirmDelete(UiTerms.getCapitalizedChapter(),chapter.
                        getElement(),chapter.getTotalWordCount());
            }
            if (doDelete){
                story.getChapters().remove(chapterIndex);
                List scenes = ch.getCharacters();
                // The count is captured first and index 0 is taken each time, because the list
                // shrinks as each scene widget and card is removed.
                int num = scenes.size();
                for (int i = 0;i < num;i++){
                    Card scene = (Card)scenes.get(0);
                    itemLayer.removeChild(scene.getWidget());
                    scenes.remove(0);
                }
                items.remove(chapterIndex);
                assert (story.getChapters().getCount() == items.size());
                itemLayer.removeChild(widget);
                this.validate();        
                layoutItems();
                this.validate();
            }
        }
    }
    
    /**
     * Whatever text the dialog holds after setVisible returns is written into the element's
     * "description" child.
     */
    final void editText(Element el,String title){
        StoryEditorDialog dialog = null;
        dialog = new StoryEditorDialog(title, 
                StoryBoardEditor.editorName, frame);
        dialog.setElement(el);
        dialog.setVisible(true);
        XmlUtils.setText(el,"description",dialog.getText());
    }
    
    final void editChapterText(ItemWidget iw){
        Element el = getChapterElement(iw);
        Chapter2 ch = new Chapter2(el);
        editText(el,UiTerms.getCapitalizedChapter() + ":: '" + ch.getTitle() + 
                        "'");
        refreshWidget((Widget)iw);
    }
    
    /**
     * The chapter comes from the card's row and the scene from its cell, so the dialog title names
     * both.
     */
    final void editSceneText(ItemWidget iw){
        Element el = getChapterElement(iw);
        Chapter2 ch = new Chapter2(el);
        Element el2 = getSceneElement(iw);
        Scene2 sc = new Scene2(el2);
        editText(el2,UiTerms.getCapitalizedChapter() + ":: '" + ch.getTitle() + 
                        "' " + 
                        UiTerms.getCapitalizedScene() + ":: '" + 
                        sc.getTitle() + "'");
        refreshWidget((Widget)iw);
    }
    
    /**
     * Resolves the chapter by the widget's row, so for a scene card it returns that scene's
     * chapter.
     */
    final Element getChapterElement(Widget widget){
        int y = widget.getLocation().y;
        int row = layout.getRowAt(y);
        assert row >= 0;
        return items.getItem(row).getElement();
    }
    
    /**
     * Returns null when the chapter in that row has no scenes; otherwise takes the scene at the
     * column under the widget.
     */
    final Element getSceneElement(Widget widget){
        int row = layout.getRowAt(widget.getLocation().y);
        int col = layout.getColumnAt(widget.getLocation().x);
        Card scene = getScene(row,col);
        if (scene == null)
            return null;
        else
            return scene.getElement();
    }
    
    /**
     * A widget left of totalOffset is the chapter card for its row; anything further right is
     * looked up as a scene by row and column.
     */
    final Card getItemAt(Widget widget){
        int row = layout.getRowAt(widget.getLocation().y);
        int col = layout.getColumnAt(widget.getLocation().x);
        if (widget.getLocation().x < layout.getTotalOffset()){
            return (Card)items.getItem(row);
        } else                        
            return getScene(row,col);
    }
    
    /**
     * The empty check comes before the index assertions, so a chapter with no scenes yields null
     * instead of an assertion failure.
     */
    private Card getScene(int chapterIndex,int sceneIndex){
        Card scene = null;
        List scenes = items.getItem(chapterIndex).getCharacters();
        if (scenes.isEmpty())
            return null;
        assert chapterIndex >= 0;
        assert chapterIndex < items.size();
        assert sceneIndex >= 0;
        assert sceneIndex < scenes.size();
        scene = (Card)scenes.get(sceneIndex);
        return scene;
    }


    /**
     * The node name is compared without regard to case, so "Chapter" and "CHAPTER" both match.
     */
    final boolean isChapterElement(Element element){
        return element.getNodeName().toLowerCase().equals(
                "chapter");
    }
    
    final boolean isSceneElement(Element element){
        return element.getNodeName().toLowerCase().equals("scene");
    }
    
}
