/*
 * Shows install progress with a note label, a scrollable message area and a 0–100 progress bar.
 * setProgress, appendLine2Panel and setTextOnBoard post their updates with EventQueue.invokeLater,
 * so worker threads can call them, and the updates are applied in the order they were posted. The
 * getters return the live components.
 */
package com.cisco.dcbu.install.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class InstallPanel extends WizardPanel {
    public static final String NAME = "Installing";
    
    JScrollPane scrollPane=null;
    
    private JProgressBar pbar = new JProgressBar(0, 100);
    private JTextArea board = new JTextArea(); // messages about uninstalling/installing
    private JLabel note = new JLabel("Installing...");
    
    public InstallPanel(){
	    super(WizardPanel.createBanner("Installing", "Installation is in progress"), 0, false);
	    pbar.setIndeterminate(false);
	    setContent();
    }

    public void setProgress(final int percent){
     	// The value is applied later on the event thread; JProgressBar clamps it to the 0–100
     	// range set above.
     	EventQueue.invokeLater(new Runnable(){
	      public void run(){
	        pbar.setValue(percent);
	      }
	    });
    }

    public void appendLine2Panel(final String text){
  	  EventQueue.invokeLater(new Runnable(){
  		  public void run() {
  			  board.append(text);	  
        }
      });
    }

    public void setTextOnBoard(final String text) {
    	EventQueue.invokeLater(new Runnable() {
    		public void run() {
    			board.setText(text);	
    		}
    	});
    }

    public void setContent() {
        JPanel content = new JPanel();
        // The small preferred size lets the surrounding layout decide the real height; scroll bars
        // appear only when the text overflows.
        scrollPane = new JScrollPane(board, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(100, 100));
        scrollPane.setWheelScrollingEnabled(true);
        
        board.setFont(note.getFont());
        
        content.setLayout(new BorderLayout());
        note.setBorder(BorderFactory.createEmptyBorder(0,0,5,0));
        content.add(note, BorderLayout.NORTH);
        content.add(scrollPane);
        content.add(pbar, BorderLayout.SOUTH);
        // Passes the built panel to the WizardPanel overload that takes a component.
        setContent(content);
    }

    public JLabel getNote(){
        return note;
    }

    public JTextArea getBoard(){
        return this.board;
    }

    public JProgressBar getProgressBar() {
    	return this.pbar;
	}
    
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        InstallPanel panel = new InstallPanel();
        frame.getContentPane().add(panel);
        frame.pack();
        frame.setVisible(true);
        JProgressBar bar = panel.getProgressBar();
        bar.setValue(10);
        
    }
    
    public void setIndeterminate(boolean b) {
       pbar.setIndeterminate(b);
    }
    
    /**
     * Hides the message area; the note and progress bar stay visible.
     */
    public void setDetailVisible(boolean b){
    	scrollPane.setVisible(b);
        board.setVisible(b);
    }

}
