/*
 * Pairs an integer id with a title by passing both unchanged to IdTitlePair.
 */
package unnamed;

public class NamedIdItem extends IdTitlePair {

  public NamedIdItem(Integer theId, String theTitle) {
    super(theId, theTitle);
  }
}
