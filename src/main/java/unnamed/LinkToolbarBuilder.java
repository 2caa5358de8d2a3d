/*
 * Adds link-creation buttons from the action registry to a component. Web links depend on the
 * external-links setting, and file links also require Windows. Links to chapters, scenes,
 * characters, events, locations, ideas and notes are always added, and reference links depend on
 * the references setting. Labels and tooltips take the configurable terms from UiTerms.
 */
package unnamed;

import javax.swing.JComponent;

public class LinkToolbarBuilder extends MenuItemFactory {

   public LinkToolbarBuilder(JComponent toolbar, ActionRegistry registry) {
      // All buttons are added here, during construction, so no further call is needed.
      addLinkButtons(toolbar, registry);
   }

   public final void addLinkButtons(JComponent component, ActionRegistry registry) {
      // Reused for each button; the order of the add calls fixes the order of buttons on the
      // component.
      JComponent link;

      if (AppInfo.isExternalLinksEnabled()) {
         link = createMenuItem(registry, "AddHyperLink", "Web Link", "HyperLink", "Create a link to a web page");
         component.add(link);
      }
      // File links need both the Windows check and the external-links setting to pass.
      if (CommonUtils.isWindows()) {
         if (AppInfo.isExternalLinksEnabled()) {
            link = createMenuItem(registry, "AddFileLink", "File Link", "FileLink", "Create a link to a file. E.g. an MP3 file.");
            component.add(link);
         }
      }

      link = createMenuItem(registry, "ChapterLink", "Add " + UiTerms.getCapitalizedChapter() + " Link", "Chapter", "Add a link to " + UiTerms.getCapitalizedChapter());
      component.add(link);

      link = createMenuItem(registry, "SceneLink", "Add " + UiTerms.getCapitalizedScene() +  " Link", "Scene", "Add a link to "+  UiTerms.getCapitalizedScene()  );
      component.add(link);

      link = createMenuItem(registry, "CharacterLink", "Add "  +  UiTerms.getCapitalizedCharacter() +  " Link", "Character", "Add a link to "+  UiTerms.getCapitalizedCharacter() );
      component.add(link);

      link = createMenuItem(registry, "EventLink", "Add "  +  UiTerms.getCapitalizedEvent() +  " Link", "Event", "Add a link to "+  UiTerms.getCapitalizedEvent() );
      component.add(link);

      link = createMenuItem(registry, "LocationLink", "Add "  +  UiTerms.getCapitalizedLocation() +  " Link", "Location", "Add a link to "+  UiTerms.getCapitalizedLocation() );
      component.add(link);

      link = createMenuItem(registry, "IdeaLink", "Add " + UiTerms.getCapitalizedIdea() +  "  Link", "Idea", "Add a link to "+ UiTerms.getCapitalizedIdea() );
      component.add(link);

      link = createMenuItem(registry, "NoteLink", "Add " + UiTerms.getCapitalizedNote() +  " Link", "Note", "Add a link to "+ UiTerms.getCapitalizedNote() );
      component.add(link);

      if (AppInfo.isReferencesEnabled()) {
         link = createMenuItem(registry, "ReferenceLink", "Add " +  UiTerms.getCapitalizedReference()   + " Link", "Reference", "Add a link to " + UiTerms.getCapitalizedReference() );
         component.add(link);
      }
   }

}
