/*
 * Maps a score onto a heat-map color: colorForLevel picks one of five bands 20 units wide, and
 * each of the three middle bands asks blendColors for a linear mix of that band's two end colors.
 */
package unnamed;

import java.awt.Color;

/**
 * Heat map colors for values 0-100
 */
public class ColorScale {

    /**
     * Color for a value from 0 to 100, blended between white, yellow, orange
     * and red
     *
     * @param value translated score value
     * @return color
     */
    protected static Color colorForLevel(int value) {
        Color color = null;
        // In a middle band, (value - base) * 5 turns its 20 units into a ratio of 5..100. For
        // example, 70 gives ratio 50 between orange (255,200,0) and red, which yields (255,100,0).
        if (value > 80) {
            color = Color.red;
        } else if (value > 60) {
            color = blendColors(Color.orange, Color.red, (value - 60) * 5);
        } else if (value > 40) {
            color = blendColors(Color.yellow, Color.orange, (value - 40) * 5);
        } else if (value > 20) {
            color = blendColors(Color.white, Color.yellow, (value - 20) * 5);
        } else {
            color = Color.white;
        }
        return color;
    }

    /**
     * Takes a per-channel weighted average, with ratio as the percentage of c2, and integer
     * division truncates. Clamping to 0..255 stops Color's constructor from throwing if ratio
     * falls outside 0..100.
     */
    private static Color blendColors(Color c1, Color c2, int ratio) {
        int r = (c1.getRed() * (100 - ratio) + c2.getRed() * ratio) / 100;
        int g = (c1.getGreen() * (100 - ratio) + c2.getGreen() * ratio) / 100;
        int b = (c1.getBlue() * (100 - ratio) + c2.getBlue() * ratio) / 100;
        if (r < 0) {
            r = 0;
        }
        if (g < 0) {
            g = 0;
        }
        if (b < 0) {
            b = 0;
        }
        r = (r <= 255) ? r : 255;
        g = (g <= 255) ? g : 255;
        b = (b <= 255) ? b : 255;
        return new Color(r, g, b);
    }
}
