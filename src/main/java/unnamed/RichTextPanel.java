package unnamed;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.IOException;
import java.util.Enumeration;

import javax.accessibility.Accessible;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.undo.UndoManager;

import message.Messages;

import mru.MRUEntries;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.openide.util.Exceptions;

import persistence.PersistentSettings;

import utils.Args;

/**
 * Styled text editor panel with undo support and background spell checking.
 */
public final class RichTextPanel extends EditorComponent implements Accessible, EventSubscriber {

    private static final int MAX_LINE_LENGTH = 128;
    JPopupMenu popupMenu = null;
    private DefaultStyledDocument document = null;
    UndoManager undoManager = null;
    private UndoEditListener undoListener = null;
    private UndoAction undoAction = null;
    private RedoAction redoAction = null;
    JTextPane textPane = null;
    MRUEntries selectedTextHistory = new MRUEntries("SELECTED_TEXT", 20);
    private SpellCheckController backgroundChecker = null;
    /**
     * Shared by every panel: the first constructor call that finds it null creates it, together
     * with options, and later panels reuse both.
     */
    private static ServiceRegistry sharedHelper = null;
    private static SpellCheckSettings options = null;
    private JScrollPane scrollPane;
    /**
     * The pane's original caret, kept so applyCaretStyle can switch back to it from fatCaret.
     */
    private Caret plainCaret;
    private Caret fatCaret;

    public RichTextPanel() {
        super();

        // init must come first because it creates textPane, which every following step uses.
        init();
        // Add the tab replacer
        ((AbstractDocument) textPane.getDocument()).setDocumentFilter(new TabReplacingFilter());
        // Allow text to be dragged
        textPane.setDragEnabled(true);
        // Needed for undo
        document = (DefaultStyledDocument) textPane.getDocument();

        textPane.addCaretListener(new SelectionHistoryCaretListener(this));
        // Create the contextual menu.
        popupMenu = createPopupMenu();
        textPane.addMouseListener(new PopupMenuMouseAdapter(this));

        // The panel itself does not take focus; keyboard input goes to textPane, which setText
        // also focuses.
        setFocusable(false);
        // Set up undo
        initUndoRedo();
        // Detect undo/redo combination
        installKeyListener();
        subscribeToEvents();
        applyFont();
        // Set up the service registry if needed
        if (sharedHelper == null) {
            // Only the first panel builds the helper and its settings, so ensureInitialized runs
            // once for all panels that share it.
            sharedHelper = new SpellChecker2();
            sharedHelper.ensureInitialized();
            options = new SpellCheckerSettings();
        }
        // Apply spell checking.
        backgroundChecker = new SpellCheckController(getEditorPane(), getScrollPane(), sharedHelper);

        textPane.addMouseListener(new SpellCheckMouseListener(backgroundChecker));
        applyColors();
        applyLineSpacing();
    }

    private void subscribeToEvents() {
        EventBus.subscribe(TextHolder.class, this);
        EventBus.subscribe(WordEvent.class, this);
    }

    /**
     * TextHolder events reapply the font only when their text equals the control key that
     * applyFont also reads. WordEvent events resume or stop the background checker according to
     * the stored option. If reading the option fails, only an error is shown and the checker is
     * left as it was.
     */
    @Override
    public void onEvent(Object te) {
        if (te instanceof TextHolder) {
            TextHolder th = (TextHolder) te;
            final String SCREEN_FONT_CONTROL_TEXT = "SCREEN_FONT_CONTROL_TEXT";
            if (th.getText().equals(SCREEN_FONT_CONTROL_TEXT)) {
                applyFont();
            }
        }
        if (te instanceof WordEvent) {
            try {
                if (options.isOptionSet("CHECK_IN_BACKGROUND_OPT")) {
                    backgroundChecker.resume();
                } else {
                    backgroundChecker.stop();
                }
            } catch (IOException ex) {
                Messages.showError("Problem getting option\n\n" + ex);
            }
        }
    }

