/*
 * Edits radius and tacacs+ server rows whose address columns are handled by the CFS-aware inet
 * address base table. Each row's protocol is the second-to-last OID index component. isSkip
 * compares it with _protocolSupportUpto to hide unsupported rows. On devices at version 2.0(0) or
 * later, inserts and deletes first record whether the radius or tacacs CFS feature is affected,
 * and deletes then mark CFS pending. CFSApplyButton lets the user commit or abort each feature.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.EditInetAddrInCFSTable;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Table for modifying aaa radius or tacacs+ servers.
 *
 */
public class EditAAASvrTable extends EditInetAddrInCFSTable {

    public static final int RADIUS = 2;

    public static final int LDAP = 3;
    /**
     * Evaluated once, when the class is loaded: RADIUS on devices older than 7.0(0), otherwise
     * LDAP. This static is also read by the feature and group tables.
     */
    public static int _protocolSupportUpto = Discover.isSysVersionlessThan("7.0(0)") ? RADIUS
                                               : LDAP;

    /**
     * Constructor
     *
     * @param        String[]        the mib variables in this table.
     * @param        String                the MIB variable holding the server address.
     * @param        String                the MIB variable holding the server address type.
     */
    public EditAAASvrTable(String vars[], String addrVar, String addrTypeVar) {
        super(vars, new String[] { addrVar }, new String[] { addrTypeVar });
    }

    /**
     * Returns true if the varbind contains a row of a protocol that
     * is not supported.
     *
     */
    protected boolean isSkip(SnmpPDU pdu) {
        VarBindList vbl = pdu.getVariables();
        int[] oid = vbl.get(0).getOid().getValue();

        // Unlike the feature table, the protocol here is the next-to-last index component, since
        // the last component is the server index.
        return oid[oid.length - 2] > _protocolSupportUpto;
    }

    protected void sendInsertPdu(SnmpPDU pdu) throws SnmpException {

        // Only the first varbind's OID decides the feature, so a protocol of 2 marks radius and
        // any other value marks tacacs. An empty PDU is sent without marking a feature.
        if (Discover.isSysVersionGreaterThanEqual("2.0(0)")
            && (pdu.getVariables().size() > 0)) {
            int uniqueIndeces[][] = new int[2][];
            int[] oid = pdu.getVariables().get(0).getOid().getValue();
            if (oid[oid.length - 2] == RADIUS) {
                uniqueIndeces[0] = DmSystem.CFS_RADIUS_INDEX;
            } else {
                uniqueIndeces[1] = DmSystem.CFS_TACACS_INDEX;
            }
            setCFSFeatureView(uniqueIndeces);
        }
        super.sendInsertPdu(pdu);

    }

    protected SnmpPDU getDeletePDU(int selected[]) {
        if (Discover.isSysVersionGreaterThanEqual("2.0(0)")) {
            int uniqueIndeces[][] = new int[2][];
            for (int i = 0; i < selected.length; i++) {
                // A selection that mixes radius and tacacs rows fills both slots, so both features
                // are marked before the delete PDU is built.
                int oid[] = _tableModel.getIndex(selected[i]);
                if (oid[oid.length - 2] == RADIUS) {
                    uniqueIndeces[0] = DmSystem.CFS_RADIUS_INDEX;
                } else {
                    uniqueIndeces[1] = DmSystem.CFS_TACACS_INDEX;
                }
            }
            setCFSFeatureView(uniqueIndeces);
        }
        return super.getDeletePDU(selected);
    }

    protected void sendDeletePdu(SnmpPDU pdu) throws SnmpException {
        // Pending is set only after a successful delete, and only on devices at version 2.0(0) or
        // later.
        super.sendDeletePdu(pdu);
        if (Discover.isSysVersionGreaterThanEqual("2.0(0)"))
            setCFSPending(getPeer());
    }

    protected MenuButton getCFSButton() {
        return new CFSApplyButton(null, "CFS");
    }

    class CFSApplyButton extends MenuButton {
        String _cfsActionMenu[] = { "radius Commit", "radius Abort", "tacacs Commit",
                                   "tacacs Abort" };

        public CFSApplyButton(JMenu menu, String buttonName) {
            super(menu, buttonName);
        }

        public void actionPerformed(ActionEvent e) {
            if (_menu == null) {
                _menu = new JMenu();
                // The check functions are don't care since we overriding the
                // actionPerformed()
                buildMenu(_cfsActionMenu);
            }

            // Each flag enables both the commit and the abort item of one feature, in the same
            // pair order as _cfsActionMenu.
            boolean[] items = isCFSEnabled(true);

            for (int i = 0, j = 0; i < items.length; i++, j += 2) {
                _cfsButton.getMenu().getItem(j).setEnabled(items[i]);
                _cfsButton.getMenu().getItem(j + 1).setEnabled(items[i]);
            }

            if (e.getSource() instanceof JMenuItem) {

                try {
                    // apply 
                    if (((JMenuItem) e.getSource()).getText().startsWith("Apply")) {
                        set();
                    } else {
                        // An entry ending in "Commit" gives action 4, otherwise 5; a "radius"
                        // prefix selects feature slot 0, otherwise slot 1.
                        String s = ((JMenuItem) e.getSource()).getText();
                        // 4 commits, 5 aborts
                        int action = ((JMenuItem) e.getSource()).getText().endsWith("Commit") ? 4
                            : 5;
                        int index = ((JMenuItem) e.getSource()).getText().startsWith("radius") ? 0
                            : 1;
                        cfsAction(action, _cfsFeatureIndex[index]);
                    }
                } catch (SnmpException ex) {
                    Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
                } catch (Exception ex) {
                    if (SnmpSession.isTrace()) {
                        ex.printStackTrace();
                    }
                    Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
                } catch (Error ex) {
                    Util.errorMessage(_parent, ex.getMessage());
                }

            } else {
                // Clicks that do not come from a menu item are left to MenuButton.
                super.actionPerformed(e);
            }
        }
    }

}
