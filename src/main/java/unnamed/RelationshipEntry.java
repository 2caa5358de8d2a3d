package unnamed;

/**
 * One entry of a relationship list file, shown by its display name.
 */
public interface RelationshipEntry extends DisplayNamed {

	String getName();
}
