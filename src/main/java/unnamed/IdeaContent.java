/*
 * Contract for an idea's editable content: title, header, footer, body, section, author and notes,
 * with save, load and clear operations. Only setDescription declares IOException.
 */
package unnamed;

import java.io.IOException;

public interface IdeaContent {

  void setDescription(String description) throws IOException;

  String getTitle();

  String getHeader();

  String getFooter();

  String getBody();

  void setHeader(String headerText);

  void setFooter(String footerText);

  void setBody(String body);

  void setSection(Gender section);

  Gender getSection();

  void saveContent();

  void loadContent();

  void clearContent();

  void setAuthor(String author);

  String getAuthor();

  String getNotes();
}
