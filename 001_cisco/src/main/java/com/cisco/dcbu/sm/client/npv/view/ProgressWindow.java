/*
 * Shows an undecorated window with a progress bar above a row that holds a module label and a
 * status label. Callers build it, may set the maximum, the increment or indeterminate mode, and
 * then call start to size, place and show it. While work runs, increaseProgress, setProgress,
 * setStatus and setModule update it, and stop hides it. The step that increaseProgress adds is
 * kept in this object and applies to every later call.
 */
package com.cisco.dcbu.sm.client.npv.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Simple progress window that pops up and shows a progress bar.
 * It also displays feedback text describing what it is doing.
 */
public class ProgressWindow extends JWindow
{
    private JProgressBar progressBar;
    private String message;
    private JLabel statusLabel;
    private JLabel moduleLabel;
    private Window parent;
    /**
     * Step added by increaseProgress; it starts at 1 and may be set to any int, including zero or
     * a negative value.
     */
    private int increment = 1;

    /**
     * The labels and the bar are created before createMainPanel runs, because that method places
     * these fields into panels; nothing is shown until start is called.
     */
    public ProgressWindow(Window parent, String module, String message) 
    {
        super(parent);
        this.message = message;
        this.parent = parent;
        statusLabel = new JLabel(message, SwingConstants.LEFT);
        progressBar = new JProgressBar();
        moduleLabel = new JLabel(module, SwingConstants.LEFT);
        Container container = getContentPane();
        container.setLayout(new BorderLayout());
        container.add("Center", createMainPanel());
    }
    
    
    /**
     * Start the progress dialog.
     */
    public void start()
    {
    	// Only the lower bound is fixed here; the upper bound stays at JProgressBar's default of
    	// 100 unless setMaximum was called first.
    	progressBar.setMinimum(0);
        // pack computes the preferred size from the panels, and that size is read next so its
        // width can be doubled.
        pack();
        
        	
        Dimension dialogDimension = getSize();
        
        // make the dialog more wide to fit in status message text
        setSize(dialogDimension.width*2, dialogDimension.height);
        
        // place dialog in center of window it is created over.
        if(parent != null)
        {
        	// With a parent window, Swing centers this window over it.
        	setLocationRelativeTo(parent);
        }    
        else  // or center on the screen.
        {  
	     	// Centers on the screen using the packed size held in dialogDimension; for example, a
	     	// 1920x1080 screen and a 200x60 size give x=860 and y=510, and a negative result from
	     	// a window larger than the screen is clamped to 0.
	     	Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	        int x = 0;
	        int y = 0;
	        if (screenDimension != null) 
	        {
	            x = (screenDimension.width - dialogDimension.width) / 2;
	            y = (screenDimension.height - dialogDimension.height) / 2;
	            x = (x < 0) ? 0 : x;
	            y = (y < 0) ? 0 : y;
	        }
	        setLocation(x, y);
       }
       // Showing comes last, so the window appears already sized and placed.
       setVisible(true);
    }
    
    
    /**
     * Stop and hide the progress dialog.
     */
    public void stop()
    {
        setVisible(false);
        // Indeterminate mode is turned off, so a later start shows a determinate bar unless
        // setIndeterminate(true) is called again.
        progressBar.setIndeterminate(false);
    }
    
    public void setMaximum(int maximum)
    {
    	progressBar.setMaximum(maximum);
    }

    public void setIncrement(int inc)
    {
    	this.increment = inc;
    }
     
    public void increaseProgress()
    {
        // Adds increment to the current value; the bar's range model clamps the value to its
        // minimum and maximum, so repeated calls stop at the maximum.
        setProgress(progressBar.getValue() + increment);
    }
    
    public void setProgress(int n)
    {
        progressBar.setValue(n);
    }
    
    public int getProgressValue()
    {
        return progressBar.getValue();
    }
    
    public void setStatus(String message)
    {
        setMessage(statusLabel, message);
    }

    public void setModule(String message)
    {
        setMessage(moduleLabel, message);
    }

    /**
     * The text is set at once, and then a repaint of the label's whole area, from 0,0 to its
     * current width and height, is queued on the event thread; the label is copied into a final
     * local so the Runnable can reach it.
     */
    public void setMessage(JLabel label, String message)
    {
        label.setText(message);

        // repaint label so we see the message progress
        final JLabel reLabel = label;
        
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
	        {
                int width = reLabel.getWidth();
                int height = reLabel.getHeight();
                Rectangle rect = new Rectangle(0, 0, width, height);
                reLabel.paintImmediately(rect);
            }
		});       
    }
    
    public void setIndeterminate(boolean indeterminate)
    {
        progressBar.setIndeterminate(indeterminate);
    }
    
    private JPanel createMainPanel() 
    {
        // The bar sits in the center with 8-pixel gaps and the message row below it, framed by a
        // black line and 10 pixels of padding.
        JPanel mainPanel = new JPanel(new BorderLayout(8, 8));
        mainPanel.add("Center", progressBar);
        mainPanel.add("South", createMessagePanel());
        mainPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(Color.BLACK),
            BorderFactory.createEmptyBorder(10, 10, 10, 10)));

        return mainPanel;
    }

    private JPanel createMessagePanel()
    {
        // Lays out a single row: the module label, a fixed 50-pixel gap, the status label and
        // trailing glue, all stretched horizontally.
        JPanel p = new JPanel(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weighty=1;

        // Weight 0 keeps the module label and the strut at their natural width.
        gc.weightx=0;
        p.add(moduleLabel, gc);
        p.add(Box.createHorizontalStrut(50), gc);
        
        // The status label and the glue share the extra width in the ratio 1 to 0.3, so the label
        // takes about 77% of it.
        gc.weightx=1;
        p.add(statusLabel, gc);
       
        gc.weightx = 0.3;
        p.add(Box.createHorizontalGlue(), gc);
        return p;
    }

}
