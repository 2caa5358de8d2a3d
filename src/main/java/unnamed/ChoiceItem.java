/*
 * Pairs an Integer key with a description for display as a choice; the constructor stores both
 * through the final setters, so subclasses cannot change how they are stored at construction.
 */
package unnamed;

/**
 * Item useful for user interface display.
 */
public class ChoiceItem {
    
    private Integer key;
    private String description;
    
    /** Creates a new instance of ChoiceItem */
    public ChoiceItem(Integer pKey, String pDescription) {
        setKey(pKey);
        setDescription(pDescription);
    }
    
    public final Integer getKey() {
        return key;
    }
    
    public final void setKey(Integer newKey) {
        this.key = newKey;
    }
    
    public String getDescription() {
        return description;
    }
    
    public final void setDescription(String newDescription) {
        this.description = newDescription;
    }

}
