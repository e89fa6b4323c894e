/*
 * Dialog that previews replacing pWWN zone members with their device aliases and, on Continue,
 * asks the MdsCommandHandler to apply the change. The constructor calls buildTableModel, which
 * gathers the members of every zone/alias entry, fetches their aliases in one call, splits the
 * result back per entry together with each member's fabric end port, and stores it in
 * tableModelList. DeviceAliasTableModel turns that list into one multi-row table row per entry.
 * The same list is what Continue hands to convertpWWNtoDevAlias and what getTableModelList
 * returns.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.zm.MdsCommandHandler;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.MultiRowTable;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.zm.common.DragTableModel;
import com.cisco.dcbu.sm.client.zm.common.SmZoneMember;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

@SuppressWarnings("serial")
public class PwwnToDeviceAliasConversionDialog extends JDialog implements ActionListener {
    /**
     * Holds one Object[] per input entry: the zone/alias, a list of {member, alias, EndPort}
     * arrays, and the input's third element. It is empty when zoneData is null.
     */
    private ArrayList tableModelList;
    /**
     * Kept so actionPerformed can run the conversion after the constructor returns.
     */
    private MdsCommandHandler cmdHandler;

    
    @SuppressWarnings("deprecation")
    public PwwnToDeviceAliasConversionDialog(JFrame parent, ArrayList zoneData, MdsCommandHandler cmdHandler) 
            throws SnmpException  {
        super(parent);
        setTitle("Convert pWWN to Device Alias" + ClientController.getInstance().getDialogFabricTitlePostfix());
        JPanel main = new JPanel(new BorderLayout());
        JTextArea area = new JTextArea();
        area.setWrapStyleWord(true);
        area.setEditable(false);
        area.setLineWrap(true);
        area.setOpaque(false);
        area.setFont((Font)UIManager.getDefaults().get("Table.font"));
        area.setText("The table lists Device Alias members which will replace pWWN members in a zone/alias. The pWWN members for which Device Alias is not configure are retained. If these changes modify the local, active zoneset, please reactive it.\n");
        this.cmdHandler = cmdHandler; 
        // An SnmpException from the alias fetch inside buildTableModel propagates out of the
        // constructor.
        MultiRowTable table = new MultiRowTable(buildTableModel(zoneData, cmdHandler));
        // With auto-resize off, calcPreferredSize gives each column its natural width, and the
        // dialog is then sized to that table width plus 30 pixels by a fixed 350 high.
        table.setAutoResizeMode(MultiRowTable.AUTO_RESIZE_OFF);
        table.calcPreferredSize();
        main.add(area, BorderLayout.NORTH);
        main.add(new JScrollPane(table), BorderLayout.CENTER);
        DialogUtil.buildDialog(this, parent, main,
                DialogUtil.buildButtons(new String[] { "Continue", "Cancel" }, this));
        setSize(table.getPreferredSize().width + 30, 350);
        setResizable(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The second character is used because both button labels start with 'C': 'o' means
        // Continue and 'a' means Cancel.
        char ch = e.getActionCommand().charAt(1);
        try {
            switch (ch) {
            case 'o':
                // Continue falls through into the Cancel branch, so dispose runs after a
                // successful conversion; if the conversion throws SnmpException, the error is
                // shown and the dialog stays open.
                cmdHandler.convertpWWNtoDevAlias(tableModelList);
            case 'a':
                dispose();
                return;
            default:
                // Any other command leaves the dialog open.
                return;
            }
        } catch (SnmpException ex) {
            Util.errorMessage(this, ex);
        }
    }

    private DeviceAliasTableModel buildTableModel(ArrayList zoneData, 
            MdsCommandHandler cmdHandler) throws SnmpException {
        // Members of all entries are flattened in entry order so that a single fetchDeviceAliases
        // call covers every entry.
        ArrayList members = new ArrayList();
        tableModelList = new ArrayList();
        if(zoneData != null) {
            for (int k = 0; k < zoneData.size(); k++) {
                Object[] zonedevData = (Object[])zoneData.get(k);
                members.addAll((ArrayList)zonedevData[1]);
            }
            //Get list of device Aliases for the VSAN that needs to be mapped to WWN
            ArrayList memberList = cmdHandler.fetchDeviceAliases(cmdHandler.getVerPeer(), members);
            // counter walks memberList in that same order: with entries of 2 and 3 members, the
            // first gets indexes 0–1 and the second gets 2–4. This requires memberList to hold one
            // {member, alias} Object[] per requested member, in request order; a shorter list
            // makes get throw.
            int counter = 0;
            
            for (int k = 0; k < zoneData.size(); k++) {
                Object[] zoneDataOb = (Object[])zoneData.get(k);
                int nextLimit = ((ArrayList) zoneDataOb[1]).size() + counter;
                ArrayList zoneMemData = new ArrayList();
                for(;counter < nextLimit; counter++) {
                    Object[] zonedevData = (Object[])memberList.get(counter);
                    // The end port is looked up by treating the member id as a WWN. It may be
                    // null, which populateData shows as blank cells.
                    EndPort ep = ClientController.findFabricEndPortByWwn((new Wwn (((ZoneMember)zonedevData[0]).getMemId())));
                    zoneMemData.add(new Object[] {zonedevData[0], zonedevData[1], ep});
                }
                // The entry's third element is passed through unchanged.
                tableModelList.add(new Object[] {zoneDataOb[0],
                        zoneMemData, zoneDataOb[2]});
            }
        }
        return new DeviceAliasTableModel(tableModelList);
    }

    public ArrayList getTableModelList() {
        return tableModelList;
    }

    /**
     * Each entry becomes one table row. Every cell except Zone/Alias holds a list with one item
     * per member, so a member's values sit at the same position in each list.
     */
    class DeviceAliasTableModel extends DragTableModel {
        final String[] LABELS_VSAN = { "Zone/Alias", "Type",
            "Device Alias", "WWN", "Switch Interface","FcId", "VSAN"};
            final String[] PORT_TYPE = {"WWN", "iSCSI", "Host", "Storage"};
            
            
            /**
             * Indexes into PORT_TYPE.
             */
            static final int WWN = 0;
            static final int ISCSI = 1;
            static final int HOST = 2;
            static final int STORAGE = 3;
            
            /**
             * Column indexes into LABELS_VSAN; NAME is the Device Alias column and PWWN is the WWN
             * column.
             */
            static final int ZONE = 0;
            static final int TYPE = 1;
            static final int SWITCHPORT = 4;
            static final int PWWN = 3;
            static final int NAME = 2;
            static final int FCID = 5;
            static final int VSAN = 6;

            public DeviceAliasTableModel(ArrayList deViceEndPortList) {
                setHeaders(LABELS_VSAN);
                populateData(deViceEndPortList);
            }

            private void populateData(ArrayList deViceEndPortList) {
                Object[] row;
                Array data = new Array();

                if (deViceEndPortList != null) {

                    for (int k = 0; k < deViceEndPortList.size(); k++) {
                        Object[] zonedevData = (Object[]) deViceEndPortList
                        .get(k);
                        row = new Object[LABELS_VSAN.length];
                        row[ZONE] = zonedevData[0];
                        row[NAME] = new ArrayList();
                        row[FCID] = new ArrayList();
                        row[SWITCHPORT] = new ArrayList();
                        row[VSAN] = new ArrayList();
                        row[PWWN] = new ArrayList();
                        row[TYPE] = new ArrayList();
                        // An entry whose member list is null adds no row, because addElement sits
                        // inside this check.
                        if (zonedevData[1] != null) {
                            ArrayList deViceEndPortListZoneMembers = (ArrayList) zonedevData[1];
                            for (int i = 0; i < deViceEndPortListZoneMembers.size(); i++) {
                                Object[] devData = (Object[]) deViceEndPortListZoneMembers.get(i);
                                EndPort ep = (EndPort) devData[2];
                                SmZoneMember zmem = (SmZoneMember)devData[0];
                                // The type starts as "WWN". The WWN column gets the member id as
                                // hex, and the Device Alias column gets the alias fetched for it.
                                String type = PORT_TYPE[WWN];
                                ((ArrayList) row[PWWN]).add(SnmpString.toHexString(((ZoneMember)devData[0]).getMemId()));
                                ((ArrayList) row[NAME]).add(devData[1]);
                                // Without an end port, the FcId, interface and VSAN cells get
                                // empty strings so the lists stay aligned, and the type stays WWN.
                                // With one, iSCSI is tested first, then target means Storage, and
                                // anything else is Host.
                                if (ep != null) {
                                    ((ArrayList) row[FCID]).add(ep.getFcIdAsString());
                                    ((ArrayList) row[SWITCHPORT]).add(zmem.getSwitchPort(ep));
                                    ((ArrayList) row[VSAN]).add(ep.getVsansAsString());
                                    if(ep.isISCSI()) 
                                        type = PORT_TYPE[ISCSI];
                                    else if(ep.isTarget()) 
                                        type = PORT_TYPE[STORAGE];
                                    else
                                        type = PORT_TYPE[HOST];
                                } else {
                                    ((ArrayList) row[FCID]).add("");
                                    ((ArrayList) row[SWITCHPORT]).add("");
                                    ((ArrayList) row[VSAN]).add("");
                                }
                                ((ArrayList) row[TYPE]).add(type);
                            }
                            data.addElement(row);
                        }
                    }
                }
                setData(data);
            }

            @Override
            public Object getDragObject(int row) {
                // Dragging a row carries the zone/alias object from its first column.
                return ((Object[]) getData().elementAt(row))[ZONE];
            }
    }
}
