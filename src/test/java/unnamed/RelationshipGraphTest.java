/*
 * Builds a blank story with four characters linked in a chain and checks the node and edge widgets
 * that RelationshipGraphPanel's scene holds after GraphLevelAction sets how many levels out from
 * the centre to draw. Each level reaches one more character along the chain, so one to three
 * levels give two to four nodes. Relationship icons are turned off in this class's settings before
 * any panel is built.
 */
package unnamed;

import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.netbeans.api.visual.widget.Widget;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

import xmlutils.XmlUtils;

/**
 * The relationships graph: rings of related characters around the central character, as many
 * rings as the chosen number of levels, with each edge labelled by its relationship.
 */
class RelationshipGraphTest {

	/**
	 * Rebuilt before each test, so every test starts from the same four characters.
	 */
	private ProjectDocument document;
	private RelationshipGraphPanel graph;
	private StoryCharacter ann;

	@BeforeAll
	static void useTestSettings() {
		PersistentSettings.init(RelationshipGraphTest.class, "test");
		PersistentSettings.putBoolean("SHOW_RELATIONSHIP_ICONS", false);
	}

	/**
	 * Ann is the first character and the centre; Ann's sister is Bea, Bea's friend Cid, Cid's
	 * uncle Dan.
	 */
	@BeforeEach
	void storyWithAChainOfRelationships() {
		document = new ProjectDocument();
		document.setRoot(new BlankStoryFactory().createBlankStory());
		ElementTypes.setStoryData4(document);
		Story story = document.getStory();
		ann = character(story, "Ann");
		StoryCharacter bea = character(story, "Bea");
		StoryCharacter cid = character(story, "Cid");
		character(story, "Dan");
		// Only one side of each pair holds the relationship: Ann lists Bea, Bea lists Cid, and Cid
		// lists Dan.
		relate(ann, "Bea", "Sister");
		relate(bea, "Cid", "Friend");
		relate(cid, "Dan", "Uncle");
		graph = new RelationshipGraphPanel(document);
	}

	private static StoryCharacter character(Story story, String name) {
		StoryCharacter character = story.createCharacter();
		character.setFirstName(name);
		return character;
	}

	private static void relate(StoryCharacter character, String other, String relationship) {
		Element element = character.createFamilyRelationshipElement();
		XmlUtils.setText(element, "name", other);
		XmlUtils.setText(element, "description", relationship);
		character.appendFamilyRelationship(element);
	}

	/** Node layer first, edge layer second (see RelationshipGraphPanel.init). */
	private List layer(int index) {
		// The scene's children are its layers, and the index picks one: 0 for node widgets, 1 for
		// edge widgets.
		return ((Widget) graph.scene.getChildren().get(index)).getChildren();
	}

	@Test
	void oneLevelShowsTheCentralCharacterAndTheOnesItIsRelatedTo() {
		new GraphLevelAction(graph, 1).actionPerformed(null);
		// The two nodes are Ann and Bea, and Ann, the first character, is the first node.
		Assertions.assertEquals(2, layer(0).size());
		Assertions.assertEquals(ann.getElement(), ((CardWidget) layer(0).get(0)).getElement());
	}

	@Test
	void eachLevelAddsTheNextRing() {
		new GraphLevelAction(graph, 2).actionPerformed(null);
		Assertions.assertEquals(3, layer(0).size());
		new GraphLevelAction(graph, 3).actionPerformed(null);
		Assertions.assertEquals(4, layer(0).size());
		// At three levels the chain Ann, Bea, Cid, Dan has three edges, one for each relationship.
		Assertions.assertEquals(3, layer(1).size());
	}

	@Test
	void anEdgeIsLabelledWithItsRelationshipAndKeepsTheCharacterWhoHasIt() {
		new GraphLevelAction(graph, 1).actionPerformed(null);
		Widget edge = (Widget) layer(1).get(0);
		// The edge's first child is its label, which keeps the relationship element and the
		// character that holds it.
		RelationLabelWidget label = (RelationLabelWidget) edge.getChildren().get(0);
		Assertions.assertEquals(ann.getElement(), label.getCharacterElement());
		Assertions.assertEquals("Bea", label.getRelation().getName());
		// The label text may carry spaces around the relationship, so it is trimmed.
		Assertions.assertEquals("Sister", label.getLabel().trim());
	}
}
