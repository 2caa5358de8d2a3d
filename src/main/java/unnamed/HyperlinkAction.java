package unnamed;

import dialogs.Dialogs;

import file.FileUtils;

import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;

import text.TextUtils;

/**
 * Hyperlink editor action
 */
class HyperlinkAction extends AbstractAction {
    private final JTextPane    textPane;
    /**
     * Document offset where the link component is expected to start; it must match a leaf's start
     * offset exactly.
     */
    private final int _position;
    final LinkEditor editor;

    public HyperlinkAction(LinkEditor editor,JTextPane textPane, int _position) {
      super();
      this.editor=editor;
      this.textPane = textPane;
      this._position = _position;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // The pane is required, so a missing one raises an exception instead of causing a failed
      // cast later.
      if (textPane==null) {
        throw new IllegalArgumentException ("TextPane for hyperlink is null");
      }
      DefaultStyledDocument doc = (DefaultStyledDocument) textPane.getDocument();
      Element eL = doc.getParagraphElement(_position);
      HyperLinkLabel theLink = findLinkAt(textPane, _position);
       if (theLink!=null) {
        // editLink can return null when the dialog is cancelled, and the check below then keeps
        // the existing URL.
        String url = editLink(theLink);
        if (url!=null && url.trim().length()>0)
          theLink.setURL(url);
      }
    }

    /**
     * Returns the first attribute value that is a HyperLinkLabel, or null if there is none.
     * Attribute keys are not checked.
     */
    private Object findLinkAttribute (AttributeSet attrs) {
        Enumeration<?> names = attrs.getAttributeNames();
        while (names.hasMoreElements()) {
            Object next = attrs.getAttribute(names.nextElement());
            if (next instanceof HyperLinkLabel) {
                return next;
            }
        }
        return null;
    }

    /*
     * Find link at the specified location
     */
    private HyperLinkLabel findLinkAt(JTextPane textPane, int pos0) {
        assert textPane!=null;
        assert pos0>=0;
        // get  Document from JTextPane
        DefaultStyledDocument doc = (DefaultStyledDocument)textPane.getDocument();
        assert pos0<=doc.getLength();
        // get root Element from document
        Element pRoot = doc.getDefaultRootElement();
        HyperLinkLabel linkLbl=null;
        // Loop through every paragraph
        for (int i = 0; i < pRoot.getElementCount(); i++) {
            AbstractDocument.BranchElement cc = (AbstractDocument.BranchElement) pRoot.getElement(i); //paragraph
            // loop through every leaf of paragraph
            for (int j = 0; j < cc.getElementCount(); j++) {
                Element leaf = cc.getElement(j);
                AttributeSet as = leaf.getAttributes();
                String name = leaf.getName();
                if (name.equals("component") && leaf.getStartOffset()==pos0) {
                    Object obj = findLinkAttribute (as); //get link attribute, if there is one null if not
                    if (obj != null)
                        return (HyperLinkLabel)obj;
                }
            }
        }
        return linkLbl;
    }

    private String editLink(HyperLinkLabel lbl) {
        assert lbl != null;
        String url;
        if (lbl.getURL().startsWith("file://")) {
            // Previously linked local file
            url = chooseLinkedFile(lbl.getURL());
        }
        else {
           url = askWebUrl(lbl.getURL());
        }
        return url;
    }

    private String chooseLinkedFile(String fileName) {
        String starter=fileName.startsWith("file://")?fileName.substring(7):fileName;
        String newFileName = FileUtils.getFileName("New File", "File To Link To", ".*", starter);
        if (newFileName==null || newFileName.length()==0)
             newFileName=fileName;
        if (!newFileName.startsWith("file://"))
            newFileName = "file://" + newFileName;

        return newFileName;
    }

    /**
     * Keeps prompting until the entry passes TextUtils.validURL or the user stops. Cancelling
     * returns null. Declining to retry after an invalid entry returns the current URL.
     */
    private String askWebUrl(String currentUrl) {
        String url=currentUrl; // Default is unchanged
        boolean urlOk=false;
        while (!urlOk) {
            url=(String)JOptionPane.showInputDialog(MainWindow.getInstance(),
                    "Enter URL of Web Page ",
                    "Get URL",JOptionPane.QUESTION_MESSAGE,
                    IconUtils.getResourceIcon("Web48"), null,currentUrl);
            if (url==null) {
                // User cancelled entering URL
                urlOk=true;
            }
            else {
                if (TextUtils.validURL(url)) {
                    urlOk = true;
                }
                else {
                    int outcome = Dialogs.yesNoDialog("'" + url + "' is not valid. Try again?",
                    "Try Again");
                    if (outcome!=JOptionPane.YES_OPTION) {
                        urlOk=true; // User quits with invalid url so return orignal
                        url=currentUrl;
                    }
                }
            }
        }
        return url;
    }
}
