/*
 * Saves and restores a component's position and size in persistent settings. The keys are the
 * title plus the suffixes _x_position, _y_position, _width and _height. putWindow stores the
 * current bounds. The size-only getWindow centres the default size on screen and delegates to the
 * full getWindow. The full version reads the stored values, falls back to the defaults, clamps the
 * result to the screen and applies it.
 */
package unnamed;

import java.awt.Component;

import persistence.PersistentSettings;

import ui.FrameRestorer;

public class WindowRestorer implements FrameRestorer {

    public void putWindow(String title, Component $frame) {
        if ((title == null) || (title.length() == 0)) {
            // The title is the prefix of every settings key, so null or empty titles are rejected.
            throw new IllegalArgumentException("Invalid section supplied to WinRestorer.putWindow");
        }
        if ($frame == null) {
            throw new IllegalArgumentException("Invalid frame supplied to WinRestorer.putWindow");
        }
        int $xpos = $frame.getX();
        int $ypos = $frame.getY();
        int $width = $frame.getWidth();
        int $height = $frame.getHeight();
        PersistentSettings.putInt(title + "_x_position", $xpos);
        PersistentSettings.putInt(title + "_y_position", $ypos);
        PersistentSettings.putInt(title + "_width", $width);
        PersistentSettings.putInt(title + "_height", $height);
    }

    public void getWindow(String section, Component $frame, int width, int $height) {
        if ((section == null) || (section.length() == 0)) {
            throw new IllegalArgumentException("Invalid section supplied to WinRestorer.getWindow");
        }
        if ($frame == null) {
            throw new IllegalArgumentException("Invalid frame supplied to WinRestorer.getWindow");
        }
        if ((width <= 0) || ($height <= 0)) {
            throw new IllegalArgumentException("Invalid size supplied to WinRestorer.getWindow");
        }
        DisplayInfo $dis = new DisplayInfo();
        int $screenWidth = $dis.screenWidth();
        int $screenHeight = $dis.screenHeight();
        // Centres the default size on screen: on 1920x1080 a 800x600 window gets default position
        // (560, 240). A default larger than the screen gives a negative offset, which the full
        // getWindow clamps to 0.
        getWindow(section, $frame, ($screenWidth - width) / 2, ($screenHeight - $height) / 2, width, $height);
    }

    public void getWindow(String title, Component $frame, int $xdef, int $ydef, int $widthDef, int $heightDef) {
        if ((title == null) || (title.length() == 0)) {
            throw new IllegalArgumentException("Invalid section supplied to WinRestorer.getWindow");
        }
        if ($frame == null) {
            throw new IllegalArgumentException("Invalid frame supplied to WinRestorer.getWindow");
        }
        if (($widthDef <= 0) || ($heightDef <= 0)) {
            throw new IllegalArgumentException("Invalid size supplied to WinRestorer.getWindow");
        }
        int $xpos = PersistentSettings.getInt(title + "_x_position", $xdef);
        int $ypos = PersistentSettings.getInt(title + "_y_position", $ydef);
        int $width = PersistentSettings.getInt(title + "_width", $widthDef);
        int $height = PersistentSettings.getInt(title + "_height", $heightDef);
        DisplayInfo $dis = new DisplayInfo();
        int $screenWidth = $dis.screenWidth();
        int $screenHeight = $dis.screenHeight();
        // This value is both the minimum width and height and the amount of the window kept on
        // screen when its corner is near the right or bottom edge.
        int $ME = 40;
        int $xmax = $screenWidth - $ME;
        int $ymax = $screenHeight - $ME;
        // For example, with a screen 1920 wide a stored x of 2000 becomes 1880, and a negative x
        // becomes 0.
        if ($xpos < 0) {
            $xpos = 0;
        } else if ($xpos > $xmax) {
            $xpos = $xmax;
        }
        if ($ypos < 0) {
            $ypos = 0;
        } else if ($ypos > $ymax) {
            $ypos = $ymax;
        }
        if ($width < $ME) {
            $width = $ME;
        }
        // A window wider than the screen shrinks to the screen width and moves to the left edge.
        if ($width > $screenWidth) {
            $width = $screenWidth;
            $xpos = 0;
        }
        if ($height > $screenHeight) {
            $height = $screenHeight;
            $ypos = 0;
        }
        // Trims the width so the right edge stays on screen: x 1880 with width 800 on a 1920
        // screen gives width 40.
        if ($xpos + $width > $screenWidth) {
            $width = $screenWidth - $xpos;
        }
        // Unlike width, height gets its minimum before the bottom-edge trim. For example, y 1040
        // with height 600 on a 1080 screen gives height 40.
        if ($height < $ME) {
            $height = $ME;
        }
        if ($ypos + $height > $screenHeight) {
            $height = $screenHeight - $ypos;
        }
        // Location and size are applied only after all the clamping.
        $frame.setLocation($xpos, $ypos);
        $frame.setSize($width, $height);
    }
}
