/*
 * Reads the screen size once, when constructed; every getter returns the width or height of that
 * stored Dimension, so a later resolution change does not reach an existing instance.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Size of the screen, in pixels.
 */
public class DisplayInfo {

	private final Dimension size;

	public DisplayInfo() {
		size = Toolkit.getDefaultToolkit().getScreenSize();
	}

	public int getScreenWidth() {
		return size.width;
	}

	public int getScreenHeight() {
		return size.height;
	}

	public int getWidth() {
		return getScreenWidth();
	}

	public int getHeight() {
		return getScreenHeight();
	}

	public int screenWidth() {
		return getScreenWidth();
	}

	public int screenHeight() {
		return getScreenHeight();
	}
}
