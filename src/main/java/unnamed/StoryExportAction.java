package unnamed;

import file.FileUtils;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.AbstractAction;

import org.w3c.dom.Element;

import persistence.PersistentSettings;

import xmlutils.XmlUtils;

/**
 * Exports the document as plain text.
 */
public class StoryExportAction extends AbstractAction {

    /** The name of the output file.  */
  private String fileName = null;

  /** The document being edited. */
  private final Document2 document;


    /**
   * Constructs this object with the given Document2 object
   * which holds the XML to export.
   * @param document  The master document.
   */
  public StoryExportAction(final Document2 document) {
    super();
    this.document = document;

  }


   /**
   * Exports the document to text.
   *
   * @param e  The triggering event.
   */
  public void actionPerformed(final ActionEvent e) {
    Element root = document.getRoot();
    if (root == null) {
      throw new IllegalArgumentException("Element is null");
    }

    // The story is built from the root first, because the export reads it back through
    // StoryHolder.getStory().
    StoryHolder.createStory(root);
    fileName = buildOutputFileName(root);
    if (fileName == null) {
      throw new IllegalArgumentException(
          "File name is null. Call setFileName() first.");
     }
    boolean goOn = true;
    // The setup dialog is shown unless this setting turns it off; it defaults to on. If the dialog
    // is not confirmed, nothing is exported.
    if (PersistentSettings.getBoolean("SHOW_EXPORT_SETUP", true)) {
       ExportTextDialog dialog = new ExportTextDialog();
       dialog.setVisible(true);
       goOn = dialog.isConfirmed();
    }
    if (goOn) {
        Story story = StoryHolder.getStory();
        TextExporter exporter = new TextExporter(story);
        exporter.handleText(fileName);
        exporter.refresh();
        writeSections(story, exporter);
        exporter.save();
        exporter.close2();
    }
  }

    /**
     * Creates a suitable output file name for the given element, from its Title.
     * The output file is placed in the current directory.
     *
     * @param element  The containing XML element.
     * @return A tentative file name.
     */
    private String buildOutputFileName(final Element element) {
        String title = XmlUtils.getText(XmlUtils.getFirstChild(element, "overview"), "title");
        String plainFileName =  "story_" + title.trim() + ".txt";


        String outputFileName = FileUtils.getValidFileName(plainFileName);
        // The file goes in the current directory, and only its name is lowercased. A title
        // ' My Tale ' becomes 'story_My Tale.txt' before getValidFileName(), and the name is then
        // lowercased.
        String fullPath =
            FileUtils.getCurrentDirectory() + FileUtils.getFileSeparator() + outputFileName.toLowerCase(Locale.ENGLISH);
        return fullPath;

    }

    /**
     * Writes all the options selected to file.
     * @param story  The story model.
     * @param exporter  The exporter which writes the text.
     */
    private void writeSections(final Story story, final TextExporter exporter) {
        // Each section is written only when its setting is true, and every setting defaults to
        // false. The sections are requested in this fixed order.
        if (PersistentSettings.getBoolean("OUTPUT_OVERVIEW", false)) {
           exporter.apply(story.getOverview());
        }
        if (PersistentSettings.getBoolean("OUTPUT_CHAPTERS", false)) {
            exporter.writeChapters(story);
        }
        if (PersistentSettings.getBoolean("OUTPUT_CHARACTERS", false)) {
            exporter.writeCharacters(story);
        }
        if (PersistentSettings.getBoolean("OUTPUT_EVENTS", false)) {
            exporter.writeEvents(story);
        }
        if (PersistentSettings.getBoolean("OUTPUT_LOCATIONS", false)) {
            exporter.writeLocations(story);
        }
        if (PersistentSettings.getBoolean("OUTPUT_IDEAS", false)) {
            exporter.writeIdeas(story);
        }
        if (PersistentSettings.getBoolean("OUTPUT_NOTES", false)) {
            exporter.writeNotes(story);
        }
        if (PersistentSettings.getBoolean("OUTPUT_SUBMISSIONS", false)) {
            exporter.writeEntries(story);
        }
        if (PersistentSettings.getBoolean("OUTPUT_REFERENCES", false)) {
            exporter.writeReferences(story);
        }

    }

}
