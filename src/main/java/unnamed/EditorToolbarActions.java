package unnamed;

import javax.swing.JComponent;

/**
 * Adds editor actions to an arbitrary component.
 */
public class EditorToolbarActions extends MenuItemFactory {

    /**
     * Adds action items to the component.
     *
     * @param aComponent Component in which toolbar buttons are placed.
     * @param aRegistry Source of the application actions.
     */
    public EditorToolbarActions(final JComponent aComponent, final ActionRegistry aRegistry){
        // addButtons is public and can be overridden. An override runs from this constructor
        // before the subclass's own field initialisers.
        addButtons(aComponent, aRegistry);
    }

    /**
     * Add toolbar action buttons.
     *
     * @param aComponent Component in which toolbar buttons are placed.
     * @param aRegistry Source of the application actions.
     */
    public void addButtons(final JComponent aComponent, final ActionRegistry aRegistry ){

        // Import text document.
        aComponent.add(createMenuItem(aRegistry, "ImportText", "Import Plain Text File", "ImportText", 
                        "Import plain text file at cursor position"));
                        
        // Buttons appear in the order they are added, so moving a call moves its button in the
        // toolbar.
        aComponent.add(createMenuItem(aRegistry, "Bold", "Set Selected To Bold", "Bold", 
                "Set selected text to bold"));

        aComponent.add(createMenuItem(aRegistry, "Italic", "Set Selected To Italic", "Italic", 
                        "Set selected text to italic"));

        aComponent.add(createMenuItem(aRegistry, "Underline", "Underline Selected", "Underline", 
                        "Underline selected text"));

        aComponent.add(createMenuItem(aRegistry, "Home", "Go To Start", "Home",
                        "Go to start of text"));

        aComponent.add(createMenuItem(aRegistry, "End", "Go To End", "End",  
                        "Go to end of text"));

        // Redo is added before Undo, so it appears first.
        aComponent.add(createMenuItem(aRegistry, "Redo", "Redo", "Redo",  
                        "Redo last text change"));

        aComponent.add(createMenuItem(aRegistry, "Undo", "Undo", "Undo",  
                        "Undo last text change"));

    }

 
   
}
