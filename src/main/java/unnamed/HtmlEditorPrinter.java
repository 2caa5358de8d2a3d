/*
 * Copies a Swing document into a fresh JEditorPane, shows the print dialog, and acts as the
 * Printable that paints the pane's view tree. Pagination state is held in lastPage, pageTop and
 * pageOffset. Each new page index adds the previous page's consumed height to pageOffset, and the
 * view tree is painted shifted up by that amount. pageTop is lowered to the top of any leaf view
 * that would be cut at the page bottom, so that leaf starts the next page. The state resets when
 * no content remains or printing fails.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JEditorPane;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;
import javax.swing.text.View;
import javax.swing.text.html.HTMLDocument;

import message.Messages;

/*
 * Prints the contents of an editor pane page by page,
 * optionally scaling it down to the page width.
 */
public class HtmlEditorPrinter implements Printable
{
    /**
     * The highest page index already laid out; -1 means none. Printable may be asked for the same
     * page more than once, and offsets only advance when pageIndex exceeds this value.
     */
    protected int lastPage = -1;
    protected JEditorPane editor;
    /**
     * The content height used by the current page. It starts as the clip height and shrinks to the
     * top of the first leaf that does not fit.
     */
    protected double pageTop = 0;
    /**
     * The total content height used by earlier pages; the root view is painted shifted upward by
     * this amount.
     */
    protected double pageOffset = 0;
    protected boolean fitToWidth = true;
    protected PageFormat pageFormat = new PageFormat();
    protected PrinterJob printerJob = PrinterJob.getPrinterJob();

    public Document getDocument()
    {
        return (editor == null ? null : editor.getDocument());
    }

    public boolean isFitToWidth()
    {
        return fitToWidth;
    }

    public void pageSetup()
    {
        pageFormat = printerJob.pageDialog(pageFormat);
    }

    public int print(Graphics g, PageFormat pMatrix, int pageIndex)
    {
        double imageWidthAdj = 1.0;

        Graphics2D g2d = (Graphics2D)g;
        // The width is fixed to the printable width and the height left unbounded, so the pane
        // lays out all of its content before the views are read.
        editor.setSize((int)pMatrix.getImageableWidth(), Integer.MAX_VALUE);
        editor.validate();
        View rootView = editor.getUI().getRootView(editor);

        double scaleFactor = 1;
        // Scaling happens only when the pane's minimum width exceeds the printable width. For
        // example, a minimum width of 600 on a 450-wide area gives a factor of 0.75.
        if(fitToWidth && editor.getMinimumSize().getWidth() > pMatrix.getImageableWidth())
        {
            scaleFactor = pMatrix.getImageableWidth() / editor.getMinimumSize().getWidth();
            g2d.scale(scaleFactor, scaleFactor);
            imageWidthAdj = scaleFactor;
        }

        // The clip is divided by the scale factor so that, once scaled, it still covers the
        // physical printable area. With a factor of 0.75, a height of 648 becomes 864 in user
        // units.
        g2d.setClip((int)(pMatrix.getImageableX() / imageWidthAdj), 
                    (int)(pMatrix.getImageableY() / imageWidthAdj), 
                    (int)(pMatrix.getImageableWidth() / imageWidthAdj), 
                    (int)(pMatrix.getImageableHeight() / imageWidthAdj));

        // Only the first call for a new page index moves the offset forward. Repeat calls for the
        // same page reuse the current offset and repaint identically.
        if(pageIndex > lastPage)
        {
            lastPage = pageIndex;
            pageOffset += pageTop;
            pageTop = g2d.getClipBounds().getHeight();
        }

        // The origin moves to the clip's corner, so after translation the clip starts at 0,0 and
        // view coordinates are measured from the top of the printable area.
        g2d.translate(g2d.getClipBounds().getX(), g2d.getClipBounds().getY());
        
        // The root allocation starts at -pageOffset, so content from earlier pages lies above the
        // clip. Its width comes from the minimum size and its height from the preferred size.
        boolean isLastPage = paintView(
            g2d, 
            new Rectangle(0, (int)-pageOffset, (int)editor.getMinimumSize()
            .getWidth(), (int)editor.getPreferredSize().getHeight()), 
            rootView);
        
        // paintView reports true while any leaf reaches the top of the clip or below it, which
        // means this page has content to print.
        if(isLastPage) {
            return Printable.PAGE_EXISTS;
        }

        // The reset lets the same printer print another document, starting again from page 0.
        pageOffset = 0;
        pageTop = 0;
        lastPage = -1;
        return Printable.NO_SUCH_PAGE;
    }

