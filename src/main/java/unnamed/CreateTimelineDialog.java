/*
 * Builds a dialog that shows a timeline panel for an event-set file, starting at a given index.
 * The constructor rejects a missing file, loads it, sets a border layout and then adds the panel
 * in the centre. getItems reads the panel's event list.
 */
package unnamed;

import file.FileUtils;

import java.awt.BorderLayout;
import java.util.List;

public class CreateTimelineDialog extends BaseDialog
{
    private TimelinePanel timelinePanel = null;
    private final EventSetFile timelineData;
    private final int timelineIndex;

    public CreateTimelineDialog(final String timelineFilename,
            final String titleName, final String typeName, final int selectedIndex)
    {
        // buildTitle must be static because it runs inside the super call, before any instance
        // field is set.
        super(buildTitle(titleName, typeName), DialogType.CreateTimeline);

        if (!FileUtils.exists(timelineFilename))
        {
            throw new IllegalArgumentException("File " + timelineFilename + " does not exist.");
        }

        timelineIndex = selectedIndex;
        timelineData = new EventSetFile(timelineFilename);

        initLayout();
        buildPanel();
    }

    private void buildPanel()
    {
        timelinePanel = new TimelinePanel(timelineData, timelineIndex);
        add(timelinePanel, BorderLayout.CENTER);
    }

    private void initLayout()
    {
        setLayout(new BorderLayout());
    }

    private static String buildTitle(final String name, final String type)
    {
        final String common = "Create Timeline";

        final String result;
        // A null or blank name drops the quoted part. Name "Book" with type "Events" gives "Create
        // Timeline for 'Book' and Events", while a blank name gives "Create Timeline for Events".
        if ((name != null) && (name.trim().length() > 0))
        {
            result = common + " for '" + name + "' and " + type;
        }
        else
        {
            result = common + " for " + type;
        }

        return result;
    }

    @Override
    public boolean canClose()
    {
        return false;
    }

    List getItems()
    {
        return timelinePanel.getEventList();
    }
}
