/*
 * Looks a word or a wildcard pattern up in noun, verb, adjective and adverb dictionaries held by
 * one shared instance. The result is an HTML tree in a TreeLabelNode. findWord normalizes the
 * input and calls search. If nothing is found, it retries with base forms from WordFormatter and
 * then with suffix rewrites, and records the first success in a recently-used list. search
 * replaces the result list and the four per-part entries on every call. Patterns go to
 * searchPattern; plain words go to dispatchSearch, which builds either a category report or a full
 * definition report. Registered listeners are refreshed after any successful search.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import mru.MRUEntries;

import persistence.PersistentSettings;

import text.TextUtils;

/**
 * Searches the word lists for a single word or for a pattern containing
 * '?', '.' or '*' and builds an HTML report of the results. A search returns
 * true if at least one word was found; the report is available from
 * getOutput().
 */
public class WordFinder2
{
    /**
     * Rebuilt by every call to search, so it holds only the dictionary entries of the most recent
     * search.
     */
    private List results = null;
    private NounSynset nouns = null;
    private VerbRelationType verbs = null;
    private AdjectiveEntries adjectives = null;
    private AdverbDictionary adverbs = null;
    private List listeners = null;
    private String word = null;
    /**
     * Stays -1 until a search sets it. A value of -1 means no category filter, which sends
     * dispatchSearch to the full report.
     */
    private int category = -1;
    private String[] sourceTypes = null;
    /**
     * Created lazily by getInstance; every caller shares this one finder and therefore its last
     * results.
     */
    private static WordFinder2 instance = null;
    /**
     * The report tree is replaced only when a report is built. A search that returns early on an
     * empty word leaves the previous output in place.
     */
    private TreeLabelNode output = null;
    
    private WordFinder2()
    {
        this.results = new ArrayList();
        this.listeners = new ArrayList();
    }
    
    public String getWord()
    {
        return word;
    }
    
    public int getCategory()
    {
        return category;
    }

    public NounSynset getNouns()
    {
        return nouns;
    }

    public VerbRelationType getVerbs()
    {
        return verbs;
    }

    public AdjectiveEntries getAdjectives()
    {
        return adjectives;
    }

    public AdverbDictionary getAdverbs()
    {
        return adverbs;
    }
    
    public TreeLabelNode getOutput()
    {
        return this.output;
    }
    
    /**
     * The first call creates the instance; later calls return the same object.
     */
    public static WordFinder2 getInstance()
    {
        if ( WordFinder2.instance == null )
        {
            WordFinder2.instance = new WordFinder2();
        }
        return WordFinder2.instance;
    }
    
    public void addListener( MenuProvider listener )
    {
        this.listeners.add( listener );
    }
    
    public List getResults()
    {
        return this.results;
    }
    
    public boolean hasValidNoun()
    {
        // False both when no search has run yet and when the last search found no noun.
        return this.nouns == null ? false : this.nouns.isValid();
    }
    
    public boolean hasValidVerb()
    {
        return this.verbs == null ? false : this.verbs.isValid();
    }

    public boolean hasValidAdjective()
    {
        return this.adjectives == null ? false : this.adjectives.isValid();
    }

    public boolean hasValidAdverb()
    {
        return this.adverbs == null ? false : this.adverbs.isValid();
    }
    
    /**
     * Get the total senses of all words found.
     */
    public int getTotalCount()
    {
        // Sums the sense counts of each entry from the last search. For example, a noun with 3
        // senses and a verb with 2 give 5.
        int count = 0;
        
        for ( BaseWord wordEntry : (List<BaseWord>) this.results )
        {
            count += wordEntry.getSenseCount();
        }
        
        return count;
    }
    
    public boolean valid()
    {
        return hasValidNoun() || hasValidVerb() || hasValidAdjective() || hasValidAdverb();
    }
    
