package unnamed;

import java.util.StringTokenizer;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

import message.Messages;

import org.openide.util.Exceptions;
import org.w3c.dom.Element;

/**
 * Inserts text with custom HTML-style tags (bold, italic, underline and links)
 * into a JTextPane, giving each part the matching Style.
 */
public class MarkupTextInserter implements MarkupRenderer {

    /**
     * Created by createStyles on every render, one Style for each combination of bold, italic and
     * underline.
     */
    private Style normalStyle = null;
    private Style boldItalicUnderlineStyle = null;
    private Style boldItalicStyle = null;
    private Style boldUnderlineStyle = null;
    private Style italicUnderlineStyle = null;
    private Style boldStyle = null;
    private Style italicStyle = null;
    private Style underlineStyle = null;
    // Contains the styled text
    private JTextPane   textPane;
    // Text caret start position. This is incremented during rendering.
    private int start = 0;


    /**
     * apply simply delegates to renderText.
     */
    @Override
    public void apply(JTextPane outputPane, String newText) {
        renderText(outputPane, newText);
    }

    /**
     * MarkupRenderer name for unescapeHtml.
     */
    @Override
    public String format(String newText) {
        return unescapeHtml(newText);
    }

    public void renderText(JTextPane textPane, String aText) {
        if (textPane == null) {
            throw new IllegalArgumentException("TextPane cannot be null");
        }
        if (aText == null) {
            throw new IllegalArgumentException("aText cannot be null");
        }

        this.textPane = textPane;
        start = 0;
        String linkId = "";

        // The '<' delimiters themselves are dropped and empty tokens skipped; e.g. "Hi
        // <b>there</b>!" gives "Hi ", "b>there" and "/b>!", inserted as normal "Hi ", bold "there"
        // and normal "!".
        StringTokenizer tokenizer = new StringTokenizer(aText, "<");
        String token;
        boolean bold = false;
        boolean italic = false;
        boolean underline = false;

        DefaultStyledDocument doc1 = (DefaultStyledDocument)this.textPane.getDocument();
        createStyles(doc1);

        // Remove selection
        int caretOldPos = textPane.getSelectionStart();
        // With a selection the text replaces it and starts at its old start; otherwise it starts
        // at the caret.
        if (textPane.getSelectionEnd() > caretOldPos) {
            textPane.replaceSelection("");
            start = caretOldPos;
        } else {
            start = textPane.getCaretPosition();
        }
        if (start < 0) {
            start = 0;
        }

        while (tokenizer.hasMoreTokens()) {
            token = tokenizer.nextToken();
            // CRLF becomes LF before the tag tests, so each line break takes one document
            // position.
            token = normalizeNewlines(token);
            // Format changes
            if (token.startsWith("B>") || token.startsWith("b>")) {
                bold = true;
                token = token.substring(2);
            } else if (token.startsWith("/B>") || token.startsWith("/b>")) {
                bold = false;
                token = token.substring(3);
            } else if (token.startsWith("I>") || token.startsWith("i>")) {
                italic = true;
                token = token.substring(2);
            } else if (token.startsWith("/I>") || token.startsWith("/i>")) {
                italic = false;
                token = token.substring(3);
            } else if (token.startsWith("U>") || token.startsWith("u>")) {
                underline = true;
                token = token.substring(2);
            } else if (token.startsWith("/U>") || token.startsWith("/u>")) {
                underline = false;
                token = token.substring(3);
            } else
            // link
            if (isLink(token)) {
                // The whole remainder after "A>" is the link value and no plain text is left;
                // start grows by the document's actual growth, 1 when a link was inserted and 0
                // when linking is disabled or the value is empty.
                int lengthBefore = doc1.getLength();
                linkId = insertLink(doc1, token, start);
                token = "";
                start += doc1.getLength() - lengthBefore;
            } else {
                // opening tag
                if (isOpeningTag(token)) {
                    // E.g. "CHARACTER>42" inserts a one-position button when element 42 exists and
                    // moves start by 1; the token text is dropped whether or not the element
                    // exists.
                    if (hasLinkTarget(token)) {
                        insertLinkButton(doc1, token, start);
                        start++;
                        token = "";
                    } else {
                        // type valid but no link
                        token = "";
                    }
                } else if (isClosingTag(token)) {
                    // closing tag
                    token = stripTag(token);
                }
            }
            // insert text string
            if (token.length() > 0) {
                try {
                    // Unescaping after the split lets "&lt;" reach the document as '<' without
                    // being read as a tag.
                    token = unescapeHtml(token);
                    // Combinations are tested from all three flags down to none, e.g. bold with
                    // underline selects boldUnderlineStyle. start then advances by the unescaped
                    // length, which is what was inserted.
                    if (bold && italic && underline) {
                        doc1.insertString(start, token, boldItalicUnderlineStyle);
                    } else if (bold && italic) {
                        doc1.insertString(start, token, boldItalicStyle);
                    } else if (bold && underline) {
                        doc1.insertString(start, token, boldUnderlineStyle);
                    } else if (italic && underline) {
                        doc1.insertString(start, token, italicUnderlineStyle);
                    } else if (bold) {
                        doc1.insertString(start, token, boldStyle);
                    } else if (italic) {
                        doc1.insertString(start, token, italicStyle);
                    } else if (underline) {
                        doc1.insertString(start, token, underlineStyle);
                    } else {
                        doc1.insertString(start, token, normalStyle);
                    }
                    // Move the cursor position
                    start += token.length();
                } catch (BadLocationException ex) {
                    // On failure start is not advanced and the remaining tokens are still
                    // processed.
                    Messages.showError("Cannot add text >" + token + "\n" + ex);
                }
            }
        }

        // Move the caret to the end of the inserted text if that is inside the document.
        try {
            // The caret moves only when start lies strictly inside the text; an insertion ending
            // at the very end leaves the caret where it was.
            if (start >= 0 && start < textPane.getText().length()) {
                textPane.setCaretPosition(start);
            }
        } catch (IllegalArgumentException ex1) {
            ; // nothing
        }

    }
    /** Remove the range between the given positions from the document. */
    private void removeRange(DefaultStyledDocument doc, int startPos, int endPos) {
        // Removes endPos - startPos characters beginning at startPos; a bad range is only printed
        // through Exceptions.printStackTrace.
        try {
            doc.remove(startPos, endPos - startPos);
        } catch (BadLocationException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private boolean isLink(String token) {
        // Case-sensitive, and null gives false.
        return (token != null && token.startsWith("A>"));
    }

    private void createStyles(DefaultStyledDocument doc1) {
        // Each style has a null parent; the normal style carries no attributes of its own.
        normalStyle = doc1.addStyle("NormalStyle", null);

        boldItalicUnderlineStyle = doc1.addStyle("BoldItalicUnderlineStyle", null);
        StyleConstants.setBold(boldItalicUnderlineStyle, true);
        StyleConstants.setItalic(boldItalicUnderlineStyle, true);
        StyleConstants.setUnderline(boldItalicUnderlineStyle, true);

        boldItalicStyle = doc1.addStyle("BoldItalicStyle", null);
        StyleConstants.setBold(boldItalicStyle, true);
        StyleConstants.setItalic(boldItalicStyle, true);

        boldUnderlineStyle = doc1.addStyle("BoldUnderline", null);
        StyleConstants.setBold(boldUnderlineStyle, true);
        StyleConstants.setUnderline(boldUnderlineStyle, true);

        italicUnderlineStyle = doc1.addStyle("ItalicUnderline", null);
        StyleConstants.setItalic(italicUnderlineStyle, true);
        StyleConstants.setUnderline(italicUnderlineStyle, true);

        boldStyle = doc1.addStyle("Bold", null);
        StyleConstants.setBold(boldStyle, true);

        italicStyle = doc1.addStyle("Italic", null);
        StyleConstants.setItalic(italicStyle, true);

        underlineStyle = doc1.addStyle("Underline", null);
        StyleConstants.setUnderline(underlineStyle, true);
    }

    private boolean isClosingTag(String token) {
        boolean valid = false;
        // Case-sensitive; "/A>" is listed here because opening A tags are handled earlier by
        // isLink.
        if (    token.startsWith("/CHAPTER>")
        || token.startsWith("/SCENE>")
        || token.startsWith("/CHARACTER>")
        || token.startsWith("/EVENT>")
        || token.startsWith("/LOCATION>")
        || token.startsWith("/IDEA>")
        || token.startsWith("/NOTE>")
        || token.startsWith("/REFERENCE>")
        || token.startsWith("/A>")
        ) {
            valid = true;
        }
        return valid;
    }

    private boolean hasLinkTarget(String token) {
        boolean isLinkValid = false;
        // parseId returns -1 when there is no usable id, and a null lookup result means no link
        // target.
        if (ElementTypes.findElementById(parseId(token)) != null) {
            isLinkValid = true;
        }
        return isLinkValid;
    }

    private boolean isOpeningTag(String token) {
        boolean valid = false;
        if (    token.startsWith("CHAPTER>")
        || token.startsWith("SCENE>")
        || token.startsWith("CHARACTER>")
        || token.startsWith("EVENT>")
        || token.startsWith("LOCATION>")
        || token.startsWith("IDEA>")
        || token.startsWith("NOTE>")
        || token.startsWith("REFERENCE>")
        ) {
            valid = true;
        }
        return valid;
    }


    private String insertLink(DefaultStyledDocument doc, String token, int position) {
        String newToken = token;
        String value = "";
        // Everything after the first '>' is the link value; for an A> token the returned text is
        // always empty.
        if (newToken.startsWith("A>")) {
            value = newToken.substring(newToken.indexOf('>') + 1);
            newToken = "";
        }
        if (value.length() > 0 && AppInfo.isLinkingEnabled()) {
            HyperLinkLabel linkText = new HyperLinkLabel(textPane, value);
            Style style = doc.addStyle("Link", null);
            StyleConstants.setComponent(style, linkText);
            // The single space takes one document position, which renderText adds to start through
            // the length difference.
            try {
                // Insert a placeholder that carries the link component
                doc.insertString(position, " ", style);
            } catch (BadLocationException ex) {
                Messages.showError("Cannot add hyperlink to link " + ex);
            }
        }
        return newToken;
    }

    private void insertLinkButton(DefaultStyledDocument doc, String token, int position) {
        long id = parseId(token);
        // The element is looked up again here, and nothing is inserted when the lookup returns
        // null.
        Element element = ElementTypes.findElementById(id);
        if (element != null) {
            ElementLink linkButton = new ElementLink(element, doc);
            Style style = doc.addStyle("Link", null);
            StyleConstants.setComponent(style, linkButton);

            // Put the component into the text document
            try {
                doc.insertString(position, " ", style);
            } catch (BadLocationException ex) {
                Messages.showError("Cannot add LinkButton to link " + ex);
            }
        }
    }


    /**
     * The id is everything after the first '>', e.g. "SCENE>17" gives 17; "SCENE>" or "SCENE>17 x"
     * fail to parse, show an error and return -1.
     */
    long parseId(String token) {
        long linkId = -1;
        int pos = token.indexOf('>');
        if (pos >= 0 && pos < token.length()) {
            try {
                linkId = Long.parseLong(token.substring(pos + 1));
            } catch (NumberFormatException nfe) {
                Messages.showError("Problem getting ID for link " + nfe);
            }
        }
        return linkId;
    }

    private String normalizeNewlines(String token) {
        return token.replace("\r\n", "\n");
    }


    /**
     * Decodes only &lt; &gt; &amp; &apos; and &quot;; anything else is copied unchanged. One pass
     * only, so "&amp;lt;" becomes "&lt;". Returns null for null.
     */
    public String unescapeHtml(final String safe) {
        if (safe == null) {
            return null;
        }
        char c;
        StringBuilder builder = new StringBuilder(safe.length() + 6); // add breathing
        // space
        String str = safe + "     ";
        for (int i = 0; i < safe.length(); i++) {
            c = str.charAt(i);
            if (c == '&') {
                char c1 = str.charAt(i + 1);
                char c2 = str.charAt(i + 2);
                char c3 = str.charAt(i + 3);
                char c4 = str.charAt(i + 4);
                char c5 = str.charAt(i + 5);
                if (c1 == 'l' && c2 == 't' && c3 == ';') {
                    c = '<';
                    i += 3;
                } else if (c1 == 'g' && c2 == 't' && c3 == ';') {
                    c = '>';
                    i += 3;
                } else if (c1 == 'a' && c2 == 'm' && c3 == 'p' && c4 == ';') {
                    c = '&';
                    i += 4;
                } else if (c1 == 'a' && c2 == 'p' && c3 == 'o' && c4 == 's'
                        && c5 == ';') {
                    c = '\'';
                    i += 5;
                } else if (c1 == 'q' && c2 == 'u' && c3 == 'o' && c4 == 't'
                        && c5 == ';') {
                    c = '"';
                    i += 5;
                }
            }
            // An '&' that starts none of the five entities is appended unchanged.
            builder.append(c);
        }
        return builder.toString();
    }


    /**
     * Return the text after the first '>', or an empty string if there is none.
     */
    private String stripTag(String token) {
        // E.g. "/A>rest" gives "rest".
        String txt = "";
        int pos = token.indexOf(">");
        if (pos >= 0) {
            txt = token.substring(pos + 1);
        }
        return txt;
    }

}
