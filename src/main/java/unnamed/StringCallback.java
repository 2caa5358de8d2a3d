package unnamed;

/** Callback that receives a string to do something with.
 */


public interface StringCallback {

    /**
     * Called with the string to act on.
     */
    public void accept(String aStr);

}
