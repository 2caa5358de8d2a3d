/*
 * Renders each prompt set entry as its label plus an icon, with the icon scaled to the row height.
 */
package unnamed;

import java.awt.Component;
import java.awt.Image;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

import text.TextUtils;

public class ImageListCellRenderer extends DefaultListCellRenderer {
    final PromptSetPickerDialog owner;

    public ImageListCellRenderer(PromptSetPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        // The icon is chosen by index from the owner's promptSets, not from value: the parsed set
        // name with its first letter upper-cased.
        ImageIcon icon = IconUtils.getIcon(TextUtils.upperCaseStart(owner.promptSetStore.parseSetName((String) owner.promptSets.get(index))));

        Image img = icon.getImage();
        double height = this.getPreferredSize().getHeight();
        // Scaling keeps the aspect ratio. For example, a preferred height of 20 and a 40-high,
        // 80-wide icon give a width of 20 / 40 * 80 = 40.
        img = img.getScaledInstance((int) (height / icon.getIconHeight() * icon.getIconWidth()), (int) height, java.awt.Image.SCALE_SMOOTH);
        setIcon(new ImageIcon(img));
        return this;
    }
}
