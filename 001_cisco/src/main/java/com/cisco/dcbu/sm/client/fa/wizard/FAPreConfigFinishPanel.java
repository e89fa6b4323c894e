/*
 * Panel that shows progress and a message log while settings are applied. doFinish hands the panel
 * to FAPreConfigWizard, whose apply code posts messages and errors, advances the bar and finally
 * calls complete. complete then prints a summary that depends on whether any error was posted.
 */
package com.cisco.dcbu.sm.client.fa.wizard;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class FAPreConfigFinishPanel extends JPanel 
{
    public static final String TITLE = "Apply Settings";
    public static final String BRIEF = "Please review your configuration and click Finish to apply settings.";
    
	private JPanel main = new JPanel();
	private JLabel status = new JLabel();
	private JProgressBar progress = new JProgressBar();
	private JTextArea msgBoard = new JTextArea();
	
	//Error flag
	private boolean hasError = false;
	
	/**
	 * total is the number of steps expected, and pNum counts the steps done, starting at 1.
	 */
	private int total = 1;
	private int pNum = 1;
	
    public FAPreConfigFinishPanel() 
    {
        super();
        setLayout(new BorderLayout());
        init();
    }

    private void init() 
    {
    	//Setup FAPreConfigFinishPanel
    	/*
    	 * Message board (text area scroll panel)
    	 * progress
    	 */
    	
    	msgBoard.setEditable(false);
    	
    	// The status label in row 0 and the bar in row 1 get no extra space, while the message
    	// board in row 2 takes all extra width and height.
    	main.setLayout(new GridBagLayout());
    	
    	GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.weighty = 0.0;
        gbc.weightx = 0.0;
        main.add(status, gbc);
        gbc.gridy++;
        main.add(progress, gbc);
        
        gbc.gridy++;
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;
        main.add(new JScrollPane(msgBoard), gbc);
        add(main);
    }
    
    public void doFinish(FAPreConfigStep step) 
    {
		if (FAPreConfigWizard.getInstance().isBasic()) 
		{
			FAPreConfigWizard.getInstance().applyBasicConfig(this, step);
		}
		else 
		{
			FAPreConfigWizard.getInstance().applyAdvancedConfig(this, step);
		}
    }
    
    public void postMessage(String msg)
    {
        msgBoard.append(msg + "\n");
    }
    
    /**
     * Marks the run as failed so that complete prints the failure summary; unlike postMessage, it
     * adds no newline.
     */
    public void postError(String msg)
    {
    	hasError = true;
        msgBoard.append(msg);
    }
    
    public void complete()
    {
    	if(hasError)
            msgBoard.append("\n\nChanges are not applied successfully.\n");
    	else
            msgBoard.append("\n\nFinished applying new configuration.\n");
    	
    	progress.setValue(100);
    }
    
    /**
     * Adds num to the count and sets the bar to pNum*100/total using integer division; a total of
     * 0 makes this throw ArithmeticException.
     */
    public void updateProgress(int num)
    {
    	pNum+=num;
    	progress.setValue(pNum*100/total);
    }
    
    /**
     * Should be set before updateProgress is called, since the percentage is divided by this
     * value.
     */
    public void setTotalProgressNum(int total)
    {
    	this.total = total;
    }
}
