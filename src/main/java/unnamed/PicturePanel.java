/*
 * Shows one image file in a scrollable label, with buttons to pick a new picture or clear it and a
 * check box that scales the image to fit. setFile and onNewPicture store filePath, redraw it
 * through updatePicture and publish a FileReference on the EventBus, while clearing only publishes
 * a ClearPictureEvent. Resizing, toggling the check box and refresh all redraw from the stored
 * filePath, so the image tracks the panel size. The listener classes attached in initComponents
 * call back into this panel's handler methods.
 */
package unnamed;

import dialogs.Dialogs;

import file.FileUtils;

import filepicker.ImageFilePicker;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import message.Messages;

import net.miginfocom.swing.MigLayout;

import org.bushe.swing.event.EventBus;

import persistence.PersistentSettings;

public class PicturePanel extends JPanel
{
    /**
     * Default constructor
     */
    public PicturePanel()
    {
        // Passes an empty path, which setFile stores and still publishes as a FileReference.
        this("");
    }

    /**
     * Constructor
     *
     * @param fileName Image file to display
     */
    public PicturePanel(String fileName)
    {
        // Components must exist before setFile runs, because updatePicture reads the check box,
        // label and scroll pane.
        initComponents();

        layoutComponents();

        setFile(fileName);
    }

    /**
     * Initialise components
     */
    private void initComponents()
    {
        scrollPane = ComponentFactory.getScrollPane();
        pictureLabel = ComponentFactory.newLabelWithText("");

        newButton = ComponentFactory.newButtonWithText("New Picture");
        clearButton = ComponentFactory.newButtonWithText("Clear Picture");
        resizeCheckBox = ComponentFactory.newRadioButtonWithText("Resize to fit?");

        pictureLabel.setHorizontalAlignment(SwingConstants.LEFT);
        pictureLabel.setVerticalAlignment(SwingConstants.TOP);
        pictureLabel.setIconTextGap(0);
        pictureLabel.setOpaque(true);

        pictureLabel.setBackground(PersistentSettings.
            getColor("BACKGROUND_COLOR", ThemeColor.BackgroundColor.getColor()));

        // The picture is redrawn on resize because the fitted size depends on the scroll pane's
        // current dimensions.
        pictureLabel.addComponentListener(new ComponentShownAdapter(this));

        scrollPane.setViewportView(pictureLabel);

        newButton.addActionListener(new HandleActionListener(this));
        clearButton.addActionListener(new InvokeActionListener(this));
        // Starts selected, so the first picture shown is scaled to fit.
        resizeCheckBox.setSelected(true);
        resizeCheckBox.addActionListener(new ActionForwardListener(this));
    }

    /**
     * Layout components
     */
    private void layoutComponents()
    {
        setLayout(new MigLayout("insets 0 5 0 5", "[grow,fill][fill]",
                "[grow,fill][grow,fill][grow,fill][]"));

        add(scrollPane, "span 1 3, growy 100");
        add(newButton, "wrap, hmax 30");
        add(clearButton, "wrap, hmax 30");
        add(resizeCheckBox, "wrap, hmax 30");
    }

    /**
     * Get the image file
     *
     * @return String
     */
    public String getFile()
    {
        return filePath;
    }

    /**
     * Set the image file
     *
     * @param fileName File to set
     */
    public void setFile(String fileName)
    {
        filePath = fileName;

        updatePicture(filePath);

        // Published even when the path is empty or the file is missing, unlike onNewPicture which
        // publishes only an accepted file.
        EventBus.publish(new FileReference(filePath));
    }

    /**
     * Check a path is not too big
     * @param path The file path
     * @return true if it is ok
     */
    private boolean confirmLargeFile(String path)
    {
        boolean ok = true;

        // Only files over LARGE_FILE_SIZE bytes prompt; any dialog result other than 0 counts as
        // declining.
        if (FileUtils.getFileSize(path) > LARGE_FILE_SIZE)
        {
            if (Dialogs.yesNoDialog("This is a large picture and using it may make the " +
                    "software perform slowly.\n\nIt may be better to use a smaller picture or a " +
                    "smaller version of this picture.\n\nDo you want to use this picture?",
                    "This is a Large Picture (Bigger than 97k)", true) != 0)
            {
                ok = false;
            }
        }
        return ok;
    }

    /**
     * Update the picture after a change
     */
    public void refresh()
    {
        if (filePath != null)
        {
            updatePicture(filePath);
        }
    }
    
