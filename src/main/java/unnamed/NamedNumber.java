package unnamed;

/** Choice item keyed by an integer.
 */

public class NamedNumber extends ChoiceItem
{
    /**
     * The integer key and the name go unchanged to ChoiceItem.
     */
    public NamedNumber(Integer key, String name)
    {
        super(key, name);
    }

}
