package unnamed;

import java.awt.event.ActionEvent;

import message.Messages;

/**
 * Exports the story overview shown in the menu's editor through the given exporter.
 */
class ExportOverviewAction extends ElementAction {

	final StoryMenu owner;

	public ExportOverviewAction(StoryMenu owner, ElementHandler handler) {
		super(handler);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The overview is the element the menu was last populated with.
		if (owner.getElement() == null) {
			Messages.showError("No " + UiTerms.getCapitalizedOverview() + " selected!");
		} else {
			String fileName = "exported_overview." + exporter.getExtension();
			owner.exportStory(fileName, new StoryEntry(owner.getElement()), exporter);
		}
	}
}
