package unnamed;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.Widget;

/**
 * Right-click menu of a chapter card on the story board: edit the chapter, add a scene to it,
 * delete it, or choose its colour.
 */
class ElementPopupMenuProvider implements PopupMenuProvider, ActionListener {

	private static final String ADD_SCENE = "addScene";
	private static final String DELETE = "delete";

	final StoryBoardEditor elementModel;
	/** The chapter card the menu was last opened on. */
	private Widget menuWidget = null;

	ElementPopupMenuProvider(StoryBoardEditor elementModel) {
		this.elementModel = elementModel;
	}

	public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
		menuWidget = widget;
		String chapter = elementModel.getChapterTerm();
		JPopupMenu menu = new JPopupMenu();
		JMenuItem item = new JMenuItem("Edit " + chapter);
		item.addActionListener(new WidgetActionHandler(this, widget));
		menu.add(item);
		item = new JMenuItem("Add " + elementModel.getSceneTerm());
		item.setActionCommand(ADD_SCENE);
		item.addActionListener(this);
		menu.add(item);
		item = new JMenuItem("Delete " + chapter);
		item.setActionCommand(DELETE);
		item.addActionListener(this);
		menu.add(item);
		item = new JMenuItem("Choose " + LanguageSpelling.capitalizedColor() + " for this " + chapter);
		item.addActionListener(new ColorChooserListener(this, widget));
		menu.add(item);
		return menu;
	}

	/**
	 * Adds a scene at the end of the chapter, or deletes the chapter (the editor asks first).
	 */
	public void actionPerformed(ActionEvent e) {
		if (ADD_SCENE.equals(e.getActionCommand())) {
			elementModel.addScene(elementModel.layout.getRowAt(menuWidget.getLocation().y));
			elementModel.validate();
			elementModel.layoutItems();
		} else if (DELETE.equals(e.getActionCommand())) {
			elementModel.deleteChapter(menuWidget);
		}
	}
}
