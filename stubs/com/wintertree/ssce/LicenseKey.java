// Stand-in for the commercial Wintertree SSCE spelling engine, which cannot be had: only what
// this program calls, over plain word lists.
package com.wintertree.ssce;

/**
 * Holds the library key the program passes in. The stand-in needs no unlocking, so the value is
 * only kept.
 */
public class LicenseKey {

	private static int key = 0;

	public static void setKey(int value) {
		key = value;
	}
}
