package unnamed;

/**
 * One pointer symbol of a thesaurus index line, such as "!" for antonyms.
 */
public class SymbolHolder {

	private final String symbol;

	public SymbolHolder(String symbol) {
		this.symbol = symbol;
	}

	public String getSymbol() {
		return symbol;
	}
}
