/*
 * Adds clear mode to the text dump, and showDialog reuses one window for a new peer and command,
 * with an empty text area and an updated title.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;

public class VshDumpAdv extends VshDump
{
    public VshDumpAdv(JFrame parent, String cmd, SnmpPeer peer) throws IOException
    {
        super(parent, cmd, peer);
    }

    public VshDumpAdv(JFrame parent, String title, String[] cmds, SnmpPeer peer) throws IOException
    {
        super(parent, title, cmds, peer);
    }

    @Override
    protected void init()
    {
        super.init();

        setClearMode(true);
    }

    public void showDialog(SnmpPeer peer, String cmd)
    {
        _peer = peer;

        setTitle(peer + " - " + cmd);

        // Old output is cleared before showing; running the command is left to the caller.
        clear();
        
        setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
        // Every action source is cast to JButton, and buttons whose label starts with "Clear" are
        // handled here.
        JButton b = (JButton) ae.getSource();

        String cmd = b.getText();

        if (cmd.startsWith("Clear"))
            clear();
        else
            super.actionPerformed(ae);
    }
}