    public boolean findWord( String searchWord, String[] validSourceDictionaries, int categoryIdentifier )
    {
        // A null word becomes "". search then returns false without searching, and the suffix loop
        // below finds no match.
        String smallWord = normalizeWord( searchWord );
        boolean found = search( smallWord, validSourceDictionaries, categoryIdentifier, "" );
        //
        // Try to reduce the word using known affixes and try again.
        //
        if ( !found && smallWord.length() > 0 && !isPattern( smallWord ) )
        {
            // Three lookups in turn: field 1 as the verb base form, field 0 as the singular, and
            // field 2 as the adjective form. A success replaces smallWord, so the recently-used
            // entry records the base form.
            String wordForm = WordFormatter.lookupSecondField( 1, smallWord );
            if ( wordForm.length() > 0 )
            {
                found = search( wordForm, validSourceDictionaries, categoryIdentifier, "    ('" + wordForm + "' is the base form of the verb '" + smallWord + "')" );
                if ( found )
                {
                    smallWord = wordForm;
                }
            }

            if ( !found )
            {
                wordForm = WordFormatter.lookupSecondField( 0, smallWord );
                found = search( wordForm, validSourceDictionaries, categoryIdentifier, "    ('" + wordForm + "' is the singular of '" + smallWord + "')" );
                if ( found )
                {
                    smallWord = wordForm;
                }
            }

            if ( !found )
            {
                wordForm = WordFormatter.lookupSecondField( 2, smallWord );
                found = search( wordForm, validSourceDictionaries, categoryIdentifier, "    ('" + smallWord + "' is a form of the adjective '" + wordForm + "')" );
                if ( found )
                {
                    smallWord = wordForm;
                }
            }
        }

        // The two arrays are paired by index, and each position means "drop this suffix, append
        // that text". For example, "making" tries "mak" and then "make", and "happier" reaches
        // "happy" through "ier" to "y". Pairs are tried in order and stop at the first hit. The
        // loop also runs for patterns that found nothing.
        String[] delete =  {"s", "ed", "ed", "ing", "ing", "er", "er", "ier", "ies", "iest", "d"};
        String[] substitute = {"", "", "e", "", "e", "", "e", "y", "y", "y", ""};

        for ( int j = 0; j < delete.length && !found; j++ )
        {
            if ( smallWord.endsWith( delete[ j ] ) )
            {
                found = searchVariant( smallWord, smallWord.substring( 0, smallWord.length() - delete[ j ].length() ) + substitute[ j ], validSourceDictionaries, categoryIdentifier );
                if ( found )
                {
                    smallWord = smallWord.substring( 0, smallWord.length() - delete[ j ].length() ) + substitute[ j ];
                    break;
                }
            }
        }
        //
        // Put the word that was found in the History.
        //
        if ( found )
        {
            // Only a word that produced a hit is recorded in the list of recent thesaurus words,
            // which keeps up to 20 entries.
            new MRUEntries( "THESAURUS_WORD", 20 ).addEntry( smallWord );
        }
        return found;
    }

    private String normalizeWord( String word )
    {
        return word == null ? "" : word.trim();
    }
    
    private boolean searchVariant( String original, String variant, String[] sources, int type )
    {
        return search( variant, sources, type, " No match for '" + original + "'" );
    }

    /**
     * validSources must hold at least one entry, because dispatchSearch reads its first element.
     * The four part-of-speech fields are replaced only for non-pattern words.
     */
    public boolean search( String searchWord, String[] validSources, int cat, String note )
    {
        boolean found = false;

        this.results = new ArrayList();
        this.word = searchWord.trim();

        if ( this.word.equals( "" ) )
        {
            return false;
        }

        // A copy of the array is stored, so later changes to the caller's array do not alter this
        // search.
        this.sourceTypes = (String[]) validSources.clone();
        this.category = cat;
        
        if ( isPattern( this.word ) )
        {
            found = searchPattern( this.word );
        }
        else
        {
            nouns = new NounSynset( this.word );
            if ( nouns.isValid() )
            {
                this.results.add( nouns );
                found = true;
            }

            verbs = new VerbRelationType( this.word );
            if ( verbs.isValid() )
            {
                this.results.add( verbs );
                found = true;
            }

            adjectives = new AdjectiveEntries( this.word );
            if ( adjectives.isValid() )
            {
                this.results.add( adjectives );
                found = true;
            }

            adverbs = new AdverbDictionary( this.word );
            if ( adverbs.isValid() )
            {
                this.results.add( adverbs );
                found = true;
            }
            // The report is built even when no part of speech matched. The full report is then not
            // built, and output keeps its earlier value.
            dispatchSearch( note, this.word );
        }
        if ( found )
        {
            // Listeners are told to refresh only after a hit, so a failed search leaves their
            // displays unchanged.
            for ( MenuProvider list : (List<MenuProvider>) this.listeners )
            {
                list.refresh();
            }
        }
        
        return found;
    }

