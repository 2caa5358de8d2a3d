/*
 * Treats every pair of objects as equal, so a stable sort keeps their order.
 */
package unnamed;

import java.util.Comparator;

public class NoOpComparator implements Comparator {
  @Override
  public int compare(Object one, Object two) {
    return 0;
  }

} // --------------------------------- end of NoOpComparator --------------------------------- //
