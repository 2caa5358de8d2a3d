/*
 * A dialog panel that shows time and word progress for a writing session, each with a target
 * input, a label, a progress bar and a reset button. The constructor that takes statistics loads
 * the saved targets, fills in both labels and bars, and registers the panel as a listener on both
 * inputs. `refresh` recomputes both displays from the session. Closing the dialog stores the
 * targets in persistent settings, and the reset buttons restart the session's word count or start
 * time.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import persistence.PersistentSettings;

import text.TextUtils;

/**
 * Shows progress toward the time and word targets of a writing session.
 */
public class WritingTargetsPanel extends BaseDialog implements Refreshable4 {
	private JLabel elapsedLabel;
	private JLabel wordsLabel;
	private JProgressBar timeProgressBar;
	private JProgressBar wordsProgressBar;
	private TimePickerPanel timeTargetInput;
	private TargetWordsPanel wordsTargetInput;
	private JPanel timePanel = null;
	private JPanel wordsPanel = null;
	private JButton resetTimeButton = null;
	private JButton resetWordsButton = null;
	private static final int DEFAULT_HOURS = 4;
	private static final int DEFAULT_MINUTES = 0;
	private static final int DEFAULT_WORDS = 2000;
	private SessionStatistics session = null;
	/**
	 * Leaves `session` null, loads no targets and binds no listeners.
	 */
	public WritingTargetsPanel() {
		super("Writing Targets", DialogType.TargetPanel);
		createComponents();
		layoutComponents();
	}
	public WritingTargetsPanel(SessionStatistics stats) {
		super("Writing Targets", DialogType.TargetPanel);
		this.session = stats;
		createComponents();
		layoutComponents();
		loadTargets();
		updateTimeLabels();
		updateWordsLabels();
		bindListeners();
	}
	private void bindListeners() {
		wordsTargetInput.addWordListener(this);
		timeTargetInput.addTimeListener(this);
	}
	private void createComponents() {
		resetTimeButton = ComponentFactory.newButtonWithText("Reset");
		resetWordsButton = ComponentFactory.newButtonWithText("Reset");
		
		timePanel = ComponentFactory.newTitledPanel("Time");
		wordsPanel = ComponentFactory.newTitledPanel("Words");
		
		timeTargetInput = new TimePickerPanel();
		// The placeholder texts set here are replaced by the update methods once a session is
		// shown.
		elapsedLabel = ComponentFactory.newLabelWithText("xxxx xxxx  nn%");
		timeProgressBar = ComponentFactory.newProgressBar();
		
		wordsTargetInput =  new TargetWordsPanel();
		wordsLabel = ComponentFactory.newLabelWithText("2,345  nn%");
		wordsProgressBar = ComponentFactory.newProgressBar();
		
		resetTimeButton.setText("Reset");
		resetTimeButton.addActionListener(new ActionForwarder5(this));
		resetWordsButton.addActionListener(new ActionForwarder6(this));
	}
	private void layoutComponents() {
		setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0", "[grow,fill]", "[][]"));		
		timePanel.setLayout(ComponentFactory.newMigLayout("insets 0 10 0 10", "[][][][grow,fill]", "[][][]"));

		timePanel.add(timeTargetInput, "span 3, wrap");
		timePanel.add(ComponentFactory.newLabelWithText("Elapsed"));
		timePanel.add(elapsedLabel, " span 2, wrap");	
		timePanel.add(resetTimeButton, "w 150");
		timePanel.add(timeProgressBar, "span 3, growx 100, wrap");
		add(timePanel, "wrap");
		
		wordsPanel.setLayout(ComponentFactory.newMigLayout("insets 0 10 0 10", "[][][grow,fill]", "[][]"));
		wordsPanel.add(wordsTargetInput, "span 2, wrap");
		wordsPanel.add(wordsLabel, "span 2,wrap");
		wordsPanel.add(resetWordsButton, "w 150");
		wordsPanel.add(wordsProgressBar, "span 2,growx 100, wrap");
		add(wordsPanel, "wrap");
	}
	/**
	 * When nothing has been saved, the defaults give 4 hours, 0 minutes and 2000 words.
	 */
	private void loadTargets() {
		timeTargetInput.setHours(PersistentSettings.getInt("TARGET_HOURS", DEFAULT_HOURS));
		timeTargetInput.setMinutes(PersistentSettings.getInt("TARGET_MINUTES", DEFAULT_MINUTES));
		wordsTargetInput.setTargetWords(PersistentSettings.getInt("TARGET_WORDS", DEFAULT_WORDS));
	}
	private void saveTargets() {
		PersistentSettings.putInt("TARGET_HOURS", timeTargetInput.getHours());
		PersistentSettings.putInt("TARGET_MINUTES", timeTargetInput.getMinutes());
		PersistentSettings.putInt("TARGET_WORDS", wordsTargetInput.getTargetWords());
	}
	private void updateWordsLabels() {
		wordsLabel.setText("Words written " + TextUtils.formatNumberString(getWordsWritten()));
		wordsProgressBar.setValue((int)getWordsPercent());
	}
	/**
	 * The percentage is computed in long arithmetic before it becomes a double, so it is
	 * truncated. For example, 333 of 1000 gives 33300 / 1000 = 33. A zero count or zero target
	 * gives 0, and the result is capped at 100.
	 */
	public double getWordsPercent() {
		double result = 0;
		if (getWordsWritten() > 0 && getWordsTarget() > 0) {
			result = (100*getWordsWritten())/getWordsTarget();
			if (result > 100) {
				result = 100;
			}
		}
		return result;
	}
	public long getWordsWritten() {
		return session.getSessionWordCount();
	}
	public void setWordsTarget(int words) {
		wordsTargetInput.setTargetWords(words);
	}
	public long getWordsTarget() {
		return wordsTargetInput.getTargetWords();
	}
	/**
	 * With a 4 h 0 min target (240 minutes) and 90 minutes elapsed, 9000 / 240 gives 37 after
	 * integer division. The label reads "1 hour  and 30 minutes".
	 */
	private void updateTimeLabels() {
		int min = getMinutesElapsed();
		int totalTargetMinutes = timeTargetInput.getMinutes() + (60*timeTargetInput.getHours());
		double percent = 0;
		if (totalTargetMinutes > 0) {
			percent = (100*min)/totalTargetMinutes;
			if (percent > 100)
				percent = 100;
		}
		int hours = min / 60;
		int minutes = min % 60;
		elapsedLabel.setText(""+hours + (hours == 1? " hour " : " hours ")+ " and " + minutes + (minutes == 1? " minute " : " minutes "));
		timeProgressBar.setValue((int)percent);
	}
	/**
	 * Converts the milliseconds since the session start to whole minutes, dropping any remainder.
	 */
	public int getMinutesElapsed() {
		int result = 0;
		Date start = session.getStartTime();
		assert (start != null);
		long now = new Date().getTime();
		result = (int)((now - start.getTime()) / (1000*60));
		return result;
	}
	/**
	 * Saves the current targets each time the dialog closes, so they are the defaults the next
	 * time one opens.
	 */
	@Override
	public boolean onClose() {
		saveTargets();
		return false;
	}
	/**
	 * Records the current total word count as the session's starting count, then resets the
	 * session and redraws the words display.
	 */
	final void resetWordCount(ActionEvent event) {
		long wordCount = session.getWordCount();
		session.setStartWordCount(wordCount);
		session.resetSession();
		updateWordsLabels();
	}
	
	/**
	 * Restarts the elapsed time from now, so the time display drops back to 0 hours and 0 minutes.
	 */
	final void resetStartTime(ActionEvent event) {
		session.setStartTime(new Date());
		updateTimeLabels();
	}
	public void refresh() {
		updateTimeLabels();
		updateWordsLabels();
	}
}
