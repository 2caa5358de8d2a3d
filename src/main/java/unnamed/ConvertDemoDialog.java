/*
 * Shown in the demo version to explain that saving is unavailable. It offers HTML links to the web
 * site, to buy a code and to buy an upgrade. The text is built once in the constructor and shown
 * in a scroll pane that fills the dialog, with the OK and Cancel buttons relabelled.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

public class ConvertDemoDialog extends BaseDialog {
    private JScrollPane scrollPane;
    private HtmlTextPane textPane;

    public ConvertDemoDialog() {
        super("Convert Demo To Full Version", DialogType.VisitSiteDialog);
        initContent();
        initLayout();
    }

    private void initContent() {
        scrollPane = ComponentFactory.getScrollPane();
        textPane = ComponentFactory.newMarginPane();
        scrollPane.setViewportView(textPane);
        StringBuilder sb = new StringBuilder();
        sb.append("\n\n");
        sb.append("You cannot save with this demo version.\n\n");
        // The version string is appended directly after '?', so it forms the whole query part of
        // each link.
        sb.append("Click <a href='http://www.storyware.example?").append(AppInfo.getFullVersion()).append(
            "'>here</a> to visit our web-site\n\n");
        sb.append("Click <a href='http://www.storyware.example/register.php?").append(AppInfo.getFullVersion()).append(
            "'>here</a> to buy an ").append(TextConstants.codeName).append(" Code.\n\n");
        sb.append("If you already have version 3\n");
        sb.append("Click <a href='http://www.storyware.example/upgrade3to4.php?").append(AppInfo.getFullVersion()).append(
            "'>here</a> to buy an Upgrade Code.");
        textPane.setText(sb.toString());
        this.setOkText("Back to Program");
        this.setCancelText("Finish");
    }

    private void initLayout() {
        this.setLayout(new BorderLayout());
        this.add(scrollPane, BorderLayout.CENTER);
    }

    public boolean canClose() {
        // Closing depends only on the inherited accepted flag.
        return super.isAccepted();
    }

    @Override
    public boolean onOk() {
        return false;
    }
}
