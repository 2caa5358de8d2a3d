/*
 * Draws a radial graph of character relationships with the NetBeans Visual Library. The selected
 * character sits at a fixed point, and each related character is placed on a circle or arc around
 * its parent, recursively down to a chosen number of rings. A selection event from the EventBus,
 * or a call to setRoot, runs rebuild: it clears the node and edge layers, resets the visited list,
 * reloads the characters from the controller's root element and lays the graph out again, after
 * which the toolbar is rebuilt. Layout is depth-first through layoutNodes, which shares one
 * visited list so each character is expanded at most once per build. Spacing, spread angle, zoom
 * and item color are static and shared by all panels, while colors, levels and the icon switch go
 * through PersistentSettings.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.event.ChangeListener;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.anchor.AnchorFactory;
import org.netbeans.api.visual.anchor.AnchorShape;
import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.model.ObjectScene;
import org.netbeans.api.visual.router.RouterFactory;
import org.netbeans.api.visual.widget.ComponentWidget;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.modules.visual.action.PopupMenuAction;
import org.w3c.dom.Element;

import help.HelpButton;
import persistence.PersistentSettings;

public class RelationshipGraphPanel extends JPanel implements EventSubscriber,
        RootAware, RelationshipsWindow {

    JScrollPane scrollPane = null;
    ObjectScene scene = null;
    /**
     * Elements already expanded by layoutNodes in the current build. It is replaced with an empty
     * list only in rebuild, and it must be non-null before buildGraph runs because isVisited reads
     * it.
     */
    private List visitedElements = null;

    /**
     * Approximation of pi that polarPoint uses to turn degrees into radians.
     */
    private static final double PI = 3.14159;
    private SelectionProvider selectAction = null;
    private LayerWidget nodeLayer = null;
    private LayerWidget edgeLayer = null;
    /**
     * One ElementEntry per character under the root, refilled by loadItems; getSelectedItem falls
     * back to its first entry.
     */
    List items = null;
    /**
     * Character whose relationships are drawn; getSelectedItem clears it when its element is no
     * longer among items.
     */
    private Card selectedItem = null;
    private static final String GRAPH_SETTINGS_PREFIX = "RELATIONSHIPS_GRAPH";
    private final Font boldFont = new Font("arial", Font.BOLD, 14);
    private final Font smallFont = new Font("arial", Font.PLAIN, 12);
    static final Color defaultItemColor = Color.YELLOW;
    static final Color personalColor = Color.RED;
    static final Color familyColor = Color.GREEN;
    static final Color otherColor = Color.BLUE;
    static final Color backgroundColor = ThemeColor.BackgroundColor.getColor();
    /**
     * Item color cached by getItemColor on first use and shared by every panel because it is
     * static; resetSettings resets it so the cache does not keep an old color.
     */
    static Color itemColor = null;
    /**
     * Distance in pixels from the central node to the first ring; every deeper ring starts from
     * this and grows per node in layoutNodes.
     */
    static int nodeSpacing = 150;
    /**
     * Width in degrees of the arc over which the children of a node below the first ring are
     * spread.
     */
    static int spreadAngle = 100;
    /**
     * Scene zoom where 1.0 means 100 percent; rebuildToolbar shows it on the slider as 100 times
     * the factor.
     */
    static double zoomFactor = 1.0;
    /**
     * Created by the field initializer, before the constructor body runs; its 30 to 200 range is
     * applied in rebuildToolbar.
     */
    final JSlider zoomSlider = createZoomSlider();
    /**
     * Number of rings laid out around the central node: 1 shows only direct relationships.
     */
    int levels = 2;
    private JPanel toolBar = null;
    private PopupMenuAction nodePopupAction = null;
    private PopupMenuAction edgePopupAction = null;
    private Document2 controller = null;
    private static final String SHOW_ICONS_SETTING = "SHOW_RELATIONSHIP_ICONS";

    /**
     * Leaves the scene, layers, toolbar and scroll pane null; only the Document2 constructor
     * builds a usable panel.
     */
    public RelationshipGraphPanel() {
    }

    public RelationshipGraphPanel(Document2 controller) {
        this.controller = controller;
        selectAction = new SelectionProvider(this);
        // Reads the same key that resetSettings writes, since the prefix plus _LEVELS is
        // RELATIONSHIPS_GRAPH_LEVELS.
        levels = PersistentSettings.getInt(GRAPH_SETTINGS_PREFIX + "_LEVELS", 2);
        // initScene must run first: layoutComponents uses the toolbar, scroll pane and scene,
        // which are null until initScene creates them.
        initScene();
        layoutComponents();
        scene.getActions().addAction(ActionFactory.createPanAction());
        scene.setBackground(PersistentSettings.getColor(GRAPH_SETTINGS_PREFIX + "_BACKGROUND_COLOR", backgroundColor));
        scrollPane.setBackground(PersistentSettings.getColor(GRAPH_SETTINGS_PREFIX + "_BACKGROUND_COLOR", backgroundColor));
        // Both popup actions exist before any graph is built, because createNode and createEdge
        // attach them to every node and edge label.
        this.nodePopupAction = (PopupMenuAction) ActionFactory.createPopupMenuAction(new RelationshipMenuProvider(this));
        this.edgePopupAction = (PopupMenuAction) ActionFactory.createPopupMenuAction(new RelationshipMenuProvider2(this));
        // From here on each ElementSelectedEvent on the bus reaches onEvent and rebuilds the
        // graph.
        EventBus.subscribe(ElementSelectedEvent.class, this);
    }

    private void layoutComponents() {
        // Six columns for the six components rebuildToolbar adds in order; the fifth grows and
        // holds the zoom slider.
        toolBar.setLayout(ComponentFactory.newMigLayout("", "[][][][][grow,fill][]", "[]"));
        // Three rows: the toolbar, the scroll pane holding the scene view, which takes the spare
        // height, and an empty label at the bottom.
        setLayout(ComponentFactory.newMigLayout("", "[grow,fill]", "[shrink][grow,fill][shrink]"));
        add(toolBar, "wrap");
        scrollPane.setViewportView(scene.createView());
        scrollPane.setBorder(null);
        add(scrollPane, "wrap");
        JLabel label2 = ComponentFactory.newLabelWithText("");
        add(label2, "wrap");
    }

    private void initScene() {
        scene = new ObjectScene();
        toolBar = ComponentFactory.newPanel();
        toolBar.setBorder(null);
        scrollPane = ComponentFactory.getScrollPane();
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof ElementSelectedEvent) {
            Element element = ((ElementSelectedEvent) event).getElement();
            // setRoot ignores its argument and rebuilds from the controller's root, so the
            // selected element only triggers a full rebuild.
            setRoot(element);
        }
    }

    private JLabel createLabel(String text) {
        String new_text = this.wrapText(text);
        return new JLabel(new_text);
    }

    /**
     * Builds HTML that breaks text into lines of about 10 characters. Every space becomes &nbsp;,
     * so the label keeps exactly these breaks. The limit ignores the joining space. Example: "Mary
     * Ann Smith" gives "<html>&nbsp;Mary&nbsp;Ann&nbsp;<br>&nbsp;Smith&nbsp;</html>". A first word
     * over 10 characters is preceded by an empty line. text must not be null.
     */
    private String wrapText(String text) {
        int length = 10;
        StringTokenizer tokens = new StringTokenizer(text.trim());
        String new_text = "<html>";
        String line = "";
        boolean done = false;
        while (!done) {
            if (tokens.hasMoreTokens()) {
                String token = tokens.nextToken();
                if ((line.length() + token.length()) > length) {
                    new_text = new_text + line + "&nbsp;<br>";
                    line = token;
                } else {
                    line = line + " " + token;
                }
            } else {
                done = true;
            }
        }
        new_text = new_text + " " + line + " </html>";
        String new_text2 = new_text.replace(" ", "&nbsp;");
        return new_text2;
    }

    /**
     * Edge thickness by ring: 3 for edges leaving the central node, 2 for the second ring and 1
     * for every deeper ring or any other value.
     */
    private float strokeWidth(int lines) {
        float thickness = 1.0f;
        switch (lines) {
            case 1:
                thickness = 3.0f;
                break;
            case 2:
                thickness = 2.0f;
                break;
            default:
                thickness = 1.0f;
                break;
        }
        return thickness;
    }

    private JSlider createZoomSlider() {
        JSlider slider = new JSlider();
        slider.setPreferredSize(new Dimension(50, 20));
        return slider;
    }

    /**
     * Swaps both layers for empty ones. The node layer is added before the edge layer, so edges
     * come after nodes in the scene's child order.
     */
    private void init() {
        if (nodeLayer != null) {
            nodeLayer.removeChildren();
            scene.removeChild(nodeLayer);
        }
        nodeLayer = new LayerWidget(scene);
        Border b2 = BorderFactory.createEmptyBorder(10);
        nodeLayer.setBorder(b2);
        scene.addChild(nodeLayer);

        if (edgeLayer != null) {
            edgeLayer.removeChildren();
            scene.removeChild(edgeLayer);
        }
        edgeLayer = new LayerWidget(scene);
        scene.addChild(edgeLayer);
        scene.validate();
    }

    /**
     * Sorts the passed list itself, so its elements must be Comparable, then returns a new list
     * that alternates between the lowest and highest remaining entries. Example with A,B,C,D,E:
     * even i takes index i/2 and odd i takes size - i/2 - 1, giving A,E,B,D,C. Entries next to
     * each other in sort order therefore end up apart.
     */
    private List interleaveSorted(List items) {
        List list = items;
        Collections.sort(list);
        List new_list = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            if ((i & 1) == 0) {
                Object item = list.get(i / 2);
                new_list.add(item);
            } else {
                Object item = list.get(list.size() - i / 2 - 1);
                new_list.add(item);
            }
        }
        return new_list;
    }

    /**
     * Called again on every setRoot, so it first empties the toolbar and recreates the buttons,
     * which also refreshes the character popup.
     */
    public final void rebuildToolbar() {
        toolBar.removeAll();
        toolBar.add(createPrintButton());
        toolBar.add(createColorButton());
        toolBar.add(createCentralButton());
        toolBar.add(createSettingsButton());
        zoomSlider.setMinimum(30);
        zoomSlider.setMaximum(200);
        // zoomFactor 1.0 gives slider value 100; 0.5 would give 50.
        int zoom = (int) (100.0 * zoomFactor);
        zoomSlider.setValue(zoom);
        scene.setZoomFactor(zoomFactor);
        zoomSlider.setToolTipText("Set how much to zoom in or out");
        // The slider field lasts across rebuilds, so this check keeps a second ZoomChangeListener
        // from being added.
        if (!hasZoomListener()) {
            zoomSlider.addChangeListener(new ZoomChangeListener(this));
        }
        toolBar.add(zoomSlider);
        HelpButton help = new HelpButton("relationships_graph");
        help.setIcon(IconUtils.getIcon("Help24"));
        toolBar.add(help, "wrap");
        toolBar.updateUI();
    }

    private boolean hasZoomListener() {
        for (ChangeListener listener : zoomSlider.getChangeListeners()) {
            if (listener instanceof ZoomChangeListener) {
                return true;
            }
        }
        return false;
    }

    private JButton createPrintButton() {
        JButton button = createToolbarButton("Printer", "",
                "Print conflict graph", null);
        button.addActionListener(new PrintActionListener(this));
        return button;
    }

    /**
     * setAction comes first because Swing copies properties from the action onto the button; the
     * tooltip, text and icon set afterwards override them. A null action is allowed, as in
     * createPrintButton, which uses a listener instead.
     */
    private JButton createToolbarButton(String icon, String text, String tip, AbstractAction action) {
        JButton button = ComponentFactory.newButton();
        button.setAction(action);
        button.setMargin(new Insets(2, 2, 2, 2));
        button.setToolTipText(tip);
        button.setText(text);
        button.setIcon(IconUtils.getIcon(icon));
        return button;
    }
        
    /**
     * Lists each character under the controller's root as a menu item. The popup is built once per
     * toolbar rebuild, so characters added later appear only after the next rebuildToolbar.
     */
    private JButton createCentralButton() {
        JPopupMenu pop = new JPopupMenu("Select " + UiTerms.getCapitalizedCharacter());
        Element root = getRootElement();
        CharacterSetGroup group_of_characters = new CharacterSetGroup(root);
        for (int index = 0; index < group_of_characters.getItemCount(); index++) {
            StoryCharacter character = (StoryCharacter) group_of_characters.getItem(index);
            // Characters without a name are listed as ?.
            String label = character.getNameOr("?");
            JMenuItem item = new JMenuItem(label);
            item.addActionListener(new ElementActionListener(this));
            pop.add(item);
        }

        AbstractAction action = new ShowPopupAction3(this, pop);
        JButton bButton = createToolbarButton("CentralCharacter", "",
                "Select central " + UiTerms.getCapitalizedCharacter(), action);
        return bButton;
    }

    private JButton createColorButton() {
        JPopupMenu pop = new JPopupMenu(LanguageSpelling.capitalizedColors());
        JMenuItem item = new JMenuItem("Background " + LanguageSpelling.capitalizedColor());
        item.addActionListener(new BackgroundColorAction(this));
        pop.add(item);
        JMenuItem item2 = new JMenuItem("Item " + LanguageSpelling.capitalizedColor());
        item2.addActionListener(new ItemColorAction(this));
        pop.add(item2);
        JMenuItem item3 = new JMenuItem("Personal Relationship " + LanguageSpelling.capitalizedColor());
        item3.addActionListener(new PersonalRelationshipColorAction(this));
        pop.add(item3);
        JMenuItem item4 = new JMenuItem("Family Relationship " + LanguageSpelling.capitalizedColor());
        item4.addActionListener(new FamilyRelationshipColorAction(this));
        pop.add(item4);
        JMenuItem item5 = new JMenuItem("Other Relationship " + LanguageSpelling.capitalizedColor());
        item5.addActionListener(new OtherRelationshipColorAction(this));
        pop.add(item5);
        AbstractAction action = new ShowPopupAction(this, pop);
        JButton bButton = createToolbarButton("Background", "",
                "Select Colors", action);
        return bButton;
    }

    private JButton createSettingsButton() {
        JPopupMenu pop = new JPopupMenu("Settings");
        JMenu tempMenu = new JMenu("Levels");
        Icon icon = IconUtils.getResourceIcon("Levels");
        tempMenu.setIcon(icon);
        pop.add(tempMenu);
        tempMenu.add(createLevelItem("Show one level", 1));
        tempMenu.add(createLevelItem("Show two levels", 2));
        tempMenu.add(createLevelItem("Show three levels", 3));
        tempMenu.add(createLevelItem("Show four levels", 4));
        tempMenu.add(createLevelItem("Show five levels", 5));
        tempMenu.add(createLevelItem("Show six levels", 6));
        tempMenu = new JMenu("Spacing");
        icon = IconUtils.getResourceIcon("Spacing");
        tempMenu.setIcon(icon);
        pop.add(tempMenu);
        tempMenu.add(createSpacingItem("100 pixels", 100));
        tempMenu.add(createSpacingItem("120 pixels", 120));
        tempMenu.add(createSpacingItem("150 pixels", 150));
        tempMenu.add(createSpacingItem("180 pixels", 180));
        tempMenu.add(createSpacingItem("220 pixels", 220));
        tempMenu = new JMenu("Spread");
        icon = IconUtils.getResourceIcon("Spread");
        tempMenu.setIcon(icon);
        tempMenu.add(createSpreadItem("60 degrees", 60));
        tempMenu.add(createSpreadItem("90 degrees", 90));
        tempMenu.add(createSpreadItem("120 degrees", 120));
        tempMenu.add(createSpreadItem("150 degrees", 150));
        tempMenu.add(createSpreadItem("180 degrees", 180));
        pop.add(tempMenu);
        // The checkbox is first set from Card.isCardDetailsShown, then overridden by the persisted
        // SHOW_ICONS_SETTING (true when unset), the same setting createNode reads.
        JCheckBoxMenuItem item10 = new JCheckBoxMenuItem();
        item10.setText("Show Icon");
        item10.setToolTipText("Show or hide Icon");
        item10.setSelected(Card.isCardDetailsShown());
        icon = IconUtils.getResourceIcon("?");
        item10.setIcon(icon);
        boolean selected = PersistentSettings.getBoolean(SHOW_ICONS_SETTING, true);
        item10.setSelected(selected);
        item10.addActionListener(new RelationshipIconsToggleListener(this, item10));
        pop.add(item10);
        JMenuItem item = new JMenuItem("Default Settings");
        item.addActionListener(new ResetAndRefreshListener(this));
        pop.add(item);
        AbstractAction action = new ShowPopupAction2(this, pop);
        JButton bButton = createToolbarButton("Settings", "", "Settings", action);
        return bButton;
    }

    /**
     * Writes the defaults back to PersistentSettings and to the fields. nodeSpacing and
     * spreadAngle have no settings key here and only change in memory.
     */
    final void resetSettings() {
        PersistentSettings.putInt("RELATIONSHIP_ZOOM", 100);
        this.zoomFactor = 1.0;
        int zoom = (int) (100.0 * zoomFactor);
        zoomSlider.setValue(zoom);
        nodeSpacing = 150;
        spreadAngle = 100;
        PersistentSettings.putColor("RELATIONSHIPS_GRAPH_ITEM_COLOR", defaultItemColor);
        // The static cache must be reset too, otherwise getItemColor would keep returning the
        // previous color.
        itemColor = defaultItemColor;
        PersistentSettings.putColor("RELATIONSHIPS_GRAPH_PERSONAL_RELATIONSHIP_COLOR", personalColor);
        PersistentSettings.putColor("RELATIONSHIPS_GRAPH_FAMILY_RELATIONSHIP_COLOR", familyColor);
        PersistentSettings.putColor("RELATIONSHIPS_GRAPH_OTHER_RELATIONSHIP_COLOR", otherColor);
        PersistentSettings.putColor("RELATIONSHIPS_GRAPH_BACKGROUND_COLOR", backgroundColor);
        // Panel, scene and scroll pane each keep their own background, so all three are set.
        this.setBackgroundColor(backgroundColor);
        this.scene.setBackground(backgroundColor);
        this.scrollPane.setBackground(backgroundColor);
        PersistentSettings.putBoolean(SHOW_ICONS_SETTING, true);
        levels = 2;
        // Same key the constructor reads for levels.
        PersistentSettings.putInt("RELATIONSHIPS_GRAPH_LEVELS", levels);
    }

    /**
     * Builds the full key from the prefix, so key ITEM_COLOR becomes
     * RELATIONSHIPS_GRAPH_ITEM_COLOR; the lookup itself is left to ColorSettings.
     */
    Color getColorSetting(String key, String description,
            Color default_color) {
        Color color = ColorSettings.getColor(default_color, GRAPH_SETTINGS_PREFIX + "_" + key, description);
        return color;
    }

    private JMenuItem createLevelItem(String label, int levels_to_show) {
        JMenuItem item = new JMenuItem(label);
        item.addActionListener(new GraphLevelAction(this, levels_to_show));
        return item;
    }

    private JMenuItem createSpacingItem(String label, int node_spacing) {
        JMenuItem item = new JMenuItem(label);
        item.addActionListener(new SelectOptionListener(this, node_spacing));
        return item;
    }

    /**
     * node_spacing here carries the spread angle in degrees shown on the menu label.
     */
    private JMenuItem createSpreadItem(String label, int node_spacing) {
        JMenuItem item = new JMenuItem(label);
        item.addActionListener(new SelectSecondOptionListener(this, node_spacing));
        return item;
    }

    public final void setBackgroundColor(Color color) {
        this.setBackground(color);
    }

    @Override
    public void refreshRoot() {
        rebuild();
    }

    /**
     * Relies on rebuild having run: nodeLayer must exist, items must be loaded and visitedElements
     * must be empty. If the central element were still in the visited list, layoutNodes would
     * return at once and only the central node would show.
     */
    public void buildGraph() {
        Card item = getSelectedItem();
        if (item != null) {
            nodeLayer.removeChildren();
            this.scene.validate();
            // Fixed position of the central node in scene coordinates.
            Point anchor_point = new Point(50, 50);
            /*
             * CENTRAL CHARACTER NODE
             */
            CardWidget title_label_shape = createNode(new StoryCharacter(getSelectedItem().getElement()),
                    getSelectedItem().getSummary(), getItemColor(), boldFont);
            title_label_shape.setPreferredLocation(anchor_point);
            title_label_shape.setElement(getSelectedItem().getElement());
            nodeLayer.addChild(title_label_shape);
            // Ratio holds a node's outward direction in degrees. 270 points up on screen because y
            // grows downward, so a lone first-ring child goes straight above the centre.
            title_label_shape.setRatio(270.0);
            title_label_shape.setAnchor(anchor_point);
            int radius = nodeSpacing;
            // Level 0 becomes 1 inside layoutNodes, the first ring.
            layoutNodes(title_label_shape, 0, radius);
            this.scene.validate();
        }
    }

    /**
     * Places one node per relationship of the parent's character around the parent's anchor, then
     * recurses into each new child. All siblings are placed before any of them is expanded.
     */
    private void layoutNodes(CardWidget parent, int level, int radius) {
        Element element = parent.getElement();
        // Nodes for names that match no person carry no element and are never expanded.
        if (element == null) {
            return;
        }
        // This check expands each character at most once per build, which also ends loops such as
        // two characters naming each other. A repeated character still gets its own node, just no
        // children.
        if (isVisited(element)) {
            return;
        }
        this.visitedElements.add(element);
        StoryCharacter character = new StoryCharacter(element);
        List relationships = character.getAllRelationshipElements();
        // Alternating sorted order keeps entries that are next to each other in sort order from
        // taking neighbouring positions.
        relationships = interleaveSorted(relationships);
        level++;
        List new_parents = new ArrayList();
        double section = 0.0;
        for (int index = 0; index < relationships.size(); index++) {
            // Both divisions use int values, so fractions are lost: 7 relationships on the first
            // ring give 360/7 = 51, and a spread of 100 over 4 children gives 100/3 = 33. The size
            // == 1 test also keeps the second branch from dividing by zero.
            if ((level == 1) || (relationships.size() == 1)) {
                // portions of 360 degrees evenly for the top level
                section = 360 / relationships.size();
            } else {
                // Spread the children over the spread angle, first child to last.
                section = spreadAngle / (relationships.size() - 1);
            }
            StoryItem item = (StoryItem) relationships.get(index);
            // The relation's name is used to look up the other person. A null result leaves the
            // node without a character, icon or element.
            Element other_character_element = PersonUtils.findPersonByName(item.getName());
            StoryCharacter other_character = null;
            if (other_character_element != null) {
                other_character = new StoryCharacter(other_character_element);
            }
            CardWidget child = createNode(other_character, formatRelationText(item),
                    getItemColor(), smallFont);
            child.setToolTipText(formatRelationText(item));
            if (other_character_element != null) {
                child.setElement(other_character_element);
            }
            double angle = 0;
            // A single child continues in its parent's direction. On the first ring, children go
            // round the full circle starting at 0 degrees, to the right. Deeper, they fan out over
            // spreadAngle, centred on the parent's direction.
            if (relationships.size() == 1) {
                angle = parent.getRatio();
            } else if (level == 1) {
                angle = section * index;
            } else {
                // Example: parent ratio 90, spreadAngle 100, three children give section 50 and
                // angles 140, 90 and 40. spreadAngle / 2 is also int division.
                angle = normalizeAngle((parent.getRatio() + spreadAngle / 2) - (section * index));
            }
            int spacing = radius;
            // Each child is placed radius pixels from its parent's anchor, not from the central
            // node.
            Point anchor_point = polarPoint(angle, parent.getAnchor().x, parent.getAnchor().y, spacing);
            child.setPreferredLocation(anchor_point);
            child.getActions().addAction(ActionFactory.createMoveAction());
            nodeLayer.addChild(child);
            // level is the ring number of this child, so first-ring edges are drawn 3 pixels wide.
            createEdge(parent, child, item, level, spacing);
            // Ratio and anchor are stored on the child because the recursion below reads them when
            // the child becomes a parent.
            child.setRatio(angle);
            child.setAnchor(anchor_point);
            new_parents.add(child);
            this.scene.validate();
        }
        // Recursion continues only while the current ring is below levels. With levels 2, the
        // first call lays out ring 1, each child lays out ring 2, and there it stops.
        if (level < levels) {
            for (int index = 0; index < new_parents.size(); index++) {
                CardWidget parent1 = (CardWidget)new_parents.get(index);
                Element parent_element = parent1.getElement();
                if (parent_element != null) {
                    StoryCharacter new_parent = new StoryCharacter(parent_element);
                    // Children with no unvisited relationships are skipped. Otherwise the radius
                    // grows by 20 pixels per unvisited relationship: radius 150 with 3 unvisited
                    // gives 210, and the growth adds up again at each deeper ring.
                    int count_relationships = countUnvisitedChildren(new_parent);
                    if (count_relationships > 0) {
                        int extra_spacing = 20 * count_relationships;
                        layoutNodes(parent1, level, radius + extra_spacing);
                    }
                }
            }
        }
    }

    /**
     * Counts relationships whose person is not in visitedElements. A name with no matching person
     * looks up null, which is never added to the visited list, so it counts as unvisited.
     */
    private int countUnvisitedChildren(StoryCharacter new_parent) {
        int count_relationships = 0;
        List relationships = new_parent.getAllRelationshipElements();
        for (int info_index = 0; info_index < relationships.size(); info_index++) {
            StoryItem item = (StoryItem) relationships.get(info_index);
            Element slave_element = PersonUtils.findPersonByName(item.getName());
            if (!isVisited(slave_element)) {
                count_relationships++;
            }
        }
        return count_relationships;
    }

    /**
     * x = cx + cos·r and y = cy + sin·r, truncated by the int cast. Centre (50,50), radius 150 and
     * 0 degrees give (200,50). 90 degrees gives (50,199), not (50,200), because with this PI the
     * sine is a hair below 1 and the cast cuts the fraction. Larger angles turn clockwise on
     * screen.
     */
    public Point polarPoint(double degrees, int center_x, int center_y, int radius) {
        Point p = new Point();
        double deg2rad = PI / 180;
        double angle = degrees * deg2rad;
        p.x = (int) (center_x + Math.cos(angle) * radius);
        p.y = (int) (center_y + Math.sin(angle) * radius);
        return p;
    }

    /**
     * character is null for names with no matching person, and then the node gets no icon or
     * double-click tip. When an icon is shown, getIcon must return an ImageIcon because of the
     * cast.
     */
    private CardWidget createNode(StoryCharacter character, String relation,
            Color color, Font font) {
        CardWidget widget = new CardWidget(this, this.scene);
        widget.setOpaque(true);
        widget.setNode(character);
        widget.setFont(font);
        widget.getActions().addAction(ActionFactory.createMoveAction());
        widget.getActions().addAction(ActionFactory.createSelectAction(this.selectAction));
        widget.setBackground(color);
        Border b = BorderFactory.createBevelBorder(true, Color.gray);
        widget.setBorder(b);
        widget.removeChildren();
        // wrapText trims the text, so the padding from formatRelationText does not reach the
        // label.
        JLabel label = createLabel(relation);
        label.setFont(font);
        label.setBackground(color);
        /*
         * CHARACTER ICON, WHEN ENABLED
         */
        if (character != null &&
                PersistentSettings.getBoolean(SHOW_ICONS_SETTING, true)) {
            String tip = "Double click to select";
            widget.setToolTipText(tip);
            ImageIcon image_icon = (ImageIcon) character.getIcon();
            ImageWidget image_widget = new ImageWidget(this.scene, image_icon.getImage());
            image_widget.setToolTipText(tip);
            widget.addChild(image_widget, LabelWidget.Alignment.CENTER);
        }
        ComponentWidget component_label = new ComponentWidget(this.scene, label);
        widget.addChild(component_label);
        // Every node, the central one included, gets the same node popup.
        widget.getActions().addAction(nodePopupAction);
        return widget;
    }

    /**
     * The label records the source node's element and the relation, so editEdgeRelationship can
     * recover both later; source must be a CardWidget.
     */
    private void createEdge(Widget source, Widget target, StoryItem story_item,
            int level, int spacing) {
        ConnectionWidget edge = new ConnectionWidget(this.scene);
        RelationLabelWidget label = new RelationLabelWidget(this,
                this.scene, ((CardWidget) source).getElement(), story_item);
        label.setBackground(ThemeColor.BackgroundColor.getColor());
        label.setOpaque(true);
        Border border = BorderFactory.createLineBorder(0, Color.BLACK);
        label.setBorder(border);
        label.setFont(smallFont);
        label.getActions().addAction(edgePopupAction);
        edge.addChild(label);
        LayoutFactory.ConnectionWidgetLayoutAlignment layout = LayoutFactory.ConnectionWidgetLayoutAlignment.CENTER;
        // The int argument is a distance in pixels from the source end of the line: spacing / 5,
        // so 30 for a spacing of 150.
        edge.setConstraint(label, layout, spacing / 5);
        label.setAlignment(LabelWidget.Alignment.BASELINE);
        edge.setSourceAnchor(AnchorFactory.createRectangularAnchor(source, true));
        edge.setTargetAnchor(AnchorFactory.createRectangularAnchor(target, true));
        edge.setTargetAnchorShape(AnchorShape.TRIANGLE_FILLED);
        // Line color follows the relation type and is read from settings for each edge, so color
        // changes apply at the next build. Other relation types keep the default line color.
        if (story_item instanceof StrengthValue) {
            Color personal_color = PersistentSettings.getColor("RELATIONSHIPS_GRAPH_PERSONAL_RELATIONSHIP_COLOR", personalColor);
            edge.setLineColor(personal_color);
        } else if (story_item instanceof FamilyRelationship) {
            Color family_color = PersistentSettings.getColor("RELATIONSHIPS_GRAPH_FAMILY_RELATIONSHIP_COLOR", familyColor);
            edge.setLineColor(family_color);
        } else if (story_item instanceof OtherRelationship) {
            Color other_color = PersistentSettings.getColor("RELATIONSHIPS_GRAPH_OTHER_RELATIONSHIP_COLOR", otherColor);
            edge.setLineColor(other_color);
        }
        BasicStroke stroke = new BasicStroke(this.strokeWidth(level));
        edge.setStroke(stroke);
        edge.setRouter(RouterFactory.createFreeRouter());
        edgeLayer.addChild(edge);
    }

    /**
     * The padding stays in the tooltip; wrapText removes it for the label.
     */
    private String formatRelationText(StoryItem relation_item) {
        String result = " " + relation_item.getName().trim() + " ";
        return result;
    }

    /**
     * Order matters: init empties the layers, the new visited list lets every character expand
     * again, and items must be loaded before refresh because getSelectedItem reads it.
     */
    public void rebuild() {
        init();
        this.visitedElements = new ArrayList();
        loadItems();
        refresh();
    }

    @Override
    public void refresh() {
        buildGraph();
        if (this.selectedItem != null) {
            // With no characters, nothing is drawn and the previous border title stays.
            javax.swing.border.Border b2 = ComponentFactory.newTitledBorderWithText("Relationships for " + this.selectedItem.getSummary());
            this.scrollPane.setBorder(b2);
        }
    }

    /**
     * Creates new entry objects each time. An existing selection survives because isItemPresent
     * compares elements, not entries.
     */
    public void loadItems() {
        this.items = new ArrayList();
        Element root = this.getRootElement();
        CharacterSetGroup group_of_characters = new CharacterSetGroup(root);
        for (int index = 0; index < group_of_characters.getItemCount(); index++) {
            StoryCharacter character = (StoryCharacter) group_of_characters.getItem(index);
            ElementEntry card_item = new ElementEntry();
            card_item.setElement(character.getElement());
            // Names are trimmed, and a missing name shows as ?.
            String name = character.getNameOr("?").trim();
            card_item.setSummary(name);
            this.items.add(card_item);
        }
    }

    /**
     * Null when no controller is set.
     */
    private Element getRootElement() {
        Element root = null;
        if (this.controller != null) {
            root = this.controller.getRootElement();
        }
        return root;
    }

    @Override
    public void setRoot(Element root) {
        // The root argument is not used; the graph always comes from the controller's root.
        // loadItems runs again after rebuild and replaces the list with matching entries, and the
        // toolbar is rebuilt so the character popup is current.
        rebuild();
        loadItems();
        rebuildToolbar();
    }

    private Color getItemColor() {
        // Read from settings only once, then kept in the static field until resetSettings replaces
        // it.
        if (itemColor == null) {
            Color color = PersistentSettings.getColor("RELATIONSHIPS_GRAPH_ITEM_COLOR", defaultItemColor);
            itemColor = color;
        }
        return itemColor;
    }

    void setSelectedItem(Card selected_item) {
        this.selectedItem = selected_item;
    }

    /**
     * Keeps the selection only while its element is still among items, and otherwise falls back to
     * the first character. It returns null only when items is empty, and items must be non-null,
     * which loadItems ensures.
     */
    private Card getSelectedItem() {
        if (this.selectedItem != null && !isItemPresent(selectedItem)) {
            this.selectedItem = null;
        }
        if (this.selectedItem == null && !items.isEmpty()) {
            this.selectedItem = (Card) this.items.get(0);
        }
        return selectedItem;
    }

    private boolean isItemPresent(Card item) {
        boolean found = false;
        if (this.items != null) {
            for (int index = 0; index < this.items.size(); index++) {
                ElementItem3 readme_item = (ElementItem3) this.items.get(index);
                // Entries match on element equality, so a fresh entry for the same character
                // counts as present.
                if (readme_item.getElement().equals(item.getElement())) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    public Document2 getController() {
        // The assert checks only when assertions are enabled; otherwise a null controller is
        // returned.
        assert(this.controller != null);
        return this.controller;
    }

    public void setController(Document2 controller) {
        this.controller = controller;
    }

    /**
     * widget must be a RelationLabelWidget. Its element is the source node's character, the one
     * whose relationship list held this relation. Relations of any other type are ignored.
     */
    public void editEdgeRelationship(Widget widget) {
        RelationLabelWidget edge = (RelationLabelWidget) widget;
        Element character_element = edge.getElement();
        StoryCharacter character = new StoryCharacter(character_element);
        StoryItem story_item = edge.getRelation();
        if (story_item instanceof StrengthValue) {
            editPersonalRelationship(character, story_item);
        } else if (story_item instanceof FamilyRelationship) {
            editFamilyRelationship(character, story_item);
        } else if (story_item instanceof OtherRelationship) {
            editOtherRelationship(character, story_item);
        }
    }

    /**
     * Shows the dialog and reads its result once setVisible returns. On confirmation, the
     * relation's element is replaced by the dialog's updated one. Returns whether the dialog was
     * confirmed.
     */
    final boolean editOtherRelationship(StoryCharacter character, StoryItem story_item) {
        OtherRelationshipDialog dialog = new OtherRelationshipDialog(getController(),
                story_item.getElement(), character.getNameOr(""), 3);
        dialog.setVisible(true);
        if (dialog.isConfirmed()) {
            story_item.setElement(dialog.getUpdatedElement());
        }
        return dialog.isConfirmed();
    }

    /**
     * Same flow as editOtherRelationship, but the character's gender is passed to the dialog
     * before it is shown.
     */
    final boolean editFamilyRelationship(StoryCharacter character, StoryItem story_item) {
        RelationshipDialog dialog = new RelationshipDialog(getController(),
                story_item.getElement(), character.getNameOr(""), 3);
        dialog.setGender(character.getGender());
        dialog.setVisible(true);
        if (dialog.isConfirmed()) {
            story_item.setElement(dialog.getUpdatedElement());
        }
        return dialog.isConfirmed();
    }

    /**
     * Same flow again, with the character's gender given as the person type and the result taken
     * from updateElement.
     */
    final boolean editPersonalRelationship(StoryCharacter character, StoryItem relation_item) {
        PersonalRelationshipEditor dialog = new PersonalRelationshipEditor(getController(),
                relation_item.getElement(), character.getNameOr(""), 3);
        dialog.setPersonType(character.getGender());
        dialog.setVisible(true);
        if (dialog.isConfirmed()) {
            relation_item.setElement(dialog.updateElement());
        }
        return dialog.isConfirmed();
    }

    /**
     * Uses Element.equals through List.contains. visitedElements must already exist, which rebuild
     * ensures.
     */
    private boolean isVisited(Element story_character_element) {
        return this.visitedElements.contains(story_character_element);
    }

    /**
     * Brings an angle into 0 to 360 in whole turns: -30 becomes 330 and 410 becomes 50, while
     * exactly 360 stays as it is.
     */
    private double normalizeAngle(double input_angle) {
        double result = input_angle;
        while (result < 0.0) {
            result = result + 360.0;
        }
        while (result > 360.0) {
            result = result - 360.0;
        }
        return result;
    }
}
