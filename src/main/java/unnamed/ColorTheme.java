package unnamed;

import javax.swing.plaf.ColorUIResource;

import com.jgoodies.looks.plastic.PlasticTheme;

/**
 * Base of the program's own named colour themes for the Plastic look and feel. Each theme gives
 * its name and the five colours the look is built from.
 */
public abstract class ColorTheme extends PlasticTheme {

	@Override
	public abstract String getName();

	@Override
	public abstract ColorUIResource getPrimary1();

	@Override
	public abstract ColorUIResource getPrimary2();

	@Override
	public abstract ColorUIResource getPrimary3();

	@Override
	public abstract ColorUIResource getSecondary2();

	@Override
	public abstract ColorUIResource getSecondary3();
}
