/*
 * Menu action tied to one symbol entry. When fired, it runs the shared WordFinder2 search on the
 * finder's current word, passing the entry's symbol as a one-element array along with the entry's
 * type.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SymbolInsertAction extends AbstractAction {

	private final SymbolEntry entry;
	final ThesaurusMenuBuilder2 menuBuilder;
	
	public SymbolInsertAction(ThesaurusMenuBuilder2 theBuilder, SymbolEntry theEntry) {
		super();

		menuBuilder = theBuilder;
		entry = theEntry;
		
		setEnabled(true);
	}
		
	public void actionPerformed(ActionEvent e) {		
		WordFinder2.getInstance().findWord(WordFinder2.getInstance().getWord(), new String[] {entry.getSymbol()}, entry.getType());
	}
	
	int getType() {
		return entry.getType();
	}
	
	String getSymbol() {
		return entry.getSymbol();
	}
}
