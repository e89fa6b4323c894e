/*
 * Edits a FICON port cell through a popup of check-box items instead of an inline editor. The
 * first item clears the cell, and the rest list logical FICON ports not yet bound to any
 * interface. getTableCellEditorComponent records the row, column and table, builds and shows the
 * popup, and returns null. actionPerformed later writes the chosen text into the model at that
 * recorded cell.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

public class FiconLogicalCellEditor extends DefaultCellEditor implements ActionListener
{
    JPopupMenu _menu;
    int _row, _column;
    JTable _table;
    private Object _value;
    SnmpPeer _peer;

    /**
     * Menu label for clearing the cell; choosing it writes an empty string.
     */
    static final String UNSET = "<Unset>";

    public FiconLogicalCellEditor(SnmpPeer peer)
    {
        super(new JComboBox());
        setClickCountToStart(1);

        _peer = peer;
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column)
    {
        _row = row;
        _column = column;
        _table = table;

        _value = value;

        _menu = new JPopupMenu();
        JCheckBoxMenuItem  mi = new JCheckBoxMenuItem(UNSET);
        _menu.add(mi);
        mi.addActionListener(this);

        String[] ports = FiconLogicalMenuButton.getLogicalFiconPorts(_peer, true);
        if (ports != null) {
            for (int j=0; j<ports.length; j++) {
                int ficonPort = SnmpFiconPort.parse(ports[j], true);
                // Only ports for which the cache holds no interface list are offered.
                Array list = FiconPortByIfIndexCache.getInstance(_peer).getFiconIfIndexByPortAddr(ficonPort);
                if (list==null) {
                    mi = new JCheckBoxMenuItem(ports[j]);
                    _menu.add(mi);
                    mi.addActionListener(this);
                }
            }
        }

        SnmpKTable t = (SnmpKTable)_table;
        // Components registered as change listeners on the table are enabled each time the popup
        // opens.
        Component[] changeListeners = t.getChangeListener();
        if (changeListeners != null)
        {
            for (int i = 0; i < changeListeners.length; i++)
                changeListeners[i].setEnabled(true);
        }

        Rectangle rect = table.getCellRect(row, column, false);
        _menu.show(_table, rect.x, rect.y);
        return null;    // no editor will show on table
    }

    public void actionPerformed(ActionEvent e)
    {
        JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

        // The recorded column is a view index; converting it keeps the write on the right model
        // column if columns were reordered.
        int modelCol = _table.convertColumnIndexToModel(_column);
        
        String ficonPortString = (mi.getText().equals(UNSET)) ? "" : 
            mi.getText();
        
        _table.getModel().setValueAt(ficonPortString, _row, modelCol);
    }
}
