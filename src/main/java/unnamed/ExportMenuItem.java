/*
 * Exports the chapter held by this action's handler: with none selected it shows an error;
 * otherwise the owning chapter menu writes a Chapter2 wrapping that element.
 */
package unnamed;

import java.awt.event.ActionEvent;

import message.Messages;

/**
 * Exports the selected chapter, with its scenes, through the given exporter.
 */
class ExportMenuItem extends ElementAction {

	final ChapterMenu owner;

	public ExportMenuItem(ChapterMenu owner, ElementHandler handler) {
		super(handler);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (getElement() == null) {
			Messages.showError("No " + UiTerms.getCapitalizedChapter() + " selected!");
		} else {
			// The exporter supplies the extension, so every format shares the base name
			// exported_chapter.
			String fileName = "exported_chapter." + exporter.getExtension();
			owner.exportToFile(fileName, new Chapter2(getElement()), exporter);
		}
	}
}
