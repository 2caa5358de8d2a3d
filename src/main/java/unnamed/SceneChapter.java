/*
 * Writes one scene into an iText Document as an unnumbered chapter: an optional heading built from
 * the scene number and title, then the scene description expanded from markup. All the work
 * happens in the constructor. A DocumentException is reported through Messages rather than thrown
 * to the caller.
 */
package unnamed;

import com.lowagie.text.Chapter;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;

import message.Messages;

import persistence.PersistentSettings;

public class SceneChapter {
    public SceneChapter(Document document, TextFormatter textFormatter, Scene2 scene) {
        try {
            Chapter chapter= new Chapter(0);
            chapter.setNumberDepth(0);
            String headingText= "";
            if (PersistentSettings.getBoolean("OUTPUT_SCENE_NUMBERS", true)) {
                // Scene indices start at zero, so index 0 prints as number 1. The trailing space
                // separates the number from a title that may follow.
                headingText+= UiTerms.getCapitalizedScene() + " " + (1 + scene.getIndex()) + " ";
            }
            if (PersistentSettings.getBoolean("OUTPUT_SCENE_TITLE", Defaults.SHOW_SCENE_TITLE)) {
                headingText+= scene.getTitle();
            }
            // With both settings off the heading is empty, and neither the heading paragraph nor
            // its spacing line is added.
            if (headingText.length() > 0) {
                chapter.add(textFormatter.createSubheadingParagraph(headingText));
                chapter.add(Chunk.NEWLINE);
            }    
            chapter.add(textFormatter.buildParagraph(TextMarkup.toExpandedText(scene.getDescription())));
            chapter.add(Chunk.NEWLINE);
            document.add(chapter);
        }
        catch (DocumentException dex) {
            Messages.showError("Cannot add " + UiTerms.getCapitalizedScene() + " " + dex);
        }
    }
}
