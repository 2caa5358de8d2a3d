/*
 * Connects a text component to a thesaurus dialog and to word-list lookups. actionPerformed takes
 * the text component from the event when the source is one, makes sure the dialog exists, gives it
 * the lowercased word and shows it. Each instance has its own WordFinder and WordIndex, whose info
 * strings identify replacement events meant for it. On a matching event, the word is removed at
 * the selection start, or at the start of the caret word, and the replacement is inserted there.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import message.Messages;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;

import text.TextUtils;

/**
 * Opens a shared thesaurus dialog for the selected word, or the word at the caret. A published
 * StringPair whose key is the title of this action's word lists replaces that word with the pair's
 * value.
 */
public class ThesaurusAction extends AbstractAction implements EventSubscriber
{
    private JTextComponent textComponent = null;
    
    /**
     * Static, so every ThesaurusAction shares one dialog, which ensureDialog creates on first use.
     */
    private static ThesaurusPanel thesaurusDialog = null;
    
    private WordFinder thesaurus;
    private WordIndex wordIndex;
    
    public ThesaurusAction(JTextComponent textComponent)
    {
        this.textComponent = textComponent;
        
        this.thesaurus = new WordFinder();
        this.wordIndex = new WordIndex();
        
        setEnabled(true);
        
        // Every instance subscribes, and each replaces text in its own component when the pair
        // comes from its own lists.
        EventBus.subscribe(StringPair.class, this);
     }

    public void actionPerformed(ActionEvent actionEvent)
    {
        // The component that fired the event becomes the target, so one action can serve several
        // text fields, and later replacements go into the component that fired last.
        if (actionEvent.getSource() instanceof JTextComponent)
        {
            this.textComponent = (JTextComponent) actionEvent.getSource();
        }
 
        ensureDialog();
        
        setText(getSelectedWord());
        
        // show thesaurus dialog
        thesaurusDialog.setVisible(true);
    }
    
    private String getSelectedWord()
    {
        String word = "";

        if (textComponent != null)
        {
            word = textComponent.getSelectedText(); // will be null if no text selected
            
            if (word == null)
            {
                word = "";
            }
            
            if (word.trim().equals(""))
            {
                // get word under cursor
                try
                {
                    // If the caret lookup fails, the error is shown and the word stays as the
                    // blank selection or empty string.
                    word = TextUtils.getCursorWord(textComponent);
                }
                catch (BadLocationException e)
                {
                    Messages.showError("Cannot get text for thesaurus " + e);
                }
            }
        }
        
        // Lower-cased with the default locale, so a selection of "Happy" becomes "happy".
        return word.toLowerCase();
    }

    /**
     * Calls the shared dialog directly, so ensureDialog must have run first, or this throws
     * NullPointerException.
     */
    public void setText(final String word)
    {
        thesaurusDialog.setWord(word);
    }
    
    public void ensureDialog()
    {
        if (thesaurusDialog == null)
        {
            thesaurusDialog = new ThesaurusPanel();
        } 
    }
    
    public List lookupSynonyms()
    {
        ensureDialog();
        
        return this.thesaurus.findMatches(getSelectedWord());
    }
    
    public String getThesaurusInfo()
    {
        return thesaurus.getInfo();
    }
    
    public String getWordIndexInfo()
    {
        return wordIndex.getInfo();
    }
    
    public List getReferences()
    {
        ensureDialog();
        
        return this.wordIndex.findReferences(getSelectedWord());
    }

    @Override
    public void onEvent(Object eventObject)
    {
        if ((eventObject instanceof StringPair) && (textComponent != null))
        {
            StringPair pair = (StringPair) eventObject;
            String replacement = pair.getValue();
            
            // The current word's length decides how many characters are removed, so the selection
            // or caret must still cover the original word when the event arrives.
            String name = getSelectedWord();

            if (sameWord(pair.getKey(), getThesaurusInfo()) || sameWord(pair.getKey(), getWordIndexInfo()))
            {
                try
                {
                    // Replace the word at the caret with the replacement
                    
                    String selected = textComponent.getSelectedText();
                    // With a non-blank selection, the replacement starts at the selection start;
                    // otherwise it starts at the beginning of the word before the caret.
                    int start = ((selected != null) && !selected.trim().equals("")) ? textComponent.getSelectionStart() : findWordStart();
                    
                    // Start is -1 when the caret is outside the text; nothing is
                    // replaced then.
                    if (start >= 0)
                    {
                        Document document = textComponent.getDocument();

                        // For example, with the caret just after "happy" in "so happy now",
                        // findWordStart walks back over five letters to 3. If the word found is
                        // "happy", five characters are removed and the replacement is inserted at
                        // offset 3.
                        document.remove(start, name.length());
                        document.insertString(start, replacement, null);
                    }
                }
                catch (BadLocationException e)
                {
                    Messages.showError("Problem replacing '" + name + "' with '" + replacement + "\n" + e); 
                }
            }
        }
    }
    
    /**
     * A null pair key throws NullPointerException, while a null info string simply does not match.
     */
    private boolean sameWord(String word, String name)
    {
        return word.equalsIgnoreCase(name);
    }
    
    /**
     * Walks left from the caret over letters, digits and apostrophes and returns where that run
     * begins, so "don't" counts as one word. It returns 0 at the start of the text and -1 when the
     * caret is out of range.
     */
    private int findWordStart()
    {
        int caretPos = textComponent.getCaretPosition();

        // A caret beyond the end of the text is treated as invalid.
        if ((caretPos < 0) || (caretPos > textComponent.getText().length()))
        {
            caretPos = -1;
        }
        else
        {
            try
            {
                boolean notDone = true;

                while (notDone)
                {
                    if (caretPos == 0)
                    {
                        notDone = false;
                    }
                    else
                    {
                        String previous = textComponent.getText(caretPos-1, 1);

                        if (Character.isLetterOrDigit(previous.charAt(0)) || (previous.charAt(0) == '\''))
                        {
                            caretPos--;
                        }
                        else
                        {
                            notDone = false;
                        }
                    }
                }
            }
            catch (BadLocationException e)
            {
                // On this failure the position reached so far is returned, not -1.
                Messages.showError("Offset " + caretPos + " is not valid" + "\n" + e);
            }
        }

        return caretPos;
    }
}
