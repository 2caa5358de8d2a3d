/*
 * Lists the twelve highlight choices, each carrying a stored index and display name, and converts
 * between those indices, the constants and AWT colors. fromIndex and toColor switch over the same
 * 0–11 range, which matches each constant's stored index, so one stored index can be turned into
 * either the constant or the painted color. Any index outside that range makes both methods throw
 * IllegalArgumentException.
 */
package unnamed;

import java.awt.Color;

public enum HighlightColor {
    Clear(0, "Clear"),
    Gray(1, "Gray"),
    Yellow(2, "Yellow"),
    Green(3, "Green"),
    Orange(4, "Orange"),
    Red(5, "Red"),
    Pink(6, "Pink"),
    Purple(7, "Purple"),
    Blue(8, "Blue"),
    Cyan(9, "Cyan"),
    Brown(10, "Brown"),
    Black(11, "Black");

    private int _index= -1;
    private String _name= "";

    /**
     * The index passed here is what getIndex returns and what both static switches key on. It
     * equals the constant's position in the declared order, so adding or reordering constants
     * means updating both switches to match.
     */
    HighlightColor(int index, String name) {
        _index= index;
        _name= name;
    }

    /**
     * Returns the constant whose stored index is given, e.g. 6 gives Pink. The switch is the only
     * link between the two, so it must list every constant's index.
     */
    public static HighlightColor fromIndex(int index) {
        HighlightColor color;
        switch (index) {
            case 0: {
                color= HighlightColor.Clear;
                break;
            }
            case 1: {
                color = HighlightColor.Gray;
                break;
            }
            case 2: {
                color= HighlightColor.Yellow;
                break;
            }
            case 3: {
                color= HighlightColor.Green;
                break;
            }
            case 4: {
                color= HighlightColor.Orange;
                break;
            }
            case 5: {
                color= HighlightColor.Red;
                break;
            }
            case 6: {
                color = HighlightColor.Pink;
                break;
            }
            case 7: {
                color = HighlightColor.Purple;
                break;
            }
            case 8: {
                color = HighlightColor.Blue;
                break;
            }
            case 9: {
                color= HighlightColor.Cyan;
                break;
            }
            case 10: {
                color= HighlightColor.Brown;
                break;
            }
            case 11: {
                color = HighlightColor.Black;
                break;
            }
            default: {
                throw new IllegalArgumentException("Invalid background " + LanguageSpelling.getColor() + index);
            }
        }
        return color;
    }


    /**
     * Maps an index to the color used for painting, not to the constant. Two entries differ from
     * their constant's name: Clear (0) paints lightGray and Purple (7) paints magenta.
     */
    public static Color toColor(int background) {
        Color color;
        switch (background) {
            case 0: {
                color = Color.lightGray;
                break;
            }
            case 1: {
                color= Color.gray;
                break;
            }
            case 2: {
                color = Color.yellow;
                break;
            }
            case 3: {
                color= Color.green;
                break;
            }
            case 4: {
                color = Color.orange;
                break;
            }
            case 5: {
                color = Color.red;
                break;
            }
            case 6: {
                color = Color.pink;
                break;
            }
            case 7: {
                color= Color.magenta;
                break;
            }
            case 8: {
                color= Color.blue;
                break;
            }
            case 9: {
                color = Color.cyan;
                break;
            }
            case 10: {
                // AWT defines no brown constant, so Brown (10) is built from the RGB components
                // 160, 139 and 113.
                color= new Color(160, 139, 113);
                break;
            }
            case 11: {
                color= Color.black;
                break;
            }
            default: {
                throw new IllegalArgumentException("Invalid background " + LanguageSpelling.getColor() + background);
            }
        }
        return color;
    }

    public int getIndex() {
        return _index;
    }

    public String getName() {
        return _name;
    }
}
