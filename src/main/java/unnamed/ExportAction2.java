/*
 * Builds a story from the project root, then exports the project document to HTML. When the
 * SHOW_EXPORT_SETUP setting is on, a setup dialog without header and footer tabs is shown first.
 * The export runs only if the user confirms it.
 */
package unnamed;

import java.awt.event.ActionEvent;

import persistence.PersistentSettings;

public class ExportAction2 extends BaseAction {

    private final Project project;

    public ExportAction2(Project $proj) {
        project = $proj;
    }

    public void actionPerformed(ActionEvent evt) {
        assert (project != null);

        StoryHolder.createStory(project.getRoot());
        /* Open the export dialog (if necessary) */
        boolean $clickedExport = true;
        if (PersistentSettings.getBoolean("SHOW_EXPORT_SETUP", Defaults.SHOW_EXPORT_SETUP_DEFAULT)) {
            ExportSetupDialog $dlog = new ExportSetupDialog();
            $dlog.removeHeaderTab();
            $dlog.removeFooterTab();
            
            $dlog.setVisible(true);

            $clickedExport = $dlog.isConfirmed();
        }
        if ($clickedExport) {
            String $filename = buildFileName(project.getDocument().getTitle(), AppPaths.getHtmlExtension());
            // If buildFileName yields no text, nothing is exported.
            if (CommonUtils.textHasContent($filename)) {
                runExport(new HtmlExporter(project.getDocument()), $filename);
            }
        }
    }

}
