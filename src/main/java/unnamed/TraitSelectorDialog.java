/*
 * Dialog offering personality traits in an editable combo box. It loads the trait list from
 * traits.xml and drops each trait whose name already appears, ignoring case, among the element's
 * trait names under traits. The rest are shown lower-cased with the first letter raised.
 * Construction order matters: the combo must exist before layout and loading, and colours are
 * applied last.
 */
package unnamed;

import java.util.List;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.w3c.dom.Element;

import persistence.PersistentSettings;

import text.TextUtils;

import xmlutils.XmlUtils;

public class TraitSelectorDialog extends BaseDialog {
    private JComboBox traitCombo;
    private Element element = null;

    public TraitSelectorDialog(Element element) {
        super("Personality Trait Selector", DialogType.TraitListSelector);
        this.element = element;
        initCombo();
        layoutComponents();
        loadTraits();
        updateUI();
    }

    private void initCombo() {
        traitCombo = ComponentFactory.newTitledComboBox("Traits");
        setOpaque(false);
        // This model is replaced by loadTraits during construction.
        traitCombo.setModel(new StringComboBoxModel(this));
        traitCombo.setEditable(true);
    }

    private void layoutComponents() {
        setLayout(ComponentFactory.newMigLayout("", "[grow, fill]", "[]"));
        add(traitCombo, "wrap");
    }

    @Override
    public void updateUI() {
        // Colours come from the saved settings, with the theme colours as fallbacks.
        setBackground(PersistentSettings.getColor("BACKGROUND_COLOR",
                                                  ThemeColor.BackgroundColor.getColor()));
        setForeground(PersistentSettings.getColor("TEXT_COLOR", ThemeColor.ForegroundColor.getColor()));
        super.updateUI();
    }

    private void loadTraits() {
        TraitList trait = new TraitList();
        trait.loadFromXml("traits.xml");
        List traitList = trait.getTraits();
        DefaultComboBoxModel model = new DefaultComboBoxModel<>();
        // Example: a trait named 'HONEST' appears as 'Honest' unless the element already lists
        // 'honest' in any case.
        for (int a = 0; a < traitList.size(); a++) {
            WordEntry cursor = (WordEntry)traitList.get(a);
            if (!containsTrait(cursor.getName())) {
                model.addElement(TextUtils.upperCaseStart(cursor.getName()
                                                                .toLowerCase(Locale.
                                                                             ENGLISH)));
            }
        }
        traitCombo.setModel(model);
    }

    /**
     * Scans the element's trait names for each candidate, comparing lower-cased English forms; the
     * first match ends the scan.
     */
    private boolean containsTrait(String traitName) {
        boolean found = false;
        List items = XmlUtils.getList(element, "traits", "trait");
        for (int index = 0; index < items.size(); index++) {
            if (XmlUtils.getText(((Element)items.get(index)), "name").toLowerCase(Locale.
                                                                                ENGLISH).equals(traitName.
                                                                                                toLowerCase(Locale.ENGLISH))) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * The selected item is cast to String, which holds for the loaded names and for typed text.
     */
    String getSelectedText() {
        return (String)traitCombo.getSelectedItem();
    }
}
