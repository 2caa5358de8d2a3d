/*
 * Exports the document's story to a PDF file. It first rebuilds the story from the document root,
 * then, if the setting asks for it, shows an export setup dialog, then asks for a file name, and
 * writes the PDF only when the chosen name has content.
 */
package unnamed;

import java.awt.event.ActionEvent;

import persistence.PersistentSettings;

/**
 * Exports the story to a file.
 */
public class ExportAction5 extends BaseAction {
    private final Document2 document;

    public ExportAction5(Document2 document) {
        this.document = document;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        assert document != null;
        StoryHolder.createStory(document.getRoot());
        boolean shouldExport = true;
        if (PersistentSettings.getBoolean("SHOW_EXPORT_SETUP", Defaults.SHOW_EXPORT_SETUP_DEFAULT)) {
            ExportSetupDialog exportSetupDialog = new ExportSetupDialog();
            exportSetupDialog.setVisible(true);
            // An unconfirmed setup dialog ends the action without asking for a file.
            shouldExport = exportSetupDialog.isConfirmed();
        }
        if (shouldExport) {
            String fileName =
                chooseFileName(document.getStory().getTitle(), AppPaths.getPdfExtension());
            if (CommonUtils.textHasContent(fileName)) {
                export(new PdfExporter(document.getStory()), fileName);
            }
        }
    }
}
