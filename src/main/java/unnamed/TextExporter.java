/*
 * Writes a story to a plain text file through the ElementHandler calls. handleText opens the file,
 * clear writes each section whose OUTPUT_* setting is true, save closes the writer, and close2
 * opens the written file for viewing. All text passes through write, which needs an open writer,
 * expands markup and strips anchor tags. Each section writes a heading and then its items;
 * chapters nest their scenes and number both. The apply overloads each format one item type, and
 * formatItem gives the shared title-then-description layout.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import message.Messages;

import persistence.PersistentSettings;

import text.TextUtils;

/**Exports a story as plain text to a .txt file.*/
public class TextExporter implements ElementHandler {
   /**
    * Null until handleText succeeds; write and save both check it through ensureOpen.
    */
   private BufferedWriter writer = null;
   /**
    * Kept so close2 can open the finished file; it is set before the writer is created, so it
    * holds the name even when creation fails.
    */
   private String fileName = null;
   private final Story story;

   /**
    * Output goes to the file opened by handleText; clear writes this story.
    */
   public TextExporter(Story story) {
      this.story = story;
   }

   private void ensureOpen() {
      if (writer == null) {
         throw new IllegalStateException("Call createDocument(fileName) first.");
      }
   }

   public void handleText(String fileNameWithExtension) {
      try {
         setFileName(fileNameWithExtension);
         // If creation fails the error is shown and the writer keeps its earlier value, so on a
         // first call later writes throw IllegalStateException.
         writer = new BufferedWriter(new FileWriter(fileNameWithExtension));
      } catch (IOException e) {
         Messages.showError("Problem creating file '" + fileNameWithExtension + "' " + e);
      }
   }

   public void close2() {
      if (fileName == null) {
         throw new IllegalArgumentException("Filename is null");
      }
      // Any nonzero result is reported as a display problem. Call this after save, because
      // unflushed buffered text is not yet in the file.
      int result = FileOpener.openFile(fileName);
      if (result != 0) {
         Messages.showError("Problem displaying file '" + fileName + "'");
      }
   }

   public String getExtension() {
      return "txt";
   }

    public void refresh() { 
      //do nothing
   }

   /**
    * Writes the sections of the story chosen in the text export options.
    */
   public void clear() {
      // Each setting defaults to false, so with no settings stored nothing is written. The order
      // of these checks fixes the order of sections in the file.
      if (PersistentSettings.getBoolean("OUTPUT_OVERVIEW", false)) {
         apply(story.getOverview());
      }
      if (PersistentSettings.getBoolean("OUTPUT_CHAPTERS", false)) {
         writeChapters(story);
      }
      if (PersistentSettings.getBoolean("OUTPUT_CHARACTERS", false)) {
         writeCharacters(story);
      }
      if (PersistentSettings.getBoolean("OUTPUT_EVENTS", false)) {
         writeEvents(story);
      }
      if (PersistentSettings.getBoolean("OUTPUT_LOCATIONS", false)) {
         writeLocations(story);
      }
      if (PersistentSettings.getBoolean("OUTPUT_IDEAS", false)) {
         writeIdeas(story);
      }
      if (PersistentSettings.getBoolean("OUTPUT_NOTES", false)) {
         writeNotes(story);
      }
      if (PersistentSettings.getBoolean("OUTPUT_SUBMISSIONS", false)) {
         writeEntries(story);
      }
      if (PersistentSettings.getBoolean("OUTPUT_REFERENCES", false)) {
         writeReferences(story);
      }
   }

   public void save() {
      ensureOpen();
      try {
         // Closing flushes the buffer; without it the file may be empty or cut short.
         writer.close();
      } catch (IOException e) {
         Messages.showError("Problem closing file " + e);
      }
   }

