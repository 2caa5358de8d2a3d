/*
 * Counts a story's words by category, and each category is switched on or off by a persistent
 * setting named WORD_COUNT_INCLUDE_ plus the upper-cased node name. Chapters and scenes are
 * included by default and take their counts straight from the story. Overview, characters, events,
 * locations, notes and ideas are excluded by default; they count each item's HTML description
 * converted to plain text, plus its title only when WORD_COUNT_INCLUDE_TITLES is set. Settings are
 * read on every call, so counts follow setting changes without a new counter.
 */
package unnamed;

import persistence.PersistentSettings;

import text.TextUtils;

/**
 * Collects different kinds of word counts.
 */
public class WordCounter implements CountStatistics {
    
    private Story project;
    
    /**
     * Creates a new instance of WordCounter
     * @param element the document to count words on
     */
    public WordCounter(Story element) {
       project= element;
    }
    
    /**
     * Returns count of all words in the document
     * @return total number of words detected in the story
     */
    public long getTotalWords() {
        // A category that is switched off adds 0, so only included categories count; for example,
        // chapters at 1200 and scenes at 300 with everything else off gives 1500.
        return this.getOverviewWords()+
        this.getChapterWords()+
        this.getSceneWords()+
        this.getCharacterWords()+
        this.getEventWords()+
        this.getLocationWords()+
        this.getNoteWords()+
        this.getIdeaWords();
    }
    
    /**
     * Returns word count of the overview
     * @return number of words in the overview
     */
    public long getOverviewWords(){
        long totalWords=0;
        
        // lookup if need to process/include info.
        if(PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_"+XmlNodeType.overview.getNodeName().toUpperCase(), false)) {
            
            String title="";
            
            if(PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_TITLES",false)) {
                title= project.getOverview().getTitle();                                       
            } 
            
            // Description and title are joined with a space so the last description word and the
            // first title word are not run together; the title stays empty when titles are
            // excluded.
            totalWords= TextUtils.getWordCount(
                    // convert html text to txt
                    TextMarkup.plainText(project.getOverview().getDescription()) + " " + title
                    );
        }
        
        return totalWords;
    }
    
    public long getChapterWords(){
        long totalWords=0;
        // Defaults to true, unlike the descriptive categories, so with no saved settings the total
        // is just the chapter and scene words.
        if(PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_"+XmlNodeType.chapters.getNodeName().toUpperCase(), true)) {
            totalWords= project.getChapterWordCount();                                   
        } 
        
        return totalWords;
    }
    
    public  long getSceneWords() {
        long totalWords=0;
        if(PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_"+XmlNodeType.scenes.getNodeName().toUpperCase(), true)) {
            totalWords= project.getSceneWordCount();                                                                    
        } 
        return totalWords;
    }
    
    public long getCharacterWords() {
        long totalWords=0;
        
        // lookup if need to process/include info.
        if(PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_"+XmlNodeType.characters.getNodeName().toUpperCase(), 
                false)) {
            
            String title="";
            String contents= "";
            
            // look at all characters as multiple words
            CharacterSetGroup characters = project.getCharacters();
            // Each character adds the count for its description plus, with titles on, its usual
            // name; for example, a description "brave knight" and name "Ann" are counted as "brave
            // knight Ann".
            for(int i= 0; i < characters.getItemCount(); i++) {
                StoryCharacter character= (StoryCharacter)characters.getItem(i);
                // Title is assigned only inside this check, so it stays empty for every character
                // while the titles setting is off.
                if(PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_TITLES",false)) {
                    title= character.getUsualName();                                                   
                } 
                contents= TextMarkup.plainText(character.getDescription());
                
                // Counts accumulate per item, so an empty character set leaves the result at 0.
                totalWords+= TextUtils.getWordCount(contents + " " + title);
            } 
        } 
        
        return totalWords;
        
    } 
    
    public long getEventWords() {
        long totalWords=0;
        
        // lookup if need to process/include info.
        if(PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_"+XmlNodeType.events.getNodeName().toUpperCase(), 
                false)) {
            
            String title="";
            String contents= "";
            
            // look at events as multiple words
            EventSetList items = project.getEvents();
            for(int i= 0; i < items.getItemCount(); i++) {
                // Events follow the same pattern as characters, but they use the event title
                // rather than a usual name.
                Event event= (Event)items.getItem(i);
                if(PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_TITLES",false)) {
                    title= event.getTitle();
                } 
                contents= TextMarkup.plainText(event.getDescription());
                
                totalWords+= TextUtils.getWordCount(contents + " " + title);
            } 
        } 
        
        return totalWords;
    }
    
    
    public long getLocationWords() {
        long totalWords=0;
        
        // lookup if need to process/include info.
        if(PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_"+XmlNodeType.locations.getNodeName().toUpperCase(), 
                false)) {
            
            String title="";
            String contents= "";
            
            // look at all locations as words
            LocationList locations = project.getLocations();
            for(int i= 0; i < locations.getItemCount(); i++) {
                // Locations are read through ItemRecord's description and title; the description
                // is converted to plain text only after the title check.
                ItemRecord note= (ItemRecord)locations.getItem(i);
                contents= note.getDescription();
                if(PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_TITLES",false)) {
                    title= note.getTitle();
                } 
                // convert HTML text to text
                contents= TextMarkup.plainText(contents);
                
                totalWords+= TextUtils.getWordCount(contents + " " + title);
            } 
            
            
            
        } 
        
        return totalWords;
    }
    
    
    public long getNoteWords() {
        long totalWords=0;
        
        // lookup if need to process/include info.
        if(PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_"+XmlNodeType.notes.getNodeName().toUpperCase(), 
                false)) {
            
            String title="";
            String contents= "";
            
            // look at all notes as words
            NoteSet notes = project.getNotes();
            for(int i= 0; i < notes.getItemCount(); i++) {
                // Notes are counted like locations: the raw description is converted from HTML
                // before counting, and the title is added only when titles are included.
                NoteItem note= (NoteItem)notes.getItem(i);
                contents= note.getDescription();
                if(PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_TITLES",false)) {
                    title= note.getTitle();
                } 
                // convert HTML text to text
                contents= TextMarkup.plainText(contents);
                
                totalWords+= TextUtils.getWordCount(contents + " " + title);
            } 
            
            
            
        } 
        
        return totalWords;
    }
    
    public long getIdeaWords() {
        long totalWords=0;
        
        // lookup if need to process/include info.
        if(PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_"+XmlNodeType.ideas.getNodeName().toUpperCase(), 
                false)) {
            
            String title="";
            String contents= "";
            
            // look at all idea packets as words
            IdeaSetCollection ideas = project.getIdeas();
            for(int i= 0; i < ideas.getItemCount(); i++) {
                // Ideas use the same description-plus-optional-title count, summed over every idea
                // in the collection.
                Idea idea= (Idea)ideas.getItem(i);
                contents= idea.getDescription();
                if(PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_TITLES",false)) {
                    title= idea.getTitle();
                } 
                // convert HTML text to text
                contents= TextMarkup.plainText(contents);
                
                totalWords+= TextUtils.getWordCount(contents + " " + title);
            } 
            
        } 
        
        return totalWords;
        
    }
    
}
