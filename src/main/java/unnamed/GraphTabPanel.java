package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ComponentEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.w3c.dom.Element;

/**
 * Panel containing tabs with the relationships, main and conflict graphs.
 */
public class GraphTabPanel extends JPanel implements EventSubscriber {

    // Menus.
    private JMenu menu;
    private JMenuBar menuBar;

    // Tabbed panes.
    private JPanel mainGraphPanel;
    private JPanel relationshipsPanel;
    private JPanel conflictPanel;
    private JTabbedPane tabs;

    // Current element.
    Element element = null;
    
    // Relationships graph.
    RelationshipGraphPanel relationshipsGraph = null;

    // Graph panel.
    private GraphPanel mainGraph = null;

    // Graph showing story structure.
    ConflictGraphPanel2 conflictGraph = null;


    /**
     * Constructor.
     *
     * @param project Readonly.
     */
    public GraphTabPanel(final Document2 project) {
        // buildUi must run first, because the add methods put their graphs into panels it creates.
        buildUi();
        // A disabled graph leaves its field null. setRoot, refresh, showElement and refreshGraphs
        // skip a graph whose field is null.
        if (AppInfo.isRelationshipsGraphEnabled()){
            addRelationshipsGraph(project);
        }
        addMainGraph(project);
        if (AppInfo.isConflictGraphEnabled()){
            addConflictGraph(project);
        }

        // Watch for selections of XML element nodes.
        EventBus.subscribe(XmlElementNode.class, this);
    }

    /**
     * Builds UI.
     */
    private void buildUi() {
        menuBar = ComponentFactory.getMenuBar();
        menu = ComponentFactory.getMenu();
        tabs = ComponentFactory.newTabbedPane();
        relationshipsPanel = ComponentFactory.newPanel();
        mainGraphPanel = ComponentFactory.newPanel();
        mainGraphPanel.setLayout(ComponentFactory.newBorderLayout());
        mainGraphPanel.setBorder(null);
        conflictPanel = ComponentFactory.newPanel();
        
        menu.setText("Menu");
        menuBar.add(menu);
        setLayout(ComponentFactory.newBorderLayout());

        setLayout(ComponentFactory.newBorderLayout());
                
        // Each listener gets this panel so it can call back into it when the graph panel changes.
        mainGraphPanel.addComponentListener(
                new MainGraphPanelListener(this));

        conflictPanel.addComponentListener(
                new ConflictPanelListener(this));
        
        if (AppInfo.isRelationshipsGraphEnabled()){
            relationshipsPanel.setLayout(ComponentFactory.newBorderLayout());
            tabs.addTab("Relationships Graph", relationshipsPanel);
        }
        tabs.addTab(getGraphTabTitle(), mainGraphPanel);
        if (AppInfo.isConflictGraphEnabled()){
            conflictPanel.setLayout(ComponentFactory.newBorderLayout());
            tabs.addTab("Story Conflict Graph", conflictPanel);
        }

        // Tab order follows the additions above: relationships graph, main graph, conflict graph.
        add(tabs, BorderLayout.CENTER);
    }

    /**
     * Sets the root of the relationships and conflict graphs and
     * redraws the main graph.
     * @param root Synopsis or chapter or top-level project etc.
     */
    public void setRoot(final Element root){
        // The main graph is only redrawn, not given the new root. It was built from the project.
        mainGraph.redraw();
        if (relationshipsGraph != null) relationshipsGraph.setRoot(root);
        if (conflictGraph != null) conflictGraph.setRoot(root);
    }

    /**
     * Adds graph component to panel 
     */
    private void addMainGraph(Document2 project) {
        mainGraph = new GraphPanel(project);        
        JScrollPane scrollPane = new JScrollPane(mainGraph);
        scrollPane.setBorder(null);
        mainGraphPanel.add(scrollPane, BorderLayout.CENTER);
    }

    private void addRelationshipsGraph(Document2 project) {
        relationshipsGraph = new RelationshipGraphPanel(project);
        relationshipsPanel.add(relationshipsGraph, BorderLayout.CENTER);
        // The relationships panel uses an ancestor listener, unlike the component listeners on the
        // other two panels.
        relationshipsPanel.addAncestorListener(
                new RelationshipsPanelListener(this));
    }

    /**
     * Rebuilds the relationships graph and reloads its items.
     */
    public void refresh(){ 
        if (relationshipsGraph == null) return;
        relationshipsGraph.rebuild();
        relationshipsGraph.loadItems();
    }

    /**
     * Shows graphs for the given element.
     *
     * @param element New top-level element.
     */
    public void setRootElement(final Element element) {
        showElement(element);
    }
    
    /**
     * EventBus listener to handle selecting a chapter or synopsis.
     * The corresponding graph is displayed.
     * @param aObj Tree node of XML document
     */

    public void onEvent(Object aObj) {

        // Selections that are not root elements are ignored, so the graphs keep showing the last
        // root.
        if (aObj instanceof XmlElementNode) {
            Element element = ((XmlElementNode)aObj).getElement();
            if (ElementTypes.isRoot(element)) {
                showElement(element);
            }
        }

    }

    /**
     * Updates graph with new top-level element.
     * @param element 
     */
    private void showElement(final Element element){
        // The element is stored first, so refreshGraphs can later redraw the same root.
        setElement(element); 
        if (relationshipsGraph != null) relationshipsGraph.setRoot(element);
        if (conflictGraph != null) conflictGraph.setRoot(element);
        mainGraph.redraw();
    }
    
    // Getters/setters

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    /**
     * @return Title of the main graph tab.
     */
    private String getGraphTabTitle() {
        return UiTerms.getCapitalizedEvents() + " Graph";
    }

    /**
     * Refreshes the graphs; only proceeds if element is not null.
     */
    public void refreshGraphs() {
        // element stays null until a root has been shown, so resize events before that do nothing.
        if (element != null) {
            if (relationshipsGraph != null) relationshipsGraph.setRoot(element);
            if (conflictGraph != null) conflictGraph.setRoot(element);
            mainGraph.redraw();
        }
    }

    /**
     * Refreshes the graphs when a graph panel changes.
     */
    final void onComponentResized(ComponentEvent aEvent) {
        refreshGraphs();
    }

    /**
     * Adds the story conflict graph for the project root.
     */
    private void addConflictGraph(final Document2 project) {
        conflictGraph = new ConflictGraphPanel2();
        // The conflict graph starts at the project root. The relationships graph gets a root only
        // when an element is shown.
        conflictGraph.setRoot(project.getRoot());
        conflictPanel.add(conflictGraph);
        
    }

}
