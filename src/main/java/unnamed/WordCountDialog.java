/*
 * Shows word, sentence and reading-age statistics for a scene, chapter or chapters element, laid
 * out as two columns of captions and right-aligned values. In populate, the constructor picks the
 * view from the element type. A chapter, or the first chapter of a chapters element, gets chapter
 * rows; a scene gets scene rows built against its parent chapter. Each build method stores that
 * chapter in _chapter before the label helpers read it, and the reading-age helpers rely on the
 * calculator created at the start of populate. A row counting words in selected text is added only
 * when a text component with a selection was set first.
 */
package unnamed;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

import org.w3c.dom.Element;

import text.TextUtils;

import xmlutils.XmlUtils;

/**
 * Display word and sentence statistics to the user.
 */
public class WordCountDialog extends BaseDialog {

	/**
	 * Chapter used by the chapter-based labels; for a scene, this is the scene's parent node.
	 */
	private Chapter2 _chapter = null;

	/**
	 * Created afresh in each populate call, before any reading-age label is built.
	 */
	private FleschKincaidCalculator _fleschCalc = null;

	/** optional UI component that must be non-null if wanting to display selected word count. */
	private JTextComponent _textComponent = null;

	/**
	 * Construct by passing in a scene, chapter or chapters element.
	 * @param sceneElement non-null element
	 */
	public WordCountDialog(Element sceneElement) {
		this(sceneElement, null);
	}

	/**
	 * Construct by passing in a scene, chapter or chapters element.
	 * Selected text in the text component is counted.
	 * @param sceneElement non-null element
	 */
	public WordCountDialog(Element sceneElement, JTextComponent textComponent) {
		// This title stays only when the element is neither a scene, a chapter nor a chapters
		// element; both build methods replace it.
		super(UiTerms.getCapitalizedChapter() + " Statistics for '" + XmlUtils.getText(sceneElement, "title") + "'", DialogType.ChapterStatisticsDialog);
		// Must come before populate, because the build methods check this component for a
		// selection while adding rows.
		setTextComponent(textComponent);
		populate(sceneElement);
		// Layout is finished only after populate has added every row.
		finishLayout();
		setSettingsKey("word_count");
		requestFocusInWindow();
	}

	/** Optional so that the selected text word count is shown. */
	public final void setTextComponent(JTextComponent textComponent) {
		_textComponent = textComponent;
	}

	/**
	 * Returns the first chapter of the chapters element, or null if there is none.
	 */
	private Element getFirstChildElement(Element parent) {
		// Only chapters elements may be passed; the assertion is checked only when assertions are
		// enabled.
		assert ElementTypes.isChapters(parent);
		ChapterSet set2 = new ChapterSet(parent);
		Element firstChild = null;
		// With no chapters this returns null, and populate then builds no chapter rows.
		if (set2.getItemCount() > 0) {
			Chapter2 item = (Chapter2) set2.getItem(0);
			firstChild = item.getElement();
		}
		return firstChild;
	}

	private void populate(Element element2) {
		_fleschCalc = new FleschKincaidCalculator();
		// A chapters element shows only its first chapter, and an element of any other type adds
		// no rows at all.
		if (ElementTypes.isChapter(element2)) {
			buildChapterStatistics(element2);
		} else if (ElementTypes.isChapters(element2)) {
			Element firstChapter = getFirstChildElement(element2);
			if (firstChapter != null) {
				buildChapterStatistics(firstChapter);
			}
		} else if (ElementTypes.isScene(element2)) {
			buildSceneStatistics(element2);
		}

		// button pressed when Enter key pressed.
		getRootPane().setDefaultButton(getDefaultDialogButton());
	}

