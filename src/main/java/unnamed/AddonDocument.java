package unnamed;

import file.FileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

import utils.Args;

import xmlutils.XmlUtils;

/**
 * Wraps the root element of an addon XML file. setFile must succeed before any name, author or
 * description accessor is used.
 */
public class AddonDocument
{
    private Element root = null;

    private static final String AUTHOR_KEY = "ADDON_AUTHOR";
    private static final String DESCRIPTION_KEY = "ADDON_DESCRIPTION";
    private static final String NAME_KEY = "ADDON_NAME";

    public AddonDocument()
    {
    }

    /**
     Set the addon xml document to use.
     */
    public void setFile(final String addonFile)
    {
        // A missing file throws IllegalArgumentException, and any previously loaded root is kept.
        if (!FileUtils.exists(addonFile))
        {
            throw new IllegalArgumentException("File '" + addonFile + "' is not a valid file.");
        }
        root = new XmlDocument(addonFile).getRoot();
        // Rejects a parsed document whose root comes back null.
        checkRoot();
    }

    /**
     Get structure parts specified in the addon xml file.
     */
    public List getSections()
    {
        final List result = new ArrayList();
        // Each SECTION under SECTIONS becomes an AddonSection, in the order getList returns them.
        final List nodes = XmlUtils.getList(root, "SECTIONS", "SECTION");
        assert nodes != null;
        for (final Iterator it = nodes.iterator(); it.hasNext();)
        {
            final Element next = (Element) it.next();
            result.add(new AddonSection(next));
        }

        return result;
    }

    /**
     Get the text of every item of every section, in file order.
     */
    List getEntries()
    {
        final List result = new ArrayList();
        for (final Iterator it = getSections().iterator(); it.hasNext();)
        {
            result.addAll(((AddonSection) it.next()).getItems());
        }
        return result;
    }

    /**
     Get the references specified in the addon xml file.

     @return the addon reference entries
     */
    List getReferences()
    {
        final List result = new ArrayList();
        final List nodes = XmlUtils.getList(root, "REFERENCES", "REFERENCE");
        assert nodes != null;
        for (final Iterator it = nodes.iterator(); it.hasNext();)
        {
            final Element next = (Element) it.next();
            // Each REFERENCE under REFERENCES is wrapped as a BookInfo.
            result.add(new BookInfo(next));
        }

        return result;
    }

    /**
     Get the addon name.
     */
    public String getName()
    {
        checkRoot();
        return XmlUtils.getText(root, NAME_KEY);
    }

    /**
     Set the addon name.
     */
    public void setName(final String newName)
    {
        // The value is checked before the root, so a null name is reported even when setFile was
        // never called.
        checkValue(NAME_KEY, newName);
        checkRoot();
        XmlUtils.setText(root, NAME_KEY, newName);
    }

    /**
     Get the addon description.
     */
    public String getDescription()
    {
        checkRoot();
        return XmlUtils.getText(root, DESCRIPTION_KEY);

    }

    /**
     Get the names of all the addon sections

     @return a list of addon section names
     */
    List getSectionNames()
    {
        final List names = new ArrayList();
        // Builds fresh AddonSection objects through getSections on every call.
        for (final Iterator it = getSections().iterator(); it.hasNext();)
        {
            final AddonSection next = (AddonSection) it.next();
            names.add(next.getName());

        }
        return names;
    }

    /**
     Set the description available in the xml.
     */
    void setDescription(final String description)
    {
        // Here the root is checked before the value, the reverse of setName and setAuthor.
        checkRoot();
        checkValue(DESCRIPTION_KEY, description);
        XmlUtils.setText(root, DESCRIPTION_KEY, description);
    }

    /**
     Set the author to be available in the xml.
     */
    public void setAuthor(final String author)
    {
        checkValue(AUTHOR_KEY, author);
        checkRoot();
        XmlUtils.setText(root, AUTHOR_KEY, author);
    }

    /**
     Get the authors of this addon.

     @return the authors
     */
    public String getAuthor()
    {
        checkRoot();
        return XmlUtils.getText(root, AUTHOR_KEY);
    }

    /**
     Check whether root is null.
     */
    private void checkRoot()
    {
        // A null root means setFile has not yet succeeded.
        Args.checkForNull(root, "Root is null. Call setFile() first");
    }

    private void checkValue(final String name, final Object o)
    {
        Args.checkForNull(o, "object '" + name + "' is null");
    }

}
