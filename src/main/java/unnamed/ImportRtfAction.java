package unnamed;

import file.FileUtils;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

import message.Messages;

import org.bushe.swing.event.EventBus;

/**
 * Imports an RTF file (e.g. a story written in a word processor) into the story. Each underlined
 * title in the file starts a new chapter holding one scene with the text that follows it.
 */
public class ImportRtfAction extends AbstractAction {

    private final JFrame frame;

    private final Project project;

    public ImportRtfAction(JFrame frame, Project project) {
        this.frame = frame;
        this.project = project;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String fileName = FileUtils.getFileName(frame, "Select RTF File", "Rich Text Format Files", "",
                ".rtf", ".", "Import File");
        // null or empty means no file was chosen.
        if (fileName == null || fileName.length() == 0) {
            return;
        }

        List<Describable> entries = new RtfDocumentReader(fileName).getEntries();
        ChapterSet chapters = new ChapterSet(project.getChaptersElement());
        for (Describable entry : entries) {
            // The reader keeps the line break that ends each title line.
            String title = entry.getTitle().trim();
            Chapter2 chapter = (Chapter2) chapters.createNewItem();
            chapter.setTitle(title);
            chapters.addItem2(chapter);
            Scene2 scene = chapter.addNewScene();
            scene.setTitle(title);
            scene.setDescription(entry.getDescription());
        }

        // Rebuild the story and let the tree and tabs show the new chapters.
        StoryHolder.createStory(project.getRoot());
        EventBus.publish(new ElementSelectedEvent(project.getRoot()));
        Messages.showInformation(entries.size() + (entries.size() == 1 ? " " + UiTerms.getCapitalizedChapter()
                : " " + UiTerms.getCapitalizedChapters()) + " imported from '" + fileName + "'");
    }
}
