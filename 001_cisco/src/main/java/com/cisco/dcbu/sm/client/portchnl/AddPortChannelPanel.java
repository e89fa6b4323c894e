/*
 * The second page ("2 of 3") of the port channel wizard. refresh() reads the two switch peers and
 * an NPV mode flag from the wizard model. It lists the present port channel links between the two
 * switches (NPV links or ISLs) in a single-selection table. If the table is empty when the page
 * becomes visible, setVisible goes back a step and tells the user. doNext() stores the chosen link
 * under SEL_PCHNL for later pages.
 */
package com.cisco.dcbu.sm.client.portchnl;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;

import java.awt.BorderLayout;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

@SuppressWarnings("unchecked")
public class AddPortChannelPanel extends WizardPanel {

    final static String[] _headers = { "Available FC Port Channels" };

    /**
     * Set by refresh from PEER_A and PEER_B, and also used to build the page description and the
     * empty-table message.
     */
    SnmpPeer _sw1;

    SnmpPeer _sw2;

    JTable _avlPchnl;

    public AddPortChannelPanel(JWizard wiz) {

        super("2 of 3: Select Port Channel", "", wiz, PChnlWizard._ImagePc);

        KTableModel eModel = new KTableModel();
        eModel.setHeaders(_headers);
        _avlPchnl = new KTable(eModel);
        _avlPchnl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scrPn = new JScrollPane(_avlPchnl);
        add(scrPn, BorderLayout.CENTER);
    }

    @Override
    public boolean refresh() {
        _sw1 = ((SnmpPeer) getModelValue("PEER_A"));

        _sw2 = ((SnmpPeer) getModelValue("PEER_B"));

        // Without both peers, the table is left unchanged and false is returned.
        if (_sw1 != null && _sw2 != null) {
            Fabric fa = ClientController.findFabricSwitchByIpAddress(_sw1.getAddress()).getFabric();
            // PCHNL_NPV_MODE decides whether the fabric is asked for NPV links or for ISLs between
            // the two switches.
            Boolean npvMode = (Boolean) getModelValue("PCHNL_NPV_MODE");
            Array arLst = !npvMode.booleanValue() ? fa.getPcIsls(
                    ClientController.findFabricSwitchByIpAddress(_sw1.getAddress()),
                    ClientController.findFabricSwitchByIpAddress(_sw2.getAddress())) : fa.getPcNpvLinks(
                    ClientController.findFabricSwitchByIpAddress(_sw1.getAddress()),
                    ClientController.findFabricSwitchByIpAddress(_sw2.getAddress()));
            Array data = new Array();
            buildConnectedNpvList(arLst, data);
            setDescription("Select channel to edit between switches " + _sw1 + " and " + _sw2);
            ((KTableModel) _avlPchnl.getModel()).setData(data);
            ((KTableModel) _avlPchnl.getModel()).fireTableDataChanged();
            // Preselects the first row so that Next is enabled whenever at least one port channel
            // exists.
            if (data.size() > 0)
                _avlPchnl.setRowSelectionInterval(0, 0);
            getWizard().getNavigator().getNextBtn().setEnabled(_avlPchnl.getSelectedRowCount() > 0);
            return true;
        }
        return false;
    }

    /**
     * Keeps only links that are port channels, are present, and have a valid interface index at
     * both ends. Each kept link becomes a one-column row holding a WizIslLink wrapper. The mode
     * flag is read again for each element, and the casts assume the list type matches that flag.
     */
    private void buildConnectedNpvList(Array arLst, Array data) {
        boolean isNpvLink = arLst.elementAt(0) instanceof NpvLink;
        int MAXI = arLst.size();
        for (int i = 0; i < MAXI; i++) {
            Object[] data1 = new Object[1];
            AbstractModelObject lnk = (AbstractModelObject) arLst.elementAt(i);
            Boolean npvMode = (Boolean) getModelValue("PCHNL_NPV_MODE");
            boolean isPortChnl = npvMode.booleanValue() ? ((NpvLink) lnk).isPortChannel() : ((Isl) lnk).isPortChannel();

            if (isPortChnl && lnk.isPresent()) {

                int prtFrom = npvMode.booleanValue() ? ((NpvLink) lnk).getFPortIfIndex() : ((Isl) lnk).getIfIndex1();
                // An interface index of -1 means that end has no interface, so the link is left
                // out.
                if (-1 != prtFrom) {
                    int prtTo = npvMode.booleanValue() ? ((NpvLink) lnk).getNpPortIfIndex() : ((Isl) lnk).getIfIndex2();
                    if (prtTo != -1) {
                        data1[0] = new WizIslLink(lnk);
                        data.addElement(data1);
                    }
                }
            }
        }
    }

    @Override
    public void setVisible(boolean vis) {
        super.setVisible(vis);
        if (vis) {
            // An empty table means there is nothing to edit, so the wizard steps back before the
            // message is shown.
            if (_avlPchnl.getRowCount() == 0) {
                doPrevious();
                StringBuffer bf = new StringBuffer("No existing port channels are available between ");
                bf.append(_sw1);
                bf.append(" and ");
                bf.append(_sw2);
                JOptionPane.showMessageDialog(this, bf.toString());
            }
        }
    }

    @Override
    public void doNext() {
        // Validate selection
        int[] rows = _avlPchnl.getSelectedRows();
        // The table allows only single selection, so this fails only when no row is selected.
        if (rows != null && rows.length == 1) {

            Boolean npvMode = (Boolean) getModelValue("PCHNL_NPV_MODE");

            // Now locate the selected isl
            AbstractModelObject pcLnk = ((WizIslLink) _avlPchnl.getValueAt(rows[0], 0))._link;

            // Check to see if the selected port channel changed
            Object ob = getModelValue("SEL_PCHNL");
            // If no link is stored yet, or a different one is chosen, the page data is marked
            // invalid so the model is updated. Choosing the same link again leaves SEL_PCHNL
            // untouched.
            if (null == ob || !pcLnk.equals((AbstractModelObject) ob))
                setDataValid(false);

            if (!isDataValid())
                setModelValue("SEL_PCHNL", pcLnk);

            super.doNext();
        } else
            // Error
            JOptionPane.showMessageDialog(this, "Please select one Port Channel", "Invalid Isl", JOptionPane.ERROR_MESSAGE);
    }

}