    private void applyLineSpacing() {
        // The default of 1.0 becomes a StyleConstants line spacing of 0 in setLineSpacing.
        float lineSpacing = PersistentSettings.getFloat("SCREEN_LINE_SPACING", 1.0F);
        setLineSpacing(lineSpacing);
    }

    /**
     * Selection, background and text colours come from settings, with theme colours as fallbacks;
     * the caret also uses the TEXT_COLOR setting and falls back to the caret theme colour only
     * when that setting is absent.
     */
    private void applyColors() {
        JTextPane tp = getEditorPane();

        if (tp != null) {
            tp.setSelectionColor(PersistentSettings.getColor("SELECTION_COLOR", ThemeColor.SelectionColor.getColor()));
            tp.setBackground(PersistentSettings.getColor("BACKGROUND_COLOR", ThemeColor.BackgroundColor.getColor()));
            tp.setForeground(PersistentSettings.getColor("TEXT_COLOR", ThemeColor.ForegroundColor.getColor()));
            tp.updateUI();
            tp.setCaretColor(PersistentSettings.getColor("TEXT_COLOR", ThemeColor.CaretColor.getColor()));
        }
    }
    
    /**
     * The font is set here only on a Mac, from the name and size stored under the control key,
     * defaulting to Arial at 14 points; on other systems the pane keeps its font.
     */
    private void applyFont() {
        if (CommonUtils.isMac()) {
            // Only do this on MAC
            final String prefix = "SCREEN_FONT_CONTROL_TEXT";

            Font font = new Font(
                    PersistentSettings.get(prefix + "_NAME", "Arial"),
                    Font.PLAIN,
                    PersistentSettings.getInt(prefix + "_SIZE", 14));
            textPane.setFont(font);
        }
    }

    @Override
    public String getDocumentText() {
        return textPane.getText();
    }

    /**
     * Reapplies colours, line spacing and caret style from settings before the look-and-feel
     * refresh in super.updateUI.
     */
    @Override
    public void updateUI() {
        applyColors();
        applyLineSpacing();
        applyCaretStyle();
        super.updateUI();
    }

    private void applyCaretStyle() {
        if (PersistentSettings.getBoolean("FAT_CARET", Defaults.FAT_CARET)) {
            getEditorPane().setCaret(fatCaret);
        } else {
            getEditorPane().setCaret(plainCaret);
        }
    }

    /**
     * Applies the given line spacing to all paragraphs; the stored value
     * is one more than the spacing expected by StyleConstants.
     */
    @Override
    public void setLineSpacing(float newValue) {
        if (textPane == null) {
            return;
        }
        // The selection is saved before and restored after the attribute change and UI refresh, so
        // the user's selection survives.
        int selectionStart = textPane.getSelectionStart();
        int selectionEnd = textPane.getSelectionEnd();

        StyledDocument doc = textPane.getStyledDocument();
        SimpleAttributeSet attrs = new SimpleAttributeSet();
        // A stored 1.0 becomes 0 and 1.5 becomes 0.5; passing false merges the new value with each
        // paragraph's existing attributes instead of replacing them.
        StyleConstants.setLineSpacing(attrs, newValue - 1);
        doc.setParagraphAttributes(0, doc.getLength(), attrs, false);
        textPane.updateUI();
        textPane.setSelectionStart(selectionStart);
        textPane.setSelectionEnd(selectionEnd);
    }

