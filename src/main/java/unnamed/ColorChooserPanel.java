package unnamed;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.bushe.swing.event.EventBus;

/**
 * A panel with a button for choosing a color and a swatch showing the chosen
 * color.
 */
public class ColorChooserPanel extends JPanel {

    private JButton button;
    private JLabel swatch;
    private Color color = null;
    private String eventKey = "";

    /**
     * Constructor
     */
    public ColorChooserPanel() {
        // With an empty event key, applyChosenColor() does nothing, but setColor() still
        // publishes.
        this("");
    }

    public ColorChooserPanel(String eventKey) {
        this.eventKey = eventKey;
        buildComponents();
        layoutComponents();
    }

    private void buildComponents() {                
        button = ComponentFactory.newButtonWithText(LanguageSpelling.capitalizedColor());
        // The spaces give the swatch its width. Opaque is needed for a JLabel to paint its
        // background color.
        swatch = ComponentFactory.newLabelWithText("        ");
        swatch.setOpaque(true);
        button.addActionListener(new ForwardingActionListener6(this));
    }

    /**
     * Left: button for choosing a color, right: field for displaying the
     * selected color
     */
    private void layoutComponents() {
        setLayout(new MigLayout("", "[]10[grow,fill]", "[grow]"));
        if(CommonUtils.isMac()){
            // The button is wider on Mac.
            add(button, "w 180");
        }else{
            add(button, "w 120");
        }
        add(swatch, "wrap");
    }

    public void setText(String text){
        button.setText(text);
    }
    
    /**
     * Update this button
     */
    @Override
    public void updateUI() {
        super.updateUI();

        // The JPanel constructor calls updateUI() before buildComponents() runs, so the button can
        // still be null here.
        if (button != null) {
            button.updateUI();
        }
    }

    /**
     * Lets the user pick a color and fires an event with the color as
     * its payload
     */
    final void applyChosenColor() {
        // An empty event key means the chooser is never shown.
        if (!eventKey.equals("")) {
            if (pickColor()) {
                swatch.setBackground(color);
                EventBus.publish(new ColorTag(color, eventKey));
            }
        }
    }

    private boolean pickColor() {
        // display a color chooser dialog
        Color newColor = ColorPicker.chooseColor(color, "Select " + LanguageSpelling.capitalizedColor());
        // if the color returned is not null and differs from the current color,
        // take over the new color

        if (newColor != null && !newColor.equals(color)) {
            // While no color is set, any non-null choice counts as a change.
            color = newColor;
            return true;
        } else {
            return false;
        }
    }

    public Color getColor() {
        return color;
    }

    /**
     * Doesn't fire an update, other setColor() does
     */
    public void setColorSilently(Color color) {
        // For showing a stored color without notifying subscribers.
        this.color = color;
        swatch.setBackground(color);
    }

    /**
     * Sets the current color for this panel and broadcasts the color change event.
     */
    public void setColor(Color color) {
        this.color = color;
        swatch.setBackground(color);
        // Publishes even when the color is unchanged or the event key is empty.
        EventBus.publish(new ColorTag(this.color, eventKey));
    }
}
