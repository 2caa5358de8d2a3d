/*
 * Reacts to the add action of an AddCharacterPanel. When RegistrationValidator.isLocked() returns
 * true, the owner adds the character to the story. Otherwise an information dialog says that a
 * character built from an Addon cannot be added in the demo.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import message.Messages;

class AddAddonActionListener implements ActionListener {
  final AddCharacterPanel owner;

  AddAddonActionListener(AddCharacterPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    RegistrationValidator validator = new RegistrationValidator();
    if (validator.isLocked()) {
      owner.addToStory();
    } else {
      // message to user, they are using demo
      String message;
      // The two messages differ only in where they send the user: on macOS to the Preferences
      // entry of the application menu, and elsewhere to the Settings menu.
      if (CommonUtils.isMac()) {
        message =
            "You cannot add a "
                + UiTerms.getCapitalizedCharacter()
                + " created from an Addon to the story in the"
                + " demo version."
                + "\n\n"
                + "You need to go to the 'MiraLio -> Preferences' Menu"
                + " (top-left of screen) "
                + "and\nselect '"
                + TextConstants.registrationMenuItem
                + "' first";
      } else {
        message =
            "You cannot add a "
                + UiTerms.getCapitalizedCharacter()
                + " created from an Addon to the story in the demo version."
                + "\n\n"
                + "You need to go to the 'Settings' Menu and\nselect '"
                + TextConstants.registrationMenuItem
                + "' program first";
      }
      Messages.showInformation(message);
    }
  }
}
