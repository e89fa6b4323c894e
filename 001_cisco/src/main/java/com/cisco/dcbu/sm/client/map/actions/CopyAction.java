/*
 * Lazily created shared action. A menu event and a direct execute call both run copy, which reads
 * the selection of the selected map, writes the string form of each node and then of each edge
 * with a newline after each, and puts that text on the system clipboard.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.map.SmMap;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.util.Iterator;

/**
 * Shared action that copies the names of the objects selected in the current map, nodes first
 * and then links, one per line, to the system clipboard.
 */
public class CopyAction extends MapActionAdapter {
    private static CopyAction _Instance = null;

    public static CopyAction getInstance() {
        if (_Instance == null) {
            _Instance = new CopyAction();
        }
        return _Instance;
    }

    public void actionPerformed(ActionEvent e) {
        copy();
    }

    public void execute() {
        copy();
    }

    public void copy() {
        try {
            SmMap map = SmMap.getSelectedMap();
            // With no map or no selection, the clipboard is left untouched.
            if (map == null || map.getSelection() == null)
                return;
            StringBuffer text = new StringBuffer();
            for (Iterator i = map.getSelection().nodes().iterator(); i.hasNext();)
                text.append(i.next()).append('\n');
            for (Iterator i = map.getSelection().edges().iterator(); i.hasNext();)
                text.append(i.next()).append('\n');
            // An empty selection copies nothing, so whatever was on the clipboard stays there.
            if (text.length() == 0)
                return;
            StringSelection selection = new StringSelection(text.toString());
            // The StringSelection is passed as its own clipboard owner as well as the contents.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
        } catch (Exception ex) {
            // Any failure is shown as an error dialog over the browser frame instead of being
            // passed to the caller.
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }
}
