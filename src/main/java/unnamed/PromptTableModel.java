package unnamed;

import dialogs.Dialogs;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import utils.Args;

import xmlutils.XmlUtils;

/**
 * Table model that can view and edit prompts in notebook pages
 */
public class PromptTableModel extends AbstractTableModel
   {
   // Column constants
   protected static final int COLUMN_DELETE = 0;
   /**
    * Each index must match the position of its name in columnNames. Changing one means reordering
    * that array too.
    */
   protected static final int COLUMN_UP = 1;
   protected static final int COLUMN_DOWN = 2;
   protected static final int COLUMN_TEXT = 3;
   protected static final int COLUMN_RESPONSE_START = 4;
   protected static final int COLUMN_NOTES = 5;
   protected static final int COLUMN_RESPONSE_REQUIRED = 6;
   
   // Column names
   private final String[] columnNames = { 
      "Delete", 
      "Up", 
      "Down", 
      "Text", 
      "Response Start",
      "Notes",
      "Response?" };
   
   /** Prompts */
   private static final String PROMPT_TAG = "prompt";

   /**
    * Prompts element (that contains a list of prompt elements)
    */
   private Element promptsElement = null;
   
   /**
    * Field containing prompt text
    */
   private static final String TEXT_TAG = "text";

   /**
    * Field containing notes
    */
   private static final String NOTES_TAG = "notes";

   /**
    * Field containing response start text
    */
   private static final String RESPONSE_START_TAG = "responseStart";
   
   /**
    * True if response required or false otherwise
    */
   public static final String RESPONSE_REQUIRED_TAG = "responseRequired";
      
   /**
    * Sets the prompts element used to determine table model content
    * @param notebookPageElement notebook page element containing the prompts
    */
   protected void setPrompts (final Element notebookPageElement)
      {
      // Rows are always read live from this element, so firing a data change makes views reload
      // from the XML.
      promptsElement = XmlUtils.getFirstChild (notebookPageElement, "prompts");
      fireTableDataChanged();
      }
   
   /** 
    * Adds a new prompt to the notebook
    */
   void addPrompt()
      {      
      // A new prompt has empty text, notes and response start. Its response-required flag is
      // stored as "Y" or "N" from the default.
      Element newPrompt = XmlUtils.createElement(promptsElement, PROMPT_TAG);
      XmlUtils.setText(newPrompt, TEXT_TAG, "");
      XmlUtils.setText(newPrompt, NOTES_TAG, "");
      XmlUtils.setText(newPrompt, RESPONSE_START_TAG, "");
      XmlUtils.setText(newPrompt, RESPONSE_REQUIRED_TAG, Defaults.RESPONSE_REQUIRED ? "Y" : "N");
      // New prompts are appended and so appear as the last row.
      promptsElement.appendChild (newPrompt);
      fireTableDataChanged();
      }
   
   /** Fires table update when user clicks on delete icon  
    * @param row Row to be deleted
    */
   protected void delete (final int row)
      {
      // The row must lie between 0 and rowCount - 1.
      Args.checkInRange (row, 0, (getRowCount() - 1));
      
      boolean delete = true;
      // Blank prompts are deleted without asking. Others are deleted only when the user answers
      // Yes.
      if (!isBlankPrompt(row))
         {
         delete = (Dialogs.yesNoDialog("Delete this non-blank prompt?", "Delete Prompt") == JOptionPane.YES_OPTION);
         }
      
      if (delete)
         {
         // Delete prompt and fire table changed
         Element promptElement = getPromptElement (row);
         promptElement.getParentNode().removeChild(promptElement);
         fireTableDataChanged();
         }
      }
   
   /**
    * Moves the prompt at the specified row down one place
    * @param row row in which prompt occurs
    */
   protected void movePromptDown (final int row)
      {
      Args.checkInRange(row, 0, (getRowCount() - 1));
      
      // Rows are all "prompt" descendants in document order. The swap below needs both nodes to be
      // direct children of promptsElement.
      NodeList promptNodes = promptsElement.getElementsByTagName(PROMPT_TAG);
      Node promptNode = promptNodes.item(row);
      Node nextNode = promptNodes.item(row + 1);

      // Swap the prompt with the following one
      promptsElement.replaceChild(promptNode, nextNode); 
      // After the replace, nextNode is detached and promptNode sits in its place. Reinserting
      // nextNode before it completes the swap, so A B C with row 0 becomes B A C.
      promptsElement.insertBefore (nextNode, promptNode);
      
      fireTableDataChanged();
      }
   
   /**
    * Moves the prompt at the specified row up one place
    * @param row row in which prompt occurs
    */
   protected void movePromptUp (final int row)
      {
      Args.checkInRange(row, 0, (getRowCount() - 1));
      
      NodeList promptNodes = promptsElement.getElementsByTagName(PROMPT_TAG);
      Node promptNode = promptNodes.item(row);
      Node nextNode = promptNodes.item(row - 1);

      // Swap the prompt with the preceding one
      promptsElement.replaceChild(nextNode, promptNode);
      // Same swap mirrored: with A B C and row 1, A replaces B, then B is reinserted before A,
      // giving B A C.
      promptsElement.insertBefore (promptNode, nextNode);
      
      fireTableDataChanged();
      }
   
   /** Returns element for prompt at specified row */
   public Element getPromptElement (final int row)
      {
      Args.checkInRange(row, 0, (getRowCount() - 1));

      Element result = null;
      if (promptsElement != null)
         {
         NodeList promptNodes = promptsElement.getElementsByTagName(PROMPT_TAG);
         result = (Element) promptNodes.item(row);
         }
      
      return result;
      }
   
   /** Returns interface class for column at specified index */
   @Override
   public Class getColumnClass (final int columnIndex) 
      {
      // Delete, Up and Down render as icons. Every unlisted index also reports Icon.
      switch (columnIndex)
         {
         case COLUMN_TEXT:
         case COLUMN_NOTES:
         case COLUMN_RESPONSE_START:
            return String.class;
         case COLUMN_RESPONSE_REQUIRED:
            return Boolean.class;
         default:
            return Icon.class;
         }
      }

   @Override
   public int getColumnCount()
      {
      return columnNames.length;
      }
   
   /** Returns name of column at specified index */
   @Override
   public String getColumnName (int column)
      {
      return columnNames[column];
      }
   
   /**
    * @return Returns the prompts.
    */
   protected Element getPrompts()
      {
      return promptsElement;
      }
   
   /** Returns 0 or size of table (i.e. number of prompts) */
   protected int getDataSize()
      {
      // Gives the same count as getRowCount.
      return promptsElement == null ? 0 : promptsElement.getElementsByTagName(PROMPT_TAG).getLength();
      }

   /** @return Number of prompts in table. */
   @Override
   public int getRowCount()
      {
      return promptsElement != null ? promptsElement.getElementsByTagName(PROMPT_TAG).getLength() : 0;
      }
   
   /** Returns value of cell at specified position */
   @Override
   public Object getValueAt (int row, int column)
      {
      Object value = null;

      if (promptsElement != null)
         {
         // The row is not range-checked here.
         Element promptElement = (Element) promptsElement.getElementsByTagName(PROMPT_TAG).item(row);

         switch (column)
            {
            case COLUMN_DELETE:
               value = IconUtils.getResourceIcon("Delete");
               break;

            case COLUMN_UP:
               value = IconUtils.getResourceIcon("Up");
               break;

            case COLUMN_DOWN:
               value = IconUtils.getResourceIcon("Down");
               break;

            case COLUMN_TEXT:
               value = XmlUtils.getText(promptElement, TEXT_TAG);
               break;
               
            case COLUMN_RESPONSE_START:
               value = XmlUtils.getText(promptElement, RESPONSE_START_TAG);
               break;

            case COLUMN_NOTES:
               value = XmlUtils.getText(promptElement, NOTES_TAG);
               break;
               
            case COLUMN_RESPONSE_REQUIRED:
               {
               String text = XmlUtils.getText(promptElement, RESPONSE_REQUIRED_TAG);
               // An empty value or "Y" (any case, surrounding spaces ignored) means true. Anything
               // else means false.
               if (text.equals("") || text.trim().toUpperCase().equals("Y"))
                  {
                  value = Boolean.TRUE;
                  }
               else
                  {
                  value = Boolean.FALSE;
                  }
               }
               break;

            default:
               break;
            }
         }

      return value;
      }
   
   /** 
    * @return True if prompt is blank or false otherwise
    * @param row row in to be checked
    */
   private boolean isBlankPrompt (int row)
      {
      boolean result = true;
      Element promptElement = getPromptElement(row);

      // Only text, notes and response start count. The response-required flag does not affect
      // blankness.
      if (!isBlank(XmlUtils.getText(promptElement, TEXT_TAG)))
         {
         result = false;
         }
         
      if (result && !isBlank( XmlUtils.getText(promptElement, NOTES_TAG)))
         {
         result = false;
         }
         
      if (result && !isBlank( XmlUtils.getText(promptElement, RESPONSE_START_TAG)))
         {
         result = false;
         }

      return result;
      }
   
   /** Returns true if text is blank or false otherwise */
   private boolean isBlank (final String TEXT)
      {
      boolean result = true;
      
      // Null, empty and whitespace-only text all count as blank.
      if (TEXT != null && TEXT.trim().length() > 0)
         {
         result = false;
         }
      
      return result;
      }
      
   /**
    * Returns true if specified cell is editable
    * @param row row that cell is on
    * @param column column on cell
    */
   @Override
   public boolean isCellEditable (int row, int column)
      {
      boolean editable = true;
      
      switch (column)
         {
         // Only the response-required column is read-only in the table.
         case COLUMN_RESPONSE_REQUIRED:
            editable = false;
            break;
         default:
            break;
         }
      
      return editable;
      }
   
   /**
    * Sets value of a cell
    * @param value cell value
    * @param row row containing cell
    * @param column column containing cell
    */
   @Override
   public void setValueAt (Object value, int row, int column)
      {
      // Values are cast to String, so a non-String value for these columns throws
      // ClassCastException.
      switch (column)
         {
         case COLUMN_TEXT:
            XmlUtils.setText(getPromptElement(row), TEXT_TAG, (String) value);
            break;
         case COLUMN_RESPONSE_START:
            XmlUtils.setText (getPromptElement(row), RESPONSE_START_TAG, (String) value);
            break;
         case COLUMN_NOTES:
            XmlUtils.setText (getPromptElement(row), NOTES_TAG, (String) value);
            break;
         case COLUMN_RESPONSE_REQUIRED:
            XmlUtils.setText (getPromptElement(row), RESPONSE_REQUIRED_TAG, (String) value);
            break;
         default:
            break;
         }
      
      // notify tables that cell has been updated
      fireTableCellUpdated (row, column);
      }

   /**
    * Inserts a prompt element before the prompt at the specified row
    * @param row row of the prompt to insert before
    * @param element prompt element to insert
    */
   void insertPromptBefore(int row, Element element)
      {
      // The new element takes this row's index and pushes the existing prompt and all later ones
      // down one row.
      Element rowElement = getPromptElement(row);
      promptsElement.insertBefore(element, rowElement);  
      fireTableDataChanged();
      }
   }
