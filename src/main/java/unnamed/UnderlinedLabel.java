/*
 * A label that remembers its text and, when underlining is turned on, draws a line under it after
 * the normal label painting.
 */
package unnamed;

import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * A label that can paint an underline beneath its text.
 */
public class UnderlinedLabel extends JLabel {
	private boolean underlined = false;
	private String text;
	public UnderlinedLabel() {
		super();
	}
	public UnderlinedLabel(String text) {
		setText(text);
	}
	/**
	 * The text is kept locally so that `paintComponent` can measure its width.
	 */
	public void setText(String text) {
		this.text = text;
		super.setText(this.text);
	}
	void setUnderline(boolean value) {
		underlined = value;
	}
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (underlined) {
			FontMetrics fm = this.getFontMetrics(this.getFont());
			// Puts the line an eighth of the font height above the bottom. For example, a height
			// of 16 gives 16 - 2 = 14.
			int baseline = fm.getHeight() - (fm.getHeight() / 8);
			g.drawLine(0, baseline, fm.stringWidth(text), baseline);
		}
	}
}
