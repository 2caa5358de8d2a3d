package unnamed;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import message.Messages;

import persistence.PersistentSettings;

/**
 * Exporter that writes the story to a PDF file.
 */
public class PdfExporter extends StoryRtfExporter {
    
    /**
     * Creates a new instance of PdfExporter
     * @param pStory the story to save
     */
    public PdfExporter(Story pStory) {
        super(pStory);
    }
    
    @Override
    public void save() {
        
        try {
            // A newline chunk goes in before the parent writes; a DocumentException here is
            // ignored and saving continues.
            getDocument().add(Chunk.NEWLINE);
        } catch (DocumentException de) {};
        
        super.save();
    }
    
    
    
    /**
     * Create document to save interface in system.
     * @param fileName
     */
    @Override
    public void handleText(String fileName) {
        setFileName(fileName);
        Document iDocument = new Document();
        iDocument.addCreationDate();
        
        // associate document with PDF writer to output to file
        try {
            // The writer attaches itself to the document, so the returned instance is not kept.
            PdfWriter.getInstance(iDocument, new FileOutputStream(fileName));
        } catch (FileNotFoundException e) {
            Messages.showError("Cannot create PdfWriter " + e);
        } catch (com.lowagie.text.DocumentException e) {
            Messages.showError("Cannot create PdfWriter " + e);
        }
        
        // Set even when the writer could not be created; the error has only been shown to the
        // user.
        setDocument(iDocument);
        
    }
    
    
    
    
    /**
     * Gets file extension that is the suffix for the type of saved document
     * @return extension
     */
    @Override
    public String getExtension() {
        // Returned without a leading dot.
        return "pdf";
    }
    
    /**
     * Write body of document to Interface Text
     */
    @Override
    public void writeStoryBody(Story pDoc) {
        // A PDF has no contents field, so the contents page lists the chapters.
        if (PersistentSettings.getBoolean("OUTPUT_TOC", Defaults.OUTPUT_TOC)) {
            new TableOfContentsAdder(null, getDocument(), pDoc);
        }
    }
    
    
    
}
