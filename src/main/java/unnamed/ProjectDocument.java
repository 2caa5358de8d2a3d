/*
 * Holds the DOM root of a story project and answers questions about it. Section getters find the
 * first child of the root by node name. setRoot rebuilds the shared Story in StoryHolder from the
 * root, records the word count at that point, and announces the root as selected. Unsaved changes
 * are detected by comparing a checksum of the whole root with the stored one. Session word
 * statistics combine the live count minus the start count with a running total kept in
 * PersistentSettings. The current scene and chapter ids live as attributes on the overview
 * element. Many accessors are aliases that return the same StoryHolder story.
 */
package unnamed;

import java.util.Date;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

import xmlutils.XmlUtils;

/**
 * The Project is the root story document and carries attributes such as the
 * file it is saved to.
 */
public class ProjectDocument implements Document2, SessionStatistics
{
    /**
     * These three fields are static, so every instance shares the saved checksum, the session
     * start count and the start time.
     */
    private static long savedChecksum = 0;
    /**
     * Null until setRoot is called; the section getters all read through it.
     */
    private Element root = null;
    private String fileName = null;
    private static long sessionStartCount = 0;
    private static Date startTime = new Date();

    public Element getChaptersElement()
    {
        return XmlUtils.getFirstChild( getRoot(), XmlNodeType.chapters.getNodeName() );
    }

    public Element getCharactersElement()
    {
        return XmlUtils.getFirstChild( getRoot(), XmlNodeType.characters.getNodeName() );
    }

    public Element getEventsElement()
    {
        return XmlUtils.getFirstChild( getRoot(), XmlNodeType.events.getNodeName() );
    }

    public Element getIdeasElement()
    {
        return XmlUtils.getFirstChild( getRoot(), XmlNodeType.ideas.getNodeName() );
    }

    public Element getReferencesElement()
    {
        return XmlUtils.getFirstChild( getRoot(), XmlNodeType.references.getNodeName() );
    }

    public Element getLocationsElement()
    {
        return XmlUtils.getFirstChild( getRoot(), XmlNodeType.locations.getNodeName() );
    }

    public Element getOverviewElement()
    {
        return XmlUtils.getFirstChild( getRoot(), XmlNodeType.overview.getNodeName() );
    }

    public Element getSubmissionsElement()
    {
        return XmlUtils.getFirstChild( getRoot(), XmlNodeType.submissions.getNodeName() );
    }

    public Element getNotesElement()
    {
        return XmlUtils.getFirstChild( getRoot(), XmlNodeType.notes.getNodeName() );
    }

    /**
     * Until setSavedChecksum is called, the saved value is 0, so any checksum other than 0 counts
     * as a change.
     */
    public boolean hasUnsavedChanges()
    {
        boolean changed = true;
        if ( new TextChecksum().checksumElement( getRoot() ) == getSavedChecksum() )
        {
            changed = false;
        }
        return changed;
    }

    public String getFileName()
    {
        return fileName;
    }

    private long getSavedChecksum()
    {
        return savedChecksum;
    }

    public void setFileName( String filename )
    {
        fileName = filename;
    }

    public void setSavedChecksum( long checksum )
    {
        savedChecksum = checksum;
    }

    /**
     * The order matters: the story must be rebuilt from the new root before counting words, and
     * listeners are notified only after both steps. This also restarts the session's start word
     * count at the current total.
     */
    public void setRoot( Element root )
    {
        if ( root == null )
        {
            throw new IllegalArgumentException( "Root Element is null" );
        }
        this.root = root;
        StoryHolder.createStory( this.root );
        setStartWordCount( new WordCounter( StoryHolder.getStory() ).getTotalWords() );

        EventBus.publish( new ElementSelectedEvent( this.root ) );
    }

    public Element getRoot()
    {
        return root;
    }

    public void fireRootChanged()
    {
        EventBus.publish( new ElementSelectedEvent( getRoot() ) );
    }

    /**
     * Re-running setRoot on the same root rebuilds the story, resets the session start count to
     * the current total, and republishes the selection.
     */
    public void allChanged()
    {
        setRoot( getRoot() );
    }

    public Date getStartTime()
    {
        return startTime;
    }
    
    /**
     * Integer division drops partial seconds. For example, 90,500 ms gives 90.
     */
    public long getElapsedSeconds()
    {
        return (new Date().getTime() - startTime.getTime()) / 1000;
    }

    public void setStartTime( Date time )
    {
        startTime = time;
    }

