/*
 * Declares word-count and timing accessors for a writing session, with resetSession and a shared
 * SESSION_WORD_COUNT key constant.
 */
package unnamed;

import java.util.Date;

public interface SessionStatistics {
  static final String WORD_COUNT_KEY = "SESSION_WORD_COUNT";

  long getWordCount();

  long getStartWordCount();

  long getSessionWordCount();

  void resetSession();

  void setWordCount(long cnt);

  void setStartWordCount(long cnt);

  Date getStartTime();

  long getElapsedSeconds();

  void setStartTime(Date startTime);
}
