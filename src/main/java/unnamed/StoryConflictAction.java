package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JScrollPane;

import org.w3c.dom.Element;

/**
 * "Set story conflict" on the story conflict graph: shows the start, middle and end conflict of
 * every scene for editing, then redraws the graph with the new levels.
 */
class StoryConflictAction extends UpdatingAction {

	private Element root = null;

	StoryConflictAction(ConflictGraphPanel2 owner) {
		super(owner);
	}

	/**
	 * @param root the story whose scenes are edited
	 */
	void setRoot(Element root) {
		this.root = root;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (root == null) {
			return;
		}
		// The conflict panels write each change straight into the scene elements.
		ChapterSceneListPanel scenes = new ChapterSceneListPanel();
		scenes.setRoot(root);
		BaseDialog dialog = new BaseDialog("Set Story Conflict", "STORY_CONFLICT_DIALOG", "story_conflict", 600, 500);
		dialog.setContentPane(new JScrollPane(scenes));
		dialog.hideCancelButton();
		dialog.finishLayout();
		dialog.setVisible(true);
		owner.graph.setRoot(root);
		super.actionPerformed(e);
	}
}
