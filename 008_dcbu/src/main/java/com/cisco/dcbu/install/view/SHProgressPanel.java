/*
 * Collection progress step: a time-remaining row above a 0 to 100 progress bar, both updated by
 * callers through updateProgress and updateTime, with formatTime turning a millisecond count into
 * an hh:mm:ss string.
 */
package com.cisco.dcbu.install.view;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class SHProgressPanel extends WizardPanel {

    public static final String NAME = "Collecting";
    private JProgressBar pbar = new JProgressBar(0, 100);
    private JLabel timeRemainLbl = new JLabel("Time remaining: ");
    private JLabel timeRemainVal = new JLabel("0:00");

    public SHProgressPanel() {
        super(WizardPanel.createBanner(NAME,
            "FM is gathering information about your fabric(s).  When the time elapses, you will be prompted to email analysis file and uninstall.  Press 'Cancel' to stop gathering immediately.",
            true), WizardPanel.HORIZONTAL, true);
        // Determinate mode, so the bar shows the percent passed to updateProgress.
        pbar.setIndeterminate(false);
        setContent();
    }

    public void setContent() {
        JPanel content = new JPanel();

        content.setLayout(new GridBagLayout());

        JPanel timePanel = new JPanel();
        timePanel.setLayout(new FlowLayout(FlowLayout.LEADING));

        timePanel.add(timeRemainLbl);
        timePanel.add(timeRemainVal);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;

        // Row 0 holds the time label and value, row 1 the bar; both fill horizontally.
        gbc.gridy = 0;
        content.add(timePanel, gbc);

        gbc.gridy++;
        content.add(pbar, gbc);

        setContent(content);
    }

    /**
     * @param percent
     * @see javax.swing.JProgressBar#setValue(int)
     */
    public void updateProgress(int percent) {
        // JProgressBar's model clamps the value into its 0 to 100 range.
        pbar.setValue(percent);
    }

    /*
     * Milliseconds
     */
    public void updateTime(long milliseconds) {

        timeRemainVal.setText(formatTime(milliseconds));

    }

    public static String formatTime(long millis) {
        String hour = "-";
        String min = "-";
        String sec = "-";
        // Zero or negative input leaves every part as a dash, giving -:-:-.
        if (millis > 0) {
            // In UTC the duration maps onto the epoch without an offset, so MINUTE and SECOND are
            // exactly the minutes and seconds within the current hour.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            cal.setTime(new Date(millis));

            // Hours come from plain division, not the calendar, whose hour field would wrap at 24;
            // the modulo keeps at most two digits, so 100 hours shows as 01. Example: 3,725,000 ms
            // gives hour 1, minute 2, second 5, printed 01:02:05.
            hour = Long.toString((millis / (1000 * 60 * 60) % 99));
            min = String.valueOf(cal.get(Calendar.MINUTE));
            sec = String.valueOf(cal.get(Calendar.SECOND));
            hour = prependZero(hour);
            min = prependZero(min);
            sec = prependZero(sec);
        }

        return hour + ":" + min + ":" + sec;
    }

    private static String prependZero(String s) {
        if (s.length() == 1)
            s = "0" + s;

        return s;
    }
}
