/*
 * Popup-menu handler that lets the user pick a colour for the scene behind a widget. It marks that
 * widget as the owner's selected widget, stores the colour on the scene element and rebuilds the
 * widget's border from the element.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.netbeans.api.visual.widget.Widget;
import org.w3c.dom.Element;

class ChooseColorAction implements ActionListener {
    final Widget widget;
    final TreePopupMenuProvider owner;

    ChooseColorAction(TreePopupMenuProvider owner, Widget widget) {
        this.owner = owner;
        this.widget = widget;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        Element element = owner.element.getSceneElement(widget);
        owner.element.selectedWidget = (ItemWidget)widget;
        Color c = owner.element.pickColor(
                "SCENE_COLOR",
                "Choose "+LanguageSpelling.capitalizedColor()
                + " for this " + owner.element.getSceneTerm(),
                StoryBoardEditor.sceneDefaultColor);
                // A null result from pickColor leaves the element, the shared default and the
                // border unchanged.
                if (c != null) {
                    // Storing the pick as the static default makes the next colour dialog, for any
                    // widget, start from the last colour chosen.
                    StoryBoardEditor.sceneDefaultColor = c;
                    IdentifyingColorHolder cHolder =
                            new IdentifyingColorHolder(element);
                    cHolder.setColor(c);
                // The border is built from the element only after the colour has been stored on
                // it.
                widget.setBorder(owner.element.createElementBorder(element));
        }
    }
}
