/*
 * Kinds of pronoun or reference. Each constant stores a name equal to its own identifier, so
 * toString prints that identifier.
 */
package unnamed;

/**
 * A kind of pronoun or reference
 */
public enum PronounType {

  multiple("multiple"),
  hisHerIts("hisHerIts"),
  hisHersIts("hisHersIts"),
  heSheIt("heSheIt"),
  himHerIt("himHerIt"),
  character("character"),
  location("location"),
  event("event"),
  section("section"),
  unknown("unknown"),
  invalid("invalid");
  private String name = null;

  private PronounType(String typeName) {
    this.name = typeName;
  }

  @Override
  public String toString() {
    return name;
  }
}
