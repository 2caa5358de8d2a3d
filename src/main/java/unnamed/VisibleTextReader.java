/*
 * Finds the slice of a JTextPane's text currently shown in its JScrollPane. getFirstVisibleOffset
 * maps the viewport's top-left view position to a document offset, getLastVisibleOffset maps the
 * point one pane width across and one visible height down, and getVisibleText returns the text
 * between them. As an AdjustmentListener it returns early while a scroll bar is still being
 * dragged. main builds a sample frame to exercise it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.text.BadLocationException;

import org.openide.util.Exceptions;

/**
 * Returns the text in a JTextPane inside a JScrollPane that is visible
 * 
 */
public class VisibleTextReader implements AdjustmentListener
{
    private JScrollPane scrollPane;
    private JTextPane textPane;
    
    //**************************************************************************
    public VisibleTextReader(JTextPane textPane, JScrollPane scrollPane)
    {
        this.textPane = textPane;
        this.scrollPane = scrollPane;
    }
    
    //**************************************************************************
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        if(e.getValueIsAdjusting())
        {
            //ignore intermediate values while the scroll bar is being adjusted
            return;
        }

    }
    
    //**************************************************************************
    protected int getFirstVisibleOffset()
    {
        int offset = 0;
        JViewport vp = scrollPane.getViewport();
        Point start = vp.getViewPosition();
        // viewToModel converts the point into a character offset; it can return -1, which
        // getVisibleText checks before reading.
        return textPane.viewToModel(start);
    }
    
    //**************************************************************************
    protected int getLastVisibleOffset()
    {
        int offset = 0;
        JViewport vp = scrollPane.getViewport();
        Point start = vp.getViewPosition();
        Dimension dim = vp.getViewSize();
        Point end = new Point(start.x + dim.width, start.y + scrollPane.getHeight());
        // The coordinates set on the previous line are replaced: x moves across the pane's full
        // width and y down by the height of its visible rectangle.
        end.x = start.x + textPane.getWidth();
        end.y = start.y + (int) textPane.getVisibleRect().getHeight();
        offset = textPane.viewToModel(end);
        return offset;
    }
    
    //**************************************************************************
    public String getVisibleText()
    {
        String visible = "";
        int startIndex = getFirstVisibleOffset();
        int endIndex = getLastVisibleOffset();
        // Text is read only when the start offset is not negative; otherwise the empty string is
        // returned.
        if(startIndex >= 0)
        {
            try
            {
                // The length is the difference of the two offsets: start 120 and end 480 read 360
                // characters.
                visible = textPane.getText(startIndex, endIndex - startIndex);
            } catch (BadLocationException ex)
            {
                Exceptions.printStackTrace(ex);
            }
        }
        return visible;       
    }
    
  /**
   * Shows a sample frame and prints its visible text
   */
  public static void main(String[] args)
  {
    final JFrame frame = new JFrame("JFrame and JTable example 2");
    frame.setSize(800, 600);
    frame.setLocation(500, 100);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    final JTextPane textPane = new JTextPane();
    JScrollPane scrollPane = new JScrollPane(textPane);
    frame.getContentPane().add(scrollPane, BorderLayout.CENTER);
    fillSampleText(textPane);
    VisibleTextReader reader = new VisibleTextReader(textPane, scrollPane);
    // The reader listens to the vertical scroll bar only.
    scrollPane.getVerticalScrollBar().addAdjustmentListener(reader);

    System.out.println(reader.getVisibleText());
    
    frame.setVisible(true);
  }

  /**
   * Fills the pane with numbered sample lines
   */
  private static void fillSampleText(JTextPane textPane)
  {
    StringBuilder sb = new StringBuilder();
    // Produces 1000 lines numbered from 1, each "Line [n] " plus fixed text and a newline.
    for(int i = 0; i < 1000; i++)
    {
      int line = i+1;
      sb.append("Line [").append(line).append("] ");
      sb.append("Some completely pointless text. Even more completely pointless text.");
      sb.append("\n");
    }
    textPane.setText(sb.toString());
  }

}
