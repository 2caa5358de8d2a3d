/*
 * Menu item configured for web thesaurus look-ups: the base URL, query prefix and suffix, settings
 * key and "+" word separator are set on WebMenuItem, and a WebLookupHandler performs the look-up.
 */
package unnamed;

import java.util.Locale;

/**
 * thesaurus web look-up
 */
public class ThesaurusWebLookup extends WebMenuItem {
    private static String _name = "Thesaurus";

    public ThesaurusWebLookup() {
        super(_name);
        setDefaultText(_name);
        setLookupDescription(_name + " used for Web look-up.");
        setBaseUrl("http://wordnetweb.princeton.edu/perl/webwn");
        setQueryPrefix("?s=");
        setQuerySuffix("&sub=Search+WordNet&o2=1&o0=1&o7=&o5=&o1=1&o6=1&o4=&o3=&h=1000");
        setSettingsKey("web_thesaurus");
        setLookupName(_name.toLowerCase(Locale.ENGLISH));
        setWordSeparator("+");
        setLookupHandler(new WebLookupHandler(this));
    }


}
