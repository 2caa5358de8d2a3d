/*
 * Pairs an Integer key with a display name through ChoiceItem.
 */
package unnamed;

public class IntegerLabelItem extends ChoiceItem {

  public IntegerLabelItem(Integer key, String name) {
    super(key, name);
  }
}
