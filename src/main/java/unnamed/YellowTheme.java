/*
 * Color theme named "Yellow Theme" that overrides primary1, primary2, primary3, secondary2 and
 * secondary3 of its parent theme; every getter builds a new ColorUIResource on each call, and all
 * other colors come from ColorTheme.
 */
package unnamed;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

/**
 * A Yellow Theme
 *
 */

public class YellowTheme extends ColorTheme {


	public YellowTheme() {
		super();
	}


	@Override
	public String getName() {
		return "Yellow Theme";
	}



	@Override
	public ColorUIResource getPrimary1() {
		return new ColorUIResource(new Color(100, 100, 60));
	}



	@Override
	public ColorUIResource getPrimary2() {
		return new ColorUIResource(new Color(255, 255, 50));
	}



	@Override
	public ColorUIResource getSecondary2() {
		return new ColorUIResource(new Color(230, 230, 210));
	}



	@Override
	public ColorUIResource getPrimary3() {
		return new ColorUIResource(new Color(255, 255, 210));
	}



	@Override
	public ColorUIResource getSecondary3() {
		return new ColorUIResource(new Color(250, 250, 210));
	}
}
