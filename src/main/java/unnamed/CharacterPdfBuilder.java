/*
 * Writes one story character's section into a com.lowagie Document. The constructor does all the
 * work by calling the private add methods in a fixed order: name heading and life summary,
 * optional image, expanded description, personality table, then relationship table, so the PDF
 * shows them in that order. Each add method writes straight into the caller's Document. A
 * DocumentException from any of them stops the remaining sections and is shown as an error message
 * instead of being thrown, while image loading errors are reported inside addImage and do not stop
 * later sections.
 */
package unnamed;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Table;

import file.FileUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;

import message.Messages;

import text.TextUtils;

public class CharacterPdfBuilder {

    /** Create the Character section in the document.
     * If the section cannot be added a message is shown.
     */
    public CharacterPdfBuilder(Document doc, TextFormatter textFormatter, StoryCharacter character) {
        // Sections added before a failure stay in the document, and the constructor returns
        // normally either way.
        try {

            addNameSection(doc, textFormatter, character);
            addImage(doc, character);
            addDescription(doc, textFormatter, character);
            addPersonalityTable(doc, textFormatter, character);
            addRelationshipTable(doc, textFormatter, character);
        } catch (DocumentException ex) {
            Messages.showError("Cannot add " + UiTerms.getCapitalizedCharacter() + " " + ex);
        }
    }

    /** Add this character's image, if any. */
    private void addImage(Document doc, StoryCharacter characterElement) throws DocumentException {
        // Only add the image if its file exists
        String fileName = characterElement.getFileName();
        // The null test comes first, so a character with no file name skips the image without
        // calling FileUtils.exists.
        if (fileName != null && FileUtils.exists(fileName)) {
            try {
                Image image = Image.getInstance(characterElement.getFileName());
                // The image is put in a one-cell table with zero border width rather than added to
                // the document directly.
                Table bigTable = new Table(1, 1);
                bigTable.setBorderWidth(0);
                Cell imageCell = new Cell();
                imageCell.add(image);
                bigTable.addCell(imageCell);
                doc.add(bigTable);
            } catch (BadElementException ex) {
                Messages.showError("" + ex);
            } catch (MalformedURLException ex) {
                Messages.showError("" + ex);
            } catch (IOException ex) {
                Messages.showError("" + ex);
            }
        }
    }

    /** Create personality table. */
    private void addPersonalityTable(Document doc, TextFormatter textFormatter,
    		StoryCharacter char1) throws DocumentException {
        // Raw list whose entries are cast to Trait below; an empty list adds nothing at all, not
        // even the heading row.
        List traits = char1.getPersonality().getTraits();
        if (traits.isEmpty()) {
            return;
        }

        // One row per trait plus the heading row, e.g. three traits give a 2 by 4 table.
        Table bigTable = new Table(2, traits.size() + 1);
        Cell personalityCell = new Cell(textFormatter.createPlainParagraph("Personality"));
        personalityCell.setColspan(2);
        personalityCell.setBackgroundColor(ThemeColor.Light.getColor());
        bigTable.addCell(personalityCell);
        // Row 1 + i holds trait i, name in column 0 and value in column 1; the value becomes text
        // by concatenation with an empty string.
        for (int i=0; i<traits.size(); i++) {
            Trait traitLevel = (Trait)traits.get(i);
            Cell cell = new Cell(textFormatter.createPlainParagraph(traitLevel.getName()));
            bigTable.addCell(cell,  1 + i, 0);
            cell = new Cell(textFormatter.createPlainParagraph("" + traitLevel.getValue()));
            bigTable.addCell(cell,  1 + i, 1);
        }

        bigTable.setAlignment(4);
        bigTable.setWidth(50);
        // Relative column widths 80:20 give the name column four times the width of the value
        // column, inside a table set to width 50.
        bigTable.setWidths(new int[] {80, 20});
        doc.add(bigTable);
        doc.add(Chunk.NEWLINE);
    }

