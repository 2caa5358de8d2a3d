/*
 * Package-private class whose body declares no members at all.
 */
package unnamed;

class EmptyPlaceholder {
}
