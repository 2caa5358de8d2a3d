/*
 * Categories of contributor: None, Family, Personal, Other and Unknown.
 */
package unnamed;

public enum ContributorType {
	None, Family, Personal, Other, Unknown;
}