    /** Create relationship table. */
    private void addRelationshipTable(Document doc, TextFormatter textFormatter, StoryCharacter char1) throws DocumentException {
        // Without relationships no table is written, not even the heading.
        if (char1.getRelationshipCount() > 0) {
            // Two rows are reserved for the title and the column headings on top of
            // getRelationshipDepth() rows.
            Table bigTable = new Table(4, char1.getRelationshipDepth() + 2);

            Cell relationshipCell = new Cell(textFormatter.createPlainParagraph("Relationships"));
            relationshipCell.setColspan(4);
            relationshipCell.setBackgroundColor(ThemeColor.Light.getColor());
            bigTable.addCell(relationshipCell);

            Cell rtCell = new Cell(textFormatter.createPlainParagraph("Description"));
            rtCell.setBackgroundColor(ThemeColor.VeryLight.getColor());
            bigTable.addCell(rtCell, 1, 0);
            rtCell = new Cell(textFormatter.createPlainParagraph("Who With"));
            rtCell.setBackgroundColor(ThemeColor.VeryLight.getColor());
            bigTable.addCell(rtCell, 1, 1);
            rtCell = new Cell(textFormatter.createPlainParagraph("Start"));
            rtCell.setBackgroundColor(ThemeColor.VeryLight.getColor());
            bigTable.addCell(rtCell, 1, 2);
            rtCell = new Cell(textFormatter.createPlainParagraph("End"));
            rtCell.setBackgroundColor(ThemeColor.VeryLight.getColor());
            bigTable.addCell(rtCell, 1, 3);

            Cell cell;
            List relationships = char1.getAllRelationships();
            int rowIndex = 2;
            // rowIndex grows only for non-empty relationships, so skipped entries leave no blank
            // rows.
            for (Object object : relationships) {
                StoryItem relationship = (StoryItem)object;
                if (!relationship.isEmpty()) {
                    cell = new Cell(textFormatter.createPlainParagraph(relationship.getDescription()));
                    bigTable.addCell(cell,  rowIndex, 0);
                    cell = new Cell(textFormatter.createPlainParagraph(relationship.getName()));
                    bigTable.addCell(cell,  rowIndex, 1);
                    // Dates are turned into text by concatenation, so a null date prints as
                    // "null".
                    cell = new Cell(textFormatter.createPlainParagraph("" + relationship.getStartDate()));
                    bigTable.addCell(cell,  rowIndex,2);
                    cell = new Cell(textFormatter.createPlainParagraph("" + relationship.getEndDate()));
                    bigTable.addCell(cell,  rowIndex,3);
                    rowIndex++;
                }
            }

            bigTable.setAlignment(4);
            bigTable.setWidth(100);
            // The four relative widths add up to 100 and the table is set to width 100.
            bigTable.setWidths(new int[] {36, 30, 17, 17} );
            doc.add(bigTable);
            doc.add(Chunk.NEWLINE);
        }
    }

    /** Add the main character description. */
    private void addDescription(Document doc, TextFormatter textFormatter, StoryCharacter char1) throws DocumentException {
        // The raw description is expanded by TextMarkup.toExpandedText before it is turned into a
        // paragraph.
        doc.add(textFormatter.toParagraph(TextMarkup.toExpandedText(char1.getDescription())));
        doc.add(Chunk.NEWLINE);
    }

    /** Generate the name/life sections. */
    private void addNameSection(Document doc, TextFormatter textFormatter, StoryCharacter char1) throws DocumentException {
        doc.add(textFormatter.createSubheadingParagraph(char1.getShortName()));
        doc.add(Chunk.NEWLINE);
        // The possessive is passed through TextUtils.upperCaseStart because it opens the sentence
        // "... full name is X.".
        doc.add(textFormatter.createPlainParagraph(TextUtils.upperCaseStart(char1.getPossessive()) + " full name is " + char1.getFullName() + "."));
        doc.add(textFormatter.createPlainParagraph(char1.getLifeSummary()));
        doc.add(Chunk.NEWLINE);
    }
}
