/*
 * Fills a Swing combo box model with six CharacterType role values in a fixed order, protagonist
 * first and Unassigned last. The first value added becomes the initial selection.
 */
package unnamed;

import javax.swing.DefaultComboBoxModel;

/**
 * Combo box model for character role values
 */
public class CharacterRoleComboModel extends DefaultComboBoxModel {

    public CharacterRoleComboModel() {
        addElement(CharacterType.ProtagonistCharacter);
        addElement(CharacterType.AntagonistCharacter);
        addElement(CharacterType.MajorCharacter);
        addElement(CharacterType.MinorCharacter);
        addElement(CharacterType.ExtraCharacter);
        addElement(CharacterType.Unassigned);
    }
}
