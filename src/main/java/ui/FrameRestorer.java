package ui;

import java.awt.Component;

/**
 * Saves a window's position and size under a title and restores them later.
 */
public interface FrameRestorer {

	void putWindow(String title, Component frame);

	void getWindow(String section, Component frame, int width, int height);

	void getWindow(String title, Component frame, int xDefault, int yDefault, int widthDefault,
			int heightDefault);
}
