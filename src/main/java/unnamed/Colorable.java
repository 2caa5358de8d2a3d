package unnamed;

import java.awt.Color;

/**
 * An item whose identifying colour can be read and set.
 */
public interface Colorable {
	Color getColor();

	void setColor(Color color);
}
