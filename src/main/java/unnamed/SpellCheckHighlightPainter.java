package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.io.IOException;

import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import message.Messages;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;

/**
 * Underlines highlighted ranges. The style comes from getHighlightStyle: 0 is solid, 1 wavy, 2
 * double. It is reloaded on each WordEvent.
 */
public class SpellCheckHighlightPainter implements Highlighter.HighlightPainter, EventSubscriber {
   protected Color color;
   protected int style;
   private SpellCheckSettings preferences = null;

   public SpellCheckHighlightPainter(SpellCheckSettings preferences) {
      this.preferences = preferences;
      color = this.preferences.getHighlightColor();
      // Any value other than 0, 1 or 2 makes paintStyled throw IllegalArgumentException during
      // painting.
      style = this.preferences.getHighlightStyle();
      subscribeToEvents();
   }

   public void setColor(Color color) {
      this.color = color;
   }

   public Color getColor() {
      return color;
   }

   /**Paints the configured underline beneath the highlighted text when background checking is enabled.*/
   public void paint(Graphics g, int p0, int p1, Shape bounds, JTextComponent textComponent) {
      if (true) {
         try {
            // Nothing is painted while background checking is off. If reading the option fails,
            // the error is shown and painting goes ahead.
            if (!preferences.isOptionSet("CHECK_IN_BACKGROUND_OPT")) {
               return;
            }
         } catch (IOException e) {
            Messages.showError("Problem getting value " + e);
         }
      }
      TextUI mapper = textComponent.getUI();
      try {
         Rectangle p0Rect = mapper.modelToView(textComponent, p0);
         Rectangle p1Rect = mapper.modelToView(textComponent, p1);
         // Only ranges whose start and end lie on the same row get an underline. A range crossing
         // a wrap is not drawn.
         if (p0Rect.y == p1Rect.y) {
            g.setColor(this.color);
            //places the line 3 pixels above the bottom of the text
            int heightForHighlightLine = 3;
            // E.g. a row at y 100 with height 16 puts the line at y 113.
            int lineY = p0Rect.y + p0Rect.height - heightForHighlightLine;
            paintStyled(g, p0Rect.x, p1Rect.x, lineY);
         }
      } catch (BadLocationException ignored) {
         //cannot draw at an invalid position
      }
   }

   /**Paints a line in one of the styles this painter is configured for.*/
   protected void paintStyled(Graphics g, int startX, int endX, int lineY) {
      if (style == 1) {
         drawWavyLine(g, startX, endX, lineY);
      } else if (style == 0) {
         drawSolidLine(g, startX, endX, lineY);
      } else if (style == 2) {
         drawSolidLine(g, startX, endX, lineY);
         // The double style draws a second line 2px below the first.
         drawSolidLine(g, startX, endX, lineY + 2);
      } else {
         throw new IllegalArgumentException("Invalid highlighter style for background spell checker");
      }
   }

   private void drawSolidLine(Graphics g, int startX, int endX, int lineY) {
      g.drawLine(startX, lineY, endX, lineY);
   }

   private void drawWavyLine(Graphics g, int startX, int endX, int lineY) {
      // Each pass advances 4px: a down-stroke from i to i+2, then an up-stroke to i+4, both cut
      // off at the end x. This gives a 2px-high zigzag.
      for (int i = startX; i < endX; i = i + 2) {
         g.drawLine(i, lineY, Math.min(i + 2, endX), lineY + 2);
         i = i + 2;
         g.drawLine(i, lineY + 2, Math.min(i + 2, endX), lineY);
      }
   }

   /**Updates the style when the settings change.*/
   public void onEvent(Object event) {
      // Only the style is reloaded here. The colour keeps its earlier value.
      if (event instanceof WordEvent) {
         style = preferences.getHighlightStyle();
      }
   }

   private void subscribeToEvents() {
      EventBus.subscribe(WordEvent.class, this);
   }

}
