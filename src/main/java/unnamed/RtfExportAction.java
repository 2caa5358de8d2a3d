/*
 * Exports the project's story to an RTF file when triggered. It builds the story from the project
 * root and, if the setting asks for it, shows an export setup dialog that can stop the export. It
 * then asks for a file path and runs RtfExporter only if that path has text.
 */
package unnamed;

import java.awt.event.ActionEvent;

import persistence.PersistentSettings;

public class RtfExportAction extends BaseAction {
    private final Project project;

    public RtfExportAction(final Project project) {
        this.project = project;
    }

    @Override
    public void actionPerformed(final ActionEvent action) {
        assert project != null;
        StoryHolder.createStory(project.getRoot());

        boolean proceed = true;

        if (PersistentSettings.getBoolean("SHOW_EXPORT_SETUP", Defaults.SHOW_EXPORT_SETUP_DEFAULT)) {
            ExportSetupDialog dialog = new ExportSetupDialog();
            dialog.setVisible(true);
            proceed = dialog.isConfirmed();
        }

        if (proceed) {
            String path = promptForFilePath(project.getStory().getTitle(), AppPaths.getRtfExtension());

            if (CommonUtils.textHasContent(path)) {
                runExport(new RtfExporter(project.getStory()), path);
            }
        }
    }
}
