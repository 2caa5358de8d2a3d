package unnamed;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JEditorPane;

import persistence.PersistentSettings;

/**
 * Shows the results of thesaurus searches as HTML. Clicking on a selected word looks it up. With
 * "Show Detail" on, each sense of a word found also lists its words and the words it points to.
 */
public class ThesaurusPane extends JEditorPane implements MenuProvider {

	public ThesaurusPane() {
		setContentType("text/html");
		setEditable(false);
		addMouseListener(new WildcardSelectionSearchAdapter(this));
		showHelpText();
	}

	/**
	 * Shows the latest results of the thesaurus.
	 */
	public void refresh() {
		WordFinder2 finder = WordFinder2.getInstance();
		StringBuilder html = new StringBuilder();
		if (PersistentSettings.getBoolean("THESAURUS_SHOW_DETAIL", Defaults.SHOW_DETAIL_DEFAULT)
				&& finder.getCategory() == -1 && !finder.getResults().isEmpty()) {
			appendDetail(html, finder.getResults(), finder.getWord());
		} else if (finder.getOutput() != null) {
			appendNode(html, finder.getOutput());
		}
		setText("<html><body>" + html + "</body></html>");
		setCaretPosition(0);
	}

	private void appendNode(StringBuilder html, TreeLabelNode node) {
		html.append(node.getText());
		for (Enumeration e = node.children(); e.hasMoreElements();) {
			appendNode(html, (TreeLabelNode) e.nextElement());
		}
	}

	private void appendDetail(StringBuilder html, List results, String word) {
		for (Iterator i = results.iterator(); i.hasNext();) {
			BaseWord entry = (BaseWord) i.next();
			html.append("<u>" + entry.getTypeString() + ": " + word + "</u><br>");
			int count = 0;
			for (Iterator k = entry.getFrameIterator(); k.hasNext();) {
				SynsetParser sense = (SynsetParser) k.next();
				html.append("<br><b>[" + ++count + "] " + sense.getWordList() + "</b> " + sense.getDetailedGloss());
			}
			html.append("<br>");
		}
	}

	/**
	 * Shows how to use the thesaurus.
	 */
	public void showHelpText() {
		setText("<html><body>Type a word or phrase and press <b>Look Up</b>.<br><br>"
				+ "A pattern finds words: <b>?</b> stands for one letter and <b>*</b> for any letters, "
				+ "e.g. <b>d?g</b> or <b>d*g</b>.<br><br>"
				+ "Select a word in the results and click it to look it up. The <b>Options</b> menu "
				+ "lists related words by part of speech.</body></html>");
	}
}
