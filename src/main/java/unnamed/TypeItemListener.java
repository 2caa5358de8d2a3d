/*
 * On each item event from a TypeComboBox, shows the item's label as the tooltip and writes its key
 * into the TYPE child of the combo's XML element.
 */
package unnamed;

class TypeItemListener implements java.awt.event.ItemListener {
    final TypeComboBox combo;

    TypeItemListener(TypeComboBox comboBox) {
        combo = comboBox;
    }

    public void itemStateChanged(java.awt.event.ItemEvent itemEvent) {
        // Every combo item must implement Identifiable, or this cast throws.
        Identifiable ident = (Identifiable) itemEvent.getItem();
        combo.setToolTipText(ident.getLabel());
        xmlutils.XmlUtils.setText(combo.element, "TYPE", ident.getKey());
    }
}
