/*
 * Draws paragraph numbers in a panel beside a text component: one number at the start of each
 * child of the document's default root, with the caret's paragraph in the line-number colour. The
 * panel listens to the document, the caret and the "font" property. Document edits queue a
 * GutterRefreshTask on the event thread, caret moves repaint only when the caret changes
 * paragraph, and font changes either adopt the font and resize or just repaint. updateWidth sizes
 * the panel from the digit count of the paragraph total, and paintComponent walks only the rows
 * inside the clip.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;
import javax.swing.text.Utilities;

public final class LineNumberGutter extends JPanel implements PropertyChangeListener, CaretListener, DocumentListener {
   /**
    * Alignment is the fraction of spare width placed left of each number: 0 is flush left, 0.5
    * centred, 1 flush right.
    */
   public static final float ALIGN_LEFT = 0.0f;
   public static final float ALIGN_CENTER = 0.5f;
   public static final float ALIGN_RIGHT = 1.0f;
   /**
    * A two-pixel grey rule on the right edge separates numbers from text; setLeftMargin wraps it
    * around inner padding.
    */
   private static final Border gutterBorder = new MatteBorder(0, 0, 0, 2, Color.GRAY);
   /**
    * Used as the preferred height in updateWidth; only the width is derived from content.
    */
   private static final int MAX_HEIGHT = Integer.MAX_VALUE - 1000000;
   JTextComponent textComponent;
   /**
    * When true, a font change on the text component is copied to the gutter and the width
    * recomputed; otherwise the gutter only repaints.
    */
   private boolean followFont;
   private int leftMargin;
   private Color lineNumberColor;
   private float alignment;
   private int minDigits;
   /**
    * The digit count the current width was computed for; setting it to 0 forces updateWidth to
    * recompute even when the count is unchanged.
    */
   private int currentDigits;
   int lastWidth;
   //remember the line the caret was on, to ensure automatic updates
   private int caretLine;
   //font metrics keyed by font family and size
   private HashMap fontMetricsCache;
   private Color backgroundColor = Color.YELLOW;

   /**
    * Reserves at least three digits, so the width stays the same up to 999 paragraphs.
    */
   public LineNumberGutter(JTextComponent textComponent) {
      this(textComponent, 3);
   }

   public LineNumberGutter(JTextComponent textComponent, int minDigits) {
      this.textComponent = textComponent;
      // textComponent must already be assigned, because setLeftMargin and setMinDigits both call
      // updateWidth, which reads its document.
      setFont(textComponent.getFont());
      setLeftMargin(5);
      setLineNumberColor(Color.RED);
      setAlignment(ALIGN_RIGHT);
      setMinDigits(minDigits);
      installListeners();
   }

   /**Configure listeners to add and remove line numbers dynamically. They are also needed in order to make changes to style apply immediately.*/
   final void installListeners() {
      textComponent.getDocument().addDocumentListener(this);
      textComponent.addCaretListener(this);
      //for font changes
      textComponent.addPropertyChangeListener("font", this);
      setBackground(backgroundColor);
   }



   public boolean isFollowFont() {
      return followFont;
   }

   public void setFollowFont(boolean followFont) {
      this.followFont = followFont;
   }

   public int getLeftMargin() {
      return leftMargin;
   }

   public void setLeftMargin(int leftMargin) {
      this.leftMargin = leftMargin;
      EmptyBorder emptyBorder = new EmptyBorder(0, leftMargin, 0, leftMargin);
      CompoundBorder compoundBorder = new CompoundBorder(gutterBorder, emptyBorder);
      setBorder(compoundBorder);
      // The border insets feed the width, so zeroing the digit count makes updateWidth resize for
      // the new margin.
      currentDigits = 0;
      updateWidth();
   }

   public Color getLineNumberColor() {
      // A null colour falls back to the foreground, so the caret paragraph then looks like any
      // other.
      return lineNumberColor == null ? getForeground() : lineNumberColor;
   }

   public void setLineNumberColor(Color lineNumberColor) {
      this.lineNumberColor = lineNumberColor;
   }

   public float getAlignment() {
      return alignment;
   }

   public void setAlignment(float alignment) {
      // Clamps into the range 0 to 1; for example 1.7 becomes 1 and -0.2 becomes 0.
      this.alignment = alignment > ALIGN_RIGHT ? ALIGN_RIGHT : (alignment < ALIGN_LEFT ? ALIGN_LEFT : alignment);
   }

   public int getMinDigits() {
      return minDigits;
   }

   public void setMinDigits(int minDigits) {
      this.minDigits = minDigits;
      updateWidth();
   }



   private int getAvailableWidth(Insets insets) {
      return getSize().width - insets.left - insets.right;
   }

   /**Answer offset below point.*/
   private int getBottomOffset(Rectangle currentArea) {
      // Maps the point at x = 0 on the area's bottom edge back to a document offset, which bounds
      // the rows to paint.
      return textComponent.viewToModel(new Point(0, currentArea.y + currentArea.height));
   }

   private int getTopOffset(Rectangle rect1) {
      return textComponent.viewToModel(new Point(0, rect1.y));
   }

   /**Ensure there is adequate width to display line numbers correctly for the current
    * size of the document.*/
   final void updateWidth() {
      // Counts paragraphs, not wrapped visual rows. For example, 1234 paragraphs gives 4 digits,
      // while 12 paragraphs with minDigits 3 still gives 3.
      int totalLinesInDocument = textComponent.getDocument().getDefaultRootElement().getElementCount();
      int digits = Math.max(String.valueOf(totalLinesInDocument).length(), this.minDigits);

      if (currentDigits != digits) {
         currentDigits = digits;
         FontMetrics metrics = getFontMetrics(getFont());
         // The width of '0' stands for every digit; the total adds the insets, which hold the
         // margin on both sides and the two-pixel rule.
         int characterWidth = metrics.charWidth('0') * digits;
         Insets insets = getInsets();
         int totalColumnWidth = insets.left + insets.right + characterWidth;
         Dimension preferredArea = getPreferredSize();
         preferredArea.setSize(totalColumnWidth, MAX_HEIGHT);
         setPreferredSize(preferredArea);
         setSize(preferredArea);
      }
   }

   @Override
   public void paintComponent(Graphics g) {
      super.paintComponent(g);
      // Uses the text's own font metrics, not the gutter's, so the numbers sit on the same
      // baselines as the text rows.
      FontMetrics metrics = textComponent.getFontMetrics(textComponent.getFont());
      Insets insets = getInsets();
      int availableWidth = getAvailableWidth(insets);
      Rectangle currentArea = g.getClipBounds();
      // Only rows that meet the clip are drawn; the offsets at the clip's top and bottom bound the
      // walk.
      int topOffsetOnScreen = getTopOffset(currentArea);
      int bottomOffsetOnScreen = getBottomOffset(currentArea);
      try {
         while (topOffsetOnScreen <= bottomOffsetOnScreen) {
            if (isCaretRow(topOffsetOnScreen)) {
               g.setColor(getLineNumberColor());
            } else {
               g.setColor(getForeground());
            }
            // A wrapped continuation row gets an empty label, so each paragraph is numbered once.
            String linePrompt = getLineLabel(topOffsetOnScreen);
            //calculate x value for alignment
            int xValue = alignOffset(availableWidth, metrics.stringWidth(linePrompt));
            //draw line
            g.drawString(
               linePrompt,
               xValue + insets.left,
               getBaselineY(topOffsetOnScreen, metrics));
            // Steps to the first offset after this visual row ends. Any exception from the row
            // lookups ends the walk and is absorbed by the empty catch.
            topOffsetOnScreen = Utilities.getRowEnd(textComponent, topOffsetOnScreen) + 1;
         }
      } catch (Exception ignored) {
      }
   }

   private boolean isCaretRow(int currentRowOffset) {
      int caretPosition = textComponent.getCaretPosition();
      Element rootElement = textComponent.getDocument().getDefaultRootElement();
      int currentRowElementLocation = rootElement.getElementIndex(currentRowOffset);
      int caretElementLocation = rootElement.getElementIndex(caretPosition);
      if (currentRowElementLocation == caretElementLocation) {
         return true;
      } else {
         return false;
      }
   }

   protected String getLineLabel(int topOffset) {
      Element root = textComponent.getDocument().getDefaultRootElement();
      int index = root.getElementIndex(topOffset);
      Element currentElement = root.getElement(index);
      // Example: a paragraph covering offsets 0 to 120 that wraps at 60 labels the row at 0 with
      // its number, and the row at 60 with "".
      if (currentElement.getStartOffset() == topOffset) {
         return String.valueOf(index + 1);
      } else {
         return "";//only show line numbers at start of paragraphs
      }
   }

   private int alignOffset(int w, int currentLineWidth) {
      // Example: with 40 pixels available and a 16-pixel label, alignment 1 gives x = 24 and
      // alignment 0.5 gives x = 12.
      return (int) ((w - currentLineWidth) * this.alignment);
   }

   private int getBaselineY(int topOffsetOnScreen, FontMetrics metrics) throws BadLocationException {
      Rectangle r = textComponent.modelToView(topOffsetOnScreen);
      int lineHeight = metrics.getHeight();
      // This is the bottom of the row's rectangle; the baseline lies one descent above it.
      int currentLineTopY = r.y + r.height;
      int margin = 0;
      // If the line height differs from the font height, use the
      // biggest descent of the fonts on the current line.
      if (r.height == lineHeight) {
         // The row height matches the font height, so the text font's own descent is enough;
         // otherwise every run in the paragraph is checked and the largest descent wins.
         margin = metrics.getDescent();
      } else {
         if (fontMetricsCache == null) {
            fontMetricsCache = new HashMap();
         }
         Element root = textComponent.getDocument().getDefaultRootElement();
         int index = root.getElementIndex(topOffsetOnScreen);
         Element line = root.getElement(index);
         for (int i = 0; i < line.getElementCount(); i++) {
            Element child = line.getElement(i);
            AttributeSet as = child.getAttributes();
            String fontFamily = (String) as.getAttribute(StyleConstants.FontFamily);
            Integer fontSize = (Integer) as.getAttribute(StyleConstants.FontSize);
            // Metrics are cached under family plus size, such as "Serif12", and always built in
            // PLAIN style.
            String key = fontFamily + fontSize;
            FontMetrics lfm = (FontMetrics) fontMetricsCache.get(key);
            if (lfm == null) {
               Font font = new Font(fontFamily, Font.PLAIN, fontSize.intValue());
               lfm = textComponent.getFontMetrics(font);
               fontMetricsCache.put(key, lfm);
            }
            margin = Math.max(margin, lfm.getDescent());
         }
      }
      return currentLineTopY - margin;
   }

   public void insertUpdate(DocumentEvent e) {
      scheduleUpdate();
   }

   public void removeUpdate(DocumentEvent e) {
      scheduleUpdate();
   }

   public void changedUpdate(DocumentEvent e) {
      scheduleUpdate();
   }

   private void scheduleUpdate() {
      // Deferred with invokeLater, so the refresh runs on the event thread after the document
      // change has been handled.
      SwingUtilities.invokeLater(new GutterRefreshTask(this));
   }

   /**Repaints when the caret moves to another line.*/
   public void caretUpdate(CaretEvent e) {
      // Works by paragraph index, so moving the caret within one wrapped paragraph causes no
      // repaint.
      int caretPosition = textComponent.getCaretPosition();
      int currentLineNumber = textComponent.getDocument().getDefaultRootElement().getElementIndex(caretPosition);
      if (caretLine != currentLineNumber) {//optimisation to prevent unnecessary repainting
         repaint();
         caretLine = currentLineNumber;
      }
   }

   public void propertyChange(PropertyChangeEvent evt) {
      // Only Font values are handled; any other new value, null included, is ignored.
      if (evt.getNewValue() instanceof Font) {
         if (followFont) {
            setFont((Font) evt.getNewValue());
            // The new font changes the digit width, so the digit count is reset to force a resize.
            currentDigits = 0;
            updateWidth();
         } else {
            repaint();
         }
      }
   }

}
