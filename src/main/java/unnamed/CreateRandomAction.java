/*
 * Creates a random character when the action fires. A new StoryCharacter from the project document
 * is filled from a RandomCharacterGenerator and appended under the project's characters element.
 * The tree is then refreshed, the story rebuilt from the root, and an ElementNode published on the
 * EventBus. An IOException in any step shows an error dialog and skips the remaining steps.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

import message.Messages;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

public class CreateRandomAction extends AbstractAction {

  private final MainWindow storyTree;
  private final Project storyContext;

  /** Creates a new instance of CreateRandomAction */
  public CreateRandomAction(MainWindow storyTree, Project storyContext) {
    super();
    this.storyContext = storyContext;
    this.storyTree = storyTree;
    assert (this.storyTree != null);
  }

  public void actionPerformed(ActionEvent e) {
    try {
      StoryCharacter character = storyContext.getDocument().newCharacter();

      IdeaContent content =
          new RandomCharacterGenerator();

      // The generator is saved and reloaded, then given the appearance file and the all-names
      // file, before any getter is read.
      content.saveContent();
      content.loadContent();
      content.setDescription(AppPaths.getAddonsRoot() + AppPaths.getNormalAppearanceFileName());
      content.setAuthor(AppPaths.getNamesPath() + "All.names.xml");
      // The header fills both the first name and the usual name; footer, body and section give the
      // middle name, last name and gender.
      character.setFirstName(content.getHeader());
      character.setMiddleName(content.getFooter());
      character.setLastName(content.getBody());
      character.setUsualName(content.getHeader());
      character.setGender(content.getSection());

      String descriptionText = content.getNotes();
      String authorText = content.getAuthor();
      // The description is the notes followed directly by the author text, with no separator.
      character.setDescription(descriptionText + authorText);

      Element ele = character.getElement();
      Element characters = storyContext.getCharactersElement();
      // The element is appended before the tree refresh and the story rebuild, so both run on a
      // document that already contains it.
      characters.appendChild(ele);

      storyTree.refreshCharacter(ele);
      StoryHolder.createStory(storyContext.getRoot());
      EventBus.publish(new ElementNode(ele));

    } catch (IOException ioe) {

      Messages.showError("Problem creating random " + UiTerms.getCapitalizedCharacter() + " " + ioe);
    }
  }

}
