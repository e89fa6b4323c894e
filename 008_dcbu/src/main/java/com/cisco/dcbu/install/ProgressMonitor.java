/*
 * A log4j appender that mirrors installer log events into Swing widgets and also serves as the
 * installer's progress tracker. Events at WARN set the status note, events at WARN or below are
 * appended to the text board, and events at WARN or above are printed to standard output. When
 * tracking by input line, each board append moves the bar one line closer to the maximum.
 */
package com.cisco.dcbu.install;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

public class ProgressMonitor extends AppenderSkeleton implements
		ProgressTracker {

	/**
	 * Integer level codes from log4j, compared against each event's level in append.
	 */
	public static int INFO = Level.INFO.toInt(), WARN = Level.WARN.toInt();

	private JLabel note; // Display brief notes
	private JTextArea board; // Display long messages
	private JProgressBar progress;
	private boolean trackByLine; // progress is by input lines
	/**
	 * count is the number of lines appended so far, line is the expected total used as the
	 * divisor, and level holds what setLevel gives.
	 */
	private int count, line, level;

	public ProgressMonitor() {

	}
	
	public ProgressMonitor(JLabel note, JTextArea board, JProgressBar progress) {
		this.note = note;
		this.board = board;
		this.progress = progress;
		this.progress.setMaximum(100);
		this.line = 100;
		this.count = 0;
		this.trackByLine = true;
		this.level = INFO;
		// No layout: append uses the raw message text.
		setLayout(null);
	}

	public void trackByInputLine(boolean value) {
		this.trackByLine = value;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setMaximum(int max) {
		this.line = max;
	}

	public int getMaximum() {
		return this.line;
	}

	public void setNote(String note) {
		if (this.note == null)
			return;
		this.note.setText(note);
	}

	public void updateBoard(String note) {
		if (this.board == null)
			return;
		this.board.append(note);
		this.board.setCaretPosition(this.board.getDocument().getLength());
		// Each appended text, whether a log event or a download or extract notice, counts as one
		// line.
		if (trackByLine)
			updateProgress();
	}

	public void setProgress(int percent) throws Exception {
		// Manual percentages are refused while progress follows appended lines, so the two sources
		// cannot both drive the bar.
		if (trackByLine)
			throw new Exception("TrackByInputLine is set");
		progress.setValue(percent);
	}

	private void updateProgress() {
		if (this.progress == null)
			return;
		// Example: with a maximum of 200, the 50th line gives 100 * 50 / 200 = 25. Multiplying
		// before dividing keeps integer division from truncating to 0, and the maximum must be
		// above zero.
		int value = 100 * ++count / line;
		this.progress.setValue(value);
	}

	// appender override methods
	public boolean requiresLayout() {
		return false;
	}

	public void close() {
	}

	protected void append(LoggingEvent event) {
		int loggerLevel = event.getLevel().toInt();
	
		if (loggerLevel == WARN) {
			setNote(event.getMessage().toString());
		}

		// log4j orders levels by code, so DEBUG and INFO land here as well, while ERROR and FATAL
		// do not.
		if (loggerLevel <= WARN) {
			this.updateBoard("    " + event.getMessage().toString() + "\n");
		}

		if (loggerLevel >= WARN) {
			System.out.println(event.getMessage().toString());
		}

	}

	// ProgressTracker methods
	public void startDownload(String fileName) {
		this.updateBoard("    downloading " + fileName + "\n");
	}

	public void setDownloadPercent(int percent) {

	}

	public void startExtract(String fileName) {

	}

	public void extractFile(String fileName) {
		this.updateBoard("    extracting " + fileName + "\n");
	}

	public void setUIComponents(JLabel note, JTextArea board,
			JProgressBar progress) {
		this.note = note;
		this.board = board;
		this.progress = progress;
	}
}
