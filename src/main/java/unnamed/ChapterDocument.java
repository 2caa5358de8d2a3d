/*
 * Builds one iText chapter of an exported story from a Chapter2 wrapper. The constructor adds the
 * chapter's heading, description and end marker, then each scene's subheading, text and markers,
 * and finally an optional page break. Each part is switched on or off by a PersistentSettings
 * flag. The isLast flag marks the final chapter of the book: it decides where the closing "The
 * End" marker goes and whether the last-chapter and last-scene page-break settings apply.
 */
package unnamed;

import com.lowagie.text.Chapter;
import com.lowagie.text.Chunk;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;

import java.util.List;

import message.Messages;

import persistence.PersistentSettings;

public class ChapterDocument extends Chapter
{
    /**
     * Defaults isLast to false, so this chapter never receives the closing "The End" marker or a
     * last-chapter page break.
     */
    public ChapterDocument( TextFormatter text, Chapter2 wrapper )
    {
        this( text, wrapper, false );
    }

    public ChapterDocument( TextFormatter text, Chapter2 wrapper, boolean isLast )
    {
        // A chapter number of 0, together with setNumberDepth(0) in addChapter, keeps iText from
        // printing its own section number. Any number shown is the one built into the title text.
        super( 0 );
        try
        {
            // The chapter's own content goes in before its scenes, and its page break after them,
            // which fixes the output order. A
            // DocumentException is only reported, so the chapter may be left partly built.
            addChapter( wrapper, text, isLast );
            addScenes( wrapper, text, isLast );
            if ( PersistentSettings.getBoolean( "OUTPUT_CHAPTERS", true ) && isNewPageAfterChapter( isLast ) )
            {
                add( Chunk.NEXTPAGE );
            }
        }
        catch ( DocumentException ex )
        {
            // The message uses the user-facing chapter term from UiTerms. Elements added before
            // the exception remain in this chapter.
            Messages.showError( "Cannot add " + UiTerms.getCapitalizedChapter() + " " + ex );
        }
    }

    private void addChapter( Chapter2 wrapper, TextFormatter text, boolean isLast ) throws DocumentException
    {
        setNumberDepth( 0 );
        String title = "";

        if ( PersistentSettings.getBoolean( "OUTPUT_CHAPTER_NUMBERS", true ) )
        {
            title += UiTerms.getCapitalizedChapter() + " ";
            // getIndex is zero-based, so the printed number is one higher. For example, index 2
            // with the term "Chapter" gives "Chapter 3 ".
            title += (1 + wrapper.getIndex()) + " ";
        }

        if ( PersistentSettings.getBoolean( "OUTPUT_CHAPTER_TITLE", Defaults.OUTPUT_CHAPTER_TITLE ) )
        {
            title += wrapper.getTitle();
        }

        // The heading is emitted only under the title setting, so a title built from numbers
        // alone, with the title setting off, never appears.
        if ( PersistentSettings.getBoolean( "OUTPUT_CHAPTER_TITLE", Defaults.OUTPUT_CHAPTER_TITLE ) )
        {
            add( text.createHeadingParagraph( title ) );
            add( Chunk.NEWLINE );
        }

        // The description, the end marker and the page break all depend on this one setting; the
        // page break is added after the scenes.
        if ( PersistentSettings.getBoolean( "OUTPUT_CHAPTERS", true ) )
        {
            add( text.buildParagraph( TextMarkup.toExpandedText( wrapper.getDescription() ) ) );
            addChapterEndMarker( text );
        }
    }

    /**
     * The each-chapter setting wins outright. Otherwise a break follows only the final chapter,
     * and only when the last-chapter setting is on.
     */
    private boolean isNewPageAfterChapter( boolean last )
    {
        boolean b = false;
        if ( PersistentSettings.getBoolean( "OUTPUT_NEW_PAGE_AFTER_EACH_CHAPTER", Defaults.NEW_PAGE_AFTER_EACH_CHAPTER ) )
        {
            b = true;
        }
        else
        {
            if ( PersistentSettings.getBoolean( "OUTPUT_NEW_PAGE_AFTER_LAST_CHAPTER", Defaults.NEW_PAGE_AFTER_LAST_CHAPTER ) && last )
            {
                b = true;
            }
        }
        return b;
    }

