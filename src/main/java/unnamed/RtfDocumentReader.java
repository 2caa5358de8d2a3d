/*
 * Reads an RTF file with Swing's RTFEditorKit and splits it into titled sections; if it finds no
 * titles, the whole file becomes one section. getEntries first calls hasEntries, which parses the
 * file through readSections. When sections exist, readSections parses it a second time; otherwise
 * readWholeFile parses it and puts all text under the title "imported RTF". Paragraphs are joined
 * onto the description of the most recent title. toText turns the entries into plain text with
 * optional chapter and scene heading lines.
 */
package unnamed;

import file.FileUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.rtf.RTFEditorKit;

import message.Messages;

import text.TextUtils;

public class RtfDocumentReader {

    private String fileName = null;
    private boolean includeTitles = true;

    public RtfDocumentReader(String fileName) {
        // Unlike setFileName, the constructor does not check that the file exists.
        this.fileName = fileName;
    }

    public void setFileName(String value) {
        // The path is stored before the existence check, so a missing file is still kept and only
        // a warning is shown.
        fileName = value;
        if (FileUtils.exists(value)) {
            fileName = value;
        } else {
            warnMissingFile(value);
        }
    }

    public String toText() {
        StringBuilder sb = new StringBuilder();

        List<Describable> list = getEntries();
        for (int i = 0; i < list.size(); i++) {
            Describable item = list.get(i);
            if (isIncludeTitles()) {
                // With titles on, an entry at index 0 titled Arrival produces a line of the form
                // "<chapter term> 1 <scene term> 1 Arrival", using words from UiTerms. The chapter
                // number is the entry position plus one, and the scene is always 1.
                sb.append(UiTerms.getCapitalizedChapter())
                        .append(" ").append(i + 1).append(" ")
                        .append(UiTerms.getCapitalizedScene())
                        .append(" 1 ")
                        .append(item.getTitle()).append("\n");
            }

            sb.append(item.getDescription());
            sb.append("\n");
        }
        return sb.toString();
    }

    public List<Describable> getEntries() {
        List<Describable> result;
        // hasEntries ignores its argument and parses the file named by the field. A missing file
        // therefore makes both readSections and readWholeFile show a warning.
        if (hasEntries(fileName)) {
            result = readSections();
        } else {
            result = new ArrayList<>();
            result.add(readWholeFile());
        }
        return result;
    }

    private Describable readWholeFile() {
        Describable result = new TitleDescription(this);
        // The title is set before reading, so an unreadable file still produces one entry with
        // this title.
        result.setTitle("imported RTF");

        try {
            RTFEditorKit kit = new RTFEditorKit();
            JEditorPane editor = new JEditorPane();
            editor.setEditorKit(kit);

            // try-with-resources closes the stream before the document is inspected.
            try (FileInputStream in = new FileInputStream(fileName)) {
                kit.read(in, editor.getDocument(), 0);
            }
            DefaultStyledDocument sdoc
                    = (DefaultStyledDocument) editor.getDocument();

            // The default root element spans the whole document, so this is the full text of the
            // file.
            result.setDescription(getText(sdoc.getDefaultRootElement()));
        } catch (FileNotFoundException ex) {
            warnMissingFile(fileName + " " + ex);
        } catch (IOException ioe) {
            Messages.showError("I/O error " + ioe);
        } catch (BadLocationException ble) {
            Messages.showError("Bad location error " + ble);
        }
        return result;
    }

    public boolean hasEntries(String fileName) {
        List list = readSections();
        return !list.isEmpty();
    }

    public List readSections() {
        ArrayList result = null;

        try {
            RTFEditorKit kit = new RTFEditorKit();
            JEditorPane editor = new JEditorPane();
            editor.setEditorKit(kit);
            // The list is created before reading, so a missing or unreadable file returns an empty
            // list, which hasEntries treats as having no sections.
            result = new ArrayList();

            try (FileInputStream in = new FileInputStream(fileName)) {
                kit.read(in, editor.getDocument(), 0);
            }
            DefaultStyledDocument sdoc
                    = (DefaultStyledDocument) editor.getDocument();
            for (Element elem : sdoc.getRootElements()) {
                collectSections(result, elem);
            }
        } catch (FileNotFoundException ex) {
            warnMissingFile(fileName + " " + ex);
        } catch (IOException ioe) {
            Messages.showError("I/O error " + ioe);
        } catch (BadLocationException ble) {
            Messages.showError("Bad location error " + ble);
        }
        return result;
    }

