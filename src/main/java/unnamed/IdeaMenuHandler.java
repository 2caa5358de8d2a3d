/*
 * Supplies menu entries for an idea element: an export submenu (RTF, PDF, HTML and plain text
 * actions) plus a "Create" item. createIdeaMenu, reached through addMenuItems or attach, builds
 * the four export actions and stores them in fields. populate then binds the chosen element to
 * them, so a menu must be built before populate is called. exportItem is the shared routine that
 * writes one idea through an ElementHandler.
 */
package unnamed;

import java.io.FileNotFoundException;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import message.Messages;

import org.w3c.dom.Element;

public class IdeaMenuHandler extends ExportMenuProvider implements PopupMenuProvider2{
    private final Project project;
    private final StringHandler stringHandler;

	/**
	 * These stay null until createIdeaMenu runs. Each later build replaces them, so populate only
	 * reaches the actions of the most recently built menu.
	 */
	private ExportIdeaAction rtfAction = null;
	private ExportIdeaAction pdfAction = null;
	private ExportIdeaAction htmlAction = null;
    private ExportIdeaAction textAction = null;

    public IdeaMenuHandler(Project $proj, StringHandler $handler) {
		super();
		stringHandler = $handler;
        project = $proj;
	}

	public void populate(Element element) {
		if (!ElementTypes.isIdea(element)) {
			throw new IllegalArgumentException("Element should be 'idea' but is '" + element.getNodeName() + "'");
		}
        setElement(element);
		// This would fail with a NullPointerException if no menu had been built yet.
		rtfAction.setElement(element);
       	pdfAction.setElement(element);
       	htmlAction.setElement(element);
       	textAction.setElement(element);
    }

    public JPopupMenu createPopupMenu() {
        return new JPopupMenu();
    }

	public void addMenuItems(JComponent menu, StringHandler handler) {
        menu.add(createIdeaMenu());
        menu.add(createItem(handler));
    }

	/**
	 * The element argument is not used here, and the item gets the handler given at construction,
	 * whereas addMenuItems uses the handler passed to it.
	 */
	public void attach(JComponent comp, Element element){
		comp.add(createIdeaMenu());
		comp.add(createItem(stringHandler));
	}

    
    private JMenuItem createItem(StringHandler handler) {
		CreateItemAction action = new CreateItemAction(project, handler);
		JMenuItem item = new JMenuItem(action);
		item.setText("Create " + UiTerms.getCapitalizedIdea());
		item.setIcon(IconUtils.getResourceIcon("Idea"));
		return item;
	}
    
	private JMenu createIdeaMenu() {
		// The assignments inside the arguments keep references to the new actions so that populate
		// can later set their element.
		return createExportMenu(
				rtfAction = new ExportIdeaAction(this, new RtfExporter(project.getDocument())),
				pdfAction = new ExportIdeaAction(this, new PdfExporter(project.getDocument())),
				htmlAction = new ExportIdeaAction(this, new HtmlExporter(project.getDocument())),
				textAction = new ExportIdeaAction(this, new TextExporter(project.getDocument())),
				UiTerms.getCapitalizedIdea());
	}
	
	final void exportItem(String path, Idea idea, ElementHandler handler){
		String title = buildDocumentTitle(path, idea.getTitle());

		// The handler steps run in a fixed order: title, refresh, apply the idea, save, close. A
		// FileNotFoundException at any step skips the rest, close2 included, and shows an error
		// naming the built title.
		try {
			handler.handleText(title);
			handler.refresh();
			handler.apply(idea);
			handler.save();
			handler.close2();
		} catch (FileNotFoundException fx) {
			Messages.showError(buildErrorText(fx, "Cannot export " + UiTerms.getCapitalizedIdea() + " to file '" + title + "' "));
		}
	}
}
