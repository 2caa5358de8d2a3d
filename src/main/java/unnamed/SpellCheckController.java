package unnamed;

import com.wintertree.ssce.MemTextLexicon;
import com.wintertree.ssce.PropSpellingSession;
import com.wintertree.ssce.SuggestionSet;

import java.awt.Point;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;

import message.Messages;

/**
 * Checks the spelling of one editor in the background: words are checked as they are typed,
 * inserted or scrolled into view, and misspelled ones are underlined. The right-click menu of an
 * underlined word offers suggestions, Ignore All and Add.
 */
public class SpellCheckController implements DocumentListener {

	/** Session shared by every editor; Ignore All adds to its temporary lexicon. */
	static PropSpellingSession spellSession = null;
	/** Service that keeps words added to the dictionary. */
	static ServiceRegistry host = null;
	/** User lexicon that Add puts words into, null when the session has none. */
	MemTextLexicon lexicon = null;
	final JTextPane textComponent;
	private final SpellCheckSettings settings;
	private final SpellCheckHighlightPainter painter;
	private boolean running = false;

	public SpellCheckController(JTextPane textPane, JScrollPane scrollPane, ServiceRegistry registry) {
		this.textComponent = textPane;
		host = registry;
		registry.ensureInitialized();
		spellSession = registry.getSession();
		if (spellSession != null && spellSession.getUserLexicons().length > 0) {
			lexicon = spellSession.getUserLexicons()[0];
		}
		settings = new SpellCheckerSettings();
		painter = new SpellCheckHighlightPainter(settings);
		textPane.getDocument().addDocumentListener(this);
		scrollPane.getVerticalScrollBar().addAdjustmentListener(new ScrollRefreshListener(this, textPane, scrollPane));
		try {
			if (settings.isOptionSet("CHECK_IN_BACKGROUND_OPT")) {
				resume();
			}
		} catch (IOException e) {
			Messages.showError("Problem getting option\n\n" + e);
		}
	}

	/**
	 * Starts checking and checks the whole text.
	 */
	public void resume() {
		running = true;
		checkInsertedText(0, textComponent.getDocument().getLength());
	}

	/**
	 * Stops checking and removes every underline.
	 */
	public void stop() {
		running = false;
		for (Highlighter.Highlight h : getMisspellings()) {
			textComponent.getHighlighter().removeHighlight(h);
		}
	}

	public void insertUpdate(DocumentEvent e) {
		checkLater(e.getOffset(), e.getLength());
	}

	public void removeUpdate(DocumentEvent e) {
		checkLater(e.getOffset(), 0);
	}

	public void changedUpdate(DocumentEvent e) {
	}

