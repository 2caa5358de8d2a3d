/*
 * Builds English text about a character's traits, read as "trait" children of "traits", each with
 * a name and a value treated as 0 to 100. getText drops traits not found in the catalog loaded
 * from "traits.xml" and keeps the requested number of traits farthest from 50. It then writes a
 * lead sentence for the strongest and paired sentences for the rest, picking each word by value
 * from the phrase arrays. describeTraits lists the traits missing from the catalog instead, and
 * needs setPerson called first because it reads the pronoun. Both pass tokens, the person and the
 * name to TextMarkup.personalize.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

import text.TextUtils;

import xmlutils.XmlUtils;

/**
This class takes an element containing traits and builds text describing the
traits, either using the name (and pronoun) 
 */
public class TraitDescriber {

    private final Element element;
    /**
     * The maximum number of traits that getText describes.
     */
    private final int count;
    private Gender person = null;
    private String _name = null;
    private final TraitList traitCatalog;

    /**
     * describeOthers passes only even indexes to pickWord, so (i + 1) % 2 is always 1 and its
     * sentences always start with "<hesheit>".
     */
    private final String[] nameTokens = {"<name>", "<hesheit>"};
    /**
     * Phrases are chosen by (strength + 1) modulo the array length, so a given value always gets
     * the same word; strength 5 picks index 6 % 3 = 0, "not at all".
     */
    private final String[] notAtAllPhrases = {
        "not at all",
        "not in any way",
        "not even remotely"
    };
    private final String[] notVeryPhrases = {
        "not very"
    };
    private final String[] slightlyPhrases = {
        "slightly",
        "fairly"
    };
    private final String[] moderatePhrases = {
        "moderately",
        "quite",
        "somewhat"
    };
    private final String[] veryPhrases = {"very"};
    private final String[] extremePhrases = {
        "exceptionally",
        "extremely"
    };
    /**
     * For a lead trait of value 90, this picks index 91 % 4 = 3, "outstanding", and featureWords
     * picks index 91 % 3 = 1, "characteristic".
     */
    private final String[] mainWords = {
        "main",
        "distinguishing",
        "primary",
        "outstanding"
    };
    private final String[] featureWords = {"feature", "characteristic", "trait"};

