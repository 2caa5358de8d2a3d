/*
 * Writes one submission into a PDF document as a table with two rows and seven columns: a shaded
 * header row of labels over one row of values, left-aligned at full width, followed by a blank
 * line. All work happens in the constructor, which places each cell by explicit row and column. A
 * DocumentException is shown to the user as an error message and not rethrown, so the constructor
 * returns normally.
 */
package unnamed;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Table;

import message.Messages;

/**
 * Adds the results of a single submission to a PDF document as a table.
 */
public class PdfSubmissionTable {

    public PdfSubmissionTable(Document document, TextFormatter formatter, Submission submission) {
        try {
            Table table = new Table(7, 2);
            addHeaderCell(formatter, table, "Sent To", 0, 0);
            addHeaderCell(formatter, table, "Result", 0, 1);
            addHeaderCell(formatter, table, "Sent", 0, 2);
            addHeaderCell(formatter, table, "Reply", 0, 3);
            addHeaderCell(formatter, table, "Published", 0, 4);
            addHeaderCell(formatter, table, "Paid", 0, 5);
            addHeaderCell(formatter, table, "Amount", 0, 6);
            // Only the sent-to value goes through toParagraph; every other value becomes a plain
            // paragraph.
            table.addCell(new Cell(formatter.toParagraph(submission.getSentTo())), 1, 0);
            table.addCell(new Cell(formatter.createPlainParagraph(submission.getResult().getName())), 1, 1);
            // Each date is turned into text with toString, so none of the four date getters may
            // return null here.
            table.addCell(new Cell(formatter.createPlainParagraph(submission.getSentDate()
                                                                            .toString())), 1, 2);
            table.addCell(new Cell(formatter.createPlainParagraph(submission.getResultDate()
                                                                            .toString())), 1, 3);
            table.addCell(new Cell(formatter.createPlainParagraph(submission.getPublishedDate()
                                                                            .toString())), 1, 4);
            table.addCell(new Cell(formatter.createPlainParagraph(submission.getPaidDate()
                                                                            .toString())), 1, 5);
            table.addCell(new Cell(formatter.createPlainParagraph(submission.getAmountDue())), 1, 6);
            table.setAlignment(Table.ALIGN_LEFT);
            table.setWidth(100);
            // The relative widths add up to 100, so the first column gets 40% of the table width
            // and each of the other six gets 10%.
            table.setWidths(new int[] {40, 10, 10, 10, 10, 10, 10 });
            document.add(table);
            document.add(Chunk.NEWLINE);
        } catch (DocumentException e) {
            Messages.showError("Cannot add submission " + e);
        }
    }

    /**
     * Header cells use the light theme colour as their background, which sets them apart from the
     * value row.
     */
    private void addHeaderCell(TextFormatter formatter, Table table, String label, int row,
            int column) throws BadElementException {
        Cell cell = new Cell(formatter.createPlainParagraph(label));
        cell.setBackgroundColor(ThemeColor.Light.getColor());
        table.addCell(cell, row, column);
    }
}
