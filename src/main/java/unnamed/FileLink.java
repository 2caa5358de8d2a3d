package unnamed;

/**
 * POJO style class for holding elements of a hypertext link.
 * Link has offset into file and symbol
 * associated with it which may be interpreted differently
 * depending on the implementation.
 * Also has kind of hyper link is internal or external.
 */
public class FileLink {
    
    /**
     * Values for the kind argument; the constructor accepts any int, and 0 is the field default.
     */
    public static final int TYPE_INTERNAL= 1;
    public static final int TYPE_EXTERNAL= 2;
    
    private long offset= 0;
    private int kind= 0;
    private String symbol;
    private int targetIndex=0;
    private String fileType="";
    
    /**
     * Build link linking to file at offset.
     * In addition can include
     * an unstructured symbol as a String (like a word)
     * and UI information about kind
     * of link, e.g. external or internal to project.
     * @param fileTypeIn
     * @param symbolIn
     * @param offsetIn
     * @param kindIn
     * @param targetIndexIn
     */
    public FileLink(String fileTypeIn, String symbolIn, long offsetIn, int kindIn, int targetIndexIn) {
        // Throws before any field is set when BaseWord does not accept the file type.
        if (!BaseWord. isPosTag(fileTypeIn)) {
            throw new IllegalArgumentException("File type " + fileTypeIn + " is not valid");
        }
        symbol= symbolIn;
        offset= offsetIn; 
        fileType= fileTypeIn;
        targetIndex=targetIndexIn;
        kind= kindIn;
    }
    
    /**
     * Get the offset.
     * @return the offset
     */
    public long getOffset() {
        return offset;
    }
    
    /**
     * Get the symbol associated with this. May be a word
     * or phrase unassociated with a particular file.
     * @return the symbol associated with this hyperword.
     */
    public String getSymbol() {
        return symbol;
    }
    
    
    public int getTargetIndex() {
        return targetIndex;
    }
    
    public int getKind() {
        return kind;
    }
    
    @Override
    public String toString() {
        return " offset=" + offset + " symbol=" + symbol + " file type=" + fileType + " target index=" + targetIndex;
    }
    
    public String getLink() {
         // The stored file type is turned into an index through BaseWord, then formatted together
         // with the offset.
         return LinkBuilder.readDataLine(BaseWord. getPosIndex(this.fileType), offset);
    }

}
