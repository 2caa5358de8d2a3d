/*
 * Swing panel that builds a grid bag form one row per addRows call, placing optional labels and
 * their components side by side. Each call uses rowIndex as its grid row and then advances it, so
 * rows stack in call order.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Displays rows of labels and components in a grid bag layout.
 */
public class LabeledRowPanel extends JPanel {
  private static final int DEFAULT_WEIGHT = 100;
  /**
   * Grid row used by the next addRows call; it starts at 0 and rises by one per call.
   */
  private int rowIndex = 0;

  /**
   * Constructs the panel.
   */
  public LabeledRowPanel() {
    super(new BorderLayout());
    init();
  }

  private void init() {
    // Replaces the BorderLayout passed to the super constructor, since every row is placed with
    // grid bag constraints.
    setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 99;
    gbc.insets = new Insets(5, 0, 0, 0);
    gbc.weighty = 1;
    gbc.fill = GridBagConstraints.BOTH;
  }

  public void addRow(String label, JComponent component) {
    LabelledComponent pair = new LabelledComponent(component, label, DEFAULT_WEIGHT);
    addRows(new LabelledComponent[]{pair});
  }

  public void addRow(LabelledComponent pair) {
    addRows(new LabelledComponent[]{pair});
  }

  public void addRows(LabelledComponent[] pair) {
    int totalRowCount = 0;
    int pairs = pair.length;
    int pairIdx;
    for (pairIdx = 0; pairIdx < pairs; ++pairIdx) {
      // The total is the divisor for each component's width share. An empty array skips the
      // division but still advances rowIndex, while a zero total with any pair present throws
      // ArithmeticException below.
      totalRowCount += pair[pairIdx].getRow();
    }
    final GridBagConstraints labelConstraint = new GridBagConstraints();
    labelConstraint.gridy = rowIndex;
    labelConstraint.insets = new Insets(0, 0, 0, 0);
    labelConstraint.anchor = GridBagConstraints.EAST;
    labelConstraint.fill = GridBagConstraints.NONE;
    labelConstraint.gridwidth = 1;


    final GridBagConstraints componentConstraint = new GridBagConstraints();
    componentConstraint.gridy = rowIndex;
    componentConstraint.insets = new Insets(0, 5, 0, 5);
    componentConstraint.anchor = GridBagConstraints.WEST;
    componentConstraint.fill = GridBagConstraints.HORIZONTAL;

    int gridX = 0;
    for (pairIdx = 0; pairIdx < pairs; ++pairIdx) {

      LabelledComponent linePair = pair[pairIdx];
      int gridWidth = 0;
      // Null or empty text adds no label cell, so the component keeps the whole share of that
      // pair.
      if (linePair.getText() != null && !linePair.getText().equals("")) {
        final JLabel label = new JLabel(linePair.getText());
        labelConstraint.gridx = gridX;
        add(label, labelConstraint);
        gridWidth = 1;
        ++gridX;
      }
      // Example: two pairs with row values 3 and 1, only the first labelled, give a total of 4.
      // The first width is then 100*(3-1)/4=50 and the second 100*1/4=25.
      int componentGridWidth = (DEFAULT_WEIGHT * (linePair.getRow() - gridWidth) / totalRowCount);
      componentConstraint.gridwidth = componentGridWidth;
      componentConstraint.gridx = gridX;
      componentConstraint.weightx = componentGridWidth;
      // A positive column value lets the component grow vertically as well.
      componentConstraint.weighty = linePair.getColumn();
      if (componentConstraint.weighty > 0) {
        componentConstraint.fill = GridBagConstraints.BOTH;
      } else {
        componentConstraint.fill = GridBagConstraints.HORIZONTAL;
      }
      add(linePair.getComponent(), componentConstraint);
      gridX += componentGridWidth;
    }
    rowIndex++;
  }

}