    private void requireText(String text) {
        if (text == null) {
            throw new IllegalArgumentException("Error. Text is null");
        }
    }

    private void warnMissingFile(String fileName) {
        String message = "Cannot find file '" + fileName + "'";
        Messages.showWarning(message);
    }

    /**
     * A title opens a new section. A non-empty paragraph is added to the latest section.
     * Paragraphs before the first title are dropped, because there is no section to hold them yet.
     */
    private void collectSections(List list, Element parent) {

        for (int i = 0; i < parent.getElementCount(); i++) {
            Element elem = parent.getElement(i);
            String text = getText(elem);

            if (isTitleElement(elem)) {
                Describable section = new TitleDescription(this);
                section.setTitle(text);
                list.add(section);
            } else if (elem.getName().equals("paragraph")) {
                if (!list.isEmpty()) {
                    Describable section = (Describable) list.get(list.size() - 1);
                    if (text.length() > 0) {
                        section.setDescription(
                                appendParagraph(text, section));
                    }
                }
            }
        }
    }

    private String appendParagraph(String text, Describable section) {
        // trimLeading removes all leading whitespace, and trimEdges then removes trailing CR and
        // LF characters.
        String trimmed = trimEdges(trimLeading(text));

        String content = section.getDescription()
                + TextUtils.PARAGRAPH_BREAK
                + trimmed;

        // This only trims the front of the combined string, for example when the existing
        // description is empty and PARAGRAPH_BREAK starts with a newline.
        return trimStartNewlines(content);
    }

    /**
     * A title is an element whose first child has non-blank text, is not named paragraph, and is
     * underlined. Leaf elements are never titles.
     */
    private boolean isTitleElement(Element elem) {
        boolean result = true;
        if (elem.getElementCount() == 0) {
            result = false;
        } else {
            Element child = elem.getElement(0);

            String text = getText(child);

            if (child.getName().equals("paragraph")) {
                result = false;
            } else if (text == null || text.trim().length() == 0) {
                result = false;
            } else {
                AttributeSet atts = child.getAttributes();
                Enumeration attNames = atts.getAttributeNames();

                // isUnderline reads the whole attribute set and never uses name, so every pass
                // gives the same answer. A first child with no attributes skips the loop and
                // counts as a title.
                while (attNames.hasMoreElements()) {

                    Object name
                            = attNames.nextElement();

                    if (!StyleConstants.isUnderline(atts)) {
                        result = false;
                    }

                }

            }
        }
        return result;
    }

    private String getText(Element elem) {
        String result = "";

        try {
            Document doc = elem.getDocument();
            int start = elem.getStartOffset();
            // The end offset minus the start offset covers the element's whole range, including
            // the newline that ends a paragraph.
            int length = elem.getEndOffset() - elem.getStartOffset();
            result = doc.getText(start, length);
        } catch (BadLocationException ex) {
            // On failure the empty string is returned, so callers see blank text rather than an
            // exception.
            Messages.showError(ex.getMessage());
        }

        return result;
    }

    private String trimLeading(String text) {
        requireText(text);
        String result = text;
        // Character.isWhitespace covers spaces, tabs and line breaks, so leading newlines are
        // removed here too.
        while (result.length() > 0
                && Character.isWhitespace(result.charAt(0))) {
            result = result.substring(1);
        }
        return result;
    }

    private String trimEdges(String text) {
        requireText(text);
        return trimEndNewlines(trimStartNewlines(text));
    }

    private String trimStartNewlines(String text) {
        requireText(text);
        String result = text;
        // startsWith is false on an empty string, so the loop always ends. Example: "\r\n\r\nText"
        // becomes "Text".
        while (
                // starts with newline?
                (result.length() > 0 && result.startsWith("\n"))
                || result.startsWith("\r")) {
            // remove it
            result = result.substring(1);
        }

        return result;
    }

    private String trimEndNewlines(String text) {
        requireText(text);
        String result = text;
        // Example: "Line\r\n" becomes "Line". An empty string ends the loop, because endsWith is
        // then false for both characters.
        while (
                // ends with newline?
                (result.length() > 0 && result.endsWith("\n"))
                || result.endsWith("\r")) {
            // remove it
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * @return the includeTitles
     */
    public boolean isIncludeTitles() {
        return includeTitles;
    }

    /**
     * @param includeTitles the includeTitles to set
     */
    public void setIncludeTitles(boolean includeTitles) {
        this.includeTitles = includeTitles;
    }
}