	/** Only called if a {@link Scene2} element is passed in. */
	private void buildSceneStatistics(Element sceneElement) {
		setTitle("Statistics for " + UiTerms.getCapitalizedScene() + " '" + XmlUtils.getText(sceneElement, "title") + "'");
		// Expects the scene's parent to be a chapter element; the chapter rows below read their
		// totals from it.
		_chapter = new Chapter2((Element) sceneElement.getParentNode());
		setLayout(ComponentFactory.newMigLayout("", "[align right][grow,fill]", "[]"));

		add(ComponentFactory.newLabelWithText("Story Word Count"), "align right");
		add(createStoryWordCountLabel(), "wrap");

		add(ComponentFactory.newLabelWithText(UiTerms.getCapitalizedChapter() + " and " + UiTerms.getCapitalizedScenes() + " Word Count"), "align right");
		add(createChapterTotalWordCountLabel(), "wrap");

		add(ComponentFactory.newLabelWithText(UiTerms.getCapitalizedScene() + " Word Count"), "align right");
		add(createSceneWordCountLabel(sceneElement), "wrap");

		add(ComponentFactory.newLabelWithText("Number of Sentences in " + UiTerms.getCapitalizedScene()), "align right");
		add(createSceneSentenceCountLabel(sceneElement), "wrap");

		// show scene reading ages
		add(createRightAlignedLabel(UiTerms.getCapitalizedScene() + " Reading Age (years)"), "align right");
		add(createSceneReadingAgeLabel(sceneElement), "wrap");

		// getSelectedText is null when nothing is selected, so the row is left out in that case.
		if (_textComponent != null && _textComponent.getSelectedText() != null) {
			JLabel label = createToolTipLabel("Word count for selected text");
			// Word count of the selected text, formatted with a trailing space like the other
			// value labels.
			label.setText(TextUtils.formatNumberString(TextUtils.getWordCount(_textComponent.getSelectedText())) + " ");
			add(createRightAlignedLabel("Words in Selected Text"), "align right");
			add(label, "wrap");
		}
	}

	/** Only called if a {@link Chapter2} element is passed in. */
	private void buildChapterStatistics(Element chapterElement) {
		setTitle("Statistics for " + UiTerms.getCapitalizedChapter() + " '" + XmlUtils.getText(chapterElement, "title") + "'");
		// Set before any label is created, since every chapter label reads _chapter.
		_chapter = new Chapter2(chapterElement);
		setLayout(ComponentFactory.newMigLayout("", "[align right][grow,fill]", "[]"));

		add(ComponentFactory.newLabelWithText("Story Word Count"), "align right");
		add(createStoryWordCountLabel(), "wrap");

		add(ComponentFactory.newLabelWithText(UiTerms.getCapitalizedChapter() + " and " + UiTerms.getCapitalizedScenes() + " Word Count"), "align right");
		add(createChapterTotalWordCountLabel(), "wrap");

		add(ComponentFactory.newLabelWithText(UiTerms.getCapitalizedChapter() + " Word Count"), "align right");
		add(createChapterWordCountOnlyLabel(), "wrap");

		add(ComponentFactory.newLabelWithText("Sentences in " + UiTerms.getCapitalizedChapter() + " and " + UiTerms.getCapitalizedScenes()), "align right");
		add(createChapterSentenceCountLabel(), "wrap");

		// show reading ages
		add(ComponentFactory.newLabelWithText(UiTerms.getCapitalizedChapter() + " Reading Age (years)"), "align right");
		add(createChapterReadingAgeLabel(), "wrap");

		if (_textComponent != null && _textComponent.getSelectedText() != null) {
			JLabel label = createToolTipLabel("Word count for selected " + UiTerms.getCapitalizedChapter() + " text shown in editor");
			label.setText(TextUtils.formatNumberString(TextUtils.getWordCount(_textComponent.getSelectedText())) + " ");
			add(ComponentFactory.newLabelWithText("Words in Selected Text"), "align right");
			add(label, "wrap");
		}
	}

	private JLabel createSceneWordCountLabel(Element sceneElement) {
		JLabel label = createToolTipLabel("Word Count for current " + UiTerms.getCapitalizedScene());
		Scene2 scene = new Scene2(sceneElement);
		// The scene count comes from a new Scene2 wrapper, not from _chapter.
		int wordCount = scene.getWordCount();
		label.setText(TextUtils.formatNumberString(wordCount) + " ");
		return label;
	}


