/*
 * Lists license files from SNMP responses and hides column 1 from view. Of consecutive rows that
 * share a license file name, only the first is kept. get clears the remembered name before the
 * base read, which calls isSkip on each response. Details turns the selected name and the hidden
 * column's gauge into a row index and opens a LicenseManagerFile dialog with it. dispose closes
 * that dialog as well.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;

public class EditLCFileTable extends EditTable
{
    /**
     * Index values of the name seen on the previous row; null before the first row of a read.
     */
    int[] _lastLCFileName;

    public EditLCFileTable(String[] varNames)
    {
        super(varNames);
    }

    protected Object[] buildRow(SnmpPDU pdu, int[] oid, int row)
    {
        Object[] vars = super.buildRow(pdu, oid, row);
        Object[] rowData = new Object[vars.length+1];
        System.arraycopy(vars, 0, rowData, 0, vars.length);
        // Appends one cell copying vars[vars.length-2]; with four vars the row has five cells and
        // cell 4 copies cell 2.
        rowData[rowData.length-1] = rowData[rowData.length-3];
        return(rowData);
    }

    // hide column 1 from the view
    protected void build()
    {
        super.build();
        // Only the view column goes; the model keeps it, and doIt reads the gauge there at column
        // 1.
        _table.removeColumn(_table.getColumnModel().
                getColumn(NOOFROW));
    }

    // reset the last seen file name before re-reading
    protected void get()
    {
        // Otherwise the first row of a new read would be compared with the last row of the
        // previous read.
        _lastLCFileName = null;
        super.get();
    }

    // skip multiple rows for one license file
    protected boolean isSkip(SnmpPDU pdu)
    {
        int[] oid = pdu.getVariables().get(0).getOid().getValue();
        // The name follows the column prefix in the OID as a length value and then that many
        // values, so that length sizes the copy, which starts one past it.
        int[] newNamePat = new int[oid[_clmLicenseFileRowContentsOid.length]];
        System.arraycopy(oid, _clmLicenseFileRowContentsOid.length+1, newNamePat, 0, newNamePat.length);
        if (_lastLCFileName == null)
        {
            _lastLCFileName = newNamePat;
            return false;
        }
        else
        {
            // A row is skipped only when its name matches the immediately preceding row.
            boolean isSame = SnmpOID.equals(newNamePat, _lastLCFileName);
            _lastLCFileName = newNamePat;
            return isSame;
        }
    }

    protected Array getButtons()
    {
        Array btns = super.getButtons();
        btns.insertElementAt("Details...", 0);
        return btns;
    }

    protected void buildButtons()
    {
        super.buildButtons();
        _buttons[0].setActionCommand("FD");
    }

    public void valueChanged(ListSelectionEvent e)
    {
        super.valueChanged(e);
        enableButton('F', _table.getSelectedRowCount() == 1);
    }

    protected void updateTable()
    {
        super.updateTable();
        enableButton('F', false);
    }

    static final int NOOFROW = 1;
    static final int[] _clmLicenseFileRowContentsOid = MibNode.get("clmLicenseFileRowContents").getOid();

    public void dispose()
    {
        DMDialog d = DialogListener.getInstance().getDialog("LicenseManagerFile");
        if (d != null)
            d.dispose();
        super.dispose();
    }

    protected void doIt(char button, ActionEvent e) throws Exception
    {
        if (button == 'F')
        {
            // Details...
            String name = (String)_tableModel.getValueAt(_table.getSelectedRow(),0);
            SnmpString nameVb = new SnmpString(name);
            byte[] nameB = nameVb.getValue();

            // The index is the name length, then the name bytes as unsigned values, then the
            // gauge; a two-byte name with gauge 7 gives [2, b0, b1, 7].
            int[] index = new int[nameB.length+2];
            index[0] = nameB.length;
            index[index.length-1] = (int)((SnmpGauge)_tableModel.getValueAt(_table.getSelectedRow(),1)).getValue();
            for(int j=0; j<nameB.length; j++)
                index[j+1] = nameB[j]&0xff;

            DMDialog d = DialogListener.getInstance().dialogAction("LicenseManagerFile",index);
            d.setTitle(Discover.getDeviceName() + " - " + name);
        }
        else
        {
            super.doIt(button, e);
        }
    }
}
