/*
 * Shows reading ages for a story as a chart of rows: one for the whole story, then, as the Options
 * radio items allow, one per chapter and one per scene. setStory calls buildView, which gathers
 * the expanded text of each section and scores it with a FleschKincaidCalculator. It then turns
 * each score into a capped age and draws a bar whose width grows with that age, placed at absolute
 * positions in a NetBeans Visual Library scene. Every build swaps in a new scroll pane around the
 * fresh scene view.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;

import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.LabelWidget.Alignment;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

@SuppressWarnings("unchecked")
public class StoryReadabilityDialog extends BaseDialog
{
    private JMenu optionsMenu;

    private JMenuBar menuBar;
    
    private JScrollPane scrollPane;

    /** Score Calculator instance. */
    private ScoreCalculator calculator = null;

    /** Link to story. */
    Story story = null;

    /** Options menu items. */
    private JRadioButtonMenuItem chapterDetailsItem = null;

    private JRadioButtonMenuItem sceneDetailsItem = null;

    /**
     * Fill for the whole-story bar; the chapter and scene bars below use successively lighter
     * blues.
     */
    private Color storyColor = new Color(140, 140, 255);

    private Color chapterColor = new Color(190, 190, 255);

    private Color sceneColor = new Color(240, 240, 255);

    /** Space between label and value. */
    private static final int gap = 10;

    /**
     * Left x position of the chapter and scene number labels, which sit left of the title column
     * at labelX.
     */
    private static final int indent = 5;

    private static final int defaultWidth = 100;

    /** Horizontal location of label. */
    private static final int labelX = 115;

    /** Row height. */
    private static final int rowHeight = 20;

    /** Width of title column. */
    private int valueWidth = 200;

    /** Horizontal location of value. */
    private int valueX = labelX + valueWidth + gap;

    /** Line height. */
    private static final int lineHeight = 20;

    /**
     * View made from the most recently built scene; replaced on every buildView.
     */
    JComponent sceneView = null;

    // init Constructor
    public StoryReadabilityDialog()
    {
        super("Story Readability", DialogType.StoryReadabilityDialog);
        hideCancelButton();
        // initMenus must run before initLayout and initMenuItems, because it creates the scroll
        // pane and menu bar that those two add to the dialog.
        initMenus();
        initLayout();
        // buildView scores every row through this calculator, so it has to exist before setStory
        // is called; it is typed as the general ScoreCalculator.
        calculator = new FleschKincaidCalculator();
        initMenuItems();
    }

    private void initMenus()
    {
        menuBar = ComponentFactory.getMenuBar();
        optionsMenu = ComponentFactory.newNamedMenu("Options");
        scrollPane = ComponentFactory.getScrollPane();
        scrollPane.setPreferredSize(ComponentFactory.newDimension(400, 600));
        optionsMenu.setToolTipText("Show story readability and reading age.");

        menuBar.add(optionsMenu);
    }

    private void initLayout()
    {
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
    }

    /** Creates all <code>MenuItem</code>s in desired order. */
    private void initMenuItems()
    {
        /** Add menu bar. */
        add(menuBar, BorderLayout.NORTH);

        /** Create Print Menu. */
        JMenuItem printItemAction = new JMenuItem("Readability Details");
        printItemAction.setIcon(IconUtils.getResourceIcon("Printer"));
        printItemAction.setToolTipText("Print Story Readability");
        // The print item's behaviour lives in ForwardingActionListener5, which receives this
        // dialog.
        printItemAction.addActionListener(new ForwardingActionListener5(this));
        JMenu printMenu = new JMenu("Print");
        menuBar.add(printMenu);
        printMenu.add(printItemAction);
        
        /** Create Options Menu items. */
        chapterDetailsItem = new JRadioButtonMenuItem();
        chapterDetailsItem.setText("Show Chapter Details");
        // Both detail items start selected, so the first build lists every chapter and scene row;
        // no ButtonGroup is set up here, so each toggles on its own.
        chapterDetailsItem.setSelected(true);
        chapterDetailsItem.addActionListener(new ApplyAltActionListener(this));
        optionsMenu.add(chapterDetailsItem);

        sceneDetailsItem = new JRadioButtonMenuItem();
        sceneDetailsItem.setText("Show Scene Details");
        sceneDetailsItem.setSelected(true);
        sceneDetailsItem.addActionListener(new ApplyActionListener(this));
        optionsMenu.add(sceneDetailsItem);
    }

    final void buildView(Story theStory)
    {
        // The graphical scene holding the readability rows
        Scene scene = new Scene();
        // One widget holds every label and bar and is added to the scene only after all rows are
        // built.
        Widget mainWidget = new Widget(scene);

        computeValueWidth(theStory);
        // valueX has to be recomputed because its field initializer used the default width of 200;
        // e.g. a longest chapter title of 50 characters gives valueWidth 310 and valueX 115 + 310
        // + 10 = 435.
        valueX = labelX + valueWidth + gap;
        
        // mainWidget holds all rows, placed at absolute positions.
        mainWidget.setLayout(LayoutFactory.createAbsoluteLayout());

        // begin the work of adding child widgets for the objects
        int y = rowHeight;
        mainWidget.addChild(createLabel(scene, "SECTION CHECKED", labelX, y));
        
        mainWidget.addChild(createLabel(scene, "READING AGE (YEARS)", valueX, y));
        
        y += lineHeight;
        LabelWidget label = createLabel(scene, "Complete "
                + SectionType.story.getDisplayName(), labelX, y);
        label.setPreferredSize(new Dimension(valueWidth, rowHeight));
        label.setAlignment(Alignment.RIGHT);
        mainWidget.addChild(label);
        // The story row scores the joined text of all chapters, not an average of the chapter
        // ages.
        mainWidget.addChild(createBar(computeReadingAge(storyText(theStory)),
                scene, valueX, y, storyColor));
        
        y += lineHeight;
        ChapterSet chapters = theStory.getChapters();
        for (int i = 0; i < chapters.getItemCount(); i++)
        {
            // Items are cast to Chapter2, so a ChapterSet holding another type throws
            // ClassCastException here.
            Chapter2 chapter = (Chapter2) chapters.getItem(i);

            // With chapter details off, a chapter's scene rows, if shown, follow straight on from
            // the previous rows without a chapter heading.
            if (chapterDetailsItem.isSelected())
            {
                mainWidget.addChild(createLabel(scene, SectionType.chapter.getDisplayName() + ". "
                        + (i + 1), indent, y));
                label = createLabel(scene, chapter.getTitle(), labelX, y);
                label.setPreferredSize(new Dimension(valueWidth, rowHeight));
                label.setAlignment(Alignment.RIGHT);
                mainWidget.addChild(label);
                mainWidget.addChild(createBar(computeReadingAge(chapterText(chapter)),
                        scene, valueX, y, chapterColor));
                y += lineHeight;
            }

            // Scene numbers restart at 1 in each chapter and are indented by two spaces in the
            // label text.
            if (sceneDetailsItem.isSelected())
                for (int j = 0; j < chapter.getSceneCount(); j++)
                {
                    Scene2 sceneBase = chapter.getScene(j);

                    mainWidget.addChild(createLabel(scene,
                            "  " + SectionType.scene.getDisplayName() + ". " + (j + 1),
                            indent, y));
                    label = createLabel(scene, sceneBase.getTitle(), labelX, y);
                    label.setAlignment(Alignment.RIGHT);
                    label.setPreferredSize(new Dimension(valueWidth, rowHeight));
                    mainWidget.addChild(label);
                    mainWidget.addChild(createBar(computeReadingAge(sceneText(sceneBase)),
                            scene, valueX, y, sceneColor));
                    y += lineHeight;

                }
            
        }
        
        // Add mainWidget to the scene
        scene.addChild(mainWidget);

        // Create the component that displays the scene.
        sceneView = scene.createView();

        // Replace the scroll pane with one showing the scene view.
        remove(scrollPane);
        // The old pane is removed first because adding another component to CENTER would leave the
        // previous one inside the container.
        scrollPane = new JScrollPane(sceneView);
        add(scrollPane, BorderLayout.CENTER);

        updateUI();

    }

    private LabelWidget createBar(double age, Scene scene, int x, int y,
            Color color)
    {
        Border border = org.netbeans.api.visual.border.BorderFactory.createLineBorder(1);
        LabelWidget label = new LabelWidget(scene, "" + age);
        label.setForeground(Color.BLACK);
        label.setBackground(color);
        label.setBorder(border);
        label.setOpaque(true);

        // Bar width is 25 pixels per year at a height of 15; e.g. age 8.3 gives 207.5, cut to 207
        // pixels, and the capped age 20 gives 500.
        label.setPreferredSize(new Dimension((int) (25 * age), 15));
        label.setPreferredLocation(new Point(x, y));
        label.setAlignment(Alignment.RIGHT);
        label.setVerticalAlignment(LabelWidget.VerticalAlignment.CENTER);

        return label;
    }

    private LabelWidget createLabel(Scene scene, String text, int x, int y)
    {
        LabelWidget label = new LabelWidget(scene, text);
        label.setForeground(Color.BLACK);
        label.setPreferredLocation(new Point(x, y));
        label.setForeground(Color.BLACK);

        return label;
    }

    private double computeReadingAge(String source)
    {
        // truncate to one decimal place, capped at 20 years.
        double age = 5.5 + calculator.score(source, Country.England);
        // Casting to long drops everything past the first decimal, toward zero; e.g. a score of
        // 3.27 gives 8.77, then 87, then 8.7, while a score of 16 gives 21.5, which the cap lowers
        // to 20.
        age = ((long) (age * 10)) / 10.0;
        if (age > 20)
            age = 20;
        return age;
    }

    private String sceneText(Scene2 scene)
    {
        // Scene text is the scene's description expanded by TextMarkup; chapter and story text are
        // both built from this method.
        return TextMarkup.expandedText(scene.getDescription());
    }

    private String storyText(Story theStory)
    {
        // Story text is every chapter's text joined in chapter order.
        StringBuffer buffer = new StringBuffer();
        ChapterSet chapters = theStory.getChapters();

        for (int i = 0; i < chapters.getItemCount(); i++)
        {
            Chapter2 chapter = (Chapter2) chapters.getItem(i);
            buffer.append(chapterText(chapter));
        }

        return buffer.toString();
    }

    private String chapterText(Chapter2 chapter)
    {
        StringBuffer buffer = new StringBuffer();
        // Chapter text is its own expanded description followed by the text of each of its scenes
        // in order.
        buffer.append(TextMarkup.expandedText(chapter.getDescription()));

        for (int i = 0; i < chapter.getSceneCount(); i++)
        {
            Scene2 sceneBase = chapter.getScene(i);
            buffer.append(sceneText(sceneBase));
        }

        return buffer.toString();
    }

    /** Widens the title column to fit the longest chapter title.
     * 
     */
    private void computeValueWidth(Story theStory)
    {
        // Reset on each call, so a story with shorter titles shrinks the column again; only
        // chapter titles are measured, at 6 pixels per character.
        valueWidth = 200;
        ChapterSet chapters = theStory.getChapters();

        for (int i = 0; i < chapters.getItemCount(); i++)
        {
            String textName = ((Chapter2) chapters.getItem(i)).getTitle();
            // E.g. a 40-character title needs 240 > 200 pixels, giving a width of 250; titles up
            // to 33 characters keep 200.
            if (6 * textName.length() > valueWidth)
                valueWidth = 6 * textName.length() + gap;
        }
    }

    /** Sets story to be displayed. */
    void setStory(Story story)
    {
        // A null story is rejected before anything is built; every accepted call rebuilds the
        // whole view.
        if (story == null)
            throw new IllegalArgumentException("Story is null.");
        this.story = story;
        buildView(this.story);
    }
}
