/*
 * Opens the story board dialog for the document and then pushes the results out through EventBus
 * events. The current scene and act ids are saved first and restored last, so the document ends on
 * the same scene and act.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

public class ExportAction extends AbstractAction {
	private Document2 document = null;


	/**
	 * Constructor
	 * 
	 * @param document
	 */
	public ExportAction(Document2 document) {
		this.document = document;
		setEnabled(true);
	}


	public void actionPerformed(ActionEvent e) {
		// Store current scene and act so they can be restored afterwards
		long scene = document.getCurrentScene().getId();
		long act = document.getCurrentActId();

		// The story is built from the document root before ProjectEvent is published and before
		// the dialog is shown.
		StoryHolder.createStory(document.getRoot());

		EventBus.publish(new ProjectEvent());

		StoryDataHolder data = new StoryDataHolder();
		ExportDialog infoGui = new StoryBoardDialog(MainWindow.getInstance(), document);
		StoryBoardPresenter presenter = new StoryBoardPresenter(data, infoGui);
		presenter.setStoryData2(document);
		infoGui.setVisible(true);

		// Update project
		presenter.refresh();
		// Runs after setVisible returns and after the presenter refreshes. It publishes the
		// project element and also makes it the selected element.
		publishProjectElement();

		EventBus.publish(new DocumentChangedEvent());

		EventBus.publish(new RefreshEvent());
		
		// Reset current scene and act details
		document.setCurrentSceneId(scene);
		document.setCurrentActId(act);
	}


	private void publishProjectElement() {
		Element element = document.getProjectElement();
		EventBus.publish(new XmlElementNode(element));
		SelectedElementHolder.setSelectedElement(element);
	}

}
