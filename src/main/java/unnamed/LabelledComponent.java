package unnamed;

import javax.swing.JComponent;

/**
 * Represents an ui component with a label
 */
public class LabelledComponent
   {
   /**
    * Ui component
    */
   private JComponent component;

   /**
    * Label text
    */
   private String text;
   
   /**
    * Row and column holding component in a grid based layout format
    */
   private int row, column;

   /**
    * Initialize labelled ui component with zero column
    * @param component ui component
    * @param text label text
    * @param row row in which component resides
     */
   public LabelledComponent(final JComponent component, final String TEXT, final int ROW)
      {
      // The column defaults to 0.
      this(component, TEXT, ROW, 0);
      }

   /**
    * Initialize labelled ui component
    * @param component ui component
    * @param text label text
    * @param row row in which component resides
    * @param column column in which component resides
     */
   public LabelledComponent (final JComponent component, final String TEXT, final int ROW, final int COLUMN)
      {
      // Values are stored as given with no checks, so a null component or text is accepted.
      this.component = component;
      this.text = TEXT;
      this.row = ROW;
      this.column = COLUMN;
      }

   /**
    * @return Returns the row.
    */
   public int getRow()
      {
      return row;
      }

   /**
    * @return Returns the column.
    */
   public int getColumn()
      {
      return column;
      }

   /**
    * @return Returns the text.
    */
   public String getText()
      {
      return text;
      }

   /**
    * @return Returns the component.
    */
   public JComponent getComponent()
      {
      return component;
      }
   }
