/*
 * Describes a noun entry built from a text line, and resolves pointer symbols to names, categories
 * and descriptions through a fixed table of twelve PointerEntry rows. The three lookup methods
 * pass that table and the symbol to finders inherited from BaseWord. getPointerTypes gives callers
 * a shallow copy of the array, so they can't change the shared table's slots.
 */
package unnamed;

import java.util.StringTokenizer;

/**
 * Word synset for a noun.
 */
public class NounSynset extends BaseWord {
    /**
     * Each row holds a symbol, two labels and a description. For '#p' the labels are 'part
     * holonym' and 'holonym', so all three holonym symbols share the second label, and the same
     * holds for the three meronyms.
     */
    private static PointerEntry[] POINTER_TYPES = {new PointerEntry(0, "!", "antonym", "antonym", "Word with opposite meaning"), new PointerEntry(0, "@", "hypernym", "synonym", "Generic term for a class of specific instances. '[WORD]' is a hypernym of X if X is a (kind of) '[WORD]'."), new PointerEntry(0, "~", "hyponym", "synonym", "A specific instance of a class. '[WORD]' is a hyponym of X if '[WORD]' is a (kind of) X."), new PointerEntry(0, "#m", "member holonym", "holonym", ""), new PointerEntry(0, "#s", "substance holonym", "holonym", ""), new PointerEntry(0, "#p", "part holonym", "holonym", ""), new PointerEntry(0, "%m", "meronym",
                "meronym", ""), new PointerEntry(0, "%s",
                "substance meronym", "meronym", ""), new PointerEntry(0, "%p", "part meronym", "meronym", ""), new PointerEntry(0, "=", "attribute", "attribute", "Attribute."), new PointerEntry(0, "+", "related form", "related", "Derivationally related form."), new PointerEntry(0, ";", "domain", "domain", "Domain")};
    private static final String MERONYM_NAME = "meronym";

    /**
     * Creates a new NounSynset object.
     */
    public NounSynset(String line) {
        this(line, 0);
    }

    /**
     * Creates a new NounSynset object.
     */
    public NounSynset(String line, int status) {
        super(line, status);
    }

    public static PointerEntry[] getPointerTypes() {
        // clone returns a new array holding the same entry objects, so a caller that replaces
        // slots leaves the shared table intact.
        return (PointerEntry[]) POINTER_TYPES.clone();
    }

    @Override
    public String getPointerDescription(String pointer) {
        return findDescription(POINTER_TYPES, pointer);
    }

    @Override
    public String getPointerCategory(String pointer) {
        return this.findExtra(POINTER_TYPES, pointer);
    }

    @Override
    public String getPointerName(String pointer) {
        return this.findText(POINTER_TYPES, pointer);
    }

    @Override
    public String toString() {
        // The type string is joined to the word with no separator, so type 'noun' and word W give
        // 'nounW', then a newline, then the inherited text.
        String header = getTypeString() + getWord() + "\n";

        return header + super.toString();
    }


    @Override
    public String getTypeString() {
        return "noun";
    }

    @Override
    public void parseExtra(StringTokenizer st) {
    }

    public static void main(String[] args) {
        // Builds one instance from the line 'cat' and discards it, so it only runs the
        // constructor.
        new NounSynset("cat");
    }
}
