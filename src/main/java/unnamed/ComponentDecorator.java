/*
 * Declares one operation, decorate, that acts on a given AWT Component.
 */
package unnamed;

import java.awt.Component;

public interface ComponentDecorator {
    public void decorate(Component component);
}