    private boolean isPattern( String searchWord )
    {
        // Any of '?', '.' or '*' makes the input a pattern. A word with a period, such as "etc.",
        // is therefore searched as a pattern.
        return ( searchWord.indexOf( '?' ) >= 0 || searchWord.indexOf( '.' ) >= 0 || searchWord.indexOf( '*' ) >= 0 );
    }

    private boolean searchPattern( String pattern )
    {
        String lowerPattern = pattern.toLowerCase( Locale.ENGLISH ).trim();
        int maxWords = PersistentSettings.getInt( "PATTERN_MAXIMUM_WORDS", 20 );
        String[] result = WordFormatter.lookupWords( lowerPattern, maxWords );
        int count = 0;
        // Counting stops at the first null, so only the filled leading part of the returned array
        // is counted.
        for ( int k = 0; k < result.length && result[ k ] != null; k++ )
        {
            count++;
        }
        if ( count == 1 )
        {
            // A single match is searched as an ordinary word across all sources ("*") with no
            // category. This nested call replaces results, word and output, and may try base
            // forms.
            findWord( result[ 0 ], new String[]{"*"}, -1 );
        }
        else
        {
            String n;
            // When the match count reaches the configured maximum, the list may have been cut off,
            // so the header says "First". For example, 20 of 20 gives "First 20 words matching".
            if ( maxWords == count )
            {
                n = "First " + count + " words matching ";
            }
            else
            {
                n = count + " words matching ";
            }
            output = new TreeLabelNode( pattern, "<b>" + n + redText( pattern ) + "</b><br>", 1 );
            for ( int k = 0; k < result.length; k++ )
            {
                if ( result[ k ] != null )
                {
                    // The bracketed number is the array position plus one, so the first word shows
                    // as "[1]".
                    TreeLabelNode node = new TreeLabelNode( result[ k ], "[" + ( k + 1 ) + "] " + result[ k ] + "<br>", 6 );
                    output.add( node );
                }
            }
        }
        // No match still builds a "0 words matching" header and returns false.
        return count > 0;
    }

    private void dispatchSearch( String note, String searchWord )
    {
        // A category report is built only when the first source is not "ALL" and a category is
        // set. The values 0 to 3 select noun, verb, adjective and adverb; any other value gives a
        // placeholder message.
        if ( !sourceTypes[ 0 ].equals( "ALL" ) && category != -1 )
        {
            if ( category == 0 )
            {
                fillCategoryResults( nouns, sourceTypes );
            }
            else if ( category == 1 )
            {
                fillCategoryResults( verbs, sourceTypes );
            }
            else if ( category == 2 )
            {
                fillCategoryResults( adjectives, sourceTypes );
            }
            else if ( category == 3 )
            {
                fillCategoryResults( adverbs, sourceTypes );
            }
            else
            {
                showNotImplemented();
            }
        }
        else
        {
            buildFullResults( note, searchWord );
        }
    }

    private void fillCategoryResults( BaseWord wordEntry, String[] sources )
    {
        // The header names the pointer of the first source, capitalized and pluralized with "s".
        // For example, "synonym" becomes "Synonyms for". A null name shows as "?".
        String category = wordEntry.getPointerName( sources[ 0 ] );
        String desc = "?";

        if ( category != null )
        {
            desc = category.substring( 0, 1 ).toUpperCase( Locale.ENGLISH ) + category.substring( 1 );
        }

        output = new TreeLabelNode( word, "<b>" + desc + "s for " + wordEntry.getTypeString() + " " + redText( word ) + "</b><br>", 1 );

        for ( int j = 0; j < sources.length; j++ )
        {
            final String wordForm = wordEntry.getPointerName( sources[ j ] );
            TreeLabelNode node = new TreeLabelNode( wordEntry.getTypeString() + " " + wordForm, "", 6 );
            // The entry counter runs across every frame for this source. It starts at 1, and a
            // value above 1 means at least one entry was added.
            int count = 1;

            for ( Iterator k = wordEntry.getFrameIterator(); k.hasNext(); )
            {
                List list = ( ( SynsetParser ) ( k.next() ) ).getPointerTargets( sources[ j ] );

                for ( final Iterator i = list.iterator(); i.hasNext(); )
                {
                    final String synsetData = ( String ) ( i.next() );

                    // Empty pointer targets are skipped and do not take an entry number.
                    if ( synsetData.length() > 0 )
                    {
                        final TreeLabelNode frameNode = createResultEntry( synsetData, count );
                        
                        if (frameNode != null)
                        {
                            count++;
                            node.add( frameNode );
                        }
                    }
                }
                if ( count > 1 )
                {
                    output.add( node );
                }
            }
        }
    }
    
