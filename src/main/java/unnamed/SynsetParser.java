/*
 * Parses one whitespace-separated synset line, once, in the constructor: a decimal byte offset and
 * lexical file number, a word-type token, a hexadecimal word count followed by word and
 * hexadecimal id pairs, a decimal pointer count followed by four-token pointers, and, for word
 * type 1 only, a frame count followed by three-token frames. The words, FileLink pointers and verb
 * frames fill lists that the query methods then read, and the gloss is built from the whole line
 * last. Number errors are logged and give 0 instead of stopping the parse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import logging.Logger;

public class SynsetParser
{
    private String text = "";
    /**
     * Stays -1 when the line is empty, since only parse sets it, from the third token.
     */
    private int wordType = -1;
    private long byteOffset = 0;
    private int lexFileNumber = 0;
    private int wordCount = 0;
    private int pointerCount = 0;
    private int frameCount = 0;;
    private List verbFrames = null;
    private List pointers = null; 
    private List words = null; 
    private SynsetEntry gloss = null;
    
    //***************************************************************************
    public SynsetParser(String text)
    {
        // The lists must exist before parse runs, because parse adds to them.
        words = new ArrayList();
        pointers = new ArrayList();
        verbFrames = new ArrayList();
        this.text = text;
        //parse the line
        parse(this.text);
    }
    
    //***************************************************************************
    public String getDefinition()
    {
        // gloss is set at the end of parse, so these accessors work on any parser whose
        // constructor returned.
        return gloss.getName();
    }
    
    //***************************************************************************
    public String getGlossSummary()
    {
        return gloss.getSummary();
    }
    
    //***************************************************************************
    public SynsetEntry getGloss()
    {
        return gloss;
    }
    
    //***************************************************************************
    public String getSummaryHtml()
    {
        return gloss.getSummary() + "<br>";
    }
    
    //***************************************************************************
    public List getWords()
    {
        return words;
    }

    //***************************************************************************
    public List getPointersOfType(String pointerType)
    {
        // Collects links whose symbol equals the argument, in the order they appeared on the line;
        // an unmatched type gives an empty list.
        List sameType = new ArrayList();
        Iterator iter = pointers.iterator();
        while(iter.hasNext())
        {
            FileLink link = (FileLink) iter.next();
            if(pointerType.equals(link.getSymbol()))
            {
                sameType.add(link);
            }
        }
        return sameType;
    }
    
    
    //***************************************************************************
    public String getWordList()
    {
        // The separator goes only between words: words "a" and "b c" give "a, b c"; no words give
        // an empty string.
        StringBuilder builder = new StringBuilder();
        Iterator iter = words.iterator();
        while(iter.hasNext())
        {
            builder.append(((SynsetWord)iter.next()).getWord());
            if(iter.hasNext())
            {
                builder.append(", ");
            }
        }
        return builder.toString();
    }
    
    //***************************************************************************
    public String getDetailedGloss()
    {
        // Starts from the gloss name and adds one italic line per pointer whose link text contains
        // '|': token 4 of that text in blue followed by " = ", then everything after the first
        // '|'. Links without '|' add nothing.
        StringBuffer builder = new StringBuffer(gloss.getName());
        builder.append("<br>");
        Iterator iter = pointers.iterator();
        FileLink fileLink;
        String text = "";
        int pos = 0;
        while(iter.hasNext())
        {
            fileLink = (FileLink) iter.next();
            text = fileLink.getLink();
            pos = text.indexOf('|');
            if(pos >= 0)
            {
                builder.append("<I>");
                builder.append(WordFinder2.blueText(tokenAt(text, 4) + " = "));
                builder.append("</I>");
                builder.append(text.substring(pos + 1));
                builder.append("<BR>");
            }
        }
        return builder.toString();
    }
    
    //***************************************************************************
    private String tokenAt(String line, int position)
    {
        String text = line;
        StringTokenizer tokens = new StringTokenizer(text);
        for(int i = 0; i < position; i++)
        {
            if(tokens.hasMoreTokens())
            {
                tokens.nextToken();
            }
        }
        if(tokens.hasMoreTokens())
        {
            text = tokens.nextToken();
        }
        return text.replace('_', ' ');
    }

    
    //***************************************************************************
    private void parse(String line)
    {
        // Each field is read only if a token remains, so a short line leaves later fields at their
        // initial values and later loops find nothing.
        StringTokenizer tokens = new StringTokenizer(line);

        String token = "";
        if(tokens.hasMoreTokens())
        {
            String offset = tokens.nextToken();
            try
            {
                byteOffset = Long.parseLong(offset);
            }
            catch (NumberFormatException e)
            {
                Logger.logMessage("Cannot get number from " + offset + " " + e);
            }
        }
        if(tokens.hasMoreTokens())
        {
            token = tokens.nextToken();
            //parse integer, base 10
            lexFileNumber = parseDecimal(token, "Cannot get lexFileNumber number ");
        }
        if(tokens.hasMoreTokens())
        {
            token = tokens.nextToken();
            wordType = BaseWord.getPosIndex(token);
        }
        if(tokens.hasMoreTokens())
        {
            token = tokens.nextToken();
            // The count is hexadecimal: "0a" means ten word and id pairs follow.
            wordCount = parseRadix(token, "Cannot get synset word count", 16);
        }
        String word = "";
        for(int i = 0; i < wordCount; i++)
        {
            word = "";
            // A pair is kept only when id is not negative: a missing id token leaves -1 and drops
            // the word, while an unparsable one gives 0 and keeps it.
            int id = -1;

            if(tokens.hasMoreTokens())
            {
                token = tokens.nextToken();
                //change underbar to space so we have a word
                word = token.replace('_', ' ');
            }
            if(tokens.hasMoreTokens())
            {
                token = tokens.nextToken();
                //the lexical id is base 16
                id = parseRadix(token, "Cannot get lexical file id from " + token, 16);
           }
            if(word != null && id >= 0)
            {
                SynsetWord synWord = new SynsetWord(word, id);
                words.add(synWord);
            }
        }
        
        if(tokens.hasMoreTokens())
        {
            token = tokens.nextToken();
            //parse integer,  base 10 for pointer 
            pointerCount = parseDecimal(token, "Cannot get SS pointer count from " + token);
        }
        
        for(int i = 0 ; i < pointerCount; i++) 
        {
            String pointer = null;  
            String synset = null;    
            String posType = null;  
            String source = null;  
            
            if(tokens.hasMoreTokens()) 
            {
                pointer = tokens.nextToken();
            }
            if(tokens.hasMoreTokens()) 
            {
                synset = tokens.nextToken();
            }
            if(tokens.hasMoreTokens()) 
            {
                posType = tokens.nextToken();
            }
            if(tokens.hasMoreTokens()) 
            {
                source = tokens.nextToken();
            }
            
            // The last token of a pointer splits into two hexadecimal halves: "0102" gives fromId
            // 1 and toId 2. A pointer with a shorter or missing last token is skipped.
            if(source != null && source.length() >= 4)
            {
                int fromId = 
                parseRadix(source.substring(0, 2), "Cannot get source index from " + source.substring(0, 2), 16);
                int toId = 
                parseRadix(source.substring(2), "Cannot get source index from " + source.substring(2), 16);
                // The synset offset is parsed outside any catch, so a non-numeric offset throws
                // NumberFormatException out of the constructor.
                FileLink link = new FileLink(posType, pointer, Long.parseLong(synset), fromId, toId);              
                pointers.add(link);
            }
        }
        
        // Frames are read only when the type token mapped to 1; for other types frameCount stays
        // 0.
        if(wordType == 1)
        {
            if(tokens.hasMoreTokens())
            {
                token = tokens.nextToken();
                //parse integer,  base 10 for frame count
                frameCount = parseDecimal(token, "Cannot get verb frame count");
            }
           
            String key = null;
            String index = null;
            for(int i = 0; i < frameCount; i++)
            {
                key = null;
                index = null;
                // Each frame is three tokens; the first is discarded and the second and third
                // become the frame's index and key, in that order.
                if(tokens.hasMoreTokens())
                {
                    token = tokens.nextToken(); //skip the leading token of the frame
                }
                if(tokens.hasMoreTokens())
                {
                    index = tokens.nextToken();
                }
                if(tokens.hasMoreTokens())
                {
                    key = tokens.nextToken();
                }
                if(key != null && index != null)
                {
                    VerbFrame frame = new VerbFrame(index, key);
                    verbFrames.add(frame);
                }
            }
        }

        //build the gloss from the whole line
        gloss = new SynsetEntry(text);
        
    }
    
    /**
     * Kind 0 returns every word; any other kind n returns only the nth word, counting from 1, so
     * kind 2 reads words.get(1). A kind beyond the word count throws IndexOutOfBoundsException.
     */
    public List getWordsFor(FileLink link)
    {
        ArrayList list = new ArrayList();
        //kind 0 means the link applies to all words
        if(link.getKind() == 0)
        {
            Iterator iter = words.iterator();
            while(iter.hasNext())
            {
                list.add(((SynsetWord)iter.next()).getWord());
            }
        }
        else
        { 
            list.add(((SynsetWord)words.get(link.getKind() - 1)).getWord());
        }
        return list;
    }
    
    //***************************************************************************
    public String getFullText()
    {
        // Returns an empty string when gloss is null, otherwise the name followed directly by the
        // summary with no separator.
        String text = "";
        if(gloss != null)
        {
            text = text + gloss.getName() + gloss.getSummary();
        }
        return text;
    }
    
    //***************************************************************************
    @Override
    public String toString()
    {
        String line = "Synset \n";
        line = line + "Synset byte Offset=" + byteOffset + "\n";
        line = line + "Lex file number=" + lexFileNumber + "\n";
        line = line + "Word type=" + WordFormatter.getTypeName(wordType) + "\n";
        line = line + "# synset words=" + wordCount + "\n";
        line = line + "# pointers to other synsets=" + pointerCount + "\n";
        // Frames are listed only when a frame count above 0 was parsed.
        if(frameCount > 0)
        {
            line = line + "# verb frames=" + frameCount + "\n";
            Iterator iter = verbFrames.iterator();
            while(iter.hasNext())
            {
                VerbFrame frame = (VerbFrame) iter.next();
                line = line + frame.toString();
            }
        }
        line = line  + gloss.toString();
        line = line + "\n";
        return line;
    }

   //***************************************************************************
   public List getPointerTargets(String code)
   {
       // Returns the link strings, not the FileLink objects, for pointers whose symbol equals
       // code, in line order.
       List list = new ArrayList();
       Iterator iter = pointers.iterator();
       while(iter.hasNext())
       {
           FileLink link = (FileLink) iter.next();
           if(link.getSymbol().equals(code))
           {
               list.add(link.getLink());
           }
       }
       return list;
   }
    
    //***************************************************************************
    public String getText()
    {
        return text;
    }

    //***************************************************************************
    public void setText(String text)
    {
        // Replaces only the stored text; nothing is reparsed, so words, pointers and gloss still
        // reflect the constructor's line.
        this.text = text;
    }

    //***************************************************************************
    public int getWordType()
    {
        return wordType;
    }

    //***************************************************************************
    public void setWordType(int wordType)
    {
        this.wordType = wordType;
    }

    //***************************************************************************
    public int getLexFileNumber()
    {
        return lexFileNumber;
    }

    //***************************************************************************
    public void setLexFileNumber(int lexFileNumber)
    {
        this.lexFileNumber = lexFileNumber;
    }
    
    //***************************************************************************
    private int parseDecimal(String number, String problem)
    {
        return parseRadix(number, problem, 10);
    }
    
    //***************************************************************************
    private int parseRadix(String number, String problem, int radix)
    {
        // A failed parse is logged and yields 0, so callers cannot tell a bad token from a real
        // zero; "ff" in radix 16 gives 255.
        int id = 0;
        try
        {
            id = Integer.parseInt(number, radix);
        }
        catch (NumberFormatException e)
        {
            //log the error 
            Logger.logMessage(problem + e);
        }
        
        return id;
    }
    


}
