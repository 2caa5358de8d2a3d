/*
 * Fixed set of character roles, from unassigned through antagonist. Each constant holds a display
 * name, an HTML description and a key string: toString and getName return the display name, getKey
 * the key, and getLabel the HTML description.
 */
package unnamed;

public enum CharacterType implements Identifiable {

    Unassigned("Unassigned", "<html>Characters who has no details yet</html>", "CHARACTER_UNASSIGNED"),
    /**
     * Extras and minor characters share the same key, so getKey alone cannot tell them apart.
     */
    ExtraCharacter("Extra", "<html>A character who appears very<br>briefly once or twice</html>", "CHARACTER_MINOR_CHARACTER"),
    MinorCharacter("Minor Character", "<html>A character who appears<br>briefly in one or two scenes</html>", "CHARACTER_MINOR_CHARACTER"),
    MajorCharacter("Major Character", "<html>A character who is in <br>several scenes</html>", "CHARACTER_MAJOR"),
    ProtagonistCharacter("Protagonist", "<html>The central character or <br>hero of the story</html>", "CHARACTER_PROTAGONIST"),
    AntagonistCharacter("Antagonist", "<html>The main person thwarting<br> the protagonist</html>", "CHARACTER_ANTAGONIST");

    private String _name;
    private String _key;
    private String _description;    // longer description of the item


    private CharacterType(String name, String description, String key) {
        setName(name);
        // Despite the names, setKey2 stores the key and setKey stores the description.
        setKey2(key);
        setKey(description);
    }

    /**
     * Returns the display name of the enumeration
     * @return Enumeration name
     */
    @Override
    public String toString() {
        return getName();
    }

    /**
     * @return the associated name to the label
     */
    public String getName() {
        return _name;
    }

    /**
     * Each constant is one shared instance, so renaming it changes what toString shows for every
     * user of that constant.
     */
    public void setName(String name) {
        this._name = name;
    }

    private void setKey2(String key) {
        _key = key;
    }

    public String getKey() {
        return _key;
    }

    public String getLabel() {
        return _description;
    }

    public void setKey(String description) {
        this._description = description;
    }

}