	private JLabel createChapterWordCountOnlyLabel() {
		JLabel label = createToolTipLabel("Word Count for current " + UiTerms.getCapitalizedChapter() + " (no scenes)");
		// Counts only the chapter's own title words, leaving out every scene.
		label.setText(TextUtils.formatNumberString(_chapter.getTitleWordCount()) + " ");
		return label;
	}

	private JLabel createChapterTotalWordCountLabel() {
		JLabel label = createToolTipLabel("Word Count for current " + UiTerms.getCapitalizedChapter() + " + " + UiTerms.getCapitalizedScenes());
		// Title words plus scene words; for example, 120 in the chapter and 880 across its scenes
		// gives 1000, formatted.
		label.setText(TextUtils.formatNumberString(_chapter.getTitleWordCount() + _chapter.getSceneWordCount()) + " ");
		return label;
	}

	private JLabel createStoryWordCountLabel() {
		JLabel label = createToolTipLabel("Word Count for Story");
		// Counts the whole story from the story holder, not only this chapter or scene.
		CountStatistics statistics = new WordCounter(StoryHolder.getStory());
		label.setText(TextUtils.formatNumberString(statistics.getTotalWords()) + " ");
		return label;
	}

	/** Create label for scene reading age. */
	private JLabel createSceneReadingAgeLabel(Element sceneElement) {
		JLabel label = createToolTipLabel("Reading Age for current " + UiTerms.getCapitalizedScene());
		Scene2 scene = new Scene2(sceneElement);
		// The score is the calculator's English score for the scene summary, shown as a raw double
		// with no rounding.
		final double score = _fleschCalc.calculateEnglishScore(scene.getSummary2());
		label.setText(score + " ");
		return label;
	}


	/** Create label for the chapter+scenes reading age. */
	private JLabel createChapterReadingAgeLabel() {
		JLabel label = createToolTipLabel("Reading Age for current " + UiTerms.getCapitalizedChapter() + " + " + UiTerms.getCapitalizedScenes());
		// The summaries are joined with a space between them before scoring.
		StringBuilder textBuffer = new StringBuilder(_chapter.getSummary2());
		// Scene summaries follow the chapter summary in the order getScenes returns them.
		for (Scene2 scene : (List<Scene2>) _chapter.getScenes()) {
			textBuffer.append(' ').append(scene.getSummary2());
		}
		// string builder always creates never-null object.
		final double score = _fleschCalc.calculateEnglishScore(textBuffer.toString());
		label.setText(score + " ");
		return label;
	}

	private JLabel createChapterSentenceCountLabel() {
		JLabel label = createToolTipLabel("Sentence Count for current " + UiTerms.getCapitalizedChapter() + " + " + UiTerms.getCapitalizedScenes());
		List scenes = _chapter.getScenes();
		// The chapter summary is counted first and each scene adds its own count; for example, 3
		// chapter sentences plus scenes of 2 and 4 gives 9.
		int sentenceCount = TextUtils.getSentenceCount(_chapter.getSummary2());
		for (Scene2 scene : (List<Scene2>) scenes) {
			sentenceCount += TextUtils.getSentenceCount(scene.getSummary2());
		}
		label.setText(TextUtils.formatNumberString(sentenceCount) + " ");
		return label;
	}

	/** return label displaying sentence count. */
	private JLabel createSceneSentenceCountLabel(Element sceneElement) {
		JLabel label = createToolTipLabel("Sentence Count for current " + UiTerms.getCapitalizedScene());
		Scene2 scene = new Scene2(sceneElement);
		label.setText(TextUtils.formatNumberString(TextUtils.getSentenceCount(scene.getSummary2())) + " ");
		return label;
	}

	private JLabel createToolTipLabel(String toolTip) {
		// Value labels share the same trailing alignment so the numbers line up in the right
		// column.
		JLabel label = ComponentFactory.newLabel();
		label.setToolTipText(toolTip);
		label.setHorizontalAlignment(SwingConstants.TRAILING);
		return label;
	}

	private JLabel createRightAlignedLabel(String text) {
		// Caption label built directly as a JLabel rather than through ComponentFactory,
		// right-aligned like the value labels.
		JLabel label = new JLabel(text);
		label.setHorizontalAlignment(SwingConstants.TRAILING);
		return label;
	};
}
