package unnamed;

/**
 * A noun pointer type: its symbol, name, kind and description.
 */
public class PointerEntry extends SymbolEntry {

	public PointerEntry(int type, String symbol, String text, String category, String description) {
		super(type, symbol, text, category, description);
	}
}
