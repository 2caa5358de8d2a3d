/*
 * A combo box model whose size and elements come only from a plain string array.
 */
package unnamed;

import javax.swing.DefaultComboBoxModel;

/**
 * Combo box model backed by a string array.
 */
class StringComboBoxModel extends DefaultComboBoxModel {

    /**
     * Starts empty, so the model reports size zero until the array is replaced.
     */
    String[] items = new String[0];
    final TraitSelectorDialog parent;

    StringComboBoxModel(TraitSelectorDialog owner) {
        super();
        this.parent = owner;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public Object getElementAt(int index) {
        return items[index];
    }

}
