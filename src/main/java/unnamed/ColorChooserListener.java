/*
 * Popup action that recolours a chapter widget on the story board. It finds the widget's chapter
 * element, marks the widget as selected in the owner's model, then asks for a colour seeded with
 * the shared default chapter colour.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.netbeans.api.visual.widget.Widget;
import org.w3c.dom.Element;

class ColorChooserListener implements ActionListener {
    final Widget widget;
    final ElementPopupMenuProvider owner;

    ColorChooserListener(ElementPopupMenuProvider aPopupMenuProvider, Widget widget) {
        this.owner = aPopupMenuProvider;
        this.widget = widget;
    }

    public void actionPerformed(ActionEvent evt) {
        Element element = owner.elementModel.getChapterElement(widget);
        owner.elementModel.selectedWidget = (ItemWidget)widget;
        Color color = owner.elementModel.pickColor("CHAPTER_COLOR",
                "Choose " + LanguageSpelling.capitalizedColor() + " for this " + owner.elementModel.getChapterTerm(), StoryBoardEditor.chapterDefaultColor);
        // A cancelled pick returns null and changes nothing; otherwise the colour becomes the new
        // default, is stored on the element and redraws the rounded border.
        if (color != null) {
            StoryBoardEditor.chapterDefaultColor = color;
            IdentifyingColorHolder colorHolder = new IdentifyingColorHolder(element);
            colorHolder.setColor(color);
            widget.setBorder(owner.elementModel.createRoundedBorder(color));
        }
    }
}
