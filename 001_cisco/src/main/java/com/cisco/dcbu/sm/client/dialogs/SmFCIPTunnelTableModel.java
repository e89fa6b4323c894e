/*
 * Extends the FCIP tunnel table model with a wizard toolbar button, whose clicks go to the shared
 * UI controller. It also registers one cell checker that asks for confirmation before a change to
 * the cfmFcipLinkExtFiconTAVsanL2k column is applied.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.UIControls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SmFCIPTunnelTableModel extends SmFCIPTunnelBaseTableModel implements ActionListener {
    /** Position of the wizard button in the data view toolbar. */
    static final int ATTATCHED = 3;

    public final static String[] Wizard_BUTTON = {"icons/FCIP_toolbar.gif", "Wizard...", "createFCIPTunnel"};

    /**
     * Each new instance inserts its own button into the shared data view from BrowserFrame and
     * listens for that button's clicks.
     */
    public SmFCIPTunnelTableModel() {
        super();
        DataView dataView = BrowserFrame.getDataView();
        dataView.insertButton(ATTATCHED, new String[][]{Wizard_BUTTON}, new ActionListener[]{this});
    }

    public void actionPerformed(ActionEvent e) {
        UIControls.getInstance().actionPerformed(e);
    }

    protected void setSpecialAttr() {
        SmTableModel.SmTableModelCellChecker[] cellsToCheck = new SmTableModel.SmTableModelCellChecker[1];

        String mibName = "cfmFcipLinkExtFiconTAVsanL2k";
        String warningMsg = "<html>This configuration change could disrupt all traffic on the" +
            " FCIP interface in all VSANs <br>if this is the first VSAN to enable FTA or last VSAN to disable" +
            " FTA.<p>Are you sure you want to continue?</html>";
        // The checker slot is left null, so only the column name, the warning text and the
        // trailing flag configure this single check.
        cellsToCheck[0] = new SmTableModel.SmTableModelCellChecker(mibName, null /*checker*/, warningMsg, true);

        setCellChecker(cellsToCheck);
    }

}
