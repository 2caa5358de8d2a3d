/*
 * For each relationship of a named story character whose relative is found as a person, creates
 * the reverse relationship, attaches it to that relative and returns every one created. setRoot
 * must receive a story root element before getEntries runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class StoryCollector implements RootContainer {

	Element root = null;

	public void setRoot(Element root) {
		if (ElementTypes.isRoot(root)) {
			this.root = root;
		}
		else
			throw new IllegalArgumentException("Element is not a Story root Element");
	}

	public List getEntries() {

		TextBuilder tb = new TextBuilder();

		StoryCharacter sc;

		// The root is only checked here; the characters are read from the story held by
		// StoryHolder.
		if (!ElementTypes.isRoot(root))
			throw new IllegalStateException("Call setRoot() first.");

		final Story story = StoryHolder.getStory();

		String tempString;

		final List entries = new ArrayList();

		StoryCharacter storyChar = null;
		FamilyRelationship tempRel = null;
		for (final ElementDisplayable d : (List<ElementDisplayable>) story.getCharacters().getItems()) {
			storyChar = (StoryCharacter) d;
			final FamilyRelationshipList thisList = storyChar.getFamilyRelationships();

			for (int i = 0; i < thisList.getCount(); i += 1) {
				tempRel = thisList.getRelationship(i);
				// Skips blank relationships and unnamed characters, since the reverse entry is
				// named after this character.
				if ((tempRel.isEmpty()) || storyChar.getNameOrUnknown().length() == 0)
					continue;

				final Element tempRelElement = PersonUtils.findPersonByName(tempRel.getName());
				if (tempRelElement != null) {

					sc = new StoryCharacter(tempRelElement);
					// new temp relationship:
					tempString = tb.combine(tempRel.getDescription(), sc.getGender());
					// Skips relatives that already hold this reverse relationship, so repeated
					// calls add no duplicates.
					if (sc.hasRelationshipFrom(storyChar.getNameOrUnknown(), tempString))
						continue;

					{
						tempRel = new FamilyRelationship(sc.createFamilyRelationshipElement());

						tempRel.setDescription(tempString);
						// Now the name is actually the one who REALLY is the name for this reltn:
						tempRel.setName(storyChar.getNameOrUnknown());
						tempRel.setStartDate(null);
						
						entries.add(tempRel);
						sc.addFamilyRelationshipItem(tempRel);
					}
				}
			}
		}
		return entries;
	}

}
