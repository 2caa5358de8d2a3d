/*
 * Wraps a submission XML element and keeps its fields in step with it. setElement reads the
 * sent-to text, amount, result code and id, then makes sure the four date children exist and wraps
 * each in a StoryDate. Each setX method updates both the field and the element. The setXTime
 * methods instead change the existing StoryDate in place. toString builds a multi-line summary,
 * and isSelectable reports whether sent-to, amount or result holds a value.
 */
package unnamed;

import java.util.Date;

import org.w3c.dom.Element;

import text.TextUtils;

import xmlutils.XmlUtils;

public class Submission implements ElementDisplayable {

	private Element element = null;

	private String sentTo = null;

	private String amountDue = null;

	/**
	 * These initial values last only until the constructor runs, because setElement assigns every
	 * field.
	 */
	private ReviewStatus result = ReviewStatus.None;

	private long id = 0;

	private StoryDate sentDate = null;

	private StoryDate resultDate = null;

	private StoryDate publishedDate = null;

	private StoryDate paidDate = null;

	public Submission(Element element) {
		setElement(element);
	}

	public Element getElement() {
		return element;
	}

	public void setElement(Element element) {

		this.element = element;

		this.sentTo = XmlUtils.getText(element, "sentTo");

		this.amountDue = XmlUtils.getText(element, "amountDue");

		// The stored integer passes through ReviewStatus.fromValue; setResult writes back
		// getValue().
		this.result = ReviewStatus.fromValue(XmlUtils.getInt(element, "result"));

		this.id = XmlUtils.getLong(element, "id");
		

		// The id is checked before any date child is created, so this check happens ahead of any
		// change setElement makes to the element.
		ElementTypes.requireNonNegative(id);
		

		// When sentDate, resultDate, publishedDate or paidDate is absent, it is added here, so
		// wrapping an element can change the document.
		this.sentDate = new StoryDate(XmlUtils.createElementIfMissing(element, "sentDate"));

		this.resultDate = new StoryDate(XmlUtils.createElementIfMissing(element,
				"resultDate"));

		this.publishedDate = new StoryDate(XmlUtils.createElementIfMissing(element,
				"publishedDate"));

		this.paidDate = new StoryDate(XmlUtils.createElementIfMissing(element,
				"paidDate"));
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;

		XmlUtils.setLong(this.element, "id", id);
	}

	public String getSentTo() {
		return this.sentTo;
	}
	
	public String getSentToSingleLine() {
		// Line breaks become spaces. For example, "Ed\r\nMag" becomes "Ed  Mag", with two spaces,
		// because \n and \r are replaced separately.
		return sentTo.replace("\n", " ").replace("\r", " ");
	}
	
	public void setSentTo(String sentTo) {
		this.sentTo = sentTo;

		XmlUtils.setText(this.element, "sentTo", sentTo);
	}

	/**
	 * Returns "" for a missing amount and the trimmed text otherwise, so toString and isSelectable
	 * can call length() on the result directly.
	 */
	public String getAmountDue() {
		
		if (this.amountDue == null)
			return "";
		else
			return this.amountDue.trim();

	}

	public void setAmountDue(String amountDue) {
		this.amountDue = amountDue;

		XmlUtils.setText(this.element, "amountDue", amountDue);
	}
	
	/**
	 * Goes through setResult, so the element stores the value of whatever status fromValue maps
	 * the code to, not the raw code.
	 */
	public void setResultCode(int resultCode) {
		
		setResult(ReviewStatus.fromValue(resultCode));
	}

	public void setResult(ReviewStatus result) {
		this.result = result;

		XmlUtils.setInt(this.element, "result", result.getValue());
	}

	public ReviewStatus getResult() {
		return this.result;
	}

	public StoryDate getSentDate() {
		return sentDate;
	}

	/**
	 * Each date setter replaces the held StoryDate and then writes it into the element under its
	 * own child name.
	 */
	public void setSentDate(StoryDate sentDate) {
		this.sentDate = sentDate;

		ElementTypes.setDate(this.element, this.sentDate, "sentDate");
	}

	public StoryDate getResultDate() {
		return resultDate;
	}

	public void setResultDate(StoryDate resultDate) {
		this.resultDate = resultDate;

		ElementTypes.setDate(this.element, this.resultDate, "resultDate");
	}

	public StoryDate getPublishedDate() {
		return publishedDate;
	}

	public void setPublishedDate(StoryDate publishedDate) {
		this.publishedDate = publishedDate;

		ElementTypes.setDate(this.element, this.publishedDate, "publishedDate");
	}

	public StoryDate getPaidDate() {
		return paidDate;
	}

	public void setPaidDate(StoryDate paidDate) {
		this.paidDate = paidDate;

		ElementTypes.setDate(this.element, this.paidDate, "paidDate");
	}
	
	/**
	 * Changes the date inside the current sentDate object instead of replacing it, so a StoryDate
	 * already returned by getSentDate sees the change.
	 */
	public void setSentTime(Date date) {
		sentDate.setDate(date);
	}
	
	public void setPaidTime(Date date) {
		paidDate.setDate(date);
	}
	
	public void setResultTime(Date date) {
		resultDate.setDate(date);
	}
	
	public void setPublishedTime(Date date) {
		publishedDate.setDate(date);
	}

	/**
	 * The display name and the short name are both the submission node name.
	 */
	public String getDisplayName() {
		return XmlNodeType.submission.getNodeName();
	}
	
	public String getShortName() {
		return XmlNodeType.submission.getNodeName();
	}



	public String getDescriptionText() {
		
		return "";
	}

	@Override
	public String toString() {
		
		// Layout: sent-to, a blank line, the result name, a blank line, then four aligned date
		// lines. An Amount line is added last, with no trailing line break, only when the trimmed
		// amount is non-empty.
		String text = getSentTo() + TextUtils.NEW_LINE + TextUtils.NEW_LINE;

		text += getResult().getName() + TextUtils.NEW_LINE + TextUtils.NEW_LINE;
		
		text += "Sent     : " + sentDate.formatDate() + TextUtils.NEW_LINE;
		
		text += "Reply    : " + resultDate.formatDate() + TextUtils.NEW_LINE;
		
		text += "Published: " + publishedDate.formatDate() + TextUtils.NEW_LINE;
		
		text += "Paid     : " + paidDate.formatDate() + TextUtils.NEW_LINE;
		
		if (getAmountDue().length() > 0) {
		
			text += "Amount: " + getAmountDue();
		}
		
		return text;
	}

	/**
	 * True when sent-to or amount has non-blank text, or when the result is anything other than
	 * None. An entry with only a result set is therefore still selectable.
	 */
	public boolean isSelectable() {
		
		boolean selectable = false;
		
		if (getSentTo().trim().length() > 0)
			selectable = true;
		else if (getAmountDue().trim().length() > 0)
			selectable = true;
		else if (! getResult().equals(ReviewStatus.None))
			selectable = true;
		
		return selectable;
	}

}
