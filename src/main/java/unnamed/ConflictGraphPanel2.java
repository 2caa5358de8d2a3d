/*
 * Shows a conflict graph in a scroll pane under a row of toolbar buttons, and keeps the graph in
 * step with story edits. The constructor builds the graph, the buttons and their actions, lays out
 * the toolbar and subscribes to three element event types on the EventBus. The panel itself stays
 * empty until setRoot is called. setRoot hands the root to both the graph and the story conflict
 * action, then adds the toolbar, the graph and a spacer label. After that, element events for a
 * chapter or scene push the stored root into both again.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import help.HelpButton;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.w3c.dom.Element;

/**
 * Shows the conflict graph of the story below a toolbar. The toolbar lets the
 * user switch between three bars per Scene, one bar per Scene and one bar per
 * Chapter, print the graph and set its background color.
 */
public class ConflictGraphPanel2 extends JPanel implements EventSubscriber {

    /**
     * Package visible. setRoot wraps this graph in a new JScrollPane on each call.
     */
    ConflictGraphPanel graph = null;
    private JButton printButton = null;
    private JButton storyConflictButton = null;
    private JButton threeBarsButton = null;
    private JButton oneSceneBarButton = null;
    private JButton oneChapterBarButton = null;
    private JButton backgroundButton = null;
    private HelpButton helpButton = null;
    private StoryConflictAction conflictRenderer = null;
    private JPanel toolbar = null;
    /**
     * Kept so that event refreshes can reuse the root last passed to setRoot.
     */
    Element root = null;

    /**
     * Constructor
     */
    public ConflictGraphPanel2() {
        setBorder(null);

        createComponents();
        layoutComponents();
        subscribeToEvents();
    }

    /**
     * Listen for changes to story elements
     */
    private void subscribeToEvents() {
        EventBus.subscribe(ElementPair.class, this);
        EventBus.subscribe(ElementNode.class, this);
        EventBus.subscribe(ElementItem.class, this);
    }

    /**
     * Set the root element shown by the graph
     */
    public void setRoot(Element root) {
        this.root = root;
        graph.setRoot(root);
        conflictRenderer.setRoot(root);
        // Clearing first means repeated setRoot calls replace the earlier children instead of
        // stacking a second toolbar and scroll pane.
        removeAll();
        add(toolbar, "wrap");
        add(new JScrollPane(graph), "wrap");
        add(ComponentFactory.newLabelWithText(""), "wrap");
        updateUI();
    }

    /**
     * Load the GUI
     */
    private void layoutComponents() {
        // The three rows match the three children added in setRoot: the toolbar, the graph that
        // grows to fill, and a bottom label.
        setLayout(ComponentFactory.newMigLayout("", "[grow, fill]", "[][grow,fill][]"));

        // Eight columns hold six buttons, an empty label in the growing column, then the help
        // button. The growing label pushes the help button to the right edge.
        toolbar.setLayout(ComponentFactory.newMigLayout("", "[][][][][][][grow,fill][]", "[shrink]"));
        toolbar.add(printButton);
        toolbar.add(backgroundButton);
        toolbar.add(storyConflictButton);
        toolbar.add(threeBarsButton);
        toolbar.add(oneSceneBarButton);
        toolbar.add(oneChapterBarButton);
        toolbar.add(ComponentFactory.newLabel());
        toolbar.add(helpButton, "wrap");
    }

    private void createComponents() {
        graph = new ConflictGraphPanel();
        // The first argument to createButton names the icon. The empty title leaves the button
        // showing only its icon.
        backgroundButton = createButton("Background", "", "Set background " + LanguageSpelling.getColor(), new SetRootAction(this, Defaults.CONFLICT_GRAPH_BACKGROUND, "CONFLICT_GRAPH_BACKGROUND_COLOR", "Get Background " + LanguageSpelling.capitalizedColor()));
        printButton = createButton("Printer", "", "Set print conflict graph", new ComponentAction(graph));

        // Held in a field because setRoot and refreshForElement must also pass the root to this
        // action.
        conflictRenderer = new StoryConflictAction(this);
        storyConflictButton = createButton("StoryConflict", "", "Set story conflict", conflictRenderer);

        threeBarsButton = createButton("3SceneBar", "", "Show three bars per " + UiTerms.getCapitalizedScene() + " (Start,Middle,End)", new PreviousPageAction(this));
        oneSceneBarButton = createButton("1SceneBar", "", "Show one bar per " + UiTerms.getCapitalizedScene() + " (Average of start,middle and end conflict for " + UiTerms.getCapitalizedScene() + ")", new NextPageAction(this));
        oneChapterBarButton = createButton("1ChapterBar", "", "Show one bar per " + UiTerms.getCapitalizedChapter() + " (Average conflict of all " + UiTerms.getCapitalizedScenes() + " in " + UiTerms.getCapitalizedChapter() + ")", new JumpToEndAction(this));

        toolbar = ComponentFactory.newPanel();
        toolbar.setBorder(null);
        helpButton = new HelpButton();
        helpButton.setIcon(IconUtils.getIcon("Help24"));
    }

    /**
     * For creating consistently formatted buttons
     */
    private JButton createButton(String icon, String title, String tip, AbstractAction task) {
        JButton b = ComponentFactory.newButton();
        // The action is set first because setAction copies the action's own properties onto the
        // button. The tooltip, text and icon set after it take precedence.
        b.setAction(task);
        b.setMargin(new Insets(2, 2, 2, 2));
        b.setToolTipText(tip);
        b.setText(title);
        b.setIcon(IconUtils.getIcon(icon));
        return b;
    }

    /**
     * Refresh when the user changes a chapter or scene
     */
    @Override
    public void onEvent(Object event) {
        // Set on every event, whatever its type.
        helpButton.setHelpID("story_conflict");

        if (event instanceof ElementNode) {
            refreshForElement(((ElementNode) event).getElement());

        } else if (event instanceof ElementPair) {
            refreshForElement(((ElementPair) event).getElement());

        } else if (event instanceof ElementItem) {
            refreshForElement(((ElementItem) event).getElement());
        }
    }

    private void refreshForElement(Element element) {
        // Other element types are ignored. The graph is rebuilt from the stored root, not from the
        // changed element.
        if (ElementTypes.isChapter(element) || ElementTypes.isScene(element)) {
            graph.setRoot(root);
            conflictRenderer.setRoot(root);
        }
    }
}
