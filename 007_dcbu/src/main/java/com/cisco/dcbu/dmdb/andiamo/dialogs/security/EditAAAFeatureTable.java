package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Class for displaying the aaaFeatureTable contents.
 */
public class EditAAAFeatureTable extends EditTable {

    // The column number for key type.
    private static final int KEY_TYPE = 1;

    // The column number for key.
    private static final int KEY = 2;

    /**
     * Constructor.
     * @param vars  the column names in the table.
     */
    public EditAAAFeatureTable(String[] vars) {
        super(vars);
    }

    /**
     * Validate any changes made.
     * @param cells  the table cell array.
     * @param model  the table's data model.
     * @param mibVars  the column names in the table.
     * @param title  the table name.
     * @param offset  the starting cell number.
     * @return  true if everything is OK, false otherwise.
     */
    protected boolean  validateChanges(Array cells, SnmpTableModel model,
                                  String[] mibVars, String title,
                                  int offset) {
        // Runs the base validation first. If it fails, that result is returned without the key
        // check below.
        boolean returnValue = super.validateChanges(cells, model, mibVars,
                                                    title, offset);
        if (!returnValue)
            return returnValue;

        // Check for a change in key type but not key
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = (Cell) cells.elementAt(i);
            // A key-type change passes silently only when the very next changed cell is the key of
            // the same row. This relies on the key following its key type in the changed-cell
            // order.
            if (cell._col == KEY_TYPE) {
                if (i < cells.size() - 1) {
                    Cell nextCell = (Cell) cells.elementAt(i + 1);
                    if (nextCell._row == cell._row && nextCell._col == KEY) {
                        // Skips the key cell, which has already been paired with its key type.
                        i++;
                        continue;   // ok
                    }
                }
                // Answering No cancels the whole validation. Answering Yes moves on to the
                // remaining cells.
                if (JOptionPane.showConfirmDialog(getParent(),
                      "You should change the key as well as the key type.\nContinue?",
                      getParent().getTitle(), JOptionPane.YES_NO_OPTION,
                      JOptionPane.WARNING_MESSAGE)
                    != JOptionPane.YES_OPTION)
                    return false;
            }
        }
        return true;
    }

    /**
     * Creates a pdu for sending the changed values to the agent.
     * @return  the pdu.
     */
    protected SnmpPDU getSetPDU() throws Exception {
        Array cells = _tableModel.getChanged();
        // Slot 0 is for radius and slot 1 for tacacs. A slot stays null when no changed row uses
        // that protocol.
        int[][] indeces = new int[2][];
        int preRow = -1;
        if (cells != null && cells.size() > 0) {
            for (int i = 0; i < cells.size(); i++) {
                Cell cell = (Cell) cells.elementAt(i);
                if (cell._row != preRow) {
                    int[] protocol = _tableModel.getIndex(cell._row,
                                                          cell._col);
                    // A first index component of 2 selects radius. Any other value selects tacacs.
                    if (protocol[0] == 2) {
                        indeces[0] = DmSystem.CFS_RADIUS_INDEX;
                    } else {
                        indeces[1] = DmSystem.CFS_TACACS_INDEX;
                    }
                }
            }
            // The feature view is set only when there are changes, and before the base class
            // builds the set PDU.
            setCFSFeatureView(indeces);
        }
        return super.getSetPDU();
    }

    /**
     * Sends the changes to the server and marks the CFS state as pending.
     * @param pdu  the SNMP PDU.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        // Marks CFS pending only after the base send returns. An SnmpException skips the marking.
        super.sendPdu(pdu);
        setCFSPending(getPeer());
    }

    /**
     * Get the CFS button.
     * @return  the CFS button.
     */
    protected MenuButton getCFSButton() {
        // The button starts without a menu; it is built on the first press.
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
            boolean[] isEnabled = isCFSEnabled(false);
            // One flag per protocol. Flag i enables both items 2i and 2i+1; for example, flag 1
            // enables items 2 and 3, the tacacs pair.
            for (int i = 0, j = 0; i < isEnabled.length; i++, j += 2) {
                _cfsButton.getMenu().getItem(j).setEnabled(isEnabled[i]);
                _cfsButton.getMenu().getItem(j + 1).setEnabled(isEnabled[i]);
            }
            if (e.getSource() instanceof JMenuItem) {
                try {
                    // Any other label picks the action from its suffix and the protocol from its
                    // prefix. For example, "tacacs Abort" gives action 5 and offset 1.
                    if (((JMenuItem) e.getSource()).getText().startsWith("Apply"))
                        set();
                    else {
                        // 4 commits, 5 aborts
                        int action = (((JMenuItem) e.getSource()).getText().endsWith("Commit"))
                                    ? 4 : 5;
                        int offset = (((JMenuItem) e.getSource()).getText().startsWith("radius"))
                                    ? 0 : 1;
                        cfsAction(action, _cfsFeatureIndex[offset]);
                    }
                } catch (SnmpException ex) {
                    // Failures are shown to the user, not propagated. The stack trace is printed
                    // only when SNMP tracing is on.
                    Util.errorMessage(DeviceManager.getInstance(),
                                      ex.getMessage());
                } catch (Exception ex) {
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
