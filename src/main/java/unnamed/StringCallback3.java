/*
 * Single-method callback that receives one string message.
 */
package unnamed;

public interface StringCallback3 
    {
    void accept(String message);
    }
