/*
 * Shows installation progress as a note line, a scrollable message board and a progress bar from 0
 * to 100, stacked in a border layout. The progress and board setters pass their work to the Swing
 * event thread with invokeLater, so an installer thread can call them directly. The updates then
 * run in the order they were posted. setIndeterminate and setDetailVisible change the components
 * directly instead of posting.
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

public class InstallPanel extends WizardPanel {

    public static final String NAME = "Installing";

    JScrollPane scrollPane = null;
    private JProgressBar pbar = new JProgressBar(0, 100);
    private JTextArea board = new JTextArea();  // board shows the installation messages
    private JLabel note = new JLabel("Installing...");
 
    public InstallPanel() {
        super(createBanner(NAME, "Installation is in progress"), 0, false);
        pbar.setIndeterminate(false);
        setContent();
    }
    
    /**
     * Values outside 0 to 100 are clamped by the bar's default range model, so 120 shows as 100.
     */
    public void setProgress(final int percent) {
        EventQueue.invokeLater(new Runnable() {
          public void run() {
            pbar.setValue(percent);
            } 
          });  
    }

    /**
     * Appends the text as given without adding a newline, so callers must include their own line
     * breaks.
     */
    public void appendLine2Panel(final String text) {
        EventQueue.invokeLater (new Runnable() {
            public void run() {
            board.append(text);
            }
       });
    }

    /**
     * Replaces everything on the board, unlike appendLine2Panel.
     */
    public void setTextOnBoard(final String text) {
        EventQueue.invokeLater (new Runnable() {
            public void run() {
            board.setText(text);
            }
       });
    }

    public void setContent() {
        JPanel content = new JPanel();
        // A preferred size of 100 by 100 keeps the board's requested size small, and the centre of
        // the border layout stretches it to the space available.
        scrollPane = new JScrollPane(board, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(100, 100));
        scrollPane.setWheelScrollingEnabled(true);
        board.setFont(note.getFont());
        content.setLayout(new BorderLayout());
        note.setBorder(BorderFactory.createEmptyBorder(0,0,5,0));
        content.add(note, BorderLayout.NORTH);
        // Added without a constraint, so it goes to the border layout's centre, between the note
        // and the bar.
        content.add(scrollPane);
        content.add(pbar, BorderLayout.SOUTH);
        
        setContent(content);
    }
    
    public JLabel getNote() {return note;  }
    public JTextArea getBoard() { return board;}
    public JProgressBar getProgressBar() { return pbar; }
    
    public static void main(String [] args) {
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
     * Hides both the scroll pane and the board, so no empty scroll frame is left behind.
     */
    public void setDetailVisible(boolean b) {
        scrollPane.setVisible(b);
        board.setVisible(b);
    }
}
