package unnamed;

/**
 * A tab name setting whose values, and those of the items bound to it, can be reset to their
 * defaults.
 */
public interface DefaultValuesHolder extends NotesModel, Defaultable {
}
