/*
 * Contract for a numeric distance between two strings; implementations may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface TextDistance {
	int distance (String first, String second) throws IOException ;
}
