package com.cisco.dcbu.lib.ui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Non-modal window that shows the log of a running task as text. The task writes lines with log;
 * the text area can also be filled directly.
 */
public class TextOutputDialog extends JDialog implements ActionListener
{
    private JTextArea _textArea = new JTextArea(20, 70);

    public TextOutputDialog(Dialog owner, String title)
    {
        super(owner, title, false);
        _textArea.setEditable(false);
        getContentPane().add(new JScrollPane(_textArea), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton close = new JButton("Close");
        close.addActionListener(this);
        buttons.add(close);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    public JTextArea getTextArea()
    {
        return _textArea;
    }

    /**
     * Appends one line to the log. It may be called from any thread.
     */
    public void log(final String line)
    {
        Runnable append = new Runnable()
        {
            public void run()
            {
                _textArea.append(line + "\n");
                _textArea.setCaretPosition(_textArea.getDocument().getLength());
            }
        };
        if (SwingUtilities.isEventDispatchThread())
            append.run();
        else
            SwingUtilities.invokeLater(append);
    }

    public void actionPerformed(ActionEvent e)
    {
        dispose();
    }
}
