package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

import xmlutils.XmlUtils;

/**
 * Lets the user pick an identifying color for one XML element, stores it on that element and
 * announces the change.
 */
class IdentifyingColorAction extends AbstractAction {
    private Element element = null;


    public IdentifyingColorAction(Element element) {
        // The element must be non-null, because every path of the action dereferences it.
        assert element != null;
        this.element = element;
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        // The color already stored on the element presets the chooser. When none is stored, the
        // application default is used.
        Color defaultColor = XmlUtils.getColor(element, "identifyingColor");

        if (defaultColor == null) {
            defaultColor = Defaults.IDENTIFYING_COLOR;
        }

        // The chooser key depends on the tag name, so a tag "x" uses "DEFAULT_COLOR_X" and each
        // element type keeps its own preset.
        final Color identifyingColor =
                pickColor("DEFAULT_COLOR_" + element.getTagName().toUpperCase(),
                        "Set Identifying " + LanguageSpelling.capitalizedColor() + " for '" + getElementTitle(element) + "'", defaultColor);

        // A null result means the chooser returned no color, and the element is then left
        // unchanged.
        if (identifyingColor != null) {
            XmlUtils.setColor(element, "identifyingColor", identifyingColor);
            // The element is attached so listeners can tell which element changed.
            ColorTag colorTag = new ColorTag(identifyingColor, "ID_COLOR_CHANGED");
            colorTag.setElement(element);
            EventBus.publish(colorTag);
        }
    }


    /**
     * Characters are titled by their name, or the unknown fallback. Other elements use the text
     * stored under "title".
     */
    private String getElementTitle(Element element) {
        String result = "";

        if (ElementTypes.isCharacter(element)) {
            result = new StoryCharacter(element).getNameOrUnknown();
        } else {
            result = XmlUtils.getText(element, "title");
        }

        return result;
    }


    /**
     * Shows a color chooser preset with the stored color for the given id.
     *
     * @param colorId      The id used to identify the color selector user interface.
     * @param headerString The header string for the color picker.
     * @return The color returned by the color chooser.
     */
    private Color pickColor(String colorId, String headerString, Color defaultColor) {
        // A color saved under colorId takes precedence. defaultColor applies only when nothing is
        // saved.
        Color fc = PersistentSettings.getColor(colorId, defaultColor);
        assert fc != null;
        ColorChooserDialog colorChooser = new ColorChooserDialog(fc, colorId, headerString);
        colorChooser.setVisible(true);
        return colorChooser.getColor();
    }
}
