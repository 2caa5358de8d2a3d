/*
 * Names the colors a theme uses, each starting from a fixed default.
 */
package unnamed;

import java.awt.Color;

/**
 Colors used in theme definition.
 */
public enum ThemeColor
{
	CaretColor(Color.BLACK),
	ForegroundColor(Color.BLACK),
	BackgroundColor(Color.WHITE),
	SelectionColor(new Color(220, 220, 255)),
	VeryLight(new Color(240, 240, 255)),
	Light(new Color(220, 220, 255)),
	Medium(new Color(200, 200, 255)),
	Dark(new Color(150, 150, 255));

	private Color color = null;

	private ThemeColor(final Color color)
	{
		setColor(color);
	}

	public Color getColor()
	{
		return color;
	}

	/**
	 * The color can be changed. Since each constant is a single shared instance, setColor changes
	 * it for every user of that constant.
	 */
	public void setColor(final Color color)
	{
		this.color = color;
	}

}