    /**
     * Inserts the given text at the selection start, or replaces all text
     * when there is no valid selection.
     */
    @Override
    public void insertText(String text) {
        int selectionStart = textPane.getSelectionStart();
        int selectionEnd = textPane.getSelectionEnd();

        // The inserted text takes the paragraph's logical style at the insertion point, and any
        // selected text stays in place. Restoring the old offsets afterwards means a caret at 5
        // remains at 5 after "abc" is inserted, which puts it before the new text.
        if (selectionStart >= 0) {
            try {
                StyledDocument doc = textPane.getStyledDocument();
                doc.insertString(selectionStart, text, doc.getLogicalStyle(selectionStart));
                textPane.setSelectionStart(selectionStart);
                textPane.setSelectionEnd(selectionEnd);
            } catch (BadLocationException e) {
                Exceptions.printStackTrace(e);
            }
        } else {
            textPane.setText(text);
        }
    }

    private void installKeyListener() {
        textPane.addKeyListener(new UndoRedoKeyListener(this));
    }

    /**
     * The undo action is given the redo action and the redo action reports to the undo action; the
     * edit listener receives the manager and both actions. setText attaches that listener to the
     * document.
     */
    private void initUndoRedo() {
        undoManager = new UndoManager();
        undoAction = new UndoAction(getUndoManager());
        redoAction = new RedoAction(getUndoManager());
        getUndoAction2().setRedoAction(getRedoAction2());
        getRedoAction2().setListener(getUndoAction2());
        undoListener = new UndoEditListener(getUndoManager(), getUndoAction2(), getRedoAction2());
    }

    /**
     * @return the undoManager
     */
    public UndoManager getUndoManager() {
        return undoManager;
    }

    /**
     * @return the undoListener
     */
    public UndoEditListener getUndoListener() {
        return undoListener;
    }

    /**
     * Sets the text displayed
     */
    @Override
    public void setText(String text) {
        // Both actions must exist because their enabled state is refreshed below, after the
        // history is cleared.
        if (getUndoAction2() == null) {
            throw new IllegalStateException("Undo Action is null");
        }
        if (getRedoAction2() == null) {
            throw new IllegalStateException("Redo Action is null");
        }
        // The text read from this pane coming back from its XML binding: keep the caret and focus.
        if (text.equals(getText())) {
            return;
        }

        String cleanedText = text.replace("\t", CommonUtils.getTabSpaces());
        // Ensure the undo listener is not in play
        getStyledDocument2().removeUndoableEditListener(getUndoListener());
        // Loading new text clears the history, so undo cannot go back into the previous content;
        // updateEnabled then refreshes both actions for the empty history.
        getUndoManager().discardAllEdits();
        getUndoAction2().updateEnabled();
        getRedoAction2().updateEnabled();
        // The pane is emptied and the markup is rendered while no edit listener is attached, so
        // none of the loading becomes an undoable edit.
        textPane.setText("");
        new MarkupTextInserter().renderText(textPane, cleanedText);
        textPane.requestFocusInWindow();
        setCaretPosition(0);
        // Reattached last, so only edits made after loading are recorded; an exception before this
        // line would leave undo recording off.
        getStyledDocument2().addUndoableEditListener(getUndoListener());
    }

    public void setCaretPosition(int pos) {
        // The bound is the length of the markup string from getText, which counts tags and
        // escapes. A larger position shows an error and leaves the caret where it is.
        if (getText().length() >= pos) {
            textPane.setCaretPosition(pos);
        } else {
            Messages.showError("Trying to set caret position to " + pos
                    + " when text is only " + getText().length() + " character(s)");
        }
    }


