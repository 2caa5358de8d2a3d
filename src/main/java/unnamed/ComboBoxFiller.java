package unnamed;

import java.util.List;
import java.util.Locale;

import javax.swing.JComboBox;

import message.Messages;

import text.TextUtils;

/**
 * Helpers for filling combo boxes and selecting their entries.
 */
public class ComboBoxFiller {

  /**
   * Fill the JComboBox with the display names of story data.
   *
   * @param targetComboBox target combo box used for GUI display.
   * @param story is where the displayed items are kept.
   */
  public void fillFromList(JComboBox targetComboBox, List story) {
    if (targetComboBox == null) {
      throw new IllegalArgumentException("JComboBox is null");
    }
    if (story == null) {
      throw new IllegalArgumentException("IStoryData is null");
    }

    String tempString = null;
    // Existing items are cleared first, so each call replaces the whole contents.
    targetComboBox.removeAllItems();
    for (int i = 0; i < story.size(); i++) {  // Get list

      // Every list element must implement DisplayNamed, or this cast throws.
      DisplayNamed dataObject = (DisplayNamed) story.get(i);
      tempString = dataObject.getDisplayName();
      if (tempString != null) {
        // "MAIN CHARACTER" is lower-cased to "main character" before the first letter is raised.
        targetComboBox.addItem(TextUtils.upperCaseStart(tempString.toLowerCase(Locale.ENGLISH)));
      } else {
        // Items with a null display name are skipped, and the error names their index.
        Messages.showError("Problem reading item #" + i);
      }
    }
  }

  /**
   * Select the given entry.
   *
   * @param selection the entry to find in the list and select
   */
  public void selectByName(JComboBox listOfNames, String selection) {
    if (listOfNames == null) {
      throw new IllegalArgumentException("JComboBox is null");
    }
    if (selection == null) {
      throw new IllegalArgumentException("Name is null");
    }
    boolean found = false;
    for (int i = 0; i < listOfNames.getItemCount(); i++) {
      // Matching ignores case and outer spaces. The first match wins.
      if (((String) listOfNames.getItemAt(i)).toLowerCase(Locale.ENGLISH).trim().equals(
          selection.trim().toLowerCase(Locale.ENGLISH))) {
        found = true;
        listOfNames.setSelectedIndex(i);
        break;
      }
    }
    if (!found) {
      // When nothing matches, the text goes into the editor and the selected index is left
      // unchanged.
      listOfNames.getEditor().setItem(selection);
    }
  }

  /**
   * Fill the specified combo box with the names of the characters.
   *
   * @param targetComboBox target combo box for names.
   * @param project is where the names are.
   */
  public void fillFromProject(JComboBox targetComboBox, Project project) {
    if (targetComboBox == null) {
      throw new IllegalArgumentException("JComboBox is null");
    }
    if (project == null) {
      throw new IllegalArgumentException("IStoryData is null");
    }
    targetComboBox.removeAllItems();
    // Every character item must be a StoryCharacter, or the cast throws.
    for (ElementDisplayable item : (List<ElementDisplayable>) project.getCharacterList().getItems()) {
      StoryCharacter pojoPerson = (StoryCharacter) item;

      String person = pojoPerson.getNameOrUnknown();
      // Empty names are skipped. The rest are added without any case change.
      if (!person.equals("")) {
        targetComboBox.addItem(person);
      }
    }
  }

  /**
   * Return the string passed as a parameter with the first letter capitalized.
   *
   * @param dodgyCase : the String with wrong case.
   * @return the given String capitalized.
   */
  public String capitalize(String dodgyCase) {
    // A null argument throws NullPointerException.
    return TextUtils.upperCaseStart(dodgyCase.trim());
  }
}
