/*
 * Read-only view over a prompt-set XML root element: creator, title, summary and help come from
 * the root's child text, and getPrompts wraps each prompt element in a Prompt. One constructor
 * parses an XML string through XmlDocument; the other takes an element directly and rejects null
 * at once. Every getter re-checks the root, so a null root raises IllegalArgumentException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import xmlutils.XmlUtils;

public class PromptSet {
    private final Element root;
    private static final String PROMPT_TAG = "prompt";
    private static final String CREATOR_TAG = "creator";
    private static final String TITLE_TAG = "title";
    private static final String SUMMARY_TAG = "summary";
    private static final String HELP_TAG = "help";

    public PromptSet(final String xml) {
        XmlDocument doc = new XmlDocument(xml);
        root = doc.getRoot();
    }

    public PromptSet(final Element root) {
        this.root = root;
        checkValid();
    }

    public String getCreator() {
        checkValid();

        return XmlUtils.getText(root, CREATOR_TAG);
    }

    public String getTitle() {
        checkValid();

        return XmlUtils.getText(root, TITLE_TAG);
    }

    public String getSummary() {
        checkValid();

        return XmlUtils.getText(root, SUMMARY_TAG);
    }

    public String getHelp() {
        checkValid();

        return XmlUtils.getText(root, HELP_TAG);
    }

    private void checkValid() {
        if (root == null) {
            throw new IllegalArgumentException("Invalid prompt set");
        }
    }

    public List getPrompts() {
        checkValid();

        List prompts = new ArrayList();
        // getElementsByTagName matches all descendants in document order, not just direct
        // children, so nested prompt elements are included too.
        NodeList nl = root.getElementsByTagName(PROMPT_TAG);

        for (int i = 0; i < nl.getLength(); i++) {
            Element e = (Element) nl.item(i);
            prompts.add(new Prompt(e));
        }

        return prompts;
    }
}