    /**
     * Concatenates the styled text in the document.
     *
     * @return A simple HTML version of the text.
     */
    @Override
    public String getText() {
        // Requires the document captured in the constructor or supplied through setStyledDocument.
        if (getStyledDocument2() == null) {
            throw new IllegalStateException("Document cannot be null");
        }
        StringBuilder result = new StringBuilder();
        Element root = getStyledDocument2().getDefaultRootElement();
        // Each paragraph is cast to a branch element and its leaf runs are emitted in order. A run
        // is wrapped in tags only when its text is non-empty and it has any attributes at all; for
        // example, a bold run "Hi" becomes <B>Hi</B>.
        for (int pi = 0; pi < root.getElementCount(); pi++) { // Loop through paragraphs
            AbstractDocument.BranchElement para = (AbstractDocument.BranchElement) root.getElement(pi);

            for (int si = 0; si < para.getElementCount(); si++) { // Loop through segments
                Element run = para.getElement(si);
                AttributeSet runAttribs = run.getAttributes();
                StringBuilder runBuffer = new StringBuilder();
                int offs = run.getStartOffset();
                int len = run.getEndOffset() - offs;

                try {
                    if (run.getName().equals("component")) {
                        runBuffer.append(getComponentMarkup(runAttribs));
                    } else {
                        // Plain runs are escaped, so a literal < or > in the text is not read back
                        // as a tag. A run that ends a paragraph includes that paragraph's newline.
                        runBuffer.append(escapeHtml(textPane.getText(offs, len)));
                    }
                } catch (BadLocationException e) {
                    String message = "Cannot get text " + e;
                    Messages.showError(message);
                }
                if (runBuffer.length() > 0) {
                    String openTags = null;

                    if (runAttribs.getAttributeCount() > 0) {
                        openTags = getOpenTags(runAttribs);
                        result.append(openTags);
                    }
                    result.append(runBuffer);

                    if (openTags != null) {
                        result.append(getCloseTags(runAttribs));
                    }
                }
            }
        }
        // A plain one-line document "Hi" reaches this point as "Hi\n", because the last run
        // carries the newline, and is returned as "Hi".
        return trimTrailingNewlines(result.toString());
    }

