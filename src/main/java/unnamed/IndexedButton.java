/*
 * A JButton that carries an integer index, set at construction and changeable through setIndex.
 */
package unnamed;

import javax.swing.JButton;

@SuppressWarnings("serial")
public class IndexedButton extends JButton {

	private int index = 0;

	IndexedButton(String name, int index) {
		super(name);
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int value) {
		index = value;
	}
}
