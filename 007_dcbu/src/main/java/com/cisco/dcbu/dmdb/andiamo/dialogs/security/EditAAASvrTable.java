package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.EditInetAddrInCFSTable;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * AAA server table under CFS. On systems at 2.0(0) or later, inserts and deletes record which
 * protocol's CFS feature they touch.
 */
public class EditAAASvrTable extends EditInetAddrInCFSTable {

    /**
     * Creates a new instance of EditAAASvrTable
     *
     * @param vars  the column names in the table.
     * @param addrVar  the column name of the server address.
     * @param addrTypeVar  the column name of the server address type.
     */
    public EditAAASvrTable(String[] vars, String addrVar, String addrTypeVar) {
        // Wraps the single address and address-type columns in one-element arrays, the form the
        // base class takes.
        super(vars, new String[] {addrVar}, new String[] {addrTypeVar});
    }

    /**
     * Sends the insert PDU to the server.  If the connected system version
     * is at least 2.0(0), sets the CFS feature view for the protocol.
     * @param pdu  the PDU to send.
     */
    protected void sendInsertPdu(SnmpPDU pdu) throws SnmpException {
        if (Discover.isSysVersionGreaterThanEqual("2.0(0)")
            && pdu.getVariables().size() > 0) {
            // Slot 0 is for radius and slot 1 for tacacs. A slot left null means that protocol is
            // not touched.
            int[][] indeces = new int[2][];
            // Only the first var bind is inspected, so one insert is assumed to cover a single
            // protocol. A second-to-last OID component of 2 means radius.
            int[] oid =
                (int[]) pdu.getVariables().get(0).getOid().getValue();
            if (oid[oid.length - 2] == 2)
                indeces[0] = DmSystem.CFS_RADIUS_INDEX;
            else
                indeces[1] = DmSystem.CFS_TACACS_INDEX;
            setCFSFeatureView(indeces);
        }
        // The feature view is already set when the base class sends the insert.
        super.sendInsertPdu(pdu);
    }

    /**
     * Creates the delete PDU to send to the SNMP agent.
     * If the connected system version is at least 2.0(0), sets the CFS
     * feature view for the protocols of the selected rows.
     * @param selected  the rows that have been selected.
     * @return  the PDU.
     */
    protected SnmpPDU getDeletePDU(int[] selected) {
        if (Discover.isSysVersionGreaterThanEqual("2.0(0)")) {
            int[][] indeces = new int[2][];
            // Each selected row marks its own protocol's slot, so a mixed selection marks both
            // slots.
            for (int i = 0; i < selected.length; i++) {
                int[] oid = (int[]) _tableModel.getIndex(selected[i]);
                if (oid[oid.length - 2] == 2)
                    indeces[0] = DmSystem.CFS_RADIUS_INDEX;
                else
                    indeces[1] = DmSystem.CFS_TACACS_INDEX;
            }
            setCFSFeatureView(indeces);
         }
         return super.getDeletePDU(selected);
    }

    /**
     * Sends a delete request to the server.
     */
    protected void sendDeletePdu(SnmpPDU pdu) throws SnmpException {
        super.sendDeletePdu(pdu);
        // Pending is marked only after the delete is sent without an exception, and only on 2.0(0)
        // or later.
        if (Discover.isSysVersionGreaterThanEqual("2.0(0)"))
           setCFSPending(getPeer());
    }

    /**
     * Get the CFS button.
     * @return  the CFS button.
     */
    protected MenuButton getCFSButton() {
        return new CFSApplyButton(null, "CFS");
    }

    /**
     * Class for handling CFS button actions.
     */
    class CFSApplyButton extends MenuButton {

        // The CFS action menu.
        String[] _cfsActionMenu = {"radius Commit", "radius Abort",
                                   "tacacs Commit", "tacacs Abort"};

        /**
         * Constructor.
         * @param menu  the menu to use.
         * @param name  the name of this button.
         */
        public CFSApplyButton(JMenu menu, String name) {
            super(menu, name);
        }

        /**
         * Handles CFS actions performed.
         * @param e  the event that caused this method to be called.
         */
        public void actionPerformed(ActionEvent e) {
            if (_menu == null) {
                _menu = new JMenu();
                buildMenu(_cfsActionMenu);
            }
            // Same pairing as the menu array: flag i enables items 2i and 2i+1.
            boolean[] isEnabled = isCFSEnabled(true);
            for (int i = 0, j = 0; i < isEnabled.length; i++, j += 2) {
                _cfsButton.getMenu().getItem(j).setEnabled(isEnabled[i]);
                _cfsButton.getMenu().getItem(j + 1).setEnabled(isEnabled[i]);
            }
            if (e.getSource() instanceof JMenuItem) {
                try {
                    if (((JMenuItem) e.getSource()).getText().startsWith("Apply"))
                        set();
                    else {
                        // 4 commits, 5 aborts
                        int action = (((JMenuItem) e.getSource()).getText().endsWith("Commit"))
                                    ? 4 : 5;
                        // For example, "radius Commit" gives action 4 and offset 0, the radius
                        // feature index.
                        int offset = (((JMenuItem) e.getSource()).getText().startsWith("radius"))
                                    ? 0 : 1;
                        cfsAction(action, _cfsFeatureIndex[offset]);
                    }
                } catch (SnmpException ex) {
                    Util.errorMessage(DeviceManager.getInstance(),
                                      ex.getMessage());
                } catch (Exception ex) {
                    // Prints the stack trace only when SNMP tracing is on. The message is always
                    // shown to the user.
                    if (SnmpSession.isTrace())
                        ex.printStackTrace();
                    Util.errorMessage(DeviceManager.getInstance(),
                                      ex.getMessage());
                } catch (Error ex) {
                    Util.errorMessage(_parent, ex.getMessage());
                }
            }
            else
                super.actionPerformed(e);
        }
    }

}