    public TraitDescriber(Element traits, int number) {
        element = traits;
        count = number;
        traitCatalog = new TraitList();
        traitCatalog.loadFromXml("traits.xml");
    }
    public String getText() {
        List traits = XmlUtils.getList(element, "traits", "trait");
        List excluded = filterExcluded(traits);
        // What remains are only the traits whose names matched a catalog entry's adjective, adverb
        // or name.
        traits.removeAll(excluded);
        List useful = pickTraits(traits, count);
        String str = buildText(useful);
        return str;
    }
    private List pickTraits(List traits, int max) {
        assert max >= 0;
        List forUse = new ArrayList();
        List inList = new ArrayList(traits);
        // When there are more traits than max, the strongest is taken max times and removed each
        // time so it can't be picked twice. With 5 traits and max 2, the two farthest from 50 are
        // kept. Otherwise every trait is kept.
        if (max < inList.size()) {
            for (int i = 0; i < max; i++) {
                Element strongest = pickStrongest(inList);
                forUse.add(strongest);
                inList.remove(strongest);
            }
        } else {
            forUse = new ArrayList();
            forUse.addAll(inList);
        }
        assert forUse.size() <= max;
        return forUse;
    }
    private Element pickStrongest(List traits) {
        // The list must not be empty. Only a strictly larger distance replaces the current pick,
        // so ties go to the earlier trait; a value of 10 (distance 40) beats 80 (distance 30).
        Element strongest = (Element) traits.get(0);
        int dist = distanceFromMiddle(
                XmlUtils.getInt(strongest, "value"));
        for (int i = 1; i < traits.size(); i++) {
            Element test = (Element) traits.get(i);
            int testDist = distanceFromMiddle(
                    XmlUtils.getInt(test, "value"));
            if (testDist > dist) {
                dist = testDist;
                strongest = test;
            }
        }
        return strongest;
    }
    private int distanceFromMiddle(int num) {

        // Low and high values count alike: 20 and 80 both give 30.
        int dist = Math.abs(num-50);
        return dist;
    }
    private String buildText(List traits) {

        List strongToWeak = sortByStrength(traits);
        List sentences = buildSentences(strongToWeak);
        String text = "";
        // Sentences are joined with no separator, so the blank lines after the lead sentence are
        // the only break between it and the rest.
        for (String sentence: (List<String>)sentences) {
            text += sentence;
        }
        return text;
    }
    /**
    Returns the trait elements whose names are not found in the trait catalog.
     */
    private List filterExcluded(List traitList) {
        assert traitList != null;
        List exclude = new ArrayList();
        Iterator i = traitList.iterator();
        while (i.hasNext()) {
            Element traitElement = (Element)i.next();
            String token = XmlUtils.getText(traitElement, "name");
            // The contains check returns a trait element listed twice only once.
            if ( !containsTrait(traitCatalog.getTraits(), token) 
                    && !exclude.contains(traitElement)) {
                exclude.add(traitElement);
            }
        }
        return exclude;
    }
    private boolean containsTrait(List checkList, String token) {

        boolean found = false;
        // Matching ignores case and surrounding spaces, and the token may equal the entry's
        // adjective, adverb or name.
        token = token.toUpperCase().trim();
        Iterator i = checkList.iterator();
        while (i.hasNext()) {
            WordEntry w = (WordEntry)i.next();
            if (w.getAdjective().toUpperCase().trim().equals(token)
                    || w.getAdverb().toUpperCase().trim().equals(token)
                    || w.getName().toUpperCase().trim().equals(token)) {
                found = true;
                break;
            }
        }
        return found;
    }
    /**
    Builds a sentence listing the traits that are not in the trait catalog,
    each followed by its intensity word where there is one, for example
    "He has X, Y (mild) and Z".
     @return - String
     */
    public String describeTraits() {
        String sentence = "";
        int counter = 0;
        List traits = XmlUtils.getList(element, "traits", "trait");
        traits = filterExcluded(traits);
        Iterator i = traits.iterator();
        while (i.hasNext()) {
            Element traitElement = (Element)i.next();
            // Only the first trait opens with the capitalised pronoun and "has". Later ones take
            // ", " until the last, which takes " and "; a single trait gets no joiner.
            if (counter == 0) {
                sentence += TextUtils.upperCaseStart(person.getPronoun()) + " has " 
                        + describeTrait(traitElement);
            } else if (counter + 1 != traits.size()) {
                sentence +=  ", " + describeTrait(traitElement);
            } else {
                sentence +=  " and " + describeTrait(traitElement);
            }
            counter++;
        }
        return sentence;
    }
    private String describeTrait(Element traitElement) {
        String traitName = XmlUtils.getText(traitElement, "name");
        // Only values below 30, from 71 to 79, or 90 and over get a word, so a value of 25 gives
        // "name (mild)" while 50 or 85 give the bare name.
        if (!intensityWord(XmlUtils.getInt(traitElement, "value")).equals("")) {
            traitName += " ("
            +intensityWord(XmlUtils.getInt(traitElement, "value"))+")";
        }
        return traitName;
    }
    private List buildSentences(List strongToWeak) {
        List sentences = new ArrayList();
        // An empty list yields no sentences, so getText then returns an empty string.
        if (!strongToWeak.isEmpty()) {
            Element first = (Element)strongToWeak.get(0);
            String sentence = describeFirstTrait(first);
            sentences.add(sentence);
            if (strongToWeak.size() > 1) {
                String next = describeOthers(strongToWeak.subList(
                1, strongToWeak.size()));
                sentences.add(next);
            }
        }
        return sentences;
    }

