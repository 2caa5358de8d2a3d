/*
 * Enum that maps each kind of story XML element to the element name it is written as. The name is
 * held in a mutable field that the constructor fills from its argument.
 */
package unnamed;

/**
 * Stores values used for element names
 *
 */
public enum XmlNodeType {
    authors ("authors"),
    author ("author"),
    chapters ("chapters"),
    chapter ("chapter"),
    characters ("characters"),
    character ("character"),
    charts ("charts"),
    chart ("chart"),
    events ("events"),
    event ("event"),
    ideas ("ideas"),
    idea ("idea"),
    locations ("locations"),
    location ("location"),
    notes ("notes"),
    note ("note"),
    overviews("overviews"),
    overview ("overview"),
    participants("participants"),
	participant ("participant"),
    references ("references"),
    reference ("reference"),
    /**
     * root and story both use the element name "story", so getNodeName cannot tell them apart.
     */
    root ("story"),
    scenes ("scenes"),
    scene ("scene"),
    stories ("stories"),
    story ("story"),
    submissions("submissions"),
    submission ("submission");

    private String nodeName = null;

    private XmlNodeType(String nodeName) {
        setNodeName(nodeName);
     }

    public String getNodeName() {
        return nodeName;
    }

    /**
     * Enum constants are shared, so a changed name is seen by every later getNodeName call on that
     * constant.
     */
    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * Does nothing.
     *
     */
    public void setDisplayName(String displayName) {
    }

}
