/*
 * Shows a panel that starts hidden, with a progress bar above a row holding a left status label
 * and a right sub-label. Callers call start() to show it, set a maximum and increment, advance the
 * bar and update both texts while work runs, then call stop() to hide it. Both setStatus and
 * setSubMessage go through setMessage, which also forces a repaint of the label.
 */
package com.cisco.dcbu.sm.client.npv.view;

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

public class ProgressPanel extends JPanel {
	private JProgressBar progressBar;
	private String message = "message";
	private String subMsg = "";
	private JLabel statusLabel;
	private JLabel subLabel;
	/**
	 * Step size used by both increaseProgress methods: with increment 5 and value 10,
	 * increaseProgress(3) sets 10 + 5*3 = 25.
	 */
	private int increment = 1;
	public ProgressPanel(String message) {
		this.message = message;
		statusLabel = new JLabel(message,JLabel.LEFT);
		subLabel = new JLabel(subMsg,JLabel.RIGHT);	
		progressBar = new JProgressBar();
		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(0,0,0,0));
		add(createMainPanel(), BorderLayout.CENTER);
		// Stays hidden until start() is called.
		setVisible(false);
	}
	

	/**
	 * Only sets the minimum and shows the panel; the current value is left as it is.
	 */
	public void start() {
		progressBar.setMinimum(0);
		setVisible(true);	
		
	}
	
	public void stop() {
		setVisible(false);
		progressBar.setIndeterminate(false);
	}

	public void setMaximum(int maximum) {
		progressBar.setMaximum(maximum);
	}
	
	public int getMaximum() {
		return progressBar.getMaximum();
	}

	public void setIncrement(int inc) {
		this.increment = inc;
	}
	
	/**
	 * Synchronized so the read of the current value and the write of the new one are not
	 * interleaved by another caller on this panel.
	 */
	public synchronized void increaseProgress() {
		setProgress(progressBar.getValue() + increment);
	}

	public synchronized void increaseProgress(int numOfIncrement) {
		setProgress(progressBar.getValue() + increment*numOfIncrement);
	}	
	
	public synchronized void setProgress(int n) {
		 progressBar.setValue(n);
	}
	
	public void setStatus(String message) {
		this.message = message;
		setMessage(statusLabel, message);
	}
	
	public void setSubMessage(String subMsg) {
		this.subMsg  = subMsg;
		setMessage(subLabel, subMsg);
	}
	
	public void setMessage(final JLabel label, String message) {
		label.setText(message);
        // repaint the label at once so the new text shows up
        SwingUtilities.invokeLater(
                new Runnable() {
                    // Width and height are read when this runs, so the repaint covers the label's
                    // size at that moment, in its own coordinates.
                    public void run() {
                        int width = label.getWidth();
                        int height = label.getHeight();
                        Rectangle rect = new Rectangle(0, 0, width, height);
                        label.paintImmediately(rect);
                    }
                }
            );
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
    
    private JPanel createMessagePanel() {
    	JPanel p = new JPanel(new GridBagLayout());
    	GridBagConstraints gc = new GridBagConstraints();
    	gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weighty = 1.0; 
        gc.weightx = 1.0;
        p.add(statusLabel, gc);
        p.add(Box.createHorizontalStrut(50),gc);
        // The status label keeps weight 1.0 and takes the spare width, while the sub-label gets
        // none and sits to the east, after a 50-pixel strut.
        gc.weightx=0.0;
        gc.anchor = GridBagConstraints.EAST;
        p.add(subLabel, gc);
		p.add(Box.createHorizontalStrut(10),gc);
		return p;
    }	
}
