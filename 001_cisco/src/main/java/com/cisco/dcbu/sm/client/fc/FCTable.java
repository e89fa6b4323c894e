/*
 * Shows the fabric checker's option rows, drawing Boolean cells with OptionsRenderer. Its popup
 * menu gains All and None entries that switch the first flag column of every row on or off.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

class FCTable extends KTable
{
    FabricChecker _window;
    KTableModel   _model;

    public FCTable(KTableModel model, FabricChecker window)
    {
        super(model);
        _model  = model;
        _window = window;
        setDefaultRenderer(Object.class, new BorderCellRenderer());
        setDefaultRenderer(Boolean.class, new OptionsRenderer());
        setCellSelectionEnabled(true);

        addPopupMenu();
    }

    protected void buildPopupMenu()
    {
        super.buildPopupMenu();

        _popup.addSeparator();

        String MENU[] =
                {
                 "All",
                 "None"
                };

        // Each item's command string is its label, which actionPerformed tells apart by first
        // letter.
        for (int i = 0; i < MENU.length; i++)
        {
            _popup.add(Util.createMenuItem(MENU[i], MENU[i], this));
        }
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // Dispatch uses the first character only: every command beginning with 'A' or 'N' is
        // handled here, and all other commands go to KTable.
        switch (e.getActionCommand().charAt(0))
        {
            case 'A':
                setOptions(_model.getData(), true);
                _model.fireTableDataChanged();
                // Selecting all enables the second button, and selecting none disables it.
                _window._buttons[1].setEnabled(true);
                break;
            case 'N':
                setOptions(_model.getData(), false);
                _model.fireTableDataChanged();
                _window._buttons[1].setEnabled(false);
                break;
            default:
                super.actionPerformed(e);
        }
    }

    void setOptions(Array data, boolean on)
    {
        for (int i = 0; i < _window._data.size(); i++)
        {
            Object row[] = (Object[]) data.elementAt(i);
            // Rows whose first flag is null keep the null value, which CheckThread reads as off.
            if (row[1] != null)
                row[1] = on ? Boolean.TRUE : Boolean.FALSE;
        }
    }

}
