/*
 * Supplies a mauve palette: each getter returns a new ColorUIResource built from fixed RGB values,
 * and getName returns the display label.
 */
package unnamed;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

public class MauveTheme extends ColorTheme {

	public ColorUIResource getPrimary1() {
		// Darkest colour of the palette; the other shades are lighter.
		return new ColorUIResource(new Color(100, 50, 100));
	}

	public ColorUIResource getPrimary2() {
		return new ColorUIResource(new Color(250, 150, 250));
	}

	public ColorUIResource getSecondary2() {
		return new ColorUIResource(new Color(230, 180, 230));
	}

	public ColorUIResource getPrimary3() {
		return new ColorUIResource(new Color(255, 210, 255));
	}

	public ColorUIResource getSecondary3() {
		return new ColorUIResource(new Color(220, 180, 220));
	}

	@Override
	public String getName() { return "Mauve Theme"; }

}
