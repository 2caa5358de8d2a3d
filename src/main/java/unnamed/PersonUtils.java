/*
 * Static helpers over person profile elements. They build a display name from the usualName,
 * firstName, middleName, lastName and title children, find a person in a profile list by name, and
 * read a person's id, gender or relationships. Every lookup goes through matchPerson, which
 * compares the lowercased, trimmed query against each profile in list order and returns the first
 * profile where any checked field matches.
 */
package unnamed;

import java.util.List;
import java.util.Locale;

import message.Messages;

import org.w3c.dom.Element;

import text.TextUtils;

import xmlutils.XmlUtils;

public final class PersonUtils
{
    private PersonUtils()
    {
    }

    public static String getDisplayName(Element personNode)
    {
        return getPersonName(personNode, "");
    }
    
    /**
     * Turns null into an empty string and strips line breaks before trimming, so "\n Ann \r"
     * becomes "Ann". This lets getPersonName call length and trim without null checks.
     */
    private static String tidyText(String text)
    {
        if(text == null) {
            text = "";
        }
        
        text = text.replace("\n", "");
        text = text.replace("\r", "");
        return text.trim();
    }    
    
    public static String getPersonName(Element personNode, String defaultName)
    {
        String name = "";
        
        String usualName = XmlUtils.getChildText(personNode, "usualName");
        usualName = tidyText(usualName);
        String firstName = XmlUtils.getChildText(personNode, "firstName");
        firstName = tidyText(firstName);
        String middleName = XmlUtils.getChildText(personNode, "middleName");
        middleName = tidyText(middleName);
        String lastName = XmlUtils.getChildText(personNode, "lastName");
        lastName = tidyText(lastName);
        String title = XmlUtils.getChildText(personNode, "title");
        title = tidyText(title);
        
        // A valid usualName wins outright. Otherwise first and last names are joined with a space,
        // and a title is prefixed only when there is a last name but no first name. For example,
        // title "Dr" and lastName "Lee" give "Dr Lee".
        if(TextUtils.valid(usualName))
        {
            name = usualName;
        }
        else
        {
            if(TextUtils.valid(firstName)) {
                name += firstName + " ";
            }

            if(TextUtils.valid(lastName))
            {
                if(name.trim().equals(""))
                {
                    if(title.length() > 0) {
                        name += title + " ";
                    }
                }
                name += lastName;
            }
        
            name = name.trim();
            
            // middleName is the last resort, used only when neither a first nor a last name
            // produced text.
            if(name.equals("")) {
                name = middleName;
            }
        }

        // Every part has been through tidyText, so the name is non-null here. An empty result
        // falls back to defaultName, and getDisplayName passes an empty string for this.
        if(name == null || name.trim().equals("")) {
            name = defaultName;
        }
        
        return name;
    }

    public static Element findPerson(String name, List profiles)
    {
        Element personNode = null;

        // Lowercasing and trimming happen before the validity check, so a blank name returns null
        // without scanning the list. The name itself must not be null.
        name = name.toLowerCase(Locale.ENGLISH).trim();
        if(TextUtils.valid(name)) {
            personNode = matchPerson(name, profiles);
        }

        return personNode;
    }

    public static Element findPersonByName(String name)
    {
        Element personNode = null;

        name = name.toLowerCase(Locale.ENGLISH).trim();
        if(TextUtils.valid(name)) {
            // The search list is the character list from ElementTypes.getCharacters.
            List profiles = ElementTypes.getCharacters();
            personNode = matchPerson(name, profiles);
        }

        return personNode;
    }
    
    public static long getPersonId(String name, List profiles)
    {
        // -1 means the name was blank or no profile matched.
        long id = -1;
        
        name = name.toLowerCase(Locale.ENGLISH).trim();
        if(TextUtils.valid(name)) {
            Element personNode = matchPerson(name, profiles);
            if(personNode != null)
                id = XmlUtils.getLong(personNode, "id");
        }
        
        return id;
    }   
    
    /**
     * Each profile is tried in list order, and the first one wins when several match. The display
     * name is checked first, then usualName, firstName and lastName. The raw fields are lowercased
     * but not trimmed, so a field with surrounding spaces can only match through the display name.
     * For example, "ann" matches a profile whose firstName is "Ann" even when its usualName
     * differs.
     */
    private static Element matchPerson(String name, List profiles)
    {
        Element result = null;
        
        if(profiles != null)
        {
            for(int i = 0; i < profiles.size(); i++)
            {
                Element personNode = (Element)profiles.get(i);
                
                String pDisplayName = getDisplayName(personNode);
                pDisplayName = pDisplayName.toLowerCase(Locale.ENGLISH);
                String pUsualName = XmlUtils.getChildText(personNode, "usualName");
                pUsualName = pUsualName.toLowerCase(Locale.ENGLISH);
                String pFirstName = XmlUtils.getChildText(personNode, "firstName");
                pFirstName = pFirstName.toLowerCase(Locale.ENGLISH);
                String pLastName = XmlUtils.getChildText(personNode, "lastName");
                pLastName = pLastName.toLowerCase(Locale.ENGLISH);
                
                if(name.equals(pDisplayName)) {
                    result = personNode;
                    break;
                }
                
                if(name.equals(pUsualName)) {
                    result = personNode;
                    break;
                }
                
                if(name.equals(pFirstName)) {
                    result = personNode;
                    break;
                }
                
                if(name.equals(pLastName)) {
                    result = personNode;
                    break;
                }
            }
        }
        
        return result;
    }

    public static void addRelationship(Element profileNode, Element relationshipElement)
    {
        // The relationship is appended to the first relationships child. Without one, an error
        // naming the person is shown and the element is left unattached.
        Element parent = XmlUtils.getFirstChild(profileNode, "relationships");
        if(parent != null) {
            parent.appendChild(relationshipElement);
        } else {
            String msg = "Cannot get relationships for " + getDisplayName(profileNode);
            Messages.showError(msg);
        }
    }
    
    public static Gender getGender(Element profileNode)
    {
        // Gender is stored as an integer child and mapped to the enum through Gender.fromValue.
        int genderId = XmlUtils.getInt(profileNode, "gender");
        return Gender.fromValue(genderId);
    }
}
