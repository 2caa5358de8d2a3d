package unnamed;

/**
 * The open story document under its other name; all members are in Project.
 */
public interface Document2 extends Project {
}