	private void checkLater(final int offset, final int length) {
		if (running) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					checkInsertedText(offset, length);
				}
			});
		}
	}

	/**
	 * Checks the words that overlap the range, widened to whole words; their old underlines go.
	 */
	public void checkInsertedText(int offset, int length) {
		if (!running || spellSession == null) {
			return;
		}
		Document doc = textComponent.getDocument();
		int from = Math.max(0, Math.min(offset, doc.getLength()) - 100);
		int to = Math.min(doc.getLength(), Math.max(0, offset) + Math.max(0, length) + 100);
		try {
			String text = doc.getText(from, to - from);
			int start = Math.max(0, Math.min(offset, doc.getLength())) - from;
			int end = Math.min(to, Math.max(0, offset) + Math.max(0, length)) - from;
			for (int[] word : findWords(text)) {
				if (word[1] >= start && word[0] <= end) {
					start = Math.min(start, word[0]);
					end = Math.max(end, word[1]);
				}
			}
			removeHighlights(from + start, from + end);
			for (int[] word : findWords(text)) {
				if (word[0] >= start && word[1] <= end) {
					checkWord(text.substring(word[0], word[1]), from + word[0]);
				}
			}
		} catch (BadLocationException e) {
			Messages.showError("Cannot check spelling at " + offset + "\n\n" + e);
		}
	}

	private void checkWord(String word, int offset) throws BadLocationException {
		if (isMisspelled(word)) {
			textComponent.getHighlighter().addHighlight(offset, offset + word.length(), painter);
		}
	}

	private boolean isMisspelled(String word) {
		return (spellSession.check(word.replace('\u2019', '\''), new StringBuffer()) & (0x10 | 0x2)) != 0;
	}

	/**
	 * Start and end offsets of the words of the text. A word is a run of letters, digits,
	 * apostrophes and hyphens, without apostrophes or hyphens at either end, that holds a letter.
	 */
	static List<int[]> findWords(String text) {
		List<int[]> words = new ArrayList<int[]>();
		int i = 0;
		while (i < text.length()) {
			if (!isWordChar(text.charAt(i))) {
				i++;
				continue;
			}
			int start = i;
			while (i < text.length() && isWordChar(text.charAt(i))) {
				i++;
			}
			int end = i;
			while (start < end && !Character.isLetterOrDigit(text.charAt(start))) {
				start++;
			}
			while (end > start && !Character.isLetterOrDigit(text.charAt(end - 1))) {
				end--;
			}
			boolean hasLetter = false;
			for (int k = start; k < end; k++) {
				hasLetter |= Character.isLetter(text.charAt(k));
			}
			if (hasLetter) {
				words.add(new int[] { start, end });
			}
		}
		return words;
	}

	private static boolean isWordChar(char c) {
		return Character.isLetterOrDigit(c) || c == '\'' || c == '\u2019' || c == '-';
	}

	private List<Highlighter.Highlight> getMisspellings() {
		List<Highlighter.Highlight> result = new ArrayList<Highlighter.Highlight>();
		for (Highlighter.Highlight h : textComponent.getHighlighter().getHighlights()) {
			if (h.getPainter() == painter) {
				result.add(h);
			}
		}
		return result;
	}

	private void removeHighlights(int start, int end) {
		for (Highlighter.Highlight h : getMisspellings()) {
			if ((h.getStartOffset() <= end && h.getEndOffset() >= start) || h.getStartOffset() >= h.getEndOffset()) {
				textComponent.getHighlighter().removeHighlight(h);
			}
		}
	}

	private Highlighter.Highlight getMisspellingAt(int offset) {
		for (Highlighter.Highlight h : getMisspellings()) {
			if (h.getStartOffset() <= offset && offset <= h.getEndOffset()) {
				return h;
			}
		}
		return null;
	}

	private String getText(Highlighter.Highlight h) {
		try {
			return textComponent.getDocument().getText(h.getStartOffset(), h.getEndOffset() - h.getStartOffset());
		} catch (BadLocationException e) {
			return "";
		}
	}

	/**
	 * Removes the underline of every misspelling of the word.
	 */
	public void removeMisspelling(String word) {
		for (Highlighter.Highlight h : getMisspellings()) {
			if (getText(h).equals(word)) {
				textComponent.getHighlighter().removeHighlight(h);
			}
		}
	}

	public void removeMisspellingAt(int offset) {
		Highlighter.Highlight h = getMisspellingAt(offset);
		if (h != null) {
			textComponent.getHighlighter().removeHighlight(h);
		}
	}

	/**
	 * Checks every occurrence of the word, in any case, again, so each is underlined only while
	 * misspelled.
	 */
	public void highlightAllOccurrences(String word) {
		if (!running || spellSession == null) {
			return;
		}
		Document doc = textComponent.getDocument();
		try {
			String text = doc.getText(0, doc.getLength());
			for (int[] found : findWords(text)) {
				String occurrence = text.substring(found[0], found[1]);
				if (occurrence.equalsIgnoreCase(word)) {
					removeHighlights(found[0], found[1]);
					checkWord(occurrence, found[0]);
				}
			}
		} catch (BadLocationException e) {
			Messages.showError("Cannot check spelling of '" + word + "'\n\n" + e);
		}
	}

	/**
	 * True when the point is over an underlined word.
	 */
	public boolean isWordAtPoint(Point point) {
		return getMisspellingAt(textComponent.viewToModel2D(point)) != null;
	}

	/**
	 * The menu for the misspelled word at the point: its suggestions, or a disabled item when there
	 * are none, then Ignore All and Add. Null when no misspelled word is there.
	 */
	public JPopupMenu createPopupMenu(int x, int y, String ignoreAllLabel, String addLabel, String noSuggestionsLabel) {
		Highlighter.Highlight h = getMisspellingAt(textComponent.viewToModel2D(new Point(x, y)));
		if (h == null) {
			return null;
		}
		String word = getText(h);
		JPopupMenu popup = new JPopupMenu();
		List<String> suggestions = getSuggestions(word);
		for (String suggestion : suggestions) {
			popup.add(new JMenuItem(new ReplaceWordAction(this, suggestion, h.getStartOffset(), word.length())));
		}
		if (suggestions.isEmpty()) {
			JMenuItem none = new JMenuItem(noSuggestionsLabel);
			none.setEnabled(false);
			popup.add(none);
		}
		popup.addSeparator();
		popup.add(new JMenuItem(new AddWordAction(this, ignoreAllLabel, word)));
		popup.add(new JMenuItem(new AddToDictionaryAction(this, addLabel, word)));
		return popup;
	}

	private List<String> getSuggestions(String word) {
		List<String> result = new ArrayList<String>();
		SuggestionSet set = new SuggestionSet(settings.getMaxSuggestionCount());
		spellSession.suggest(word, spellSession.getMinSuggestDepth(), spellSession.getComparator(), set);
		for (Enumeration e = set.words(); e.hasMoreElements();) {
			result.add((String) e.nextElement());
		}
		return result;
	}
}
