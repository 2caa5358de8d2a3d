/*
 * Standalone tool that creates a skeleton HTML help page for each listed name that has no file yet
 * in the releasable help folder. createMissingHelpPages walks the name list, builds each path, and
 * passes only absent files to writeHelpPage, which derives the page title from the file name and
 * writes a fixed HTML template. Existing pages are never touched, so running it again only fills
 * gaps. Write errors are reported and the loop goes on to the next name.
 */
package help;

import file.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

import org.openide.util.Exceptions;

import text.TextUtils;

import unnamed.AppInfo;
import unnamed.AppPaths;

public class HelpFileGenerator
{
   /**
    * These are base names only; each is appended to the releasable help path, so a name listed
    * twice is written once and then seen as existing.
    */
   String[] htmlPageNames = {
      "about.htm",
      "acknowledgements.htm",
      "add-ons.htm",
      "appearance_settings.htm",
      "appearance_data.htm",
      "auto_save.htm",
      "backups.htm",
      "buying.htm",
      "chapters.htm",
      "characters.htm",
      "charts.htm",
      "combo_selector.htm",
      "contents.htm",
      "create_character_from_add_on.htm",
      "create_random_character.htm",
      "create_ideas_dialog.htm",
      "create_name.htm",
      "create_title.htm",
      "create_timeline_details.htm",
      "create_title.htm",
      "dates.htm",
      "document_format.htm",
      "edit_character_icon.htm",
      "events.htm",
      "event_summary.htm",
      "event_chart.htm",
      "export.htm",
      "export_htm.htm",
      "export_pdf.htm",
      "export_rtf.htm",
      "export_text.htm",
      "export_setup.htm",
      "family_relationships.htm",
      "family_relationships_editor.htm",
      "faq.htm",
      "find.htm",
      "full_screen_editor.htm",
      "get_int_dialog.htm",
      "get_unlock_code.htm",
      "global_find.htm",
      "help.htm",
      "import.htm",
      "import_rtf.htm",
      "import_text.htm",
      "introduction.htm",
      "ideas.htm",
      "license.htm",
      "links.htm",
      "list_multi_selector.htm",
      "list_selector.htm",
      "loading.htm",
      "locations.htm",
      "menus.htm",
      "names.htm",
      "name_data.htm",
      "name_picker.htm",
      "notes.htm",
      "note_from_add_on.htm",
      "other_relationships.htm",
      "overview.htm",
      "personality_trait_selector.htm",
      "personal_relationships.htm",
      "personal_relationships_editor.htm",
      "personality_add-ons.htm",
      "personality_data.htm",
      "personality_data.htm",
      "picture_picker.htm",
      "prompt_set_editor.htm",
      "quickstart.htm",
      "readability.htm",
      "references.htm",
      "register.htm",
      "relationships_graph.htm",
      "replace.htm",
      "replace_all.htm",
      "restore_from_snapshot.htm",
      "snapshots.htm",
      "rtf_format.htm",
      "sample_story.htm",
      "saving.htm",
      "screens.htm",
      "search_and_replace.htm",
      "setting_targets.htm",
      "smart_quotes.htm",
      "spellcheck.htm",
      "story_board.htm",
      "story_readability.htm",
      "submissions.htm",
      "thesaurus.htm",
      "treeview.htm",
      "timeline_data.htm",
      "undo_and_redo.htm",
      "update.htm",
      "using_the_story_board.htm",
      "web_dictionary.htm",
      "web_encyclopedia.htm",
      "web_links.htm",
      "web_image.htm",
      "web_quote.htm",
      "web_rhyme.htm",
      "web_search.htm",
      "web_thesaurus.htm",
      "web_tools.htm",
      "word_count_dialog.htm",
      "writers_checklist.htm"
   };

   public void createMissingHelpPages()
   {
      for (int i = 0; i < htmlPageNames.length; i++)
      {
         // No separator is inserted, so the directory string must end with one for the file to
         // land inside that folder.
         String fileName = AppPaths.getReleasableHelpPath() + htmlPageNames[i];
         if ( ! FileUtils.exists ( fileName) )
         {
            // Exceptions are caught inside writeHelpPage, so one failing file does not stop the
            // rest of the list.
            writeHelpPage(fileName);
         }
      }
   }

   private void writeHelpPage( String fileName )
   {
      String title = titleFromFileName (fileName);

      FileWriter writer = null;

      try
      {
         // FileWriter creates or truncates the file and uses the platform default character
         // encoding.
         writer = new FileWriter(fileName);

         writer.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n");
         writer.write("<html>\n");
         writer.write("<head>\n");
         // The derived title fills both the browser window title and the h1 heading.
         writer.write("<title>" + title+ "</title>" + "\n");
         writer.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"style/style.css\">\n");
         writer.write("</head>\n");
         writer.write("<div id=\"body\">\n");
         writer.write("<h1>" + title + "</h1>" + "\n");
         writer.write("@todo Add text here\n");
         writer.write("<br>\n");
         writer.write("<br><br><br><p class=\"small\">" +
                          AppInfo.getCompanyName() + "  2008</p>\n");
         writer.write("<hr>\n");
         writer.write("</div>\n");
         writer.write("</html>\n");
      }
      catch (IOException e)
      {
         // The error is printed and swallowed, so the caller never learns that this page was not
         // written.
         Exceptions.printStackTrace(e);
      }
      finally
      {
         // writer stays null when the FileWriter constructor itself failed, so there is nothing to
         // close.
         if (writer != null)
         {
            try
            {
               writer.close();
            }
            catch (IOException e)
            {
               Exceptions.printStackTrace(e);
            }
         }
      }
   }

   /**
    * Lower-cases the bare file name, drops ".htm", turns underscores into spaces and title-cases
    * the rest; for example undo_and_redo.htm becomes "undo and redo" before TextUtils.titleCase.
    */
   private String titleFromFileName( String fileName )
   {
      return
         TextUtils.titleCase(
         new File(fileName).getName()
               .toLowerCase(Locale.ENGLISH)
               .replace(".htm", "")
               .replace("_", " "));
   }

   /**
    * Entry point for running the generator by hand.
    */
   public static void main(String[] args)
   {
      new HelpFileGenerator().createMissingHelpPages();
   }
}