    private TreeLabelNode createResultEntry(String synsetData, int frameIndex)
    {
        SynsetParser synset = new SynsetParser( synsetData );
        final String wordList = synset.getWordList();
        // The number shown is the frame index passed in, followed by the word list in bold and the
        // detailed gloss.
        return new TreeLabelNode(wordList, "<br><b>[" + frameIndex + "] </b><b>" + wordList + "</b> " + synset.getDetailedGloss(), 6 );
    }

    private void showNotImplemented()
    {
        output = new TreeLabelNode( word, "<b>Not implemented yet</b><br><br>", 1 );
    }

    private void buildFullResults( String note, String searchWord )
    {
        String frm;
        Iterator k = results.iterator();
        if ( k.hasNext() )
        {
            String name = "";
            // The root node has an empty label; each dictionary entry from the last search becomes
            // one child node.
            output = new TreeLabelNode( word, name, 1 );

            while ( k.hasNext() )
            {
                final BaseWord bw = ( BaseWord ) ( k.next() );

                int gindx = 0;
                for ( Iterator g = bw.getFrameIterator(); g.hasNext(); g.next() )
                {
                    gindx++;
                }
                // Search for a word like "fish" and this cause "fishes" and "fish" to be displayed.
                // Use the searched word instead.
                if ( note == null || note.trim().length() == 0 )
                {
                    frm = "";
                }
                else
                {
                    frm = note + "<br><br>";
                }
                // The heading shows the word as searched rather than the dictionary's own form,
                // for example "Noun: fish".
                frm += "<u>" + TextUtils.upperCaseStart( bw.getTypeString() ) + ": " + searchWord + "</u><br><br>";

                String baseWord = bw.getWord();

                int counter = 0;

                for ( Iterator indx = bw.getFrameIterator(); indx.hasNext(); )
                {
                    SynsetParser frame = ( ( SynsetParser ) ( indx.next() ) );
                    // Definitions are numbered from 1. An extra line break follows the last one,
                    // to separate it from the next part of speech.
                    frm += ++counter + ". ";

                    final String dfn = TextUtils.upperCaseStart(frame.getDefinition()).trim();
                    // The dictionary's base word, not the searched form, is what gets highlighted
                    // in each definition.
                    final String definition = highlightWord(dfn, baseWord).trim();
                    frm += definition + "<br>";
                    if ( !indx.hasNext() )
                    {
                        frm += "<br>";
                    }
                }
                TreeLabelNode node = new TreeLabelNode( bw.getTypeString(), frm, 6 );
                output.add( node );
            }
        }
    }

    public static String redText( String val )
    {
        return "<FONT color=#FF0000>" + val + "</FONT>";
    }

    public static String blueText( String val )
    {
        return "<FONT color=#0000FF>" + val + "</FONT>";
    }

    /**
     * Splits on whitespace and wraps exact matches in red, including a match followed by a comma.
     * For example, "a fish, swims" with "fish" becomes "a " + red "fish" + ", swims ". The result
     * always ends with a space, which callers trim. Other punctuation, such as "fish.", is not
     * matched.
     */
    public static String highlightWord( String sentence, String boldWord )
    {
        StringBuffer newStr = new StringBuffer();
        StringTokenizer st = new StringTokenizer( sentence );
        String seg;
        while ( st.hasMoreTokens() )
        {
            seg = st.nextToken();
            if ( seg.equals( boldWord ) )
            {
                newStr.append( redText( boldWord ) + " " );
            }
            else if ( seg.equals( boldWord + "," ) )
            {
                newStr.append( redText( boldWord ) + ", " );
            }
            else
            {
                newStr.append( seg + " " );
            }
        }
        return newStr.toString();
    }
}
