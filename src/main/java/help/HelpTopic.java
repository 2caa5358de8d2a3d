/*
 * Fixed list of help topics, each carrying an int ID that matches its position in the declaration,
 * from General at 0 to StoryBoard at 13.
 */
package help;

public enum HelpTopic
{
   General(0),

   CreateRelationship(1),

   CreatePersonalRelationship(2),

   RelationshipsGraph(3),

   CreateCharacter(4),

   CharacterIconEditor(5),

   LinkSelector(6), WebMenuItemEditor(7),

   SpellCheckerDialog(8),

   RtfimportSettingsDialog(9),

   ReadabilityDialog(10),

   StoryReadability(11), ExportStoryText(12), StoryBoard(13);

   /**
    * Returns CharacterIconEditor whichever constant it is called on.
    */
   public HelpTopic getCharacterIconEditorTopic()
   {
      return CharacterIconEditor;
   }

   // -----------------------------------------------------------------------
   private int id;

   HelpTopic(int i)
   {
      id = i;
   }

   public int getID()
   {
      return id;
   }
}
