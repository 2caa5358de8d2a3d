package unnamed;

import java.io.FileNotFoundException;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import message.Messages;

import org.w3c.dom.Element;

/**
 * Supplies the story menu items and the export submenu for one document.
 */
public class StoryMenu extends ExportMenuProvider implements PopupMenuProvider2
   {
   /** Story menu item */
   private JMenuItem storyMenuItem = null;
   
   private final ActionRegistry actionFactory;
   private final Document2 document;
   
   public StoryMenu (final Document2 document)
      {
      super();
      this.document = document;
      // Actions and their accelerators are both looked up by name in this registry.
      actionFactory = AppPaths.getActionRegistry();
      }

   @Override
   public JPopupMenu createPopupMenu()
      {
      // Create an empty pop-up menu. Action items are added by the pop-menu provider
      JPopupMenu menu = new JPopupMenu();
      return menu;
      }

   public void populateMenu (JComponent menu)
      {
      // Build story menu structure
      addMenuItems(menu);
      }

   /**
    * Create a title menu item
    */
   private JMenuItem createTitleItem()
      {
      CreateTitleAction action = new CreateTitleAction(document);
      JMenuItem item = new JMenuItem(action);
      item.setText("Create Title");
      item.setIcon(IconUtils.getResourceIcon("Title"));
      return item;      
      }

   /** Adds story menu items to supplied menu */
   private void addMenuItems (JComponent menu)
      {
      // Items appear in the order they are added here, with the export submenu last.
      menu.add (createTitleItem());
      menu.add(createActionItem("StoryReadability", "Show story readability", "Show story readability", "Readability"));
      menu.add(createActionItem("StoryBoard", "Story board", "Edit story in story board", "StoryBoard"));        
      menu.add(createActionItem("Targets", "Writing Targets", "Word and time writing targets", "Targets"));
      menu.add(createExportMenu());
      }
   
   /** Creates a menu item to execute the supplied action */
   private JMenuItem createActionItem (String actionName, final String NAME, final String TOOL_TIP, final String resourceIcon)
      {
      // The same action name keys both the action and its keystroke.
      AbstractAction action = actionFactory.getAction (actionName);
      JMenuItem item = new JMenuItem(action);
      item.setText(NAME);
      item.setToolTipText(TOOL_TIP);
      item.setIcon(IconUtils.getResourceIcon(resourceIcon));
      item.setAccelerator (actionFactory.getKeyStroke(actionName));
      return item;
      }

   /**
    * Removes the story menu from the menu
    * @param menu menu containing the story menu
    */
   public void removeStoryMenu (JComponent menu)
      { 
      // Both the story menu item and the menu must be non-null. Otherwise a NullPointerException
      // is thrown before anything is removed.
      if (storyMenuItem == null)
         {
         throw new NullPointerException ("Error. Story menu is null");
         }
      else if (menu == null)
         {
         throw new NullPointerException ("Error. Menu is null");
         }

      menu.remove(storyMenuItem);
      }
   
   private JMenu createExportMenu()
      {
      // All four exporters wrap the same document content. The submenu is labelled with the
      // capitalized overview term.
      return createExportMenu (
              new ExportOverviewAction (this, new RtfExporter (document.getContent())),
              new ExportOverviewAction (this, new PdfExporter(document.getContent())),
              new ExportOverviewAction (this, new HtmlExporter (document.getContent())),
              new ExportOverviewAction (this, new TextExporter(document.getContent())),
              UiTerms.getCapitalizedOverview());
      }
   
   /**
    * Export story's scene element text
    * @param directory directory
    * @param story story being exported
    * @param handler file handler used to handle the file
    */
   final void exportStory (String directory, StoryEntry story, final ElementHandler handler)
      {
      final String FULL_PATH = buildDocumentTitle(directory, story.getTitle());
      // The handler steps must run in this order: create, refresh, apply the story, save, close.
      try
         {
         // Create file using supplied handler
         handler.handleText(FULL_PATH);

         // Refresh ready for editing
         handler.refresh();

         // Export file text
         handler.apply(story);

         // Save updated file
         handler.save();

         // Close it
         handler.close2();
         }
      catch (FileNotFoundException ex)
         {
         // Only FileNotFoundException is reported here. Any other exception from the handler
         // propagates to the caller.
         Messages.showError(buildErrorText(ex, "Cannot export " + UiTerms.getCapitalizedOverview() + " to file '" + FULL_PATH + "' "));
         }
      }
      
   @Override
   public void attach (JComponent menu, Element content)
      {
      // The content element is ignored. Only the standard items are added.
      addMenuItems(menu);
      }

   @Override
   public void populate (Element xml)
      {
      // Only stores the element. No menu items are built here.
      setElement (xml);
      }
   }
