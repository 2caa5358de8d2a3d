/*
 * Contract for objects that carry a label, a key and a name; the key and name can be set.
 */
package unnamed;

public interface Identifiable
{
    public String getLabel();

    public String getKey();

    public String getName();
    
    public void setKey(String value);

    public void setName(String value);

    /** String representation of identifiable object.
     *
     */
    public String toString();

}
