package unnamed;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;

import message.Messages;

import persistence.PersistentSettings;

import text.TextUtils;

/**
 * Writes the manuscript cover page: the writer's contact details and the word count as chosen on
 * the Cover Page settings, then the story title and author, then a page break.
 */
public class CoverPageWriter {

	private static final String[] CONTACT_KEYS = { "COVER_NAME", "COVER_ADDRESS1", "COVER_ADDRESS2",
			"COVER_ADDRESS3", "COVER_ADDRESS4", "COVER_PHONE", "COVER_EMAIL" };

	public CoverPageWriter(Document document, TextFormatter formatter, Story story) {
		try {
			for (int i = 0; i < CONTACT_KEYS.length; i++) {
				String text = getShownText(CONTACT_KEYS[i]);
				if (text.length() > 0) {
					document.add(formatter.createPlainParagraph(text));
				}
			}
			String wordCount = getWordCountText(story.getChapterWordCount() + story.getSceneWordCount());
			if (wordCount.length() > 0) {
				Paragraph count = formatter.createPlainParagraph(wordCount);
				count.setAlignment(Element.ALIGN_RIGHT);
				document.add(count);
			}
			for (int i = 0; i < 10; i++) {
				document.add(Chunk.NEWLINE);
			}
			Paragraph title = formatter.createHeadingParagraph(story.getTitle());
			title.setAlignment(Element.ALIGN_CENTER);
			document.add(title);
			String author = getShownText("COVER_PEN_NAME");
			if (author.length() == 0) {
				author = story.getOverview().getAuthor() == null ? "" : story.getOverview().getAuthor().trim();
			}
			if (author.length() > 0) {
				Paragraph by = formatter.createPlainParagraph("by " + author);
				by.setAlignment(Element.ALIGN_CENTER);
				document.add(by);
			}
			document.add(Chunk.NEXTPAGE);
		} catch (DocumentException e) {
			Messages.showError("Cannot add cover page " + e);
		}
	}

	/**
	 * The stored text for the key when its _SHOW option is on, else "".
	 */
	private String getShownText(String key) {
		if (PersistentSettings.getBoolean(key + "_SHOW", true)) {
			return PersistentSettings.get(key, "").trim();
		}
		return "";
	}

	/**
	 * For example 12,345 words give "about 12,000 words" when rounding to 1,000 and "12,345 words"
	 * when exact; "" when no word count is wanted.
	 */
	private String getWordCountText(long words) {
		long shown;
		String prefix = "about ";
		if (PersistentSettings.getBoolean("COVER_WORD_COUNT_EXACT", false)) {
			shown = words;
			prefix = "";
		} else if (PersistentSettings.getBoolean("COVER_WORD_COUNT_ROUND_10", false)) {
			shown = round(words, 10);
		} else if (PersistentSettings.getBoolean("COVER_WORD_COUNT_ROUND_100", false)) {
			shown = round(words, 100);
		} else if (PersistentSettings.getBoolean("COVER_WORD_COUNT_ROUND_1000", true)) {
			shown = round(words, 1000);
		} else {
			return "";
		}
		return prefix + TextUtils.formatNumberString(shown) + " words";
	}

	private long round(long value, long unit) {
		return ((value + unit / 2) / unit) * unit;
	}
}
