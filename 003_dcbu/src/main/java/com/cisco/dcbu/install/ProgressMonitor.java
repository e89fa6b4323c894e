/*
 * A log4j appender that mirrors installer log messages into a Swing label, a text area and a
 * progress bar, and also serves as a ProgressTracker for download and extract notices. By default
 * each line appended to the text area moves the bar forward, and the line count set with
 * setMaximum maps to 100 percent. With line tracking off, callers set the percentage directly. The
 * no-argument constructor leaves every component null, so the display methods return early.
 */
package com.cisco.dcbu.install;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

public class ProgressMonitor extends AppenderSkeleton implements ProgressTracker {
    public static int INFO = Level.INFO.toInt();
    public static int WARN = Level.WARN.toInt();

    private JLabel note;
    private JTextArea board;
    private JProgressBar progress;
    private boolean trackByLine;
    private int count;
    private int line;
    private int level;
    
    public ProgressMonitor() {}

    public ProgressMonitor(JLabel note, JTextArea board, JProgressBar progress) {
        this.note = note;
        this.board = board;
        this.progress = progress;
        this.progress.setMaximum(100);
        // Default of 100 lines, so each line adds one percent.
        line = 100;
        count = 0;
        trackByLine = true;
        level = INFO;
        setLayout(null);
    }
    
    /**
     * set progress to be tracked by input lines
     */
    public void trackByInputLine(boolean trackByLine) {
        this.trackByLine = trackByLine;
    }
    
    public void setLevel(int level) {
        this.level = level;
    }
    
    /**
     * @param max number of lines that corresponds to full progress.
     */
    public void setMaximum(int max) {
        line = max;
    }

    public int getMaximum() {
        return line;
    }
    
    public void setNote(final String note) {
        if(this.note == null) return;
        this.note.setText(note);
    }

    public void updateBoard(final String note) {
        if (board == null) return;
        board.append(note);
        board.setCaretPosition(board.getDocument().getLength());
        if(trackByLine) updateProgress();
    }

    /**
     * Throws unless trackByInputLine(false) was called first, since line counting would otherwise
     * overwrite the value.
     */
    public void setProgress(int percent) throws Exception {
        if(trackByLine) throw new Exception("TrackByInputLine is set");
        progress.setValue(percent);
    }
        

    private void updateProgress() {
        if(progress == null) return;
        // Integer percent of lines seen so far: with a maximum of 250, the 50th line gives
        // 100*50/250 = 20. Past the maximum, the bar's model holds the value at 100. A maximum of
        // 0 makes the division throw.
        int value = (100 * ++count)/line;
        progress.setValue(value);
    }

    /** dummy methods */
    public boolean requiresLayout() {
        return false;
    }

    public void close() {}
    
    /** method invoked by log4j for each logging event */
    protected void append(LoggingEvent event) {
        int loggerLevel = event.getLevel().toInt();
        if(loggerLevel == WARN)
            setNote(event.getMessage().toString());
        if(loggerLevel <= WARN)
            updateBoard("    " + event.getMessage().toString() + "\n");
        if(loggerLevel >= WARN)
            System.out.println(event.getMessage().toString());
    }

    public void startDownload(String fileName) {
        updateBoard("    downloading " + fileName + "\n");
    }

    public void setDownloadPercent(int percent) {
    }

    public void startExtract(String fileName) {
    }

    public void extractFile(String fileName) {
        updateBoard("    extracting " + fileName + "\n");
    }
    
}
