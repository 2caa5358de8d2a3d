package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Used to select a node from a list of elements to be used as a link.
 *
 */
 public class LinkSelectorDialog extends BaseDialog {
	/**
	 * List of elements to select from;
	 */
	private JList list;
	/**
	 * Scroll bars for the list.
	 */
	private JScrollPane scrollPane;
	/**
	 * The element corresponding to the selected item in the list. A <code>null</code>
	 * value indicate no selection.
	 */
	private Element selectedElement = null;
	
	/**
	 * Holds the elements in the same order as the list labels; confirm() maps the selected index
	 * back through it.
	 */
	private List elements = null;
	
	private final TreeLabels formatter = new TreeLabels();
	
	private final String tagName;

	/**
	 * Creates a new dialog window for selecting an element.
	 * 
	 * @param element Selected element
	 * @param tag Name of element that should be displayed
	 * @param title The title of the dialog
	 */
	public LinkSelectorDialog(Element element, String tag, String title) {
		super(title, DialogType.LinkSelectorDialog);
		
		assert element != null;
		tagName  = tag;
		
		// Order matters: initList creates the list and scroll pane, which layoutComponents adds
		// and populateList fills.
		initList();
		layoutComponents();
		populateList(element);
	}
    /**
     * Initialize scroll bars and list.
     */
    private void initList() {

		scrollPane = ComponentFactory.getScrollPane();
		scrollPane.setPreferredSize(new Dimension(300,150));

		list = ComponentFactory.newList();
		list.setModel(new StringListModel2(this));
		scrollPane.setViewportView(list);
    }
	private void layoutComponents() {
		
		setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
	}
	/**
	 * Captures the selected item and closes the window.
	 */
	@Override
	public boolean confirm() {
		
		// No selection gives index -1, so selectedElement keeps its previous value, which is null
		// until a selection is confirmed.
		if (list.getSelectedIndex() >= 0) {
			selectedElement = (Element) elements.get(list.getSelectedIndex());
		}
		return false;
	}
	/**
	 * Returns the selected list item.
	 * 
	 * @return XML element. <code>null</code> if no selection.
	 */
	public Element getSelectedElement() {
		
		return selectedElement;
	}
	/**
	 * Populates the list box.
	 * 
	 * @param listNode Parent node, such as list of chapters.
	 */
	private void populateList(Element listNode) {

		assert listNode!= null;
		assert tagName != null;
		String s = listNode.getNodeName();
		assert s.length() > 0;
		
		list.setListData(collectElements(listNode, tagName));
		// Double-clicking an item goes to DoubleClickAdapter with this dialog.
		list.addMouseListener(new DoubleClickAdapter(this));
	}

	/**
	 * Extracts all children with name same as tag beneath a node. The format is 
	 * specified using the <code>TreeLabels</code> instance. This extraction is a bit 
	 * different from <code>XmlUtils.getList()</code> when the children
	 * are nested in a parent: only the children are considered, not their parent.
	 * 
	 * @param parent Parent node that has list of children.
	 * @param name The XML tag of each child node we want to collect.
	 * 
	 * @return Array of labels according to the formatting rendered by <code>TreeLabels</code>.
	 * 
	 * @see TreeLabels
	 */
	private String[] collectElements(Element parent, String name) {
		
		String[] labels;
		elements = new ArrayList<Element>(); 

		// special case: scenes are collected from within the chapters
		if (name.equalsIgnoreCase(XmlNodeType.scene.getNodeName())) {
			// The tag is compared ignoring case. Scenes are gathered from every chapter, in
			// chapter order and then scene order.
			elements = collectScenesInChapters(parent); 
		} else {
			elements = XmlUtils.getList(parent, name);
		}
		// A null list from getList yields an empty label array.
		labels = new String[(elements == null) ? 0 : elements.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = formatter.getTitle((Element) elements.get(i));
		}
		return labels;
	}
	/**
	 * Collects all scenes that belong to chapters.
	 * @param parent Parent node containing chapters.
	 * @return List of scenes 
	 */
	private List collectScenesInChapters(Element parent) {
		// The parent must be a chapters element; the asserts are checked only when assertions are
		// enabled.
		assert ElementTypes.isChapters(parent)   ;
		
		List result = new ArrayList();

		List list = XmlUtils.getList(parent, XmlNodeType.chapter.getNodeName());
		for (int i = 0; i < list.size(); i++) {
			Element chapter = (Element) list.get(i);
			assert ElementTypes.isChapter((Element) list.get(i)) ;
			List list2 = XmlUtils.getList(chapter, XmlNodeType.scene.getNodeName());
			for (int k = 0; k < list2.size(); k++) {
				assert ElementTypes.isScene((Element) list2.get(k));
				// Scenes of earlier chapters come before those of later ones, so indexes stay
				// aligned with the labels.
				result.add(list2.get(k));
			}
		}
		
		return result;
	}
}
