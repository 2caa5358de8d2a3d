/*
 * Writes a story as an RTF file through the iText RtfWriter2, filling in the hooks that
 * StoryRtfExporter defines. handleText must run first, because it opens the output file, creates
 * the document and keeps the writer that refresh, registerHeadingStyles and writeStoryBody use.
 * For each chapter, applyWithOptions sets the page header and footer and then adds either the full
 * chapter content or just numbered title lines. Font names, sizes, styles, output switches and
 * header and footer text all come from PersistentSettings, with built-in defaults.
 */
package unnamed;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.style.RtfParagraphStyle;

import java.io.FileOutputStream;

import message.Messages;

import persistence.PersistentSettings;

public class RtfExporter extends StoryRtfExporter {
    /**
     * Stays null until handleText runs; every method that registers paragraph styles dereferences
     * it.
     */
    private RtfWriter2 rtfWriter = null;

    public RtfExporter(Story story) {
        super(story);
    }

    /**
     * Needs rtfWriter, which handleText sets, and throws when called before it.
     */
    private void registerHeadingStyles() {
        if (rtfWriter == null) {
            throw new IllegalArgumentException("RtfWriter is null");
        }

        FontStyles fonts = new FontStyles();
        fonts.registerFonts();

        // Heading 2 is built and registered before heading 1. Both end up in the FontStyles
        // object, which is then passed to applySetting.
        RtfParagraphStyle LEVEL2 = createHeading2Style();
        fonts.setSubheadFont(LEVEL2);
        rtfWriter.getDocumentSettings().registerParagraphStyle(LEVEL2);

        RtfParagraphStyle LEVEL1 = createHeading1Style();
        fonts.setHeadingFont(LEVEL1);
        rtfWriter.getDocumentSettings().registerParagraphStyle(LEVEL1);

        applySetting(fonts);
    }

    @Override
    public void refresh() {
        // The table-of-contents styles must be registered with the writer's settings before the
        // inherited refresh runs, so this also depends on handleText having run first.
        RtfParagraphStyle LEVEL3 = new RtfParagraphStyle("toc 1", "Arial", 12, 0, java.awt.Color.BLACK);
        rtfWriter.getDocumentSettings().registerParagraphStyle(LEVEL3);
        RtfParagraphStyle LEVEL4 = new RtfParagraphStyle("toc 2", "Arial", 10, 0, java.awt.Color.BLACK);
        LEVEL4.setIndentLeft(24);
        rtfWriter.getDocumentSettings().registerParagraphStyle(LEVEL4);
        super.refresh();
    }

    private RtfParagraphStyle createHeading1Style() {
        // Builds a bit mask from the settings: bold adds 1, italic adds 2 and underline adds 4,
        // matching iText's Font style flags. With the defaults, only underline is on, giving 4;
        // bold plus underline gives 5.
        int style = 0;

        if (PersistentSettings.getBoolean("TEXT_HEADING_BOLD", false)) {
            style += 1;
        }

        if (PersistentSettings.getBoolean("TEXT_HEADING_ITALIC", false)) {
            style += 2;
        }

        if (PersistentSettings.getBoolean("TEXT_HEADING_UNDERLINE", true)) {
            style += 4;
        }

        return createStyle("heading 1", "TEXT_HEADING", "Courier New", 12, style);
    }

    private RtfParagraphStyle createHeading2Style() {
        // Same mask as for heading 1, read from the TEXT_SUBHEAD keys.
        int style = 0;

        if (PersistentSettings.getBoolean("TEXT_SUBHEAD_BOLD", false)) {
            style += 1;
        }

        if (PersistentSettings.getBoolean("TEXT_SUBHEAD_ITALIC", false)) {
            style += 2;
        }

        if (PersistentSettings.getBoolean("TEXT_SUBHEAD_UNDERLINE", true)) {
            style += 4;
        }

        return createStyle("heading 2", "TEXT_SUBHEAD", "Courier New", 12, style);
    }

    private RtfParagraphStyle createStyle(String name, String prefix, String defaultFamily, int defaultSize, int defaultStyle) {
        // Keys are formed from the prefix, so TEXT_HEADING reads TEXT_HEADING_FONT_NAME and
        // TEXT_HEADING_POINT_SIZE. Missing settings fall back to the given family and size.
        String family = PersistentSettings.get(prefix + "_FONT_NAME", defaultFamily);
        int size = PersistentSettings.getInt(prefix + "_POINT_SIZE", defaultSize);
        RtfParagraphStyle result = new RtfParagraphStyle(name, family, size, defaultStyle, java.awt.Color.BLACK);
        result.setSize(size);
        result.setStyle(defaultStyle);
        return result;
    }

    @Override
    public boolean applyWithOptions(String storyTitle, Chapter2 chapter, boolean isFirstChapter) {
        boolean result = false;
        // Header and footer are rebuilt for every chapter so that their text can include that
        // chapter's title.
        setHeader2(getContext().getTitleFont(), storyTitle, chapter.getTitle());
        setFooter2(getContext().getSmallFont(), storyTitle, chapter.getTitle());

        try {
            // Both settings default to true, so the title-only path runs only when chapter and
            // scene output are both switched off.
            if (PersistentSettings.getBoolean("OUTPUT_CHAPTERS", true) ||
                PersistentSettings.getBoolean("OUTPUT_SCENES", true)) {
                getDocument().add(new ChapterDocument(getContext(), chapter, isFirstChapter));
                result = true;
            }
            else if (addChapterTitle(chapter)) {
                result = true;
            }
        }
        catch (DocumentException dex) {
            Messages.showError("Problem adding chapter" + chapter.getTitle() + "\n" + dex);
        }

        return result;
    }