    private void addTheEndMarker( TextFormatter text )
    {
        if ( PersistentSettings.getBoolean( "END_MARKER_SHOW", true ) )
        {
            // The user may replace the marker text in settings; "--The End--" is used only when no
            // value is stored.
            String string = PersistentSettings.get( "END_MARKER_TEXT", "--The End--" );
            Paragraph p = text.buildParagraph( string );
            p.setAlignment( Element.ALIGN_CENTER );
            p.add( Chunk.NEWLINE );
            add( p );
        }
    }

    private void addChapterEndMarker( TextFormatter text )
    {
        if ( PersistentSettings.getBoolean( "END_CHAPTER_MARKER_SHOW", true ) )
        {
            String string = PersistentSettings.get( "END_CHAPTER_MARKER_TEXT", "***" );
            Paragraph p = text.buildParagraph( string );
            p.setAlignment( Element.ALIGN_CENTER );
            p.add( Chunk.NEWLINE );
            add( p );
        }
    }

    private void addSceneEndMarker( TextFormatter text )
    {
        if ( PersistentSettings.getBoolean( "END_SCENE_MARKER_SHOW", true ) )
        {
            String string = PersistentSettings.get( "END_SCENE_MARKER_TEXT", "---" );
            Paragraph p = text.buildParagraph( string );
            p.setAlignment( Element.ALIGN_CENTER );
            p.add( Chunk.NEWLINE );
            add( p );
        }
    }

    private void addScenes( Chapter2 wrapper, TextFormatter text, boolean isLast ) throws DocumentException
    {
        // The raw list is expected to hold Scene2 objects; each is cast in the loop, and its
        // position is passed on for last-scene checks.
        List scenes = wrapper.getScenes();
        for ( int i = 0; i < scenes.size(); i++ )
        {
            addScene( ( Scene2 ) scenes.get( i ), text, isLast, i, scenes );
        }
    }

    /**
     * When both the numbering and the title settings are off, the title stays empty and no
     * subheading or blank line is added.
     */
    private void addScene( Scene2 scene, TextFormatter text, boolean isLast, int index, List scenes )
    {
        String title = "";

        if ( PersistentSettings.getBoolean( "OUTPUT_SCENE_NUMBERS", true ) )
        {
            title += UiTerms.getCapitalizedScene() + " ";
            // As with chapters, the zero-based scene index is shown plus one. For example, index 0
            // prints as scene 1.
            title += (1 + scene.getIndex()) + " ";
        }

        if ( PersistentSettings.getBoolean( "OUTPUT_SCENE_TITLE", Defaults.OUTPUT_SCENE_TITLE ) )
        {
            title += scene.getTitle();
        }

        if ( title.length() > 0 )
        {
            add( text.createSubheadingParagraph( title ) );
            add( Chunk.NEWLINE );
        }

        if ( PersistentSettings.getBoolean( "OUTPUT_SCENES", true ) )
        {
            add( text.buildParagraph( scene.getDescription() ) );

            // On the final scene of the final chapter, "The End" is placed before the ordinary
            // scene end marker.
            if ( isLastScene( isLast, index, scenes ) )
            {
                addTheEndMarker( text );
            }
            addSceneEndMarker( text );

            // The second argument is true only for the chapter's final scene. For example, with 4
            // scenes, only index 3 satisfies 3 + 1 == 4.
            if ( isNewPageAfterScene( isLast, index + 1 == scenes.size() ) )
            {
                add( Chunk.NEXTPAGE );
            }
        }
    }

    /**
     * On a chapter's final scene, if the chapter itself will break the page, this returns false so
     * two page breaks are not stacked. Otherwise the each-scene setting applies, or the last-scene
     * setting for the final scene.
     */
    private boolean isNewPageAfterScene( boolean last, boolean lastScene )
    {
        boolean b = false;
        if ( lastScene )
        {
            if ( isNewPageAfterChapter( last ) )
            {
                return false;
            }
        }

        if ( PersistentSettings.getBoolean( "OUTPUT_NEW_PAGE_AFTER_EACH_SCENE", Defaults.NEW_PAGE_AFTER_EACH_SCENE ) )
        {
            b = true;
        }
        else
        {
            if ( PersistentSettings.getBoolean( "OUTPUT_NEW_PAGE_AFTER_LAST_SCENE", Defaults.NEW_PAGE_AFTER_LAST_SCENE ) && lastScene )
            {
                b = true;
            }
        }
        return b;
    }

    /**
     * True only for the final scene of the final chapter. For example, index 2 of 3 scenes when
     * last is true.
     */
    private boolean isLastScene( boolean last, int index, List scenes )
    {
        return last && ( index + 1 ) == scenes.size();
    }
}
