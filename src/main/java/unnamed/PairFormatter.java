package unnamed;

/**
   Allows formatting a pair of strings in a customized way.
*/
public interface PairFormatter
{
    /**
     * Returns a single string combining left and right.
     */
    public String format(String left, String right);
}
