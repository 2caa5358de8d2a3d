package unnamed;

import java.io.FileNotFoundException;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import message.Messages;

import org.w3c.dom.Element;

import persistence.PersistentSettings;

/**
 * adds the scene preview item and the export menu to a scene's menu
 */
public class RtfExportMenuItems extends ExportMenuProvider implements PopupMenuProvider2 {
    private ExportSceneAction rtfExportItem = null;
    private ExportSceneAction pdfExportItem = null;
    private ExportSceneAction htmlExportItem = null;
    private ExportSceneAction textExportItem = null;

    public void populate(Element element) {
        // Only scene elements are accepted. Anything else throws IllegalArgumentException naming
        // the node.
        if (!ElementTypes.isScene(element)) {
            throw new IllegalArgumentException("Element should be \'scene\' but is \'" + element.getNodeName() + "\'");
        }
        setElement(element);

        // The export items are created by attach, so populate requires attach to have run first.
        rtfExportItem.setElement(element);
        pdfExportItem.setElement(element);
        htmlExportItem.setElement(element);
        textExportItem.setElement(element);
    }

    public JPopupMenu createPopupMenu() {
        return new JPopupMenu();
    }

    /**
     * The element argument is not used.
     */
    public void attach(JComponent jComponent, Element unwanted) {
        jComponent.add(createPreviewItem());
        jComponent.add(createExportMenu());
    }


    private JMenuItem createPreviewItem() {
        JCheckBoxMenuItem previewItem = new JCheckBoxMenuItem();
        previewItem.setAction(new ShowScenePreviewAction());
        previewItem.setText("Show " + UiTerms.getCapitalizedScene() + " Preview");
        previewItem.setToolTipText("Show preview text before and after each " + UiTerms.getCapitalizedScene());
        // Preview is shown when no setting is stored.
        previewItem.setSelected(PersistentSettings.getBoolean("SHOW_SCENE_PREVIEW", true));
        return previewItem;
    }

    /**
     * @param dir      used with the document title to build the file name
     * @param document the scene to export
     * @param exporter writes the data
     */
    final void exportItemToFile(String dir, Scene2 document, ElementHandler exporter) {
        String dm = buildDocumentTitle(dir, document.getTitle());
        try {

            exporter.handleText(dm);

            exporter.refresh();

            exporter.apply(document);

            exporter.save();
            exporter.close2();
        } catch (FileNotFoundException e) {
            Messages.showError(buildErrorText(e, "Cannot export " + UiTerms.getCapitalizedScene() + " to file \'" + dm + "\' "));
        }
    }

    /**
     * creates the export menu of the scene
     *
     * @return the export menu
     */
    private JMenu createExportMenu() {
        // Fields are assigned while building the menu, holding RTF, PDF, HTML and text
        // exporters in that order.
        return createExportMenu(
            rtfExportItem = new ExportSceneAction(this, new RtfExporter(StoryHolder.getStory()))
            , pdfExportItem = new ExportSceneAction(this, new PdfExporter(StoryHolder.getStory()))
            , htmlExportItem = new ExportSceneAction(this, new HtmlExporter(StoryHolder.getStory()))
            , textExportItem = new ExportSceneAction(this, new TextExporter(StoryHolder.getStory())), UiTerms.getCapitalizedScene());
    }

    public void updateElement(Element element) {
        setElement(element);
    }
}
