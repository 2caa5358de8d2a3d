package unnamed;

/**
 * What an ElementProcessor does with an element: move it among its siblings or add a new one.
 */
public enum MoveDirection {
	MOVE_UP,
	MOVE_DOWN,
	ADD_BEFORE,
	ADD_AT_END
}