    /**
     * The story is rebuilt from the DOM on every call, so the count reflects edits made directly
     * to the elements.
     */
    public long getWordCount()
    {
        StoryHolder.createStory( getRoot() );
        return new WordCounter( StoryHolder.getStory() ).getTotalWords();
    }

    public long getStartWordCount()
    {
        return sessionStartCount;
    }

    /**
     * For example, a start count of 1000, a current count of 1250 and a stored 300 give 250 + 300
     * = 550.
     */
    public long getSessionWordCount()
    {
        return getWordsThisSession() + getStoredSessionWordCount();
    }

    private long getStoredSessionWordCount()
    {
        return PersistentSettings.getLong( "SESSION_WORD_COUNT", 0 );
    }

    public long getWordsThisSession()
    {
        // Deleting text can make the current count fall below the start count; such a difference
        // is reported as 0 rather than negative.
        long diff = getWordCount() - getStartWordCount();
        if ( diff < 0 )
        {
            diff = 0;
        }
        return diff;
    }

    public void setStartWordCount( long count )
    {
        if ( count < 0 )
        {
            count = 0;
        }
        sessionStartCount = count;
    }

    public void setStoredSessionWordCount( long count )
    {
        PersistentSettings.putLong( "SESSION_WORD_COUNT", count );
    }

    public void resetSession()
    {
        PersistentSettings.putLong( "SESSION_WORD_COUNT", 0 );
    }

    /**
     * Only positive counts are added to the stored running total; 0 or a negative value leaves it
     * unchanged. The value is added, not assigned.
     */
    public void setWordCount( long count )
    {
        if ( count > 0 )
        {
            setStoredSessionWordCount( getStoredSessionWordCount() + count );
        }
    }

    /**
     * Returns whatever story StoryHolder last built, which setRoot, getWordCount and
     * refreshCharacters all replace.
     */
    public Story getDocument()
    {
        return StoryHolder.getStory();
    }

    public String getText()
    {
        return getDocument().getText();
    }

    public Element getRootElement()
    {
        return getRoot();
    }

    public Story getStory()
    {
        return getDocument();
    }

    public Story getContent()
    {
        return getDocument();
    }

    public Story getContext()
    {
        return getDocument();
    }

    public Story getData()
    {
        return getDocument();
    }

    public Story getStoryData()
    {
        return getDocument();
    }

    public Story getTextTree()
    {
        return getDocument();
    }

    public Element getChapterContainer()
    {
        return getChaptersElement();
    }

    public Element getProjectElement()
    {
        return getRoot();
    }

    public boolean isModified()
    {
        return hasUnsavedChanges();
    }

    public void setChecksum( long checksum )
    {
        setSavedChecksum( checksum );
    }

    /**
     * Characters are refreshed by rebuilding the entire story from the root.
     */
    public void refreshCharacters()
    {
        StoryHolder.createStory( getRoot() );
    }

    public ChapterSet getChapters()
    {
        return getDocument().getChapters();
    }

    public ChapterSet getChapterList()
    {
        return getChapters();
    }

    public CharacterSetGroup getCharacterList()
    {
        return getDocument().getCharacters();
    }

    public IdeaSetCollection getIdeas()
    {
        return getDocument().getIdeas();
    }

    /**
     * With no scene of the stored id, returns a detached scene with id 0, so that callers keep
     * "no current scene" as 0.
     */
    public Scene2 getCurrentScene()
    {
        // The stored id is read from the overview element's "currentScene" attribute and looked up
        // anywhere under the root.
        Element scene = ElementTypes.findById( getRoot(), XmlUtils.getLong( getOverviewElement(), "currentScene" ) );
        if ( scene == null || !ElementTypes.isScene( scene ) )
        {
            scene = XmlUtils.createElement( getRoot(), XmlNodeType.scene.getNodeName() );
            XmlUtils.setLong( scene, "id", 0 );
        }
        return new Scene2( scene );
    }

    /**
     * Chapter ids are kept under the "currentChapter" attribute, although the methods here call
     * them act ids.
     */
    public long getCurrentActId()
    {
        return XmlUtils.getLong( getOverviewElement(), "currentChapter" );
    }

    public void setCurrentActId( long id )
    {
        XmlUtils.setLong( getOverviewElement(), "currentChapter", id );
    }

    public void setCurrentSceneId( long id )
    {
        XmlUtils.setLong( getOverviewElement(), "currentScene", id );
    }
}
