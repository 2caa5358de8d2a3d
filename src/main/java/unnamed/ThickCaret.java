/*
 * Caret that draws a two-pixel-wide vertical bar with short horizontal serifs at its top and
 * bottom, placed at the dot.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.JTextComponent;

public class ThickCaret extends DefaultCaret {


    public ThickCaret() {
        // Blinks every 500 milliseconds.
        super.setBlinkRate(500);
    }

    @Override
    public void paint(Graphics graphics) {
        if (this.isVisible()) {
            try {
                JTextComponent component = this.getComponent();
                // modelToView gives the rectangle at the dot. For x = 10, the bar fills columns 10
                // and 11 and the serifs run from 8 to 13. A BadLocationException skips painting.
                Rectangle rectangle = component.getUI().modelToView(component, this.getDot());
                graphics.drawLine(rectangle.x - 2, rectangle.y, rectangle.x + 3, rectangle.y);
                graphics.drawLine(rectangle.x, rectangle.y, rectangle.x, rectangle.y + rectangle.height - 1);
                graphics.drawLine(rectangle.x + 1, rectangle.y, rectangle.x + 1, rectangle.y + rectangle.height - 1);
                graphics.drawLine(rectangle.x - 2, rectangle.y + rectangle.height - 1, rectangle.x + 3, rectangle.y + rectangle.height - 1);
            } catch (BadLocationException e) {
                ;
            }
        }

    }
}
