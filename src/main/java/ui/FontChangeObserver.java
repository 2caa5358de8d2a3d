package ui;

/**
 * Told by a FontPicker when its font name or size changes.
 */
public interface FontChangeObserver {

	void fontSizeChanged(int newSize);

	void fontNameChanged(String newFontName);
}
