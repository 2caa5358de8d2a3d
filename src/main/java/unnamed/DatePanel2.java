/*
 * Shows a date as an icon button beside a date label and an info label, and keeps a StoryDate in
 * step with an XML element. setStoryDate adopts the model's element and writes format, year,
 * month, day, hour, minute, second and era into it as child texts. loadFromElement does the
 * reverse and rebuilds the date from those texts. Pressing the button opens an editor chosen by
 * the format: a date-and-time dialog when the format holds "HH", otherwise a date picker whose
 * changes reach an OwnerUpdater watcher. getFormat and getFormattedDate return empty strings while
 * no model is set.
 */
package unnamed;

import java.awt.Dimension;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import message.Messages;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Panel with a date button and labels that edits a date element
 *
 */

public class DatePanel2 extends JPanel implements DocumentEditor {

	private static final long serialVersionUID = 1L;
	private DatePickerDialog editor = null;
	/**
	 * Default pattern given to a model whose format is empty when the editor opens; getFormat
	 * reads the model instead of this field.
	 */
	private String format = "HH:mm E dd MMM yyyy";
	private StoryDate dateModel = null;
	ObserverList listeners = null;
	private boolean editable = false;
	private String label = "date";
	/**
	 * XML mirror of the date, taken from the model in setStoryDate or passed to loadFromElement;
	 * while it is null, nothing is written.
	 */
	private Element element = null;
	private JButton button;
	private JLabel dateLabel;
	private JLabel infoLabel;

	/** Creates a default Date Panel */

	public DatePanel2() {
		// No model is set here, so the date label keeps its placeholder text until setStoryDate is
		// called.
		this("Date", "HH:mm E dd MMM yyyy", false);
	}



	/**
	 * Creates a Date Panel with the specified name and format
	 * @param name - name of the date to use for displaying the label
	 * @param format - the format in which to display the date
	 */
	public DatePanel2(String name, String format, StoryDate dateModel) {
		this(name, format, dateModel, false);
	}


	/** Creates a Date Panel with the specified name and format */
	public DatePanel2(String name, String format, boolean editable) {
		listeners = new ObserverList();
		this.format = format;
		setEditable(editable);
		label = name;

		// The components must exist before setInfoText and setIcon, which both touch them.
		createComponents();
		layoutComponents();
		setInfoText("");
		button.setIcon(IconUtils.getIcon("Date"));

	}
	
	@Override
	public void setToolTipText(String text) {
		button.setToolTipText(text);
	} 

	private void createComponents() {

		// Create objects
		//
		button = ComponentFactory.newButton();
		dateLabel = ComponentFactory.newLabelWithText("Date Text");
		infoLabel = ComponentFactory.newLabelWithText("Information");

		// Configure components
		//
		button.setBorder(null);
		// Border and fill are turned off so that only the icon shows.
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
		button.setIconTextGap(0);
		
		// Add listeners
		//
		button.addActionListener(new InvokeActionListener2(this));
		dateLabel.addMouseListener(new ClickHandler(this));
		
	}


	private void layoutComponents() {

		// Two columns: the button spans both rows of the first column, and the date and info
		// labels stack in the second, growing column.
		setLayout(ComponentFactory.newMigLayout(
			"insets 0 0 0 0",
			"[][grow, fill]",
			"[][]"));

		add(button, "span 1 2");
		add(dateLabel, "wrap");
		add(infoLabel, "wrap");

	}


	/**
	 * Creates a Date Panel with the specified name and format.
	 *
	 * @param label - label to display with the date button
	 * @param format - format to display the date
	 * @param dateModel - internal data Model of StoryDate class
	 * @param editable - editable flag passed to the date editor
	 */
	public DatePanel2(String label, String format, StoryDate dateModel, boolean editable) {
		this.listeners = new ObserverList();
		this.format = format;
		this.setEditable(editable);
		this.label = label;
		this.dateModel = dateModel;
		
		createComponents();
		layoutComponents();
		
		// Must run after createComponents because it sets the date label; a null model is ignored.
		setStoryDate(dateModel);
		setInfoText("");
		button.setIcon(IconUtils.getIcon("Date"));
	}


