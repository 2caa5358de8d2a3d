package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

/**
 * Dialog for editing the color and width of a character's icon.
 * 
 */
public class IconEditorDialog extends BaseDialog {
      /**
       * Panel for editing symbol color and width.
       */
      static private SymbolColorPanel editorPanel;
      /**
       * The character whose symbol needs to be edited.
       */
      private Element element = null;

      public IconEditorDialog(Element pc) {
    	  // Wraps the raw element and delegates to the StoryCharacter constructor.
    	  this(new StoryCharacter(pc));
      }

  	/**
  	 * Publishes an update event for the character if the dialog was modified.
  	 * 
  	 * @return Always <code>false</code>.
       */
      @Override
      public boolean confirm() {

    	  if (isModified()) {
    		  // An update event goes out only when the dialog was modified.
    		  EventBus.publish(new ElementUpdatedEvent(element));
    	  }
    	  
          return false;
      }

      /**
       * Creates the symbol editor dialog.
       * 
       * @param pc The character whose symbol is edited.
       */
      public IconEditorDialog(StoryCharacter pc)  {
            super("Simple Icon Editor", DialogType.CharacterIconDialog);

            element = pc.getElement();
            setLayout(new BorderLayout());
                                    
            // The panel is static and shared by all instances. The first dialog creates it, and
            // later dialogs point it at their own character.
            if (editorPanel == null)
            {
                  editorPanel = new SymbolColorPanel(pc);

            } else {
                  //set on the editor panel
                  editorPanel.setSymbol(pc);
            }
            add(editorPanel, BorderLayout.CENTER);
            
            // Runs after the panel is added.
            initDialog();
      }

      /**
       * Sets the color for the character symbol.
       * 
       * @param c The symbol color.
       */
      public void setColor(Color c) {
            editorPanel.setSymbolColor (c);
      }

      /**
       * Sets the width of this character's symbol.
       * 
       * @param width The symbol width.
       */
      public void setWidth(int width) {
            // The width is stored through the panel's color index setter, and getSymbolWidth reads
            // it back the same way.
            editorPanel.setSymbolColorIndex(width);
      }

      /**
       * Returns the width that is defined for this PC's symbol.
       * 
       * @return The symbol width.
       */
      public int getSymbolWidth() {
            return editorPanel.getColorIndex();
      }

      /**
       * Returns the current color for this character's symbol.
       * 
       * @return The symbol color.
       */
      public Color getColor() {
            return editorPanel.getColor2();
      }

}