    /**
     * Gets the text represented by a component element.
     * @param runAttribs The current attributes
     * @return The text
     */
    private String getComponentMarkup(AttributeSet runAttribs) {
        // Scans every attribute of the run: ElementLink values contribute their link text,
        // HyperLinkLabel values their HTML, and any other values are ignored. A component with
        // neither yields an empty string, and getText then drops the run.
        StringBuilder result = new StringBuilder();
        Enumeration e = runAttribs.getAttributeNames();

        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            Object value = runAttribs.getAttribute(key);

            if (value instanceof ElementLink) {
                ElementLink el = (ElementLink) value;
                result.append(el.getLinkText());
            } else if (value instanceof HyperLinkLabel) {
                HyperLinkLabel hl = (HyperLinkLabel) value;
                result.append(hl.toHtml());
            } 
        }
        return result.toString();
    }

    private String getOpenTags(AttributeSet runAttribs) {
        StringBuilder result = new StringBuilder();

        // Tags open in B, I, U order, and getCloseTags emits its closers in that same order.
        if (StyleConstants.isBold(runAttribs)) {
            result.append("<B>");
        }
        if (StyleConstants.isItalic(runAttribs)) {
            result.append("<I>");
        }
        if (StyleConstants.isUnderline(runAttribs)) {
            result.append("<U>");
        }
        return result.toString();
    }

    private String getCloseTags(AttributeSet runAttribs) {
        StringBuilder result = new StringBuilder();

        if (StyleConstants.isBold(runAttribs)) {
            result.append("</B>");
        }
        if (StyleConstants.isItalic(runAttribs)) {
            result.append("</I>");
        }
        if (StyleConstants.isUnderline(runAttribs)) {
            result.append("</U>");
        }
        return result.toString();
    }

    /**
     * Concatenates the styled text in the document for any selected text.
     * @return The text in the document
     */
    @Override
    public String getSelectedText() {
        // Returns an empty string when nothing is selected. The selection is walked one character
        // at a time, opening a tag at the first character with that style and closing it before
        // the first character without it.
        String result = "";
        int selStart = getEditorPane().getSelectionStart();
        int selEnd = getEditorPane().getSelectionEnd();

        if (selEnd > selStart) {
            StyledDocument sd = getEditorPane().getStyledDocument();
            StringBuilder sb = new StringBuilder();
            boolean bold = false;
            boolean italic = false;
            boolean underline = false;
            String text;

            for (int i = selStart; i < selEnd; i++) {
                try {
                    Element e = sd.getCharacterElement(i);

                    // All closers are written, in U, I, B order, before any opener, so a style
                    // that ends and a style that starts at the same character do not overlap.
                    // Example: selecting "aB" where only B is bold gives "a<B>B</B>".
                    if (underline && !StyleConstants.isUnderline(e.getAttributes())) {
                        sb.append("</U>");
                        underline = false;
                    }
                    if (italic && !StyleConstants.isItalic(e.getAttributes())) {
                        sb.append("</I>");
                        italic = false;
                    }
                    if (bold && !StyleConstants.isBold(e.getAttributes())) {
                        sb.append("</B>");
                        bold = false;
                    }
                    if (!bold && StyleConstants.isBold(e.getAttributes())) {
                        sb.append("<B>");
                        bold = true;
                    }
                    if (!italic && StyleConstants.isItalic(e.getAttributes())) {
                        sb.append("<I>");
                        italic = true;
                    }
                    if (!underline && StyleConstants.isUnderline(e.getAttributes())) {
                        sb.append("<U>");
                        underline = true;
                    }
                    // A component occupies one character position. Its link text or HTML is
                    // followed by a space here, whereas getComponentMarkup adds no space.
                    if (e.getName().equals("component")) {
                        AttributeSet runAttribs = e.getAttributes();
                        Enumeration en = runAttribs.getAttributeNames();

                        while (en.hasMoreElements()) {
                            Object key = en.nextElement();
                            Object value = runAttribs.getAttribute(key);

                            if (value instanceof ElementLink) {
                                ElementLink el = (ElementLink) value;
                                sb.append(el.getLinkText());
                                sb.append(" ");
                            } else if (value instanceof HyperLinkLabel) {
                                HyperLinkLabel hl = (HyperLinkLabel) value;
                                sb.append(hl.toHtml());
                                sb.append(" ");
                            }
                        }
                    } else {
                        text = sd.getText(i, 1);
                        sb.append(text);
                    }
                } catch (BadLocationException e) {
                    String message = "Problem getting selected text\n\n" + e;
                    Messages.showError(message);
                }
            }
            // Styles still open at the end of the selection are closed in the same U, I, B order
            // used inside the loop.
            if (underline) {
                sb.append("</U>");
            }
            if (italic) {
                sb.append("</I>");
            }
            if (bold) {
                sb.append("</B>");
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * Ensures than any trailing new lines are removed from the supplied text.
     * @param text The text to be trimmed
     * @return The trimmed text
     */
    private String trimTrailingNewlines(String text) {
        // Strips any mix of trailing \r and \n characters, so "x\r\n\n" becomes "x"; a null input
        // is returned as null.
        String result = text;
        while (result != null
                && (result.endsWith("\r")
                || result.endsWith("\n"))) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Escape characters to HTML entities. Currently converts those needed
     * for simple parsing.
     * @param s The text
     * @return The character safe text
     */
    public String escapeHtml(String s) {
        // Only < and > are converted, while & and quotes are left as they are. Example: "a<b>"
        // becomes "a&lt;b&gt;".
        String result = s;

        // If the text contains escape characters...
        if (result.contains("<")) {
            result = result.replace("<", "&lt;");
        }
        if (result.contains(">")) {
            result = result.replace(">", "&gt;");
        }
        return result;
    }

    /**
     * Replaces HTML entities with the entity's character. Currently converts
     * those needed for simple parsing.
     * @param string The text
     * @return The safe text
     */
    public static String unescapeHtml(String string) {
        if (string == null) {
            return null;
        }
        int limit = string.length();
        // The output never exceeds the input length, because each recognised entity shrinks to one
        // character; the extra six characters of capacity are only slack.
        StringBuilder result = new StringBuilder(limit + 6);
        // Five spaces of padding let charAt(i + 5) read safely when & is near the end of the
        // input. The loop still stops at the unpadded length, so "x&" keeps its & as text.
        String search = string + "     ";

        // Recognises &lt;, &gt;, &amp;, &apos; and &quot;, and copies any other & unchanged. Each
        // branch skips up to the ';', which the loop increment then passes. Example:
        // "a&lt;b&amp;c" becomes "a<b&c".
        for (int i = 0; i < string.length(); i++) {
            char c = search.charAt(i);

            if (c == '&') {
                char c1 = search.charAt(i + 1);
                char c2 = search.charAt(i + 2);
                char c3 = search.charAt(i + 3);
                char c4 = search.charAt(i + 4);
                char c5 = search.charAt(i + 5);

                if (c1 == 'l' && c2 == 't' && c3 == ';') {
                    c = '<';
                    i += 3;
                } else if (c1 == 'g' && c2 == 't' && c3 == ';') {
                    c = '>';
                    i += 3;
                } else if (c1 == 'a' && c2 == 'm' && c3 == 'p' && c4 == ';') {
                    c = '&';
                    i += 4;
                } else if (c1 == 'a' && c2 == 'p' && c3 == 'o' && c4 == 's' && c5 == ';') {
                    c = '\'';
                    i += 5;
                } else if (c1 == 'q' && c2 == 'u' && c3 == 'o' && c4 == 't' && c5 == ';') {
                    c = '"';
                    i += 5;
                }
            }
            result.append(c);
        }
        return result.toString();
    }
    
    @Override
    public JTextPane getEditorPane() {
        return textPane; 
    }

    //<editor-fold defaultstate="collapsed" desc="Popup Menu">
    private JPopupMenu createPopupMenu() {
        return new JPopupMenu();
    }

    /**
     * Adds a components to the popup menu.
     */
    @Override
    public void addComponent(JComponent comp) {
        // Both the component and the menu must be non-null; the menu is the one created in the
        // constructor.
        Args.checkForNull(comp, "Menu is null");
        Args.checkForNull(popupMenu, "Popup Menu is null");
        popupMenu.add(comp);
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Undo stuff">
    /**
     * @return the undoAction
     */
    public UndoAction getUndoAction2() {
        return undoAction;
    }

    /**
     * @return the redoAction
     */
    public RedoAction getRedoAction2() {
        return redoAction;
    }
    //</editor-fold>

    private void init() {
        // Create a text pane.
        textPane = new JTextPane();
        // The pane's default caret is captured before the thick caret exists, so applyCaretStyle
        // can switch between the two.
        plainCaret = textPane.getCaret();
        fatCaret = new ThickCaret();
        applyCaretStyle();
        // Add components
        setLayout(new BorderLayout());
        setOpaque(false);
        // The scroll pane must exist before the constructor creates the spell-check controller,
        // which receives it.
        scrollPane = new JScrollPane(textPane);
        add(getScrollPane(), BorderLayout.CENTER);

        TextTransferHandler th = new TextTransferHandler(this);
        textPane.setTransferHandler(th);
    }

    /**
     * @return the document
     */
    @Override
    public DefaultStyledDocument getStyledDocument2() {
        return document;
    }

    /**
     * Only the stored reference changes here, and the pane keeps its own document. getText and
     * setText use this reference, while getSelectedText reads the pane's document.
     */
    @Override
    public void setStyledDocument(DefaultStyledDocument doc) {
        document = doc;
    }

    @Override
    public JMenuBar getMenuBar() {
        return null;
    }

    public Action[] getActions() {
        return textPane.getActions();
    }

    /**
     * @return the scrollPane
     */
    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    @Override
    public AbstractAction getRedoAction() {
        return getRedoAction2();
    }

    @Override
    public AbstractAction getUndoAction() {
        return getUndoAction2();
    }
}
