/*
 * Three primary shades run from dark to light blue-violet, and two secondary shades run from
 * grey-lavender to near-white. Every colour not overridden here comes from ColorTheme.
 */
package unnamed;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

/**
 * Lavender blue theme named "WYON", matching the button colour ThemeManager sets for it.
 */
public class WyonTheme extends ColorTheme {

	@Override
	public String getName() {
		return "WYON";
	}

	@Override
	public ColorUIResource getPrimary1() {
		// The primaries go from darkest to lightest: (100,100,200), (160,160,240), then
		// (200,200,255).
		return new ColorUIResource(new Color(100, 100, 200));
	}

	@Override
	public ColorUIResource getPrimary2() {
		return new ColorUIResource(new Color(160, 160, 240));
	}

	@Override
	public ColorUIResource getPrimary3() {
		return new ColorUIResource(new Color(200, 200, 255));
	}

	@Override
	public ColorUIResource getSecondary2() {
		return new ColorUIResource(new Color(180, 180, 230));
	}

	@Override
	public ColorUIResource getSecondary3() {
		return new ColorUIResource(new Color(225, 225, 250));
	}
}