    public void printHtmlDocument(HTMLDocument htmlDoc)
    {
        loadHtml(htmlDoc);
        showPrintDialog();
    }
    
    public void printEditorPane(JEditorPane editorPane)
    {
        loadEditorPane(editorPane);
        showPrintDialog();        
    }	

    public void printPlainDocument(PlainDocument plainDoc)
    {
        loadPlain(plainDoc);
        showPrintDialog();
    }

    protected void showPrintDialog()
    {
        // printDialog returns false when the user cancels, and then nothing prints. A format
        // chosen earlier through pageSetup is the one passed to setPrintable.
        boolean doPrinting = printerJob.printDialog();
        if(doPrinting)
        {
            printerJob.setPrintable(this, pageFormat);
            try {
                printerJob.print();
            } catch(PrinterException e) {
                // The state is reset on failure so the next print attempt does not start from a
                // stale offset.
                pageOffset = 0;
                pageTop = 0;
                lastPage = -1;
                Messages.showError("Error Printing Document " + e);
            }
        }
    }

    /**
     * Container views recurse into each child using that child's allocation; only leaf views are
     * painted. The result is true if any leaf in the subtree lies at or below the top of the clip.
     */
    protected boolean paintView(Graphics2D g, Shape allocation, View view)
    {
        boolean paintMoreViews = false;
        Rectangle clipRect = g.getClipBounds();

        if(view.getViewCount() > 0)
        {
            for(int i = 0; i < view.getViewCount(); i++)
            {
                Shape rootAllocator = view.getChildAllocation(i, allocation);
                if(rootAllocator != null)
                {
                    if(paintView(g, rootAllocator, view.getView(i))) {
                        paintMoreViews = true;
                    }
                }
            }
        }
        else		
        {
            // Leaves wholly above the clip, already printed on earlier pages, are skipped and do
            // not count as remaining content.
            if(allocation.getBounds().getMaxY() >= clipRect.getY())
            {
                paintMoreViews = true;


                // A leaf taller than the whole page that overlaps it is painted in place and
                // clipped, since it could not fit on any single page if deferred.
                if((allocation.getBounds().getHeight() > clipRect.getHeight()) 
                    && allocation.intersects(clipRect))
                {
                    view.paint(g, allocation);
                }
                else
                {
                    paintVisibleView(clipRect, allocation, view, g);
                }
            }

        }

        return paintMoreViews;
    }

    /**
     * Paints leaves that lie wholly inside the clip. A leaf that starts inside the clip but runs
     * past the bottom is not painted; instead it pulls pageTop up to its top, so the next page
     * begins with it. Leaves that start above the clip are left alone.
     */
    private void paintVisibleView(Rectangle clipRect, Shape allocation, View view, 
        Graphics2D g)
    {
        if(allocation.getBounds().getY() >= clipRect.getY())
        {
            if(allocation.getBounds().getMaxY() <= clipRect.getMaxY()) {
                view.paint(g, allocation);
            } else {
                if(allocation.getBounds().getY() < pageTop) {
                    pageTop = allocation.getBounds().getY();
                }
            }
        }
    }

    protected void setContentType(String str)
    {
        editor.setContentType(str);
    }

    public void loadHtml(HTMLDocument doc)
    {
        editor = new JEditorPane();
        String content = "text/html";
        loadDocument(content, doc);		
    }

    public void loadEditorPane(JEditorPane edPane)
    {
        // A new pane shares the source document and its content type, so the setSize calls in
        // print never resize the caller's own editor.
        editor = new JEditorPane();
        String content = edPane.getContentType();
        loadDocument(content, edPane.getDocument());		
    }
    
    public void loadPlain(PlainDocument doc)
    {
        editor = new JEditorPane();
        String content = "text/plain";
        loadDocument(content, doc);
    }

    protected void loadDocument(String content, Document doc)
    {
        // The content type is set before the document because setContentType installs a new editor
        // kit with its own default document, which setDocument then replaces.
        setContentType(content);
        editor.setDocument(doc);
    }

    public void setFitToWidth(boolean fitToWidth)
    {
        this.fitToWidth = fitToWidth;
    }
}
