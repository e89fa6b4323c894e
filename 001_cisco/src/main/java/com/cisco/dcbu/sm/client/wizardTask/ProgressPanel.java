/*
 * Shows a progress bar above a row that holds a left-aligned status message and a right-aligned
 * sub message. The panel starts hidden. start shows it with a minimum of zero, callers set the
 * maximum and advance the bar in steps of the configured increment, and stop hides it again. Each
 * label update is followed by a repaint queued on the Swing event thread.
 */
package com.cisco.dcbu.sm.client.wizardTask;

import com.cisco.dcbu.lib.ui.DialogUtil;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * ProgressPanel can be used to create a
 * progress bar that shows the progress of some long running activity, and
 * also displays a message regarding the activity that is in progress.
 */
@SuppressWarnings("serial")
public class ProgressPanel extends JPanel {    
    private JProgressBar progressBar;
    private String message = "message";
    private String subMsg = "";
    private JLabel statusLabel;
    private JLabel subLabel;
    /**
     * Step used by increaseProgress; defaults to 1.
     */
    private int increment = 1;

    public ProgressPanel(String message) {
        this.message = message;
        statusLabel = new JLabel(message, JLabel.LEFT);
        subLabel = new JLabel(subMsg, JLabel.RIGHT);
        progressBar = new JProgressBar();

        setLayout(new BorderLayout());
        setBorder(new EmptyBorder(0,0,0,0));
        add(createMainPanel(), BorderLayout.CENTER);
        // Stays hidden until start is called.
        setVisible(false);
    }
    
    public void start() {
        progressBar.setMinimum(0);
        setVisible(true);
    }
    
    public void stop() {
    	setVisible(false);
        // Turns indeterminate mode off so that the next start shows a normal bar.
        progressBar.setIndeterminate(false);
    }

    public void setMaximum(int maximum) {
        progressBar.setMaximum(maximum);
    }

    public int getMaximum() {
        return progressBar.getMaximum();
    }
    
    public void setIncrement(int inc) {
        increment = inc;
    }

    public synchronized void increaseProgress() {
        setProgress(progressBar.getValue() + increment);
    }

    /**
     * Advances by increment times the count: with increment 5 and count 3, a value of 10 becomes
     * 25. JProgressBar clamps the result to its minimum and maximum.
     */
    public synchronized void increaseProgress(int numOfIncrement) {
        setProgress(progressBar.getValue() + increment * numOfIncrement);
    }

    public synchronized void setProgress(final int n) {
        progressBar.setValue(n);
    }

    public void setStatus(String message) {
        this.message = message;
        setMessage(statusLabel, message);
    }
    
    public void setSubMessage(String subMsg) {
        this.subMsg = subMsg;
        setMessage(subLabel, subMsg);
    }
    
    public void setMessage(final JLabel label, final String message) {
        label.setText(message);
        // The repaint runs later on the event thread, uses the label's size at that moment and
        // redraws the whole label at once.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                int width = label.getWidth();
                int height = label.getHeight();
                Rectangle rect = new Rectangle(0, 0, width, height);
                label.paintImmediately(rect);
            }
        });        
    }


    public void setIndeterminate(boolean indeterminate) {
        progressBar.setIndeterminate(indeterminate);
    }

    private JPanel createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 0.2;
        DialogUtil.extend(gbc, mainPanel, progressBar);
        DialogUtil.extend(gbc, mainPanel, createMessagePanel());
        return mainPanel;
    }    
    

    /**
     * The status label takes the spare width, and a 50-pixel strut separates it from the sub
     * label. The sub label is anchored east without stretching, and a 10-pixel strut ends the row.
     */
    private JPanel createMessagePanel() {
        JPanel p = new JPanel(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weighty = 1;
        gc.weightx = 1;
        p.add(statusLabel, gc);
        p.add(Box.createHorizontalStrut(50), gc);        
        gc.weightx = 0;
        gc.anchor = GridBagConstraints.EAST;
        p.add(subLabel, gc);
        p.add(Box.createHorizontalStrut(10), gc);        
        return p;
    }    

}
