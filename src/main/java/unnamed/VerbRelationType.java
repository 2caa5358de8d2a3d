package unnamed;

import java.util.StringTokenizer;

/**
 * Models a WordNet entry for verbs, including the
 * pointers to other lines in the database that are of different types:
 * <TABLE BORDER>
 * <TR ><TD ALIGN=CENTER>!</TD><TD ALIGN=LEFT>Antonym</TD></TR>
 * <TR ><TD ALIGN=CENTER>@</TD><TD ALIGN=LEFT>Hypernym</TD></TR>
 * <TR ><TD ALIGN=CENTER>~</TD><TD ALIGN=LEFT>Hyponym</TD></TR>
 * <TR ><TD ALIGN=CENTER>*</TD><TD ALIGN=LEFT>Entailment</TD></TR>
 * <TR ><TD ALIGN=CENTER>&gt;</TD><TD ALIGN=LEFT>Cause</TD></TR>
 * <TR ><TD ALIGN=CENTER>^</TD><TD ALIGN=LEFT>Also See</TD></TR>
 * <TR ><TD ALIGN=CENTER>$</TD><TD ALIGN=LEFT>Verb Group</TD></TR>
 * <TR ><TD ALIGN=CENTER>+</TD><TD ALIGN=LEFT>Derivationally related forms</TD></TR>
 * </TABLE>
 */
public class VerbRelationType extends BaseWord {

	/** Synset pointer types. */
	private static SymbolEntry[] pointerTypes = new SymbolEntry[] {
			new SymbolEntry( 1, "!", "antonym", "antonym", "word with opposite meaning"),
			new SymbolEntry( 1, "@", "hypernym", "synonym", ""),
			new SymbolEntry( 1, "~", "hyponym", "synonym", ""),
			new SymbolEntry( 1, "*", "entailment", "entailment", ""),
			new SymbolEntry( 1, ">", "cause", "cause", ""),
			new SymbolEntry( 1, "^", "also see", "also see", ""),
			new SymbolEntry( 1, "$", "verb group", "verb group", ""),
			new SymbolEntry( 1, "+", "related form", "related", "Derivationally related form" )
	};


	/**
	 * Create a new <code>VerbRelationType</code> instance.
	 *
	 * @param word java.lang.String
	 */
	public VerbRelationType(String word) {
		// A single-argument instance passes wtype 1 to the superclass.
		this(word, 1);
	}

	/**
	 * Create a new <code>VerbRelationType</code> instance.
	 *
	 * @param word java.lang.String
	 * @param wtype int
	 */
	public VerbRelationType( String word, int wtype ) {
		super( word, wtype );

		// Set after super runs, so type is always 1, whatever wtype was passed to the superclass.
		type = 1;
	}

	/**
	 * Return a copy of the relation pointer types.
	 *
	 * @return the set of relation pointer types.
	 */
	public static SymbolEntry[] getPointerTypes() {
		// The array is copied so callers cannot reorder the shared table. The SymbolEntry objects
		// inside are still shared.
		return (SymbolEntry[]) pointerTypes.clone();
	}

	@Override
	public String getPointerCategory(String s) {
		// This lookup and the two below all resolve against the verb pointer table.
		return findExtra(pointerTypes, s);
	}

	@Override
	public String getPointerName(String s) {
		return findText(pointerTypes, s);
	}

	@Override
	public String getPointerDescription(String s) {
		return findDescription(pointerTypes, s);
	}

	/**
	 * Return "verb" as the type of this word.
	 *
	 * @return java.lang.String
	 */
	@Override
	public String getTypeString() {
		return "verb";
	}

	/**
	 * Does nothing for verbs.
	 *
	 * @param t java.util.StringTokenizer
	 */
	@Override
	public void parseExtra(StringTokenizer t) {
	}
}
