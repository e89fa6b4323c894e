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

/**
 * This panel will display the progress of the install sequence
 */
public class InstallPanel extends WizardPanel {
    public final static String NAME = "Installing";
    /**
     * Progress runs from 0 to 100 percent.
     */
    private JProgressBar pbar = new JProgressBar(0, 100);
    private JTextArea board = new JTextArea();
    private JLabel note = new JLabel("Installing...");

    /**
     * Constructor for the InstallPanel. Places instructions and a progress
     * bar into the JPanel. Progress bar begins at 0% by default.
     */
    public InstallPanel() {
        super(createBanner(NAME, "Installation is in progress"), 0, false);
        pbar.setIndeterminate(false);
        setContent();
    }

    /**
     * Method allows user to reset the percentage of the JProgressBar.
     *
     * @param percent the number to reset the progress bar to (0-100)
     */
    public void setProgress(final int percent) {
        // Safe to call from any thread: the update is queued on the event dispatch thread, and
        // queued updates run in call order.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                pbar.setValue(percent);
            }
        });
    }

    /**
     * Text is appended as given, with no newline added, so callers include their own.
     */
    public void appendLine2Panel(final String text) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                board.append(text);
            }
        });
    }

    /**
     * Replaces the whole board. Appends queued earlier still run first.
     */
    public void setTextOnBoard(final String text) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                board.setText(text);
            }
        });
    }

    public void setContent() {
        JPanel content = new JPanel();
        JScrollPane scrollPane = new JScrollPane(board,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // A small preferred size. The BorderLayout center stretches the scroll pane to fill the
        // space.
        scrollPane.setPreferredSize(new Dimension(100,100));
        scrollPane.setWheelScrollingEnabled(true);
        board.setFont(note.getFont());
        content.setLayout(new BorderLayout());
        note.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        content.add(note, BorderLayout.NORTH);
        content.add(scrollPane);
        content.add(pbar, BorderLayout.SOUTH);
        setContent(content);
    }

    public JLabel getNote() {
        return note;
    }

    /**
     * These return the live components. Changes made through them are not moved onto the event
     * thread.
     */
    public JTextArea getBoard() {
        return board;
    }

    public JProgressBar getProgressBar() {
        return pbar;
    }

    /**
     * Main will allow manual testing of the install panel. Takes no arguments.
     *
     * @param args unused
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        InstallPanel panel = new InstallPanel();
        frame.getContentPane().add(panel);
        frame.pack();
        frame.setVisible(true);
        JProgressBar bar = panel.getProgressBar();
        // Sets the value directly because main runs the test by hand.
        bar.setValue(10);
    }
}
