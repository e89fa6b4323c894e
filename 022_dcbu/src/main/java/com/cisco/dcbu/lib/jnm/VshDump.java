/*
 * Shows the output of shell commands as plain text in a read-only, scrollable text area inside the
 * log dialog from its parent class. init builds the text area, the button row and a status line.
 * The parent's reading of command output calls addElement, which appends each chunk of text, and
 * clear empties the area. The third constructor also sets whether confirmation is required.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.DialogUtil;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class VshDump extends VshLog
{
    protected JTextArea _textArea;

    public VshDump (JFrame parent, String cmd, SnmpPeer peer) throws IOException
    {
        super(parent, cmd, peer);
    }

    public VshDump (JFrame parent, String title, String[] cmds, SnmpPeer peer) throws IOException
    {
        super(parent, title, cmds, peer);
    }

    public VshDump (JFrame parent, String title, String[] cmds, SnmpPeer peer, boolean confirm) throws IOException
    {
        super(parent, title, cmds, peer);
        setConfirm(confirm);
    }

    /**
     * Replaces the parent's layout: a monospaced text area in a 600x250 scroll pane, buttons built
     * from CMDS above a status label, with paging and find turned off.
     */
    @Override
    protected void init()
    {
        _textArea = new JTextArea();
        _textArea.setFont(new Font("courier", Font.PLAIN, 12));
        _textArea.setEditable(false);
        _sp = new JScrollPane(_textArea);
        _sp.setPreferredSize(new Dimension(600,250));

        _status = new JLabel(" ");

        _btns = DialogUtil.buildButtons(CMDS, this);

        // Hides the sixth button, so CMDS must have at least six entries or this throws.
        _btns[5].setVisible(false);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT,6,3));

        for (int i=0; i<_btns.length; i++)
            buttonPanel.add(_btns[i]);

        // make the first button the default button
        getRootPane().setDefaultButton(_btns[0]);

        JPanel southPanel = new JPanel();

        BoxLayout box = new BoxLayout(southPanel, BoxLayout.Y_AXIS);

        southPanel.setLayout(box);

        southPanel.add(buttonPanel);

        JPanel statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));

        statusPanel.add(_status);

        southPanel.add(statusPanel);

        DialogUtil.buildDialog(this, _parent, _sp, southPanel);

        setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);

        setResizable(true);

        setPageMode(false);

        setFindMode(false);
    }

    @Override
    protected void clear()
    {
        // Setting null text empties the area.
        _textArea.setText(null);
    }

    /**
     * Does nothing in this class.
     */
    protected void tableChanged()
    {
    }

    @Override
    protected void addElement(String[] info)
    {
       // Only the first element is appended, with no separator added, so each chunk must carry its
       // own line breaks.
       _textArea.append(info[0]);
    }
}
