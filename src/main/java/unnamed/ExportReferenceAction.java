/*
 * Exports the handler's selected element, wrapped in a ContributorRecord, to a file named
 * exported_reference plus the extension of the exporter field, using the Exporter given at
 * construction. With nothing selected it shows an error and exports nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;

import message.Messages;

class ExportReferenceAction extends ElementAction {
    final Exporter exporter2;

    public ExportReferenceAction (Exporter anExporter, ElementHandler handler) {
        super(handler);
        this.exporter2 = anExporter;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (getElement() == null) {
            Messages.showError("No " + UiTerms.getCapitalizedReference() + " selected!");
        } else {
            String outputFile = "exported_reference."
            + exporter.getExtension();
            exporter2.export(outputFile, new ContributorRecord(getElement()), exporter);
        }
    }
}
