/*
 * Builds a window around a single-selection table of snapshots for the story's file name, which is
 * read once when the frame is made and used both for the table's data and for the heading label.
 * Row selections go to a SnapshotRestoreListener that is handed this frame, the table and its
 * model. The Close button and the window's close box both only dispose this frame, leaving the
 * owner frame open.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Window listing the auto-save snapshots of the current story; picking a row offers to restore
 * the story from that snapshot.
 */
public class StoryFrame extends JFrame
{
	final JFrame frame;
	final ProjectDocument _storyData;
	final String currentFile;

	public StoryFrame(JFrame frame, ProjectDocument storyData)
	{
		super("Restore From Snapshot");
		this.frame = frame;
		this._storyData = storyData;
		this.currentFile = storyData.getFileName();

		SnapshotTableModel snapshots = new SnapshotTableModel();
		snapshots.setData(currentFile);
		JTable table = new JTable(snapshots);
		// With single selection the listener sees at most one chosen snapshot at a time.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(new SnapshotRestoreListener(this, table, snapshots));

		JPanel panel = new JPanel(new BorderLayout(5, 5));
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		panel.add(new JLabel("Snapshots of " + currentFile + ": select one to restore the story from it"),
				BorderLayout.NORTH);
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		JButton close = new JButton("Close");
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(close);
		panel.add(buttons, BorderLayout.SOUTH);

		setContentPane(panel);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Pack comes first so the window has its size before being centred over the owner frame.
		pack();
		setLocationRelativeTo(frame);
	}
}
