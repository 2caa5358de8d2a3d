package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.RepaintManager;

import message.Messages;

/**
 * Component printer for standard JDK widgets.
 * 
 */
public class ComponentPrinter implements Printable {

    private final Component component;
    
    private boolean doubleBufferingWasEnabled = true;

    /**
     * Constructor.
     * 
     * @param target
     *            Component to print.
     */
    public ComponentPrinter(final Component target) {
        this.component = target;
    }

    /**
     * Calls print method after instantiating a new object.
     * 
     * @param component
     *            Component to print.
     */
    public static void printComponent(final Component component) {
        new ComponentPrinter(component).print();
    }

    /**
     * Routes print request to a print job.
     */
    public void print() {
        PrinterJob printJob = PrinterJob.getPrinterJob();
        printJob.setPrintable(this);
        if (printJob.printDialog()) {
            try {
                printJob.print();
            } catch (PrinterException pe) {
                Messages.showError("Error printing: " + pe);
            }
        }
    }

    /**
     * Controls the printed page.
     */
    public synchronized int print(final Graphics graphics,
            final PageFormat pageFormat, final int pageIndex) {
        int retVal = Printable.NO_SUCH_PAGE;

        // Worked example: a component 800 px wide on a 400-point imageable width gives scale 0.5.
        // A height of 2000 px becomes 1000 points, and with a 600-point page height that gives
        // ceil(1.67) = 2 pages.
        Dimension d = component.getSize(); // get size of document
        double panelWidth = d.width; // width in pixels
        double panelHeight = d.height; // height in pixels

        double pageHeight = pageFormat.getImageableHeight();
        double pageWidth = pageFormat.getImageableWidth();
        double scale = pageWidth / panelWidth;
        int totalNumPages = (int) Math.ceil(scale * panelHeight / pageHeight);

        // Make sure not print empty pages
        if (pageIndex >= totalNumPages) {
            retVal = Printable.NO_SUCH_PAGE;
        } else {
            // Shift Graphic to line up with beginning of print-imageable region
            Graphics2D g2d = (Graphics2D) graphics;
            g2d.translate(pageFormat.getImageableX(), pageFormat
                    .getImageableY());
            // Shift Graphic to line up with beginning of next page to print
            g2d.translate(0.0, -pageIndex * pageHeight);
            // Scale the page so the width fits...
            g2d.scale(scale, scale);

            // Double buffering is turned off so paint draws straight into the printer graphics.
            // The earlier state is saved first and restored afterwards.
            saveDoubleBuffering();
            disableDoubleBuffering(component);
            component.paint(g2d); // repaint the page for printing
            restoreDoubleBuffering();
            
            retVal = Printable.PAGE_EXISTS;
        }
        return retVal;
    }

    private void saveDoubleBuffering() {
        assert component != null;
        final RepaintManager manager = RepaintManager
                .currentManager(component);
        doubleBufferingWasEnabled = manager.isDoubleBufferingEnabled();
    }

    private void restoreDoubleBuffering() {
        assert component != null;
        final RepaintManager manager = RepaintManager
                .currentManager(component);
        manager.setDoubleBufferingEnabled(doubleBufferingWasEnabled);
    }

    /**
     * Disables the double buffering.
     * 
     * @param component
     *            Swing component to process.
     */
    public static void disableDoubleBuffering(final Component component) {
        final RepaintManager currentManager = RepaintManager
                .currentManager(component);
        currentManager.setDoubleBufferingEnabled(false);
    }

    /**
     * Enables the double buffering.
     * 
     * @param component
     *            Swing component to process.
     */
    public static void enableDoubleBuffering(final Component component) {
        final RepaintManager currentManager = RepaintManager
                .currentManager(component);
        currentManager.setDoubleBufferingEnabled(true);
    }
}
