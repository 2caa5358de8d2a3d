package unnamed;

/**
 * Action of the web dictionary item.
 */
class DictionaryLookup extends WebLookupHandler {

	DictionaryLookup(WebDictionary owner) {
		super(owner);
	}
}
