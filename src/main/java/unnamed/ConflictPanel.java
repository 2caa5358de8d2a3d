package unnamed;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSlider;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Edits three conflict levels from 0 to 99, each stored in a start, middle or end child of a
 * conflict element.
 */
public class ConflictPanel extends JPanel implements ConflictRegion {

	/**
	 * Start value.
	 */
	private int start = 30;
	/**
	 * Middle value.
	 */
	private int middle=30;
	/**
	 * End value.
	 */
	private int end = 30;
	JSlider startSlider = null;
	JSlider middleSlider = null;
	JSlider endSlider = null;
	private JProgressBar startBar= null;
	private JProgressBar middleBar=null;
	private JProgressBar endBar=null;
	private JLabel startLabel=null;
	private JLabel middleLabel=null;
	private JLabel endLabel= null;

	/**
	 * XML element belonging to this panel.
	 */
	private Element conflictElement = null;

	/**
	 * Constructor.
	 * 
	 * @param conflict Element that holds the conflict element.
	 */
	public ConflictPanel(Element conflict) {
		
		// A conflict child is created under the given element if it is absent.
		conflictElement = XmlUtils.createElementIfMissing(conflict, "conflict");
		// The children must exist before initValues reads them; missing ones are created with 30.
		ensureChild("start");
		ensureChild("middle");
		ensureChild("end");
		
		// Values are read before the controls are built. The sliders and bars show them only after
		// updateControls runs.
		initValues();

		setBackground(Color.white);
	
		layoutComponents();
	}
    public void setTitle(String title) {
    	
    	setBorder(ComponentFactory.newTitledBorderWithText(title));
    }
	/**
	 * Sets the value for start field.
	 *   
	 * @param value conflict value from looking at first act.
	 */
	public void setStart(int value) {
		start = value;
	}
	/**
	 * Sets value that was noted during second part.
	 * 
	 * @param value
	 */
	public void setMiddle(int value) {
		middle = value;
	}
	/**
	 * Sets value for end field.
	 * 
	 * @param value
	 */
	public void setEnd(int value) {
		end = value;
	}
	/**
	 * @return Returns value set for beginning.
	 */
	public int getStart() {
		return start;
	}
	/**
	 * @return Returns value set for middle.
	 */
	public int getMiddle() {
		return middle;
	}
	/**
	 * @return Gets ending value.
	 */
	public int getEnd() {
		return end;
	}
	/**
	 * Creates gui components to display conflict.
	 */
	private void initValues() {

		setStart(XmlUtils.getInt(conflictElement, "start"));
		setMiddle(XmlUtils.getInt(conflictElement, "middle"));
		setEnd(XmlUtils.getInt(conflictElement, "end"));
		
		startSlider = createSlider();
		middleSlider = createSlider();
		endSlider = createSlider();

		startBar = createProgressBar();
		middleBar = createProgressBar();
		endBar = createProgressBar();

		startLabel = ComponentFactory.newLabel();
		middleLabel = ComponentFactory.newLabel();
		endLabel = ComponentFactory.newLabel();
	}
	/**
	 * Makes sure element has all members.
	 * @param name
	 */
	private void ensureChild(String name) {
		
		if (XmlUtils.getFirstChild(conflictElement, name) == null) {
			XmlUtils.createElement(conflictElement, name);
			// 30 matches the field defaults.
			XmlUtils.setInt(conflictElement, name, 30);
		}
	}
	/** 
	 * Updates the sliders and progress bars representing conflict. Additionally
	 * updates XML element behind the conflict.
	 * 
	 */
	protected void updateControls() {
		
		startSlider.setValue(getStart());
		startBar.setForeground(ColorScale.colorForLevel(getStart()));
		// The unary plus and the empty string together turn the int into label text.
		startLabel.setText( + getStart() +"");
		startBar.setValue(getStart());
		// Every update writes the values back into the XML, so the element mirrors the panel.
		XmlUtils.setInt(conflictElement, "start", getStart());

		middleSlider.setValue(getMiddle()) ;
		middleBar.setForeground(ColorScale.colorForLevel(getMiddle()));
		middleBar.setValue(getMiddle());
		middleLabel.setText( +  getMiddle() + "");
		XmlUtils.setInt(conflictElement, "middle", getMiddle());
		
		endSlider.setValue(getEnd());
		endBar.setValue(getEnd());
		endBar.setForeground(ColorScale.colorForLevel(getEnd()));
		endLabel.setText( + getEnd() + "");
		XmlUtils.setInt(conflictElement, "end", getEnd());
		
		updateUI();
	}

	private void layoutComponents() {
		
		// Columns: label, slider (grow 1), bar (grow 100), value. The bar takes nearly all extra
		// width.
		setLayout(ComponentFactory.newMigLayout("", "[][grow 1, fill][grow 100, fill][]", "[]"));		
		//instead of using max & min width (which are always hard coded)
		//just use width ratios to propagate plus or minus

		add(createLabel("Start"), "align right");
		add(startSlider); 
		add(startBar);
		add(startLabel, "wrap");
		
		add(createLabel("Middle"), "align right");
		add(middleSlider);
		add(middleBar);
		add(middleLabel, "wrap");

		add(createLabel("End"), "align right");
		add(endSlider); 
		add(endBar);
		add(endLabel, "wrap");
	}

	/**
	 * Creates a progress bar for use in rendering the conflict data.
	 * 
	 * @return progress bar with defaults set up.
	 */
	private JProgressBar createProgressBar() {
		
		JProgressBar bar = ComponentFactory.newProgressBar(); 
		bar.setMinimum(0);
		// 0 to 99 matches the slider range, so a value fills the bar in proportion.
		bar.setMaximum(99);
		bar.setBorderPainted(true);
		bar.setStringPainted(false);
		bar.setBackground(Color.white);
		
		return bar;
	}

	/**
	 * Creates a new label with a white background.
	 * 
	 * @param name Human-readable title for the control.
	 * @return A newly created JLabel with the given title.
	 */
	private JLabel createLabel(String name) {
		
		JLabel label2 = ComponentFactory.newLabelWithText(name);
		label2.setBackground(Color.white);
		
		return label2;
	}

	/**
	 * Creates a slider component that updates this panel on change.
	 * 
	 * @return New slider with range 0 to 99.
	 */
	private JSlider createSlider() {
		
		JSlider slider = ComponentFactory.newSlider();
		slider.setMinimum(0);
		slider.setMaximum(99);
		// setValue in updateControls also notifies this listener whenever a value changes.
		slider.addChangeListener(new SpinnerChangeListener2(this));
		slider.setBackground(Color.white);
	
		return slider;
	}

}
