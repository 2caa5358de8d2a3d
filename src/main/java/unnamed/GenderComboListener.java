/*
 * Turns a selection in the gender combo box into a Gender on the owning view's character. It then
 * redraws that view and publishes the character's element on the event bus, so other subscribers
 * see the change.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import org.bushe.swing.event.EventBus;

//******************************************************************************************

class GenderComboListener implements ItemListener
{
  final CharacterView owner;

//******************************************************************************************

  GenderComboListener(CharacterView owner)
  {
    this.owner = owner;
  }

//******************************************************************************************

  public void itemStateChanged(ItemEvent e)
  {
    JComboBox genderCombo = (JComboBox) e.getSource();

    // Only SELECTED events act, so the DESELECTED event that accompanies each change is ignored
    // and the change is applied once.
    if (e.getStateChange() == ItemEvent.SELECTED)
    {
      switch (genderCombo.getSelectedIndex())
      {
        // Index -1 means nothing is selected. Indices 0 to 2 map to Male, Female and Neuter, so
        // the combo's items must stay in that order.
        case -1:
          owner.character.setGender(Gender.Unknown);
          break;
        case 0:
          owner.character.setGender(Gender.Male);
          break;
        case 1:
          owner.character.setGender(Gender.Female);
          break;
        case 2:
          owner.character.setGender(Gender.Neuter);
          break;
        default:
          assert false;
      }

      owner.updateView();
      EventBus.publish(new XmlElementNode(owner.character.getElement()));
    }
  }

//******************************************************************************************

}
