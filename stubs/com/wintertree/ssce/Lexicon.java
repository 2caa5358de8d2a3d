// Stand-in for the commercial Wintertree SSCE spelling engine, which cannot be had: only what
// this program calls, over plain word lists.
package com.wintertree.ssce;

/**
 * A set of words the spelling session checks against.
 */
public interface Lexicon {
}
