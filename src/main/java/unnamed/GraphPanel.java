package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import help.HelpButton;

/**
 * The events graph in the Charts tab. Each event of the story gets a row with its title and a bar
 * running from its start date to its end date along one time axis; an event with only a start
 * date gets a short bar, one without dates only its title.
 */
public class GraphPanel extends JPanel {

	private static final int LABEL_WIDTH = 200;
	private static final int RIGHT_MARGIN = 40;
	private static final int TOP_MARGIN = 50;
	private static final int ROW_HEIGHT = 24;
	private static final int MIN_BAR_WIDTH = 6;
	private static final Color BAR_COLOR = new Color(100, 150, 230);

	/** Help button; it points at the events graph topic whenever the graph is shown. */
	final HelpButton helpContext = new HelpButton();
	private final Document2 project;
	/** Events of the story as last read, in story order. */
	private List events = new ArrayList();
	private StoryDate firstDate = null;
	private StoryDate lastDate = null;

	public GraphPanel(Document2 project) {
		this.project = project;
		setBackground(Color.WHITE);
		setLayout(new FlowLayout(FlowLayout.RIGHT));
		helpContext.setIcon(IconUtils.getIcon("Help24"));
		add(helpContext);
		addAncestorListener(new GraphAncestorListener(this));
	}

	/**
	 * Reads the events again from the story and repaints.
	 */
	public void redraw() {
		loadEvents();
		setPreferredSize(new Dimension(LABEL_WIDTH + 400, TOP_MARGIN + (events.size() + 1) * ROW_HEIGHT));
		revalidate();
		repaint();
	}

	/**
	 * Called each time the graph is shown.
	 */
	public void refreshGraph() {
		redraw();
	}

	/**
	 * Keeps the events and the earliest and latest of their dates.
	 */
	private void loadEvents() {
		events = new ArrayList();
		firstDate = null;
		lastDate = null;
		if (project.getRoot() == null) {
			return;
		}
		Story story = project.getStory();
		for (int i = 0; i < story.getEventCount(); i++) {
			Event event = story.getEvent(i);
			events.add(event);
			if (event.hasStartDate()) {
				includeDate(event.getStartDate());
			}
			if (event.hasEndDate()) {
				includeDate(event.getEndDate());
			}
		}
	}

	private void includeDate(StoryDate date) {
		if (firstDate == null || date.isBefore(firstDate)) {
			firstDate = date;
		}
		if (lastDate == null || date.isAfter(lastDate)) {
			lastDate = date;
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		int right = getWidth() - RIGHT_MARGIN;
		g.setColor(Color.BLACK);
		if (events.isEmpty()) {
			g.drawString("No " + UiTerms.getCapitalizedEvents() + "!", LABEL_WIDTH, TOP_MARGIN);
			return;
		}
		if (firstDate != null) {
			g.drawLine(LABEL_WIDTH, TOP_MARGIN, right, TOP_MARGIN);
			g.drawString(firstDate.formatDate(), LABEL_WIDTH, TOP_MARGIN - 5);
			String last = lastDate.formatDate();
			g.drawString(last, right - g.getFontMetrics().stringWidth(last), TOP_MARGIN - 5);
		}
		for (int row = 0; row < events.size(); row++) {
			Event event = (Event) events.get(row);
			int y = TOP_MARGIN + row * ROW_HEIGHT;
			g.setColor(Color.BLACK);
			g.drawString(event.getTitle(), 5, y + ROW_HEIGHT - 7);
			if (event.hasStartDate()) {
				int x1 = xForDate(event.getStartDate(), right);
				int x2 = event.hasEndDate() ? xForDate(event.getEndDate(), right) : x1;
				int width = Math.max(x2 - x1, MIN_BAR_WIDTH);
				g.setColor(BAR_COLOR);
				g.fillRect(x1, y + 5, width, ROW_HEIGHT - 8);
				g.setColor(Color.BLACK);
				g.drawRect(x1, y + 5, width, ROW_HEIGHT - 8);
			}
		}
	}

	/**
	 * Places a date on the axis between LABEL_WIDTH and right. When all dates are the same instant
	 * they share the left end.
	 */
	int xForDate(StoryDate date, int right) {
		double first = firstDate.getMinutesSinceEpoch();
		double span = lastDate.getMinutesSinceEpoch() - first;
		if (span <= 0) {
			return LABEL_WIDTH;
		}
		return LABEL_WIDTH + (int) ((date.getMinutesSinceEpoch() - first) * (right - LABEL_WIDTH - MIN_BAR_WIDTH) / span);
	}
}
