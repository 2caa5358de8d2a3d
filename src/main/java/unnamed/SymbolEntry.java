package unnamed;

/**
 * Holds the data of one symbol entry: its type, symbol, text,
 * reference and description.
 */
public class SymbolEntry {
	final private int type;
	final private String symbol;
	final private String category;
	final private String text;
	final private String status;
	/**
	 * Arguments come in the order text, category, status. getReference returns category and
	 * getDescription returns status.
	 */
	public SymbolEntry(int type, String symbol, String text, String category, String status) {
		this.type = type;
		this.symbol = symbol;
		this.text = text;
		this.category = category;
		this.status = status;
	}
	int getType() {
		return type;
	}
	
	String getSymbol() {
		return symbol;
	}
	
	String getText() {
		return text;
	}
	
	String getReference() {
		return category;
	}
	
	String getDescription() {
		return status;
	}
}
