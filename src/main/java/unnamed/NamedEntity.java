/*
 * Declares a named story entity: reading its kind, gender, name, title, pronoun forms and summary,
 * changing them, and resetting or refreshing it. setSummary may throw IOException.
 */
package unnamed;

import java.io.IOException;

interface NamedEntity
{
    public String expand(String match);
    public String getKind();
    public Gender getGender();
    public String getName();
    public String getTitle();
    public String getPronoun();
    public String getPossessive();
    public String getObjectForm();
    public String getSubject();
    public String getSummary();

    public void setSummary(String summary) throws IOException;
    public void setGender2(Gender gender);
    public void setName(String name);

    public void clearOverrides();
    public void resetDefaults();
    public void setAlias(String alias);
    public void refreshView() ;
}
