/*
 * Holds submission items from an XML element, creating a Submission for each child and building
 * new ones with cleared fields.
 */
package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 Holds a list of submissions.
  */
public class SubmissionSetList extends AbstractXmlItemList
{

    public SubmissionSetList(final Element e)
    {
        setElement(e);
    }

    @Override
    public String getDisplayName()
    {
        return UiTerms.getCapitalizedSubmission() + " Set";
    }

    @Override
    public String getShortName()
    {
        return XmlNodeType.submissions.getNodeName();
    }

    @Override
    public String getDescriptionText()
    {
        return XmlNodeType.submission.getNodeName();
    }

    @Override
    public ElementDisplayable createItem(final Element e)
    {
        return new Submission(e);
    }

    /**
     Create a new item with default values and return the new item.
     */
    @Override
    public ElementDisplayable createNewItem()
    {
        // XmlUtils.createElement is given this list's element and the submission node name. The
        // result must pass ElementTypes.requireElement before createItemFromElement wraps it.
        final Element newElement = XmlUtils.createElement(element, getDescriptionText());
        ElementTypes.requireElement(newElement);
        return createItemFromElement(newElement);
    }
    
    @Override
    public ElementDisplayable createItemFromElement(final Element el)
    {
        // Any element passed here, not only a new one, gets an empty sent-to and amount due, a
        // None result and a fresh random id.
        final Submission copy = new Submission(el);
        copy.setSentTo("");
        copy.setAmountDue("");
        copy.setResult(ReviewStatus.None);
        copy.setId(RandomSource.nextId());
        return copy;
    }

    @Override
    public boolean isSelectable()
    {
        // The list is selectable only when it holds at least one item.
        return getItemCount() > 0;
    }
}
