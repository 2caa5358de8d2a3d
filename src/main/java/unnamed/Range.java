/*
 * A mutable pair of int bounds. No member enforces any order between start and end.
 */
package unnamed;

public class Range {
    private int start = 0;
    private int end = 0;

    public Range(int i, int i1) {
        start = i;
        end = i1;
    }

    public void setStart(int i) {
        start = i;
    }

    public void setEnd(int i) {
        end = i;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
