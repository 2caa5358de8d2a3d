package unnamed;

/**
 * Essentially a Key-Value pair object that stores an
 * Integer with String Name property.
 *
 */

public class NamedIntegerValue extends
                    IdTitlePair {

    public NamedIntegerValue(Integer integer, String text) {
        // IdTitlePair stores the integer and the text; nothing is added here.
        super(integer, text);
    }

}
