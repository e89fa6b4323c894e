/*
 * Lists FICON VSANs, fills in each VSAN's domain id with a separate SNMP GET, and adds three
 * buttons that open port configuration, port attribute and director history views for the single
 * selected VSAN. Edits are confirmed with the user when any edited row has user alert mode on.
 * After each refresh or delete, the shared FICON port cache is told whether any FICON VSAN
 * remains. Closing this dialog closes the dialogs it opened.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;

public class EditFiconVsanTable extends EditTable {
    /**
     * Column positions of the domain id and the user alert mode flag; the flag's cell must hold a
     * Boolean for validateChanges.
     */
    static final int DOMAIN_ID = 7 ;
    static final int USER_ALERT_MODE = 11;
    
    static final int[] _dmDomainIdOid = MibNode.get("dmDomainId").getOid(); 
    static final int[] _rscnMultiPidEnableOid = MibNode.get("rscnMultiPidEnable").getOid();
    static final int[] _cficonVsanAutoSavePortAddrCfgOid = MibNode.get("cficonVsanAutoSavePortAddrCfg").getOid();  

    /**
     * Each entry pairs a button label with the command character that doIt branches on.
     */
    private static final String [][] BTNS = {
        {"Port Configuration...", "x"},
        {"Port Attributes...", "1"},
        {"Director History...", "2"},
    };
   
    
    public EditFiconVsanTable(String[] vars) {
        super(vars);
    }
    
    protected void postProcessing() throws SnmpException {
        VarBindList vbl = new VarBindList();
        SnmpVarBind vb;
        
        for (int i = 0; i < _data.size(); i++) {
            Object row[] = (Object[])_data.elementAt(i);
            
            // The VSAN number is the first value of the row index and becomes the last component
            // of the dmDomainId instance.
            int vsan = ((SnmpOID)row[0]).getValue()[0];

            // dmDomainId
            vb = new SnmpVarBind(new SnmpOID(_dmDomainIdOid, vsan), null);
            vbl.add(vb);            
            row[DOMAIN_ID] = "";
        }

        SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
        if ((resp == null) || (resp.getVariables().size() == 0))
            return;
        
        vbl = resp.getVariables();
        // Responses are matched to rows by position; a null or empty response leaves every domain
        // id blank.
        for (int i = 0; i < vbl.size(); i++) {
            Object row[] = (Object[])_data.elementAt(i);
            row[DOMAIN_ID] = _tableModel.toCellEditTable(_mibNodes[DOMAIN_ID], resp, vbl.get(i), "dmDomainId", null, i, DOMAIN_ID);
        }
    }    
    
    protected Array getButtons() {
        Array btns = super.getButtons();
        
        // Inserting at positions 0, 1 and 2 puts these labels ahead of the inherited ones, so
        // _buttons[i] in buildButtons is the button for BTNS[i].
        for (int i = 0; i < BTNS.length; i++)
            btns.insertElementAt(BTNS[i][0], i);
        
        return btns;
    }

    protected void buildButtons() {
        super.buildButtons();
        
        for (int i = 0; i < BTNS.length; i++)
            _buttons[i].setActionCommand(BTNS[i][1]);
        
        // Sets the initial enabled state before any selection event, so the three buttons start
        // disabled unless exactly one row is selected.
        valueChanged(null);
    }

    // Overwrite to set buttons enabled
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        
        // Requiring exactly one selected row keeps doIt's instance non-null for these commands.
        for (int i = 0; i < BTNS.length; i++)
            _buttons[i].setEnabled(_table.getSelectedRowCount() == 1);
    }

    protected boolean validateChanges(Array cells, SnmpTableModel model, String[][] mibVars, String[] message, int offset) {
        boolean isUserAlertEnabled = false;
        int preRow = -1;
        
        // A lookup happens only when the row differs from the previous cell's, so edits on rows 2,
        // 2, 5 check rows 2 and 5; the first row found with alert mode on ends the scan.
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = (Cell)cells.elementAt(i);
            
            //If user alert enabled pop up a message box
            if (cell._row != preRow) {
                Object userAlertMode = _tableModel.getValueAt(cell._row, USER_ALERT_MODE);
                if (((Boolean)userAlertMode).booleanValue()) {
                    isUserAlertEnabled = true;
                    break;
                }
            }
            preRow = cell._row;
        }
        
        // Any answer other than Yes, including closing the prompt, cancels the whole set.
        if (isUserAlertEnabled &&
            JOptionPane.showConfirmDialog(getParent(),
                            "User Alert Mode is enabled.\nContinue?",
                            _parent.getTitle(),
                            JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return false;
        
        return super.validateChanges(cells, model, mibVars, message, offset);
    }

    protected void updateTable() {
        super.updateTable();
        // FICON counts as enabled while the table has at least one row; the cache is also told
        // whether the device runs 3.0(0) or later.
        FiconPortByIfIndexCache.getInstance(getPeer()).setIsFiconEnabled(_data.size() > 0, Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    }
    
    protected void delete() throws SnmpException {
        super.delete();
        // Rechecked after a delete, since removing the last row turns FICON off in the cache.
        FiconPortByIfIndexCache.getInstance(getPeer()).setIsFiconEnabled(_data.size() > 0, Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    }
    
    public void dispose() {
        super.dispose();
        
        DMDialog d = DialogListener.getInstance().getDialog("ficonActivePorts");
        if (d != null) {
            DialogListener.getInstance().remove("ficonActivePorts");
            d.dispose();
        }
        
        // Every dialog registered under FICON_Ports is closed, since several can be open at once.
        String[] dList = DialogListener.getInstance().getDialogAll("FICON_Ports");
        if (dList != null) {
            for (int i = 0; i < dList.length; i++) {
                DMDialog ed = DialogListener.getInstance().getDialog(dList[i]);
                if (ed != null)
                    ed.dispose();
            }
        }
        
        d = DialogListener.getInstance().getDialog("ficonDirectorHistory");
        if (d != null) {
            DialogListener.getInstance().remove("ficonDirectorHistory");
            d.dispose();
        }
    }

    protected void doIt(char ch, ActionEvent e) throws Exception {
        int[] selected = _table.getSelectedRows();
        // Index of the first selected row, or null when nothing is selected.
        int[] instance = ((_table.getSelectedRowCount() > 0) ? _tableModel.getIndex(selected[0]) : null);
        
        if (ch == 'x') {
            DMDialog dlg = DialogListener.getInstance().dialogAction("ficonActivePorts", instance);
            if (dlg != null)
                dlg.setTitle(Discover.getDeviceName() + " - VSAN " + instance[0] + " Port Configuration");
        } else if (ch == '1') {
            VarBindList vbl = new VarBindList();
            // Bulk walk of the membership summary for this VSAN; each returned value is the
            // ifIndex of a member port.
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("vsanMembershipSummaryInterface").getOid(), instance[0])));
            SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
            vbl = resp.getVariables();
            if (vbl.size() == 0) {
                Util.errorMessage(getParent(), "No ports on VSAN " + instance[0]);
                return;
            }
            
            // One single-element index per port, the shape the FICON_Ports dialog and the port
            // comparison below use.
            int[][] ifIndeces = new int[vbl.size()][1];
            for (int i = 0; i < vbl.size(); i++)
                ifIndeces[i][0] = vbl.intValue(i);
            
            //highlight ports of Physical view
            PhysicalView view = DeviceManager.getInstance().getView();
            Array elements = view.getElements();
            // Every Port element is first deselected, then reselected if its ifIndex is in the
            // member list, so only this VSAN's ports stay highlighted.
            for (int i = elements.size() - 1; i >= 0; i--) {
                PhysicalElement element = (PhysicalElement)elements.elementAt(i);
                if (element instanceof Port) {
                    element.setSelected(false);
                    for (int j = 0; j < ifIndeces.length; j++) {
                        if (element.getIndex()[0] == ifIndeces[j][0]) {
                            element.setSelected(true);
                            break;
                        }
                    }
                }
            }
            view.repaint();
            
            DMDialog dlg = DialogListener.getInstance().dialogAction("FICON_Ports", ifIndeces);
            if (dlg != null) {
                dlg.setParentTable(this);
                // Opens the multi-port dialog on its FICON tab and links it back to this table.
                int tabNo = dlg.getTabFromTitle("FICON");
                dlg.setTab(tabNo);
            }
        } else if (ch == '2') {
            DMDialog dlg = DialogListener.getInstance().dialogAction("ficonDirectorHistory", instance);
            if (dlg != null)
                dlg.setTitle(Discover.getDeviceName() + " - VSAN " + instance[0] + " Director History");
        } else {
            super.doIt(ch, e);
        }
    }
}
