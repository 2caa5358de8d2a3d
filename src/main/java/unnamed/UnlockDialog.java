/*
 * Collects a name and two codes in a NameCodePanel, prefilled from values saved earlier, and
 * checks them with RegistrationValidator when the optional button labelled TextConstants.text21 is
 * used; the OK button is hidden. When both checks pass, the dialog sets unlocked and stores all
 * three values in PersistentSettings under RegistrationValidator's keys, which loadSavedDetails
 * reads back the next time. onOk returns true only after an incorrect key entered before the third
 * failure.
 */
package unnamed;

import java.awt.BorderLayout;

import message.Messages;

import persistence.PersistentSettings;

public class UnlockDialog extends BaseDialog  {

    private boolean unlocked;

    private NameCodePanel detailsPanel;

    /**
     * The layout is set before the panel is added to the CENTER position, and the saved details
     * are loaded last because the setters write into detailsPanel.
     */
    public UnlockDialog() {
        super("Get " + TextConstants.text21 + " Code", DialogType.UnlockDATDialog);
        detailsPanel = null;

          { initLayout(); }

        // failedAttempts is static, so each new dialog resets the count shared by all instances.
        failedAttempts = 0;

        unlocked = false; // default locked

        detailsPanel = new NameCodePanel();
        add(detailsPanel, BorderLayout.CENTER);

        hideOkButton();
        setOptionalButtonText(TextConstants.text21);

        loadSavedDetails();
    }

    @Override
    public boolean onOk() {

        boolean showAgain = false;

        // Closing any other way returns false with no checks.
        if (isExtraPressed()) {

            String name = detailsPanel.getNameText().trim();

            // Blank input shows an error and returns false without counting as a failed attempt.
            if (name.equals("")) {
                Messages.showError("Name cannot be blank");
                return false;
            } else {
                String code1 = detailsPanel.getCode1().trim();
                String code2 = detailsPanel.getCode2().trim();

                if (code1.equals("") || code2.equals("")) {
                    Messages.showError(TextConstants.text21 + " codes cannot be blank");
                    return false;
                } else {

                    RegistrationValidator validator = new RegistrationValidator();

                    // Blankness is tested on trimmed text, but the untrimmed text is what gets
                    // validated and stored.
                    if (validator.isValidKey(detailsPanel.getNameText(), detailsPanel.getCode1())) {

                        if (validator.isValidLicence(detailsPanel.getNameText(), detailsPanel.getCode2())) {

                            unlocked = true;
                            showAgain = false;
                            Messages.showInformation("Now " + TextConstants.text21 + "ed.");

                            // Store the registration details.
                            PersistentSettings.put(RegistrationValidator.getNameSettingKey(), detailsPanel.getNameText());
                            PersistentSettings.put(RegistrationValidator.getKeySettingKey(), detailsPanel.getCode1());
                            PersistentSettings.put(RegistrationValidator.getLicenceSettingKey(), detailsPanel.getCode2());

                        }
                    } else {
                        // A failed key check counts one attempt. The first two failures return
                        // true with an "Incorrect Details" message; the third returns false with a
                        // message asking the user to make contact.
                        failedAttempts++;

                        if (failedAttempts >= 3) {

                            Messages.showError("Too Many Incorrect Values", "There has been a problem with these details.\n\n" +
                                    "Contact us via the feedback form on our web-site.");

                            showAgain = false;
                        } else {
                            Messages.showError("Incorrect Details", "Please make sure you type the name and " + TextConstants.text17 +
                                    " codes exactly.\n\n" +
                                    "Case is important.");

                            showAgain = true;
                        }
                    }
                }

            }
        } else {
            showAgain = false;
        }

        return showAgain;
    }

    void setUnlockName(final String name) { detailsPanel.setNameText(name); }
    void setUnlockCode1(final String code) { detailsPanel.setCode1(code); }
    void setUnlockCode2(final String code) { detailsPanel.setCode2(code); }

    private void loadSavedDetails() {

        setUnlockName(PersistentSettings.get(RegistrationValidator.getNameSettingKey(), ""));
        setUnlockCode1(PersistentSettings.get(RegistrationValidator.getKeySettingKey() , ""));
        setUnlockCode2(PersistentSettings.get(RegistrationValidator.getLicenceSettingKey() , ""));
    }


    /**
     * True only after a successful check in this dialog or a call to setUnlocked.
     */
    public boolean isUnlocked() { return unlocked; }

    public void setUnlocked(boolean selected) { unlocked = selected; }

    private void initLayout() {

        setLayout(new BorderLayout());
    }

    /**
     * Shared by every UnlockDialog and reset to 0 by each constructor.
     */
    private static int failedAttempts = 0;
}