    private String describeOthers(List others) {
        StringBuffer sb = new StringBuffer();
        // Traits are taken two at a time, and each sentence reads "<hesheit> is A and is B"; an
        // odd trait at the end gets a sentence of its own.
        for (int i = 0; i < others.size(); i += 2) {
            Element first = (Element)others.get(i);
            sb.append(TextUtils.upperCaseStart(
                    TextMarkup.personalize(
                    pickWord(i, nameTokens),person, _name))
                    + " is " + describeIntensity(first));
            if (i+1 < others.size()) {
                Element second = (Element)others.get(i+1);
                sb.append(" and is " + describeIntensity(second));
            }
            // A full stop and two line breaks are added only when another pair follows, so the
            // last sentence has no full stop.
            if (i+2 < others.size()) {
                sb.append("." + TextUtils.NEW_LINE + TextUtils.NEW_LINE);
            }
        }
    // The joined text is personalised and capitalised again as a whole.
    return TextUtils.upperCaseStart(TextMarkup.personalize(sb.toString(),person,
            _name));

    }
    /** 
    Translates the numerical strength into an intensity value and
    returns a string of the form 
    &lt;intensity&gt; &lt;adjective&gt;
     @param traitElement
     @return String
     */
    private String describeIntensity(Element traitElement) {
        assert traitElement != null;
        WordEntry we = traitCatalog.findTrait(XmlUtils.getText(traitElement, "name"));
        int value = XmlUtils.getInt(traitElement, "value");
        // A trait below 40 that has an antonym in the catalog is described by that antonym at the
        // mirrored strength. For example, 30 becomes 70, which takes "very" and the antonym's
        // adjective.
        if (we != null && value < 40 && we.hasAntonyms()) {
            WordEntry anto = we.lookupAntonym(traitCatalog);
            if (anto != null) {
                we = anto;
                value = 100 - value;
            }
        }
        // A trait missing from the catalog gives an empty description.
        return (we == null) ? "" : intensifier(value) + " " + we.getAdjective();
    }
/**
<nm>'s <adj> <feat> is that <s/he> is <extent><adj>
 */
    private String describeFirstTrait(Element traitElement) {

        assert traitElement != null;
        int value = XmlUtils.getInt(traitElement, "value");
        // At value 90 this reads "<name>'s outstanding characteristic is that <hesheit> is
        // extremely", then the adjective, a full stop and two line breaks.
        return (TextUtils.upperCaseStart(TextMarkup.personalize("<name>'s "
        + pickWord(value, mainWords) + " " + pickWord(value, featureWords) 
                + " is that <hesheit> is "
        + describeIntensity(traitElement)
        + "." + TextUtils.NEW_LINE
        + TextUtils.NEW_LINE, person, _name) ));
    }
    private String intensityWord(int strength) {

        String word = "";
        // The ranges leave gaps: 30 to 70 and 80 to 89 get no word, 71 to 79 get "extreme" and 90
        // and over get "very extreme".
        if (strength < 20) {
            word = "very mild";
        } else if (strength < 30) {
            word = "mild";
        } else if (strength > 70 && strength < 80) {
            word = "extreme";
        } else if (strength >= 90) {
            word = "very extreme";
        }
        return word;
    }
        /**
    Assumes 0..100; low strengths map to negating phrases
    ("not at all", "not very"), higher strengths to stronger intensifiers.
     */
    private String intensifier(int strength) {

        String intensity = "";
        // Each band picks within its array by pickWord, so 50 picks moderatePhrases[51 % 3 = 0],
        // "moderately", and any value of 80 or more, including over 100, falls to the extreme
        // phrases.
        if (strength < 10) {
            intensity = pickWord(strength, notAtAllPhrases);
        } else if (strength < 20) {
            intensity = pickWord(strength, notVeryPhrases);
        } else if (strength < 40) {
            intensity = pickWord(strength, slightlyPhrases);
        } else if (strength < 60) {
            intensity = pickWord(strength, moderatePhrases);
        } else if (strength < 80) {
            intensity = pickWord(strength, veryPhrases);
        } else {
            intensity = pickWord(strength, extremePhrases);
        }
        return intensity;
    }

    public void setPerson(Gender p) {
        person = p;
    }
    public void setName(String name) {
        // A null name is ignored and the previous name kept; otherwise surrounding spaces are
        // trimmed.
        if (name != null) {
            _name = name.trim();
        }
    }
    private List sortByStrength(List traits) {

        List strongToWeak = new ArrayList();
        List inList = new ArrayList(traits);
        // Repeatedly taking the strongest orders the traits by distance from 50, largest first.
        // Values 55, 10 and 95 come out as 95, 10, 55, and ties keep their original order.
        for (int i = 0, len = traits.size(); i < len; i++) {
            Element strongest = pickStrongest(inList);
            strongToWeak.add(i, strongest);
            inList.remove(strongest);
        }
        return strongToWeak;
    }
    private String pickWord(int index, String[] words) {
        assert index >= 0;
        // The one-step offset means index 0 picks the second word whenever the array has at least
        // two, and a given index always picks the same word.
        int i = (index + 1) % words.length;
        assert i >= 0 && i < words.length;
        return words[i];
    }
}// end class
