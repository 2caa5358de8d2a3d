/*
 * Mutable title and description pair tied to an RtfDocumentReader; both fields start as empty
 * strings, and getSummary2 returns the description after TextMarkup.expandedText processing rather
 * than the raw text.
 */
package unnamed;

class TitleDescription implements Describable {
  private String title;
  private String description;
  final RtfDocumentReader owner;
  
  public TitleDescription(RtfDocumentReader owner) {
    this.owner = owner;
    title = null;
    description = null;
    title = "";
    description = "";
  }
  
  public String getTitle() {
    return title;
  }
  
  public void setTitle(String title) {
    this.title = title;
  }
  
  public String getSummary2() {
    return TextMarkup.expandedText(getDescription());
  }
  
  public String getDescription() {
    return description;
  }
  
  public void setDescription(String description) {
    this.description = description;
  }
}