   public void apply(StoryEntry entry) {
      // Writes the title, author and date of the story entry, then its description, each followed
      // by a blank line.
      write(entry.getTitle() + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      write("Author: " + entry.getAuthor() + TextUtils.NEW_LINE);
      write("Date: " + entry.getStoryDate().getDisplayText() + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      write(entry.getDescription() + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
   }

   public void writeChapters(Story story) {
      ChapterSet chapters = story.getChapters();
      // An empty chapter set writes nothing, not even the heading.
      if (chapters.getItemCount() > 0) {
         String elementName = UiTerms.getCapitalizedChapters();
         write(elementName + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
         for (int i = 0; i < chapters.getItemCount(); i++) {
            // Chapters are numbered from 1; the third chapter is labelled with the chapter term
            // and "3", and its second scene adds the scene term and "2".
            applyWithOptions(UiTerms.getCapitalizedChapter() + " " + (i + 1), (Chapter2) chapters.getItem(i), i + 1 == chapters.getItemCount());
         }
         write(TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      }
   }

   public boolean applyWithOptions(String chapterTitle, Chapter2 item, boolean isLast) {
      // The chapter's own block is prefixed with the generic chapter name; the numbered title only
      // labels its scenes.
      write(formatItem(item, SectionType.chapter.getCapitalizedDisplayName()));
      List scenes = item.getScenes();
      for (int i = 0; i < scenes.size(); i++) {
         Scene2 scene2 = (Scene2) scenes.get(i);
         writeScene(scene2, chapterTitle + " " + UiTerms.getCapitalizedScene() + " " + (i + 1));
      }
      return false;
   }

   private void writeScene(Scene2 scene2, String sceneId) {
      write(formatItem(scene2, sceneId));
   }

   /**Common formatting*/
   public String formatItem(Describable item, String prefix) {
      // Layout is "prefix title", a blank line, the description, then four line breaks. For
      // example, a location "Harbour" described as "A port" gives the location term, "Harbour", a
      // blank line, "A port" and three blank lines.
      StringBuffer b = new StringBuffer();
      b.append(prefix + " " + item.getTitle());
      b.append(TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      b.append(item.getDescription());
      b.append(TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      b.append(TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      return b.toString();
   }

   public void writeCharacters(Story story) {
      StoryCharacter current;
      CharacterSetGroup characters = story.getCharacters();
      if (characters.getItemCount() > 0) {
         String elementName = UiTerms.getCapitalizedCharacters();
         write(elementName + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
         for (int i = 0; i < characters.getItemCount(); i++) {
            current = (StoryCharacter) characters.getItem(i);
            apply(current);
         }
         write(TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      }
   }

   public void apply(StoryCharacter item) {
      // Fields go in the order full name, life summary, description and personality, each followed
      // by a blank line, and the relationships come last.
      write(item.getFullName() + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      write(item.getLifeSummary() + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      write(item.getDescription() + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      write(item.getPersonality() + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      writeRelationships(item.getAllRelationshipElements());
   }

   private void writeRelationships(List relationships) {
      for (Iterator iterator = relationships.iterator(); iterator.hasNext();) {
         StoryItem storyItem = (StoryItem) iterator.next();
         write(storyItem.toString() + TextUtils.NEW_LINE);
      }
      // The extra blank line is written only when at least one relationship was written.
      if (relationships.size() > 0) {
         write(TextUtils.NEW_LINE);
      }
   }

   public void writeEvents(Story story) {
      Event current;
      EventSetList events = story.getEvents();
      if (events.getItemCount() > 0) {
         write(UiTerms.getCapitalizedEvents() + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
         for (int i = 0; i < events.getItemCount(); i++) {
            current = (Event) events.getItem(i);
            apply(current);
         }
         write(TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      }
   }

   public void apply(Event entry) {
      write(entry.getTitle() + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      write(entry.getDateText() + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      write(entry.getDescription() + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      // Details are written through their toString form.
      write(entry.getDetails().toString() + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
   }

   public void writeLocations(Story story) {
      ItemRecord current;
      LocationList locations = story.getLocations();
      // Locations, like notes and ideas, get no closing line breaks after their items;
      // formatItem's trailing line breaks separate them from the next section.
      if (locations.getItemCount() > 0) {
         write(UiTerms.getCapitalizedLocations() + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
         for (int i = 0; i < locations.getItemCount(); i++) {
            current = (ItemRecord) locations.getItem(i);
            apply(current);
         }
      }
   }

   public void apply(ItemRecord item) {
      write(formatItem(item, SectionType.location.getCapitalizedDisplayName()));
   }

   public void writeNotes(Story story) {
      NoteItem current;
      NoteSet notes = story.getNotes();
      // An empty note set writes nothing, heading included.
      if (notes.getItemCount() > 0) {
         String elementName = UiTerms.getCapitalizedNotes();
         write(elementName + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
         for (int i = 0; i < notes.getItemCount(); i++) {
            current = (NoteItem) notes.getItem(i);
            apply(current);
         }
      }
   }

   public void apply(NoteItem note) {
      write(formatItem(note, SectionType.note.getCapitalizedDisplayName()));
   }

   public void writeIdeas(Story story) {
      Idea current;
      IdeaSetCollection ideas = story.getIdeas();
      // An empty idea set writes nothing, heading included.
      if (ideas.getItemCount() > 0) {
         write(UiTerms.getCapitalizedIdeas() + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
         for (int i = 0; i < ideas.getItemCount(); i++) {
            current = (Idea) ideas.getItem(i);
            apply(current);
         }
      }
   }

   public void apply(Idea idea) {
      write(formatItem(idea, SectionType.idea.getCapitalizedDisplayName()));
   }

   public void writeReferences(Story story) {
      ContributorRecord current;
      ReferenceSet references = story.getReferences();
      if (references.getItemCount() > 0) {
         write(UiTerms.getCapitalizedReferences() + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
         for (int i = 0; i < references.getItemCount(); i++) {
            current = (ContributorRecord) references.getItem(i);
            apply(current);
         }
         write(TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      }
   }

   public void apply(ContributorRecord reference) {
      // Each reference takes one line in its toString form, with no blank line between references.
      write(reference.toString() + TextUtils.NEW_LINE);
   }

   public void writeEntries(Story story) {
      Submission current;
      SubmissionSetList entries = story.getSubmissions();
      // An empty submission set writes nothing; otherwise each submission takes one line and the
      // section ends with two line breaks.
      if (entries.getItemCount() > 0) {
         String elementName = UiTerms.getCapitalizedSubmissions();
         write(elementName + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
         for (int i = 0; i < entries.getItemCount(); i++) {
            current = (Submission) entries.getItem(i);
            apply(current);
         }
         write(TextUtils.NEW_LINE + TextUtils.NEW_LINE);
      }
   }

   public void apply(Submission submission) {
      write(submission.toString() + TextUtils.NEW_LINE);
   }

   public void apply(Scene2 scene2) {
      // Uses the generic scene name as prefix; scenes written inside chapters get the numbered
      // label from writeScene instead.
      write(formatItem(scene2, SectionType.scene.getCapitalizedDisplayName()));
   }

   private void write(String text) {
      try {
         // ensureOpen throws IllegalStateException when no file is open, and the catch below does
         // not stop it because it handles only IOException.
         ensureOpen();
         //restore angle brackets and strip anchor tags
         String expandedText = TextMarkup.expandedText(text);
         // Runs after markup expansion, so "&lt;A&gt;" becomes "<A>" and is then removed. The
         // anchor match is case-sensitive.
         String changed = expandedText.replace("&gt;", ">");
         changed = changed.replace("&lt;", "<");
         changed = changed.replace("<A>", "");
         changed = changed.replace("</A>", "");
         writer.write(changed);
      } catch (IOException e) {
         Messages.showError("Problem writing to file " + e);
      }
   }

   private void setFileName(String fileNameWithExtension) {
      this.fileName = fileNameWithExtension;
   }

}
