/*
 * Configures a web menu item for rhyme look-ups: a base address and query prefix, the words joined
 * by '+', and a fixed suffix that asks for perfect rhymes.
 */
package unnamed;

import java.util.Locale;

public class RhymeLookup extends WebMenuItem  {

	private static String _name = "Rhyme";

	public RhymeLookup() {
		super(_name);
		setActionHandler(new UndoRedoActionAdapter(this));
		setDefaultText(_name);
		setToolTip(_name + " used for Web look-up.");
		setBaseUrl("http://www.rhymezone.com/r/rhyme.cgi");
		setQueryPrefix("?Word=");
		setQuerySuffix("&typeofrhyme=perfect&org1=syl&org2=l");
		setPropertyKey("web_rhyme");
		setLookupName(_name.toLowerCase(Locale.ENGLISH));
		setWordSeparator("+");
	}
}
