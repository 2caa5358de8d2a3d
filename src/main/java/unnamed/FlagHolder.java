package unnamed;

/**
 * Holds a boolean flag
 *
 */
public class FlagHolder {

    /**
     * There is no setter, so the value is fixed at construction.
     */
    private boolean flag;

    /**
     * Create flag holder set to TRUE or FALSE
     *
     * @param flag TRUE | FALSE
     */
    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    /**
     * @return the flag
     */
    public boolean getFlag() {
        return flag;
    }
}
