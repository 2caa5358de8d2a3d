/*
 * Draws a story's conflict levels as a bar graph under a titled border, with an x axis of chapter
 * and scene slots and four horizontal threshold lines. setRoot supplies the story element and
 * builds the ChapterSet that every layout and paint method reads; because chapters is only
 * assigned together with root, and paintGraph returns early while root is null, the painting code
 * can rely on chapters being present. Exactly one of three mode flags picks how bars are drawn,
 * how wide each chapter is, and how a cursor x position is described. Slot widths are recomputed
 * from the current panel width on every call, so the bars, the labels and the cursor lookup stay
 * aligned after a resize.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.JPanel;

import org.w3c.dom.Element;

import persistence.PersistentSettings;

import xmlutils.XmlUtils;

public class ConflictGraphPanel extends JPanel {
     /**
      * Story element given to setRoot; it stays null until a non-null root arrives, and until then
      * paintGraph draws nothing.
      */
     private Element root=null;

     /**
      * The same margin is kept on the right, so the plotting width is the panel width minus twice
      * this value.
      */
     int leftMargin=50;
     int topMargin=40;
     /**
      * baselineY subtracts this from the panel height, leaving room below the x axis for the
      * chapter and scene labels and the cursor label.
      */
     private int bottomMargin=80; // Where axis drawn
     /**
      * Chapter list parsed from the root's "chapters" child; it is replaced whenever a new root is
      * set.
      */
     private ChapterSet chapters=null;
     // Display modes
     private boolean chapterMode=true;
     /**
      * The mode setters keep these three flags exclusive, and chapter mode is the starting mode.
      */
     private boolean sceneMode=false;
     private boolean balanceMode=false;


    /**
     * Sets the layout and a background colour read from persisted settings, with a default, and
     * registers a mouse motion listener that is given this panel.
     */
    public ConflictGraphPanel () {
        initLayout();
        setBackground(PersistentSettings.getColor("CONFLICT_GRAPH_BACKGROUND_COLOR", Defaults.CONFLICT_GRAPH_BACKGROUND));
        setOpaque(false);
        addMouseMotionListener(new BoundsMouseMotionListener(this));
    }
    
    /**
     * Paints the background colour over the strip where the cursor label is drawn: 600 px wide and
     * 15 px high, starting a quarter of the way across and 60 px below the baseline. It draws
     * straight onto the panel's Graphics rather than through paintComponent, so the next full
     * repaint covers it again.
     */
    final void eraseMarker() {
        Graphics g=this.getGraphics();
        g.setColor(getBackgroundColor());
        g.fillRect(this.getWidth()/4,baselineY()+60,600,15);        
        g.dispose();
    }

    /**
     * Writes the description of a cursor position at baseline + 70, which falls inside the strip
     * that eraseMarker has just cleared, so the previous label does not show through.
     */
    void drawCursorLabel(int x,int y) {
        Graphics g=this.getGraphics();
        int baseY=baselineY();
        eraseMarker();
        g.setColor(Color.black);
        g.drawString(describePosition(x, y),this.getWidth()/4,baseY+70);
        g.dispose();
    }

    /**
     * Chapter mode and scene mode both describe the chapter and scene under x, and balance mode
     * describes only the chapter. The raw "(x,y)" text is returned only when no mode flag is set.
     */
    private String describePosition(int x,int y) {
        String msg="(" + x + "," + y + ")";
        if (balanceMode) {
            msg=describeChapter(x);
        }
        else if (sceneMode) {
            msg=describeScene(x);
        }
        else if (chapterMode) {
            msg=describeScene(x);
        }
        return msg;
    }

    /**
     * Builds a label such as "Chapter 2 'Title'  Scene 1 'Title'", using the same bar widths the
     * graph is drawn with. The scene part is added only when the chapter has scenes and sceneAt
     * gives an index inside that chapter.
     */
    private String describeScene(int x) {
        String msg="";
        if (chapters!=null && chapters.getItemCount()>0) {
            int chapterNo=chapterAt(x);
            if (chapterNo>=0) {
                Chapter2 chap = (Chapter2)chapters.getItem(chapterNo);
                msg=UiTerms.getCapitalizedChapter() + " " + (chapterNo+1) + " '" + chap.getTitle() + "'";
                if (chap.getSceneCount()>0) {
                    int sceneNo=sceneAt(x);
                    if (sceneNo<chap.getSceneCount() && sceneNo>=0){
                        Scene2 scene=chap.getScene(sceneNo);
                        msg+="  " + UiTerms.getCapitalizedScene() + " " + (sceneNo+1) + " '" + scene.getTitle() + "'";
                    }
                }
            }
        }
        return msg;
    }

    /**
     * Balance mode gives every chapter an equal share of the inner width, so the chapter can be
     * found by division instead of walking the bars.
     */
    private String describeChapter(int x) {
        String msg="";
        if (chapters!=null && chapters.getItemCount()>0) {
            int chapWidth=innerWidth()/chapters.getItemCount();
            if (chapWidth<=0)
                chapWidth=1; // Avoid divide by zeroo
            // The extra 1 px keeps a point on a bar's right edge inside that bar. Example: width
            // 650 gives an inner width of 550, and 5 chapters make each one 110 px wide; x = 300
            // gives (300-51)/110 = 2, so the label reads "Chapter 3".
            int chapNo=(x-leftMargin-1)/chapWidth;
            // Integer division can leave a few pixels past the last full share, so positions there
            // are clamped to the last chapter.
            if (chapNo>=chapters.getItemCount())
                chapNo=chapters.getItemCount()-1;
            if (chapNo>=0)  {
                Chapter2 chap = (Chapter2)chapters.getItem(chapNo);
                msg="Chapter " + (chapNo+1) + "  '" + chap.getTitle() + "'";
            }
        }
        return msg;
    }

    /**
     * Walks the chapter bars from the left margin until x falls before a bar's right edge, then
     * counts scenes back from that edge. It returns -1 when x lies past the last bar, and it can
     * return a negative index, which describeScene rejects.
     */
    private int sceneAt(int x) {
        int barEdge=leftMargin;
        int sceneIndex=-1;
        for (int chapix=0;chapix<chapters.getItemCount();chapix++) {
            Chapter2 chapter=(Chapter2)chapters.getItem(chapix);
            barEdge += widthOfChapter(chapter);
            if (x<barEdge) {
                int offset=barEdge-x;
                // Example: scenes 50 px wide in a 3-scene chapter whose right edge is at 200, with
                // x = 120; the offset is 80, 80/50 = 1, and 3-1-1 = 1, the second scene, which
                // spans 100 to 150.
                sceneIndex=(chapter.getSceneCount()-1) - (offset/sceneWidth());
                break;
            }
        }
        return sceneIndex;
    }

    /**
     * Returns the index of the first chapter whose bar ends to the right of x, or -1 when x is
     * beyond every bar.
     */
    private int chapterAt(int x) {
        int barEdge=leftMargin;
        int chapIndex=-1;
        for (int chapix=0;chapix<chapters.getItemCount();chapix++) {
            Chapter2 chapter=(Chapter2)chapters.getItem(chapix);
            barEdge += widthOfChapter(chapter);
            if (x<barEdge) {
                chapIndex=chapix;
                break;
            }
        }
        return chapIndex;
    }

    /**
     * A null root is ignored and the previous story stays on display. Otherwise the chapters are
     * rebuilt from the root's "chapters" child and the border title is refreshed from its
     * "overview" child.
     */
    public void setRoot(Element root) {
        if (root!=null) {
            this.root=root;
            chapters=new ChapterSet(XmlUtils.getFirstChild(root, "chapters"));
            updateUI();
            updateBorderTitle();
        }
    }

    /**
     * Each mode setter sets its own flag, clears the other two and then calls updateUI.
     */
    void useChapterMode() {
        chapterMode=true;
        sceneMode=false;
        balanceMode=false;
        updateUI();
    }

    void useSceneMode() {
        chapterMode=false;
        sceneMode=true;

        balanceMode=false;
        updateUI();
    }

    void useBalanceMode() {
        chapterMode=false;
        sceneMode=false;
        balanceMode=true;
        updateUI();
    }

    /**
     * In chapter and scene mode, the width is the chapter's slot count times the scene width,
     * which matches how the bars are drawn. In balance mode every chapter gets the same share. If
     * no flag is set the width is 0.
     */
    private int widthOfChapter(Chapter2 chapter) {
        int barWidth=0;
        // A chapter with no scenes still takes one slot, which keeps this width in step with
        // sceneSlotCount and the paint loops.
        int sceneCount=(chapter.getSceneCount()==0?1:chapter.getSceneCount());
        if (chapterMode) {
            barWidth=(sceneCount)*sceneWidth();
        }
        else if (sceneMode) {
            barWidth=(sceneCount)*sceneWidth();
        }
        else if (balanceMode) {
            barWidth=(getWidth()-(2*leftMargin))/chapters.getItemCount();
        }
        return barWidth;
    }

    /**
     * Integer division leaves a remainder of up to one pixel per slot unused at the right. The
     * caller must make sure there is at least one slot: paintGraph checks for this, and
     * describeScene only gets here when there is at least one chapter.
     */
    private int sceneWidth() {
        return (getWidth()-(2*leftMargin))/sceneSlotCount();
    }

    private int innerWidth() {
        return getWidth()-(2*leftMargin);
    }

    /**
     * Uses an empty story name when the root has no "overview" child, which gives the title
     * "Conflict for ''".
     */
    private void updateBorderTitle() {
        String storyName="";
        Element overview=XmlUtils.getFirstChild(root, "overview");
        if (overview!=null) {
            StoryEntry entry=new StoryEntry(overview);
            storyName=entry.getTitle();
        }
        setBorder(ComponentFactory.newTitledBorderWithText("Conflict for '" + storyName + "'"));
    }

    private void initLayout() {
        setLayout(ComponentFactory.newMigLayout("", "[grow, fill]", "[]"));
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (g==null)
            return;

        paintGraph(g);
    }
    
    private Color getBackgroundColor() {
        return PersistentSettings.getColor("CONFLICT_GRAPH_BACKGROUND_COLOR", Defaults.CONFLICT_GRAPH_BACKGROUND);
    }  

    /**
     * The order matters. The background fill wipes the previous frame and any cursor label; the
     * zero-slot check keeps sceneWidth from dividing by zero; and the thresholds are drawn last,
     * so their lines lie on top of the bars.
     */
    private void paintGraph(Graphics g) {
        if (root==null || g==null)
            return;
        g.setColor(getBackgroundColor());
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        if (sceneSlotCount()==0)
            return;
        
        int yBottom=getHeight()-bottomMargin;
        int actualTopMargin=topMargin;
        int inWidth=innerWidth();

        // Draw axes
        drawAxis(g,leftMargin,actualTopMargin,inWidth,(yBottom-actualTopMargin));

        // Draw diagram
        if (chapterMode) {
            paintSceneBars(g,leftMargin);    
        }
        else if (sceneMode) { // Outline mode
            paintSceneOutlines(g,leftMargin);              
        }
        else if (balanceMode) {
            paintChapterSummaries(g,leftMargin);
        }
        paintAxisLabels(g);
        paintThresholds(g,leftMargin,actualTopMargin,inWidth,(yBottom-actualTopMargin));

    }

    /**
     * Chapter labels sit 15 px below the baseline. In chapter and scene mode the scene markers go
     * a further 25 px down; in balance mode paintSceneMarkers draws nothing.
     */
    private void paintAxisLabels(Graphics g) {
        int x=leftMargin;
        int y=baselineY()+15;
        paintChapterBars(g, x, y);
        if (sceneMode ||chapterMode ) {
            y=y+25; // Vertical offset for scenes
        }
        paintSceneMarkers(g, x, y);
    }


    /**
     * Markers are left out when a scene slot is under 20 px wide, since the "ScN" text would
     * overlap.
     */
    private void paintSceneMarkers(Graphics g,int x, int y) {
        int sceneWidth=sceneWidth();
        if (sceneWidth<20)
            return; // Not wide enough to display
        
        if (chapters.getItemCount()>0) {
            for (int chapterIndex=0;chapterIndex<chapters.getItemCount();chapterIndex++) { // Loop by chapter
                Chapter2 chapter=(Chapter2)chapters.getItem(chapterIndex);
                if (sceneMode || chapterMode) {
                    if (chapter.getSceneCount()>0) {
                        for (int scene=0;scene<chapter.getSceneCount();scene++) {
                            drawBracket(g,x,y,sceneWidth); // Bracket at bottom of scene

                            g.setColor(Color.black);
                            g.drawString("Sc"+(scene+1), (sceneWidth/3)+x, y);
                            x=x+sceneWidth;
                        }
                    }
                    else {
                        // An empty chapter still moves x on by one slot, so the markers that
                        // follow stay under their bars.
                        x=x+sceneWidth;
                    }
                }
            }
        }
    }
    
    /**
     * Draws a horizontal span inset 2 px at each end, with 3 px arrowheads pointing outwards, to
     * mark the extent of a bar.
     */
    private void drawBracket(Graphics g,int x,int y,int width) {
        g.setColor(Color.gray);
        g.drawLine(x+2, y, x+width-2,y);  // Draw bracket at bottom of scene              
        g.drawLine(x+2,y,x+5,y-3);
        g.drawLine(x+2,y,x+5,y+3);
        g.drawLine(x+width-2,y,x+width-5,y-3);
        g.drawLine(x+width-2,y,x+width-5,y+3);        
    }
    
    /**
     * Labels each chapter bar that is at least 20 px wide, and adds "No Data" under chapters
     * without scenes. x is always moved on by the full bar width, so narrow chapters that are left
     * unlabelled do not shift the chapters after them.
     */
    private void paintChapterBars(Graphics g,int x, int y) {
        if (chapters.getItemCount()>0) {
            for (int chapterIndex=0;chapterIndex<chapters.getItemCount();chapterIndex++) { // Loop by chapter
                Chapter2 chapter=(Chapter2)chapters.getItem(chapterIndex);
                int barWidth=widthOfChapter(chapter);
                if (barWidth>=20) {

                    drawBracket(g,x,y,barWidth); // Bracket at bottom of chapter
                    g.setColor(Color.black);
                    g.drawString("Ch"+(chapterIndex+1),x+(sceneWidth()/3),y);
                    if (chapter.getSceneCount()==0) {
                        g.drawString("No",x+5+(sceneWidth()/3),y+20);
                        g.drawString("Data",x+5+(sceneWidth()/3),y+35);
                    }
                }
                x=x+barWidth;
            }
        }
        else {  // No chapters
            g.drawString("No " + UiTerms.getCapitalizedChapters() + "!",4*leftMargin,2*topMargin);
        }
    }
    
    /**
     * These parameters hide the margin fields of the same name. The x axis runs along the bottom
     * of the plotting area and the y axis runs up its left side.
     */
    private void drawAxis(Graphics g,int leftMargin,int topMargin,int axisWidth,int axisHeight) {
        g.setColor(Color.black);
        g.drawLine(leftMargin,topMargin+axisHeight,leftMargin+axisWidth,topMargin+axisHeight);
        g.drawLine(leftMargin,topMargin+axisHeight,leftMargin,topMargin);
    }

    /**
     * Offsets are measured down from the top of the plotting area, so smaller percentages mean
     * higher conflict. With a plotting height of 400, the lines fall 40, 120, 280 and 360 px below
     * the top; a bar for a score of 90 rises to 90% of that height and meets the "V.High" line.
     */
    private void paintThresholds(Graphics g, int x, int y, int inWidth, int inHeight) {
        drawThresholdLine(g, x, y, inWidth, (10*inHeight)/100, "V.High");
        drawThresholdLine(g, x, y, inWidth, (30*inHeight)/100, "High");
        drawThresholdLine(g, x, y, inWidth, (70*inHeight)/100, "Low");
        drawThresholdLine(g, x, y, inWidth, (90*inHeight)/100, "V.Low");
    }

    private void drawThresholdLine(Graphics g, int x, int y, int inWidth, int offset, String lbl) {
        g.setColor(Color.blue);
        g.drawLine(x-3,y+offset,x+inWidth, y+offset);
        g.setColor(Color.black);
        // The label is placed at x = 5, inside the left margin, and 5 px down so the text sits
        // level with its line.
        g.drawString(lbl, 5, y+offset+5);
    }

    /**
     * Chapter mode: draws each scene as three bars for the start, middle and end of its conflict,
     * moving one slot per scene and one slot for each empty chapter.
     */
    private void paintSceneBars(Graphics g,int x) {
        int sceneWidth=sceneWidth();
        for (int chapterIndex=0;chapterIndex<chapters.getItemCount();chapterIndex++) { // Loop by chapter
            Chapter2 chapter=(Chapter2)chapters.getItem(chapterIndex);
            for (int scene=0;scene<chapter.getSceneCount();scene++) {
                Scene2 sceneData=chapter.getScene(scene);
                paintSceneDetail(g,sceneData,x);
                x=x+sceneWidth;
            }
            if (chapter.getSceneCount()==0) { // No scenes so still allow 1 slot
                x=x+sceneWidth;
            }
        }
    }

    /**
     * Scene mode: draws one averaged bar per scene, using the same slot steps as paintSceneBars so
     * the two modes line up with the labels.
     */
    private void paintSceneOutlines(Graphics g,int x) {
        int sceneWidth=sceneWidth();
        for (int chapterIndex=0;chapterIndex<chapters.getItemCount();chapterIndex++) { // Loop by chapter
            Chapter2 chapter=(Chapter2)chapters.getItem(chapterIndex);
            for (int scene=0;scene<chapter.getSceneCount();scene++) {
                Scene2 sceneData=chapter.getScene(scene);
                paintSceneBar(g,sceneData,x);
                x=x+sceneWidth;
            }
            if (chapter.getSceneCount()==0) { // No scenes so still allow 1 slot
                x=x+sceneWidth;
            }
        }
    }

    /**
     * Balance mode: draws one bar per chapter at its equal-share width. If there are no chapters
     * it shows a message instead.
     */
    private void paintChapterSummaries(Graphics g,int x) {
        if (chapters.getItemCount()>0) {
            for (int chapterIndex=0;chapterIndex<chapters.getItemCount();chapterIndex++) { // Loop by chapter
                Chapter2 chapter=(Chapter2)chapters.getItem(chapterIndex);
                int barWidth=widthOfChapter(chapter);
                paintChapterBar(g,chapter,x);
                x=x+barWidth;
            }
        }
        else {
            g.drawString("No " + UiTerms.getCapitalizedChapters() + "!",4*leftMargin,2*topMargin);            
        }
    }

    /**
     * Chapters without scenes get no bar, but the caller still moves x on by their width. Example:
     * a plotting height of 400 and an average score of 60 give a bar 240 px high.
     */
    private void paintChapterBar(Graphics g,Chapter2 chapter,int x) {
        int height=baselineY()-topMargin;
        if (chapter.getSceneCount()>0) {
            int avHeight=(height*chapter.getAverageSceneScore())/100;
            Color colour=ColorScale.colorForLevel(chapter.getAverageSceneScore());            
            fillBar(g, x, baselineY(), widthOfChapter(chapter),avHeight, colour);
        }
    }

    private void paintSceneBar(Graphics g,Scene2 scene,int x) {
        int height=baselineY()-topMargin;
        // Each third is scaled on its own before averaging, so rounding happens per term. Example:
        // height 400 and scores 30/60/90 give (120+240+360)/3 = 240, and the colour comes from the
        // level (30+60+90)/3 = 60.
        int avHeight=((height*scene.getConflictStart()/100)+
                (height*scene.getConflictMiddle()/100)+
                (height*scene.getConflictEnd()/100))/3;
        int barWidth=sceneWidth();
        Color colour=ColorScale.colorForLevel((scene.getConflictStart()+scene.getConflictMiddle()+scene.getConflictEnd())/3);
        fillBar(g, x, baselineY(), barWidth,avHeight, colour);
    }

    private void paintSceneDetail(Graphics g,Scene2 scene,int x) {
        int height=baselineY()-topMargin;
        int startHeight=(height*scene.getConflictStart())/100;
        int middleHeight=(height*scene.getConflictMiddle())/100;
        int endHeight=(height*scene.getConflictEnd())/100;
        // Example: a 50 px slot gives thirds of 16 px, which leaves 2 px empty at the right of
        // each scene.
        int thirdWidth=sceneWidth()/3;
        fillBar(g, x, baselineY(), thirdWidth,startHeight, ColorScale.colorForLevel(scene.getConflictStart()));
        fillBar(g,x+thirdWidth,baselineY(),thirdWidth,middleHeight, ColorScale.colorForLevel(scene.getConflictMiddle()));
        fillBar(g,x+thirdWidth+thirdWidth,baselineY(),thirdWidth,endHeight, ColorScale.colorForLevel(scene.getConflictEnd()));
    }

    /**
     * Fills a rectangle that rises from baseY by height pixels. The last point repeats the first
     * to close the outline.
     */
    private void fillBar(Graphics g,int x,int baseY,int width,int height,Color colour) {
        Polygon thisRect=new Polygon();
        g.setColor(colour);
        thisRect.addPoint(x, baseY);
        thisRect.addPoint(x+width,baseY);
        thisRect.addPoint(x+width,baseY-height);
        thisRect.addPoint(x,baseY-height);
        thisRect.addPoint(x,baseY);
        g.fillPolygon(thisRect);
        // Bars 4 px wide or narrower get no black outline, since the outline would cover their
        // colour.
        if (width>4) {
            g.setColor(Color.black);
            g.drawRect(x, baseY-height, width, height);
        }
    }

    /**
     * Example: a panel 500 px high puts the x axis at y = 420.
     */
    final int baselineY() {
        return getHeight()-bottomMargin;
    }

    /**
     * Counts one slot per scene and one for each empty chapter. Chapters with 3, 0 and 2 scenes
     * give 6 slots. This count is the divisor in sceneWidth.
     */
    private int sceneSlotCount() {
        int count=0;
        for (int i=0;i<chapters.getItemCount();i++) {
            Chapter2 chapter=(Chapter2)chapters.getItem(i);
            count+=(chapter.getSceneCount()==0?1:chapter.getSceneCount());
        }
        return count;
    }

    // Accessor used by the mouse motion listener
    static void access$300(ConflictGraphPanel panel, int x, int y) {
        panel.drawCursorLabel(x, y);
    }
}
