/*
 * Renders each entry of a TypeComboBox's drop-down list as plain text. While an entry is
 * highlighted, it sets the tooltip to that entry's label, which it reads from the combo's model at
 * the row index instead of from the value passed in.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

class ComboTooltipRenderer extends BasicComboBoxRenderer
{
    final TypeComboBox combo;

    ComboTooltipRenderer(TypeComboBox combo)
    {
        super();
        this.combo = combo;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        if (isSelected)
        {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());

            // Index is -1 when the closed combo's shown value is rendered, and then there is no
            // list row to look up.
            if (-1 < index)
            {
                // The combo's model must be a DefaultComboBoxModel holding Identifiable items, or
                // this cast throws ClassCastException.
                setToolTipText(((Identifiable)(((DefaultComboBoxModel)this.combo.getModel()).getElementAt(index))).getLabel());
            }
        }
        else
        {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        setFont(list.getFont());
        // A null value renders as an empty string rather than the text null.
        setText((value == null) ? "" : value.toString());

        // Every cell gets this one shared label back, restyled by the call just before it is
        // painted.
        return this;
    }
}
