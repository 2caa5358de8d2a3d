/*
 * Four alignment toggles are exclusive through one ButtonGroup. A first-paragraph indent toggle
 * and a spinner for indent spaces sit alongside them, and each control is bound to a settings key.
 * The constructor creates the controls, lays them out and then calls init on each; save and
 * refresh walk the same six controls, so any new control must be added to all five methods.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

/**
 * Panel that handles the paragraph options. Includes text alignment, indenting
 * the first paragraph and the spaces used to indent paragraphs.
 */
public class ParagraphSettingsPanel extends JPanel implements Refreshable
{
  private ButtonGroup alignGroup;

  private PersistentCheckBox indentFirstParagraph;

  private PersistentRadioButton centerAlign;

  private PersistentRadioButton justifyAlign;

  private PersistentRadioButton leftAlign;

  private PersistentRadioButton rightAlign;

  private SettingSpinner indentSpaces;

  /**
   * default constructor
   */
  public ParagraphSettingsPanel()
  {
    initControls();
    layoutControls();
    initSettings();
  }

  private void initControls()
  {
    this.alignGroup = new ButtonGroup();

    this.leftAlign = ComponentFactory.newToggleButtonWithText("Left");
    this.centerAlign = ComponentFactory.newToggleButtonWithText("Center");
    this.rightAlign = ComponentFactory.newToggleButtonWithText("Right");
    this.justifyAlign = ComponentFactory.newToggleButtonWithText("Justify");

    this.indentSpaces = ComponentFactory.newSpinner();
    this.indentFirstParagraph = ComponentFactory.newRadioButton("Indent First Paragraph?");

    this.alignGroup.add(this.leftAlign);
    this.alignGroup.add(this.centerAlign);
    this.alignGroup.add(this.rightAlign);
    this.alignGroup.add(this.justifyAlign);

    // The spinner's range is 0 to 100 in steps of 1, starting at 2; initSettings later gives it
    // the default 5.
    this.indentSpaces.setModel(new SpinnerNumberModel(2, 0, 100, 1));
    // An empty border and zero margin keep the toggle from adding padding beside the spinner.
    this.indentFirstParagraph.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    this.indentFirstParagraph.setText("Indent First Paragraph?");
    this.indentFirstParagraph.setMargin(new Insets(0, 0, 0, 0));
  }

  private void layoutControls()
  {
    // nogrid lets each row size its own cells, and wrap ends a row. The insets are 20 at the top
    // and 10 on the other sides.
    this.setLayout(new MigLayout("nogrid,  insets 20 10 10 10", "[][][][][]", "[][][]"));

    // horizontal align

    add(ComponentFactory.newLabelWithText("Text Alignment  "), "align right");
    add(this.leftAlign);
    add(this.centerAlign);
    add(this.rightAlign);
    add(this.justifyAlign, "wrap");

    add(ComponentFactory.newTextField(""), "wrap");

    add(ComponentFactory.newLabelWithText("Spaces To Indent Paragraphs"),
        "span 3, align right");
    add(this.indentSpaces);
    add(this.indentFirstParagraph, "wrap");

  }

  private void initSettings()
  {
    // Left defaults to true and the rest to false, so the group starts with one alignment
    // selected.
    this.leftAlign.init("TEXT_ALIGN_LEFT", "Left", true);
    this.centerAlign.init("TEXT_ALIGN_CENTER", "Center", false);
    this.rightAlign.init("TEXT_ALIGN_RIGHT", "Right", false);
    this.justifyAlign.init("TEXT_ALIGN_JUSTIFY", "Justify", false);

    this.indentFirstParagraph.init("INDENT_FIRST_PARAGRAPH",
        "Indent First Paragraph?", false);

    // Stored under INDENT_PARAGRAPH_SPACES with a default of 5.
    this.indentSpaces.init("INDENT_PARAGRAPH_SPACES", 5);
  }

  public void save()
  {
    this.leftAlign.saveSettings();
    this.centerAlign.saveSettings();
    this.rightAlign.saveSettings();
    this.justifyAlign.saveSettings();
    this.indentFirstParagraph.saveSettings();

    this.indentSpaces.saveSettings();
  }

  public void refresh()
  {
    this.leftAlign.reset();
    this.centerAlign.reset();
    this.rightAlign.reset();
    this.justifyAlign.reset();
    this.indentFirstParagraph.reset();

    this.indentSpaces.reset();
  }
}
