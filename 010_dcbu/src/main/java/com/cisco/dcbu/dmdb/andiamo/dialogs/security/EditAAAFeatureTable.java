/*
 * Edits per-protocol AAA feature rows and keeps them tied to the CFS radius and tacacs features.
 * isSkip hides rows whose protocol is beyond what EditAAASvrTable reports as supported, and
 * validateChanges asks the user to confirm when a key type is changed without its key. getSetPDU
 * records which CFS feature each changed row belongs to before the inherited set PDU is built, and
 * sendPdu marks CFS pending once that PDU has gone out. CFSApplyButton turns its menu entries into
 * commit or abort actions on the recorded feature.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Table for modifying aaa radius and tacacs+ feature settings.
 *
 */
public class EditAAAFeatureTable extends EditTable {
    /**
     * Column positions compared against Cell._col; the confirmation check expects the KEY column
     * to directly follow KEY_TYPE.
     */
    private static final int KEY_TYPE = 1;
    private static final int KEY = 2;


    /**
     * Constructor
     *
     * @param        String[]        the mib variables in this table.
     *
     *
     */
    public EditAAAFeatureTable(String vars[]) {
        super(vars);
    }

    /**
     * Returns true if the varbind contains the index of a protocol
     * that is not supported.
     *
     * @param        SnmpPDU                a response PDU from doing a getNext/getBulk
     *
     * @return        boolean                true if this varbind should be skipped/dropped.
     */
    protected boolean isSkip(SnmpPDU pdu) {
        VarBindList vbl = pdu.getVariables();
        int[] oid = vbl.get(0).getOid().getValue();

        // The row's protocol is the last OID index component, so with _protocolSupportUpto at 2 a
        // row indexed by protocol 3 is dropped.
        if (oid[oid.length - 1] > EditAAASvrTable._protocolSupportUpto)
            return true;

        return false;
    }

    /**
     * Validates the changes and asks for confirmation when a key type
     * is changed without its key.
     *
     */
    protected boolean validateChanges(Array cells, SnmpTableModel model, String mibVar[][],
                                      String[] message, int column) {
        // The base validation runs first; if it fails, no dialog is shown and its result is
        // returned unchanged.
        boolean returnValue = super.validateChanges(cells, model, mibVar, message, column);
        if (!returnValue)
            return returnValue;

        // Now check for setting the key type together with the key
        for (int idx = 0; idx < cells.size(); idx++) {
            Cell celli = (Cell) cells.elementAt(idx);
            if (celli._col == KEY_TYPE) {
                if (idx < cells.size() - 1) {
                    Cell cellNext = (Cell) cells.elementAt(idx + 1);
                    // This relies on changed cells being ordered so that a row's KEY cell comes
                    // right after its KEY_TYPE cell. For example, cells (row 0, col 1) then (row
                    // 0, col 2) skip both cells with no dialog, while (row 0, col 1) alone leads
                    // to the prompt, and answering No rejects all changes.
                    if ((cellNext._row == celli._row) && (cellNext._col == KEY)) {
                        idx++;
                        continue;
                    }
                }
                if (JOptionPane
                    .showConfirmDialog(
                                       getParent(),
                                       "You should change the key as well as the key type.\nContinue?",
                                       getParent().getTitle(), JOptionPane.YES_NO_OPTION,
                                       JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
                    return false;
            }
        }

        return true;
    }

    /**
     * Marks the CFS features of the changed rows and returns the pdu for
     * setting the table.
     *
     */
    protected SnmpPDU getSetPDU() throws Exception {

        // get changed cells
        Array cells = _tableModel.getChanged();
        // Slot 0 is filled only for a radius row and slot 1 only for any other protocol, so a slot
        // no changed row touches stays null; setCFSFeatureView is called only when at least one
        // cell changed.
        int uniqueIndeces[][] = new int[2][];
        int rowColTemp = -1;
        if ((cells != null) && (cells.size() > 0)) {
            for (int i = 0; i < cells.size(); i++) {
                Cell cell = (Cell) cells.elementAt(i);
                if (cell._row != rowColTemp) {
                    int protocol[] = _tableModel.getIndex(cell._row, cell._col);
                    // The protocol is the first component of the changed cell's index.
                    if (protocol[0] == EditAAASvrTable.RADIUS) {
                        uniqueIndeces[0] = DmSystem.CFS_RADIUS_INDEX;
                    } else {
                        uniqueIndeces[1] = DmSystem.CFS_TACACS_INDEX;
                    }
                }
            }
            setCFSFeatureView(uniqueIndeces);
        }
        return super.getSetPDU();

    }

    /**
     * CFS is marked pending only after the base send returns; if it throws, no pending mark is
     * set.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        super.sendPdu(pdu);
        setCFSPending(getPeer());

    }

    protected MenuButton getCFSButton() {
        return new CFSApplyButton(null, "CFS");
    }

    /**
     * CFS menu button whose four entries form radius and tacacs pairs of commit and abort.
     */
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

            // Each flag enables a pair of consecutive menu items, so flag i controls items 2i
            // (commit) and 2i+1 (abort), matching the order of _cfsActionMenu.
            boolean[] items = isCFSEnabled(false);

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
                        // For "tacacs Abort", the text does not end in "Commit" and does not start
                        // with "radius", so action 5 runs on _cfsFeatureIndex[1].
                        String s = ((JMenuItem) e.getSource()).getText();
                        // 4 commits, 5 aborts
                        int action = ((JMenuItem) e.getSource()).getText().endsWith("Commit") ? 4
                            : 5;
                        int index = ((JMenuItem) e.getSource()).getText().startsWith("radius") ? 0
                            : 1;
                        cfsAction(action, _cfsFeatureIndex[index]);
                    }
                } catch (SnmpException ex) {
                    // Failures are reported in a dialog rather than rethrown; other exceptions
                    // also print a stack trace when SNMP tracing is on.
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
                super.actionPerformed(e);
            }
        }
    }

}