	/**
	 * Adds a change listener for the date panel.
	 * @param listener - the listener to be notified of changes
	 */
	public void addChangeListener(Acceptor listener) {
		listeners.addObserver(listener);
	}


	public boolean hasFormat() {
		boolean result = false;
		if (getFormat() != null && getFormat().trim().length() > 0) {
			result = true;
		}
		return result;
	}

	public void setDescription(String description) {
		this.label = description;
	}

	public String getDescription() {
		return label;
	}

	public void setStoryDate(StoryDate model) {
		// A null model leaves the current model, element and label unchanged.
		if (model == null) {
			return;
		}
		this.dateModel = model;
		// The element is taken from the new model before the write, so the write goes to that
		// model's element.
		element = this.dateModel.getElement();
		
		if (editor != null) {
			// A picker kept from an earlier edit is pointed at the new model.
			editor.setDate(dateModel);
		}
		writeDateElement(dateModel);
		dateLabel.setText(labelPrefix() + dateModel.formatDate());
	}
	
	
	private String labelPrefix() {
		// For the label "Start" the prefix is "Start: "; a blank label gives no prefix and no
		// colon.
		String label = this.label.trim();
		if (label.length() > 0) {
			label += ": ";
		}
		return label;
	}

	
	public void setInfoText(String text) {
		if (infoLabel != null) {
			infoLabel.setText(text);
		}
	}



	private void writeDateElement(StoryDate date) {

		if (element != null) {

			GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
			gc.setTime(date.getDate());
			XmlUtils.setText(element, "format", "" + this.getFormat());
			
			XmlUtils.setText(element, "year", "" + gc.get(Calendar.YEAR));
			// MONTH is stored zero-based as Calendar returns it, so March is written as 2;
			// loadFromElement reads it back the same way.
			XmlUtils.setText(element, "month", "" + gc.get(Calendar.MONTH));
			XmlUtils.setText(element, "day", "" + gc.get(Calendar.DAY_OF_MONTH));
			XmlUtils.setText(element, "hour", "" + gc.get(Calendar.HOUR_OF_DAY));
			XmlUtils.setText(element, "minute", "" + gc.get(Calendar.MINUTE));
			XmlUtils.setText(element, "second", "" + gc.get(Calendar.SECOND));
			XmlUtils.setText(element, "era", eraText(gc));
		}
	}


	private String eraText(GregorianCalendar gc) {
		String eraString = "";

		// Only the BC era writes "BC"; every other era value writes "AD".
		switch (gc.get(Calendar.ERA)) {
			case GregorianCalendar.BC:
				eraString = "BC";
				break;
			default:
				eraString = "AD";
				break;
		}

		return eraString;
	}



	private void openEditor() {

		// A model with an empty format is treated as unset: before editing it gets the current
		// time and this panel's default format.
		if (dateModel.getFormat().equals("")) {
			dateModel.setDate(new Date());
			dateModel.setFormat(format);
		}

		// A date whose format carries the hour is edited with its time of day.
		if (getFormat().contains("HH")) {
			DateTimeDialog timeEditor = new DateTimeDialog(dateModel, label);
			button.setSelected(false);
			timeEditor.setVisible(true);
			if (timeEditor.isChanged()) {
				// The updater is told only when the dialog reports a change, and the return skips
				// the picker path below.
				new OwnerUpdater(this).onDateChanged(dateModel);
			}
			return;
		}

		// The picker is kept in editor so that a later setStoryDate can point it at a new model.
		editor = new DatePickerDialog(this.dateModel, label, editable);
		OwnerUpdater ou = new OwnerUpdater(this);

		editor.addWatcher(ou);
		button.setSelected(false);
		editor.setVisible(true);
		// The watcher is removed right after setVisible returns, so each opening adds exactly one
		// OwnerUpdater and then removes it.
		editor.removeWatcher(ou);

	}



