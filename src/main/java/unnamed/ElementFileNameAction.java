/*
 * Builds a lower-case file name from the owner tree's selected XML element by joining its node
 * name and its "title" text. actionPerformed does nothing, and the element kept by setElement and
 * getElement is not the one getFileName reads.
 */
package unnamed;

import file.FileUtils;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.AbstractAction;

import org.w3c.dom.Element;

import utils.Args;

import xmlutils.XmlUtils;

public class ElementFileNameAction extends AbstractAction {

    private final StoryTree owner;
    private Element currentElement = null;

    public ElementFileNameAction(StoryTree owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    public String getFileName() {
        Element element = owner.getSelectedElement();
        Args.checkForNull(element, "Current element is null");

        String title = XmlUtils.getText(element, "title")
                .trim();
        String elementName = element.getNodeName().trim();
        // For a node named chapter whose title is " Intro ", the joined text is chapter_Intro.
        // FileUtils.getValidFileName then sanitises it, and it is lower-cased with a fixed English
        // locale, so the result does not depend on the default locale.
        return FileUtils.getValidFileName(elementName + '_' + title)
                .toLowerCase(Locale.ENGLISH);
    }

    public Element getElement() {
        return currentElement;
    }

    public void setElement(final Element element) {
        currentElement = element;
    }

}
