package unnamed;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Searches the text under a root element and returns each hit as a search result.
 */
public interface SearchProvider {

	/** Sets the element under which the search runs. */
	void setRoot(Element root);

	/** Sets the text to search for. */
	void setTarget(String target);

	void setMatchCase(boolean matchCase);

	void setWholeWord(boolean wholeWord);

	/** Finds every hit of the target under the root. */
	List<SearchResult> findExcerpts();
}