	public String getFormat() {
		return dateModel == null ? "" : dateModel.getFormat();
	}

	public void setFormat(String format) {
		// Without a model, the format is dropped.
		if (dateModel != null) {
			dateModel.setFormat(format);
		}
	}

	public void setEditable(boolean e) {
		editable = e;
	}

	public String getFormattedDate() {
		String result = "";

		if (dateModel != null) {
			result = dateModel.formatDate();
		}
		return result;
	}

	public Element toElement() {
		return element;
	}



	public void loadFromElement(Element d) {

		// The element is adopted even when it is null, which turns later writes into no-ops.
		this.element = d;
		
		if (this.element != null) {
			
			String fm = XmlUtils.getText(this.element, "format");
			// A missing format tag falls back to the default pattern.
			this.setFormat(fm == null ? "HH:mm E dd MMM yyyy" : fm);

			// Every field below is set from a tag. A missing, blank or non-numeric tag gives 0,
			// and the millisecond field keeps the current time's value because it is never set.
			GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
			gc.set(Calendar.YEAR, readInt(element, "year"));
			gc.set(Calendar.MONTH, readInt(element, "month"));
			gc.set(Calendar.DAY_OF_MONTH, readInt(element, "day"));
			gc.set(Calendar.HOUR_OF_DAY, readInt(element, "hour"));
			gc.set(Calendar.MINUTE, readInt(element, "minute"));
			gc.set(Calendar.SECOND, readInt(element, "second"));
			readEra(gc, element);
			// Without a model, the parsed date is discarded.
			if (dateModel != null) {
				dateModel.setDate(gc.getTime());
				dateLabel.setText(labelPrefix() + dateModel.formatDate());
			}
		}
	}

	private void readEra(GregorianCalendar gc, Element d) {
		final String eraString = XmlUtils.getText(d, "era");

		// Anything other than the exact text "BC", including a missing tag, is read as AD.
		if (eraString != null && eraString.equals("BC")) {
			gc.set(GregorianCalendar.ERA,  GregorianCalendar.BC);
		} else {
			gc.set(GregorianCalendar.ERA,  GregorianCalendar.AD);
		}

	}



	private int readInt(Element d, String elementName) {
		int intValue = 0;
		String text = XmlUtils.getText(d, elementName);
		// Blank or missing text gives 0 with no message; non-numeric text also gives 0, after an
		// error message.
		if (text != null && !text.trim().equals("")) {
			try {
				intValue = Integer.valueOf(text);
			} catch (NumberFormatException nfe) {
				Messages.showError("Cannot convert '" + text + "' to an integer for tag '" + elementName + "' " + nfe);
			}
		}
		return intValue;
	}

	public StoryDate getStoryDate() {
		return dateModel;
	}



	@Override
	public void updateUI() {
		super.updateUI();
		// The JPanel constructor calls updateUI before createComponents has run, so button can
		// still be null here.
		if (button != null) {
			button.setIcon(IconUtils.getResourceIcon("Date"));
			// Keeps the current width and sets the panel height to the button's height.
			setSize(new Dimension(getSize().width, button.getHeight()));
			button.updateUI();
		}
		
	}

	public void setDate(Date dateToSave) {
		if (dateToSave == null) {
			// The date goes to the model, which must already be set; this method does not refresh
			// the label or write the element itself.
			throw new IllegalArgumentException("Date is null");
		}
		
		this.dateModel.setDate(dateToSave);
	}

	public Date getDate() {
		return dateModel.getDate();
	}


	/**
	 * Date button was pressed. Open Date Editor Dialog.
	 */
	final void onButtonPress() {
		
		button.setSelected(false);
		openEditor();
		
	}

	final void openEditorAgain() {
		openEditor();
	}


}
