/*
 * Replaces a target string across a whole Story and returns the number of replacements. The
 * IndexLocator method indexOf does the replacing. Each field is loaded into the inherited text
 * state with setText. Plain fields go through getCount; rich-text fields are loaded into a
 * RichTextPanel and processed with replaceAll on its editor pane. When the count is positive, the
 * new value is read back with getText and written to the model, and an XmlDataItem for each
 * changed item is published on the EventBus.
 */
package unnamed;

import java.util.List;

import org.bushe.swing.event.EventBus;
import org.openide.util.Exceptions;
import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class TextReplacer extends ReplacerBase implements IndexLocator {

  public TextReplacer(String target, String replacement) {
    this(target, replacement, false, false);
  }

  public TextReplacer(
      String target,
      String replacement,
      boolean matchCase,
      boolean wholeWord) {
    setTarget(target);
    setReplacement(replacement);
    setMatchCase(matchCase);
    setWholeWords(wholeWord);
    setLocation(0);
  }

  @Override  // IndexLocator
  public int indexOf(Story story) {
    // The result is the plain sum of the counts for each category. For example, two hits in
    // chapter titles, one in a character name and none elsewhere return 3.
    return 0
        + replaceInElements(story.getFrontItems())
        + replaceInElements(story.getBackItems())
        + replaceInElements(story.getExtraItems())
        + replaceInEvents(story)
        + replaceInSections(story)
        + replaceInCharacters(story)
        + replaceInSubmissions(story)
        + replaceInReferences(story)
        + replaceInHeader(story);
  }

  private int replaceInHeader(Story story) {
    int result = 0;
    StoryEntry entry = story.getEntry();

    // getText holds the changed value only until the next replaceInText or replaceInRichText call
    // resets it. It must therefore be read straight after each positive count.
    int count = replaceInText(entry.getTitle());
    if (count > 0) {
      entry.setTitle(getText());
      result += count;
    }

    count = replaceInText(entry.getAuthor());
    if (count > 0) {
      entry.setAuthor(getText());
      result += count;
    }

    count = replaceInRichText(entry.getDescription());
    if (count > 0) {
      entry.setDescription(getText());
      result += count;
    }

    // One event covers the header, published after all three fields and only if any of them
    // changed.
    if (result > 0) {
      EventBus.publish(new XmlDataItem(entry.getElement()));
    }

    return result;
  }

  private int replaceInEvents(Story story) {
    int result = 0;
    AbstractXmlItemList list = story.getNameItems();

    // replaceInElements already publishes events for changed titles and descriptions. An event
    // whose participants also change is therefore published a second time below.
    result += replaceInElements(list);

    for (int i = 0; i < list.getItemCount(); i++) {
      boolean isChanged = false;
      Event event = (Event) list.getItem(i);

      ParticipantSetList participantSetList =
          event.getParticipantSetList();

      for (int n = 0; n < participantSetList.getItemCount(); n++) {
        Participant participant =
            (Participant) participantSetList.getItem(n);

        int count = replaceInText(participant.getName());
        if (count > 0) {
          result += count;
          isChanged = true;
          participant.setName(getText());
        }
      }

      if (isChanged) {
        EventBus.publish(new XmlDataItem(event.getElement()));
      }
    }
    return result;
  }

  private int replaceInSections(Story story) {
    int result = 0;
    AbstractXmlItemList chapters = story.getChapters();

    // Chapter-level titles and descriptions go through the generic pass. Each scene then gets its
    // own event when its title or description changes.
    result += replaceInElements(chapters);

    for (int i = 0; i < chapters.getItemCount(); i++) {
      Chapter2 chapter = (Chapter2) chapters.getItem(i);
      for (int n = 0; n < chapter.getSceneCount(); n++) {
        boolean isChanged = false;
        Scene2 scene = chapter.getScene(n);

        int count = replaceInText(scene.getTitle());
        if (count > 0) {
          scene.setTitle(getText());
          result += count;
          isChanged = true;
        }

        count = replaceInRichText(scene.getDescription());
        if (count > 0) {
          scene.setDescription(getText());
          result += count;
          isChanged = true;
        }

        if (isChanged) {
          EventBus.publish(new XmlDataItem(scene.getElement()));
        }
      }
    }
    return result;
  }

  private int replaceInCharacters(Story story) {
    int result = 0;
    CharacterSetGroup characters = story.getCharacters();
    for (int i = 0; i < characters.getItemCount(); i++) {
      boolean isChanged = false;
      StoryCharacter character = (StoryCharacter) characters.getItem(i);

      int count = replaceInText(character.getTitle());
      if (count > 0) {
        character.setTitle(getText());
        result += count;
        isChanged = true;
      }
      count = replaceInText(character.getFirstName());
      if (count > 0) {
        character.setFirstName(getText());
        result += count;
        isChanged = true;
      }
      count = replaceInText(character.getMiddleName());
      if (count > 0) {
        character.setMiddleName(getText());
        result += count;
        isChanged = true;
      }
      count = replaceInText(character.getLastName());
      if (count > 0) {
        character.setLastName(getText());
        result += count;
        isChanged = true;
      }
      count = replaceInText(character.getUsualName());
      if (count > 0) {
        character.setUsualName(getText());
        result += count;
        isChanged = true;
      }
      count = replaceInRichText(character.getDescription());
      if (count > 0) {
        character.setDescription(getText());
        result += count;
        isChanged = true;
      }

      // Relationship names are counted too. The single event below covers changes to any field or
      // relationship of the character.
      List<StoryItem> items = character.getAllRelationships();

      for (StoryItem item : items) {
        count = replaceInText(item.getName());
        if (count > 0) {
          item.setName(getText());
          result += count;
          isChanged = true;
        }
      }

      if (isChanged) {
        EventBus.publish(new XmlDataItem(character.getElement()));
      }

    }
    return result;
  }

  private int replaceInReferences(Story story) {
    int result = 0;
    // Items are cast to ContributorRecord, and only the title, other and pages fields are
    // searched.
    ReferenceSet references = story.getLinks();

    for (int i = 0; i < references.getItemCount(); i++) {
      boolean isChanged = false;
      ContributorRecord contributor =
          (ContributorRecord) references.getItem(i);

      int count = replaceInText(contributor.getTitle());
      if (count > 0) {
        contributor.setTitle(getText());
        result += count;
        isChanged = true;
      }
      count = replaceInText(contributor.getOther());
      if (count > 0) {
        contributor.setOther(getText());
        result += count;
        isChanged = true;
      }
      count = replaceInText(contributor.getPages());
      if (count > 0) {
        contributor.setPages(getText());
        result += count;
        isChanged = true;
      }

      if (isChanged) {
        EventBus.publish(new XmlDataItem(contributor.getElement()));
      }

    }
    return result;
  }

  private int replaceInSubmissions(Story story) {
    int result = 0;
    SubmissionSetList submissions = story.getTopics();
    for (int i = 0; i < submissions.getItemCount(); i++) {
      boolean isChanged = false;
      Submission submission = (Submission) submissions.getItem(i);

      // amountDue is handled as plain text and sentTo as rich text.
      int count = replaceInText(submission.getAmountDue());
      if (count > 0) {
        submission.setAmountDue(getText());
        result += count;
        isChanged = true;
      }
      count = replaceInRichText(submission.getSentTo());
      if (count > 0) {
        submission.setSentTo(getText());
        result += count;
        isChanged = true;
      }

      if (isChanged) {
        EventBus.publish(new XmlDataItem(submission.getElement()));
      }

    }
    return result;
  }

  private int replaceInElements(AbstractXmlItemList list) {
    int result = 0;

    for (int i = 0; i < list.getItemCount(); i++) {
      boolean isChanged = false;
      ElementDisplayable xdi = list.getItem(i);
      Element element = xdi.getElement();

      // The generic pass treats the "title" child as plain text and the "description" child as
      // rich text.
      int count = replaceInText(XmlUtils.getText(element, "title"));
      if (count > 0) {
        XmlUtils.setText(element, "title", getText());
        result += count;
        isChanged = true;
      }
      count = replaceInRichText(XmlUtils.getText(element, "description"));
      if (count > 0) {
        XmlUtils
            .setText(element, "description", getText());
        result += count;
        isChanged = true;
      }

      if (isChanged) {
        try {
          // Waits one millisecond before each event. An interruption is only reported through
          // Exceptions.printStackTrace, and the event is still published.
          Thread.sleep(1L);
        } catch (InterruptedException ex) {
          Exceptions.printStackTrace(ex);
        }
        EventBus
            .publish(new XmlDataItem(xdi.getElement()));
      }
    }
    return result;
  }

  /**
   * A null field makes validateState throw IllegalArgumentException, which stops the whole pass.
   * The shared text is replaced by the panel's output only when something was replaced; otherwise
   * getText still returns the input.
   */
  private int replaceInRichText(String inputText) {
    setText(inputText);
    validateState();

    EditorComponent editor = new RichTextPanel();
    editor.setText(inputText);

    int result =
        replaceAll(editor.getEditorPane());
    if (result > 0) {
      setText(editor.getText());
    }
    return result;
  }

  private int replaceInText(String inputText) {
    setText(inputText);
    validateState();
    return getCount();
  }

  /**
   * Checks the three inputs every pass needs and throws IllegalArgumentException naming the
   * missing one.
   */
  private void validateState() {
    if (getText() == null) {
      throw new IllegalArgumentException(
          "text is null. Call setText() first.");
    }
    if (getReplacement() == null) {
      throw new IllegalArgumentException(
          "Replacement is null. Call setReplacement() first.");
    }
    if (getTarget() == null) {
      throw new IllegalArgumentException(
          "Target is null. Call setTarget() first.");
    }
  }
}