    private boolean addChapterTitle(Chapter2 chapter) {
        // Becomes true once any chapter or scene line is added. Lines whose text trims to empty
        // add nothing.
        boolean result = false;

        try {
            String text = "";

            if (PersistentSettings.getBoolean("OUTPUT_CHAPTER_NUMBERS", true)) {
                // Chapter indexes are zero-based, so the chapter at index 2 is labelled 3,
                // followed by a space and then the title if titles are on.
                text += UiTerms.getCapitalizedChapter() + " " + (1 + chapter.getIndex()) + " ";
            }

            if (PersistentSettings.getBoolean("OUTPUT_CHAPTER_TITLE", Defaults.OUTPUT_CHAPTER_TITLE)) {
                text += chapter.getTitle();
            }

            if (text.trim().length() > 0) {
                this.getDocument().add(getContext().createPlainParagraph(text));
                result = true;
            }

            for (int i = 0; i < chapter.getSceneCount(); i++) {
                Scene2 scene = chapter.getScene(i);
                String sceneText = "";

                if (PersistentSettings.getBoolean("OUTPUT_SCENE_NUMBERS", true)) {
                    sceneText += UiTerms.getCapitalizedScene() + " " + (1 + scene.getIndex()) + " ";
                }

                if (PersistentSettings.getBoolean("OUTPUT_SCENE_TITLE", Defaults.OUTPUT_SCENE_TITLE)) {
                    sceneText += scene.getTitle();
                }

                if (sceneText.trim().length() > 0) {
                    // Scene lines get a space-and-tab prefix only when the chapter-title setting
                    // is on, whether or not a chapter line was actually written.
                    String indent1 =
                        PersistentSettings.getBoolean("OUTPUT_CHAPTER_TITLE", Defaults.OUTPUT_CHAPTER_TITLE) ?
                        " " + '\t' : "";
                    this.getDocument().add(getContext().createPlainParagraph(indent1 + sceneText));
                    result = true;
                }
            }

            // One blank line closes the chapter's block, but only when something was written.
            if (result) {
                this.getDocument().add(Chunk.NEWLINE);
            }

        }
        catch (DocumentException dex) {
            Messages.showError("Problem adding title text for chapters and scenes\n\n" + dex);
        }

        return result;
    }

    @Override
    public void handleText(String fileName) {
        try {
            setFileName(fileName);
            Document doc = new Document();
            doc.addCreationDate();
            rtfWriter = RtfWriter2.getInstance(doc, new FileOutputStream(fileName));
            setDocument(doc);
        }
        catch (Throwable t) {
            // Any failure, such as an output file that cannot be opened, propagates unchanged
            // through sneakyThrow instead of being wrapped.
            throw sneakyThrow(t);
        }
    }

    /** Rethrows the given exception as it is, without declaring or wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because of erasure, so the original exception object is thrown
        // as-is. The RuntimeException return type exists only so callers can write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }

    @Override
    public String getExtension() {
        return "rtf";
    }

    @Override
    public void writeStoryBody(Story story) {
        // Heading styles are registered only when a table of contents is output; otherwise this
        // hook adds nothing.
        if (PersistentSettings.getBoolean("OUTPUT_TOC", Defaults.OUTPUT_TOC)) {
            registerHeadingStyles();
            // The adder is constructed and not kept, so all of its work on the document happens in
            // its constructor.
            new TableOfContentsAdder(rtfWriter, getDocument(), story);
        }
    }

    public void setHeader2(Font font, String storyTitle, String chapterTitle) {
        // Each of the three header variants, for the first, left and right pages, gets its own
        // text from buildHeaderFooterText using a HEADER_ key stem.
        getDocument().setHeader(new PageNumberHeaderFooter(font, "HEADER",
                                                           buildHeaderFooterText("HEADER_FIRST_PAGE", storyTitle,
                chapterTitle),
                                                           buildHeaderFooterText("HEADER_LEFT_PAGES", storyTitle,
                chapterTitle),
                                                           buildHeaderFooterText("HEADER_RIGHT_PAGES", storyTitle,
                chapterTitle)));
    }

    public void setFooter2(Font font, String storyTitle, String chapterTitle) {
        getDocument().setFooter(new PageNumberHeaderFooter(font, "FOOTER",
                                                           buildHeaderFooterText("FOOTER_FIRST_PAGE", storyTitle,
                chapterTitle),
                                                           buildHeaderFooterText("FOOTER_LEFT_PAGES", storyTitle,
                chapterTitle),
                                                           buildHeaderFooterText("FOOTER_RIGHT_PAGES", storyTitle,
                chapterTitle)));
    }

    private String buildHeaderFooterText(String preferenceKeystem, String storyTitle, String chapterTitle) {
        // Joins up to three parts. The story title and the chapter title are each followed by two
        // spaces when their _STORY_TITLE or _SECTION_TITLE flag is on, and the free text stored
        // under _TEXT comes last. With only the story flag set, story 'Rain' and text 'Draft' give
        // 'Rain  Draft'.
        String result = "";

        if (PersistentSettings.getBoolean(preferenceKeystem + "_STORY_TITLE", false)) {
            result += storyTitle + "  ";
        }

        if (PersistentSettings.getBoolean(preferenceKeystem + "_SECTION_TITLE", false)) {
            result += chapterTitle + "  ";
        }

        result += PersistentSettings.get(preferenceKeystem + "_TEXT", "");
        return result;
    }
}
