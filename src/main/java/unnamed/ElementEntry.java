package unnamed;

/**
 * A character in the relationships graph's list of characters: a card holding the character's
 * element and name, from which the central character is chosen.
 */
class ElementEntry extends Card {
}