    /**
     * Update the picture
     *
     * @param imagePath The image path to show
     */
    private void updatePicture(String imagePath)
    {
        // A null path is treated as empty so the exists, length and substring calls get a string.
        String path = imagePath == null ? "" : imagePath;
        
        if (FileUtils.exists(path))
        {
            // An 80-character path shows as "..." plus its last 57 characters, 60 in all.
            String text = path.length() < 60 ? path
                    : "..." + path.substring(path.length() - 57);

            pictureLabel.setBorder(BorderFactory.createTitledBorder(" " + text + " "));
            pictureLabel.setToolTipText(path);

            Icon icon = IconUtils.getFileIcon(path);

            if (resizeCheckBox.isSelected())
            {
                scrollPane.setHorizontalScrollBarPolicy(
                    JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

                scrollPane.setVerticalScrollBarPolicy(
                    JScrollPane.VERTICAL_SCROLLBAR_NEVER);

                // A 40-pixel margin is kept; before the panel is laid out the sizes are 0, the
                // check fails and the label keeps its previous icon.
                float availableWidth = scrollPane.getWidth() - 40;
                float availableHeight = scrollPane.getHeight() - 40;

                if ((availableWidth > 0) && (availableHeight > 0))
                {
                    float iconWidth = icon.getIconWidth();
                    float iconHeight = icon.getIconHeight();

                    if (iconWidth > 0 && iconHeight > 0)
                    {
                        float ratio;

                        // The smaller of the two ratios is used so both sides fit and the aspect
                        // ratio is kept. With 360x260 available and a 720x260 icon, the width
                        // ratio is 0.5 and the height ratio 1.0, so the ratio is 0.5 and the icon
                        // becomes 360x130.
                        if ((availableHeight / iconHeight) > (availableWidth / iconWidth))
                        {
                            ratio = availableWidth / iconWidth;
                        }
                        else
                        {
                            ratio = availableHeight / iconHeight;
                        }

                        icon = IconUtils.scaleIcon(icon,
                                                   (int)(ratio * iconWidth),
                                                   (int)(ratio * iconHeight));

                        pictureLabel.setIcon(icon);
                    }
                    else
                    {
                        // An icon reporting a zero or negative size cannot be scaled, so an error
                        // is shown and the label is left unchanged.
                        Messages.showError("Invalid size for icon '" + path + "'");
                    }
                }
            }
            else
            {
                // Unscaled images are shown at full size, scrolling when larger than the view.
                scrollPane.setHorizontalScrollBarPolicy(
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

                scrollPane.setVerticalScrollBarPolicy(
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

                pictureLabel.setIcon(icon);
            }
        }
        else
        {
            // No readable file: the icon is removed and the border says so.
            pictureLabel.setBorder(BorderFactory.createTitledBorder(" No Picture Selected "));
            pictureLabel.setIcon(null);
        }
    }

    /**
     * Get image file name from user
     *
     * @return The file name
     */
    private String getFileName()
    {
        ImageFilePicker picker = new ImageFilePicker(this);
        
        picker.setVisible(true);

        return picker.getSelectedFileName();
    }

    /**
     * Handle new picture button
     */
    final void onNewPicture(ActionEvent evt)
    {
        String path = getFileName();
        
        // Only a non-null path to an existing file is considered; anything else leaves the current
        // picture in place.
        if ((path != null) && FileUtils.exists(path))
        {
            if (confirmLargeFile(path))
            {
                // The path is stored only after the size check is accepted.
                filePath = path;
                
                updatePicture(filePath);

                EventBus.publish(new FileReference(filePath));
            }
        }
    }

    /**
     * Handle component resized
     */
    final void onComponentResized(ComponentEvent evt)
    {
        updatePicture(filePath);
    }

    /**
     * Handle clear picture button
     */
    final void onClearPicture(ActionEvent evt)
    {
        // Only publishes the event; filePath and the shown image stay as they are until setFile is
        // called.
        EventBus.publish(new ClearPictureEvent());
    }

    private JButton clearButton; // Clear picture button

    private JButton newButton; // New picture button

    private JCheckBox resizeCheckBox; // Resize picture to fit

    // Picture area
    private JLabel pictureLabel; // Picture

    private JScrollPane scrollPane; // Scrollpane for picture

    // Currently loaded picture
    private String filePath = null;

    /** Over 100k is considered a 'large' file. */
    private static final int LARGE_FILE_SIZE = 100000;

    final void onResizeToggled(ActionEvent evt)
    {
        // Redraws so the new scaling mode and scroll bar policy take effect at once.
        updatePicture(filePath);
    }
}
