/*
 * Holds two string constants, each equal to its own name.
 */
package unnamed;

public class AttributeNames {

    public static final String TYPE = "TYPE";
    public static final String INCLUDED = "INCLUDED";

}
