/*
 * Builds a read-only summary table for the selected management domain, or for the whole fabric
 * when none is selected. It counts VSANs, switches by model type, ISLs, NPV links, ports and end
 * devices. getTableVars first tallies everything from the domain's switch, ISL and end-port
 * objects. It then fills six label/count column pairs from row 0 downward, showing only categories
 * that apply. setData places each label in the column just left of its count, and the result is
 * sized to the tallest column, with at least five rows.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.model.Card;

import java.util.ArrayList;

public class SmFabricTableModel extends SmTableModel {
    /**
     * Six label/count pairs; each *_NUM constant is a count column, and its label sits one column
     * to the left.
     */
    static final int NUMCOLS = 12;

    static final int LOGICAL_NUM = 1;
    static final int SWITCH_NUM = 3;
    static final int CONNECT_NUM = 5;
    static final int NPV_NUM = 7;
    static final int PORT_NUM = 9;
    static final int ENDDEVICE_NUM = 11;

    /**
     * A scalar view uses offset 1 and a table view uses 2; build then resets the headers and
     * installs an empty data array.
     */
    public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar) {
        _isScalar = isScalar;
        build(vars, prefixes, _isScalar ? 1 : 2);
        _index = index;
        _vars = vars;
    }

    public void build(String[] mibVars, String[] prefixes, int offset) {
        _offset = offset;
        _prefixes = prefixes;

        String[] headers = new String[NUMCOLS];

        headers[0] = "Logical";
        headers[1] = "#";
        headers[2] = "Switches";
        headers[3] = "#";
        headers[4] = "ISLs";
        headers[5] = "#";
        headers[6] = "NPV Links";
        headers[7] = "#";
        headers[8] = "Ports";
        headers[9] = "#";
        headers[10] = "End Devices";
        headers[11] = "#";

        setHeaders(headers);
        setData(new Array()); // Don't leave this null.
    }

    /**
     * The peers argument is not read; every figure comes from the client's in-memory domain model.
     */
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();

        // no domain selected: fall back to the whole fabric
        if (mgmtDomain == null)
            mgmtDomain = ClientController.getInstance().getFabric();

        // One row is preallocated per known model type, and every setData row index must fall
        // inside these rows; the final setSize brings the count to maxRows.
        int[] modelTypes = FRUConstants.getAllMDSModelTypes();
        int[] numModelTypes = new int[modelTypes.length];
        int numOther = 0;
        int numRows = modelTypes.length;
        int numFcPorts = 0;
        int numIpPorts = 0;
        int numEthPorts = 0;

        // NPV-enabled switches are counted by default, and a failed property read keeps that
        // default. A value that parseBoolean does not read as true, including null, turns counting
        // off, and those switches are skipped and tallied in numSwSkipped.
        boolean discNpv = true;
        try {
        	String discNpvProp = ClientController.getInstance().assertSession().getServerProperty(
        		"fabric.enableNpvDiscovery");
        	discNpv = Boolean.parseBoolean(discNpvProp);
        }
        catch(Exception ex){
        	DefaultLogger._DefLogger.warn("Failed to get server property fabric.enableNpvDiscovery.");
        }

        Switch[] sw = mgmtDomain.getSwitches();
        int numSwSkipped = 0;
        for (int i = 0; i < sw.length; i++) {
            if (!discNpv && sw[i].isNpvEnabled()) {
                numSwSkipped++;
                continue;
            }

            int modelType = sw[i].getModelType();
            boolean foundModel = false;
            // A switch whose model type matches none of the known types is counted as Other.
            for (int index = 0; index < modelTypes.length; index++) {
                if (modelType == modelTypes[index]) {
                    numModelTypes[index]++;
                    foundModel = true;
                }
            }
            if (foundModel == false)
                numOther++;

            numFcPorts += sw[i].getNumFcPorts();

            // add gige and ethernet ports from the cards of MDS switches
            if (sw[i].isMDS()) {
                Card[] cards = sw[i].getCards();
                if (cards != null) {
                    for (int j = 0; j < cards.length; j++) {
                        if (cards[j] != null) {
                            numIpPorts += cards[j].getNumGigEPorts();
                            numEthPorts += cards[j].getNumEthPorts();
                        }
                    }
                }
            }
        }

        // count port channels and E ports from the ISLs
        int numXePorts = 0;
        int numPortChannels = 0;
        int numFcipChannels = 0;
        Isl[] isls = mgmtDomain.getIsls();
        for (int i = 0; i < isls.length; i++) {
            if (isls[i].isPortChannel()) {
                if( isls[i].isFcipPortChannel() )
                    ++numFcipChannels;
                else {
                    ++numPortChannels;
                    if( isls[i].getSwitch1().isMDS() ) {
                        int members = isls[i].getNumPCMembers();
                        // A port channel that reports zero members counts as two E ports; for
                        // example, channels with 4 and 0 members add 4 + 2 = 6.
                        if( members == 0 )
                            members = 2;
                        numXePorts += members;
                    }
                }
            } else {
                // Each plain ISL whose first switch is MDS or Quail adds two to the E/TE port
                // count; ISLs from other switch kinds add nothing.
                if (isls[i].getSwitch1().isMDS() || isls[i].getSwitch1().isQuail()) {
                    numXePorts++;
                    numXePorts++;
                }
            }
        }

        // add FL ports
        int numFxPorts = (mgmtDomain != null && mgmtDomain.getFabric() != null) ? mgmtDomain.getFabric().getNumHubs() : 0;

        // endports
        int numHosts = 0;
        int numIscsi = 0;
        int numTargets = 0;
        int numVirtInits = 0;
        int numVirtTargets = 0;
        // VSANs are gathered from every end port, and the contains check keeps each VSAN only
        // once.
        ArrayList vsans = new HashedArrayList();
        EndPort[] ep = mgmtDomain.getEndPorts();
        for (int i = 0; i < ep.length; i++) {
            Vsan[] vs = ep[i].getVsans();
            if (vs != null && vs.length > 0) {
                for (int j = 0; j < vs.length; j++) {
                    if (!vsans.contains(vs[j]))
                        vsans.add(vs[j]);
                }
            }
            // Each end port is either a target or a host. A host counts as iSCSI or virtual but
            // never as both, with iSCSI checked first.
            if (ep[i].isTarget()) {
                numTargets++;
                if (ep[i].isVirtualized())
                    numVirtTargets++;
            } else {
                numHosts++;
                if (ep[i].isISCSI())
                    numIscsi++;
                else if (ep[i].isVirtualized())
                    numVirtInits++;
            }
            // An end port with no hub that is not a FICON CUP port adds one F/FL port.
            if (ep[i].getHub() == null && !ep[i].isFiconCup())
                numFxPorts++;
        }

        _responseData = new Array();
        for (int i = 0; i < numRows; i++) {
            Object[] row = new Object[NUMCOLS];
            _responseData.addElement(row);
        }

        // setup the table: Logical
        int maxRows = 5;

        // With no fabric, the VSAN count covers only those seen on end ports, and a Fabric reports
        // its own VSAN count. Any other domain adds its switches' VSANs to the end-port set before
        // counting.
        if (mgmtDomain.getFabric() == null) {
            setData(LOGICAL_NUM, 0, new Integer(vsans.size()), "VSANs");
        } else if (mgmtDomain instanceof Fabric) { // Fabric only
            setData(LOGICAL_NUM, 0, new Integer(mgmtDomain.getFabric().getNumVsans()), "VSANs");
        } else { // Domain
            for (int i = 0; i < sw.length; i++) {
                Vsan[] vs = sw[i].getVsans();
                if (vs != null && vs.length > 0) {
                    for (int j = 0; j < vs.length; j++) {
                        if (!vsans.contains(vs[j]))
                            vsans.add(vs[j]);
                    }
                }
            }
            setData(LOGICAL_NUM, 0, new Integer(vsans.size()), "VSANs");
        }

        // setup the table: Switches
        int rowCount = 0;
        for (int i = 0; i < numModelTypes.length; i++) {
            if (numModelTypes[i] > 0) {
                setData(SWITCH_NUM, rowCount++, new Integer(numModelTypes[i]), FRUConstants.getMDSModelName(modelTypes[i]));
            }
        }
        if (numOther != 0) {
            setData(SWITCH_NUM, rowCount++, new Integer(numOther), "Other");
        }
        // Total excludes skipped NPV switches: 10 switches with 3 skipped shows 7. The row still
        // appears when every switch was skipped.
        if (sw.length > 0) {
            setData(SWITCH_NUM, rowCount++, new Integer(sw.length - numSwSkipped), "Total");
        }

        if (rowCount > maxRows)
            maxRows = rowCount;

        // setup the table: Connect
        rowCount = 0;
        if (numFcipChannels > 0) {
            setData(CONNECT_NUM, rowCount++, new Integer(numFcipChannels), "FCIP Port Channels");
        }
        if (numPortChannels > 0) {
            setData(CONNECT_NUM, rowCount++, new Integer(numPortChannels), "Port Channels");
        }
        if (numFcipChannels > 0 || numPortChannels > 0) {
            // Regular ISLs are the total minus both channel kinds; 12 ISLs with 2 FCIP channels
            // and 3 port channels gives 7.
            int fcISLs = isls.length - numFcipChannels - numPortChannels;
            setData(CONNECT_NUM, rowCount++, new Integer(fcISLs), "Regular");
        }
        if (isls.length > 0) {
            setData(CONNECT_NUM, rowCount++, new Integer(isls.length), "Total");
        }

        // setup the table: NPV
        if (rowCount > maxRows)
            maxRows = rowCount;
        rowCount = 0;
        NpvLink[] npvLinks = mgmtDomain.getFilteredNpvLinks(MgmtDomainIf.NpvLinkFilter.ALL);
        NpvLink[] regularNpvLinks = mgmtDomain.getFilteredNpvLinks(MgmtDomainIf.NpvLinkFilter.NON_F_CHANNEL);
        NpvLink[] fChannelNpvLinks = mgmtDomain.getFilteredNpvLinks(MgmtDomainIf.NpvLinkFilter.F_CHANNEL);
        // NPV rows appear only when at least one link exists, and Total is always the last of
        // them.
        if (npvLinks.length > 0) {
            if (fChannelNpvLinks.length > 0)
                setData(NPV_NUM, rowCount++, new Integer(fChannelNpvLinks.length), "F Channels");
            if (regularNpvLinks.length > 0)
                setData(NPV_NUM, rowCount++, new Integer(regularNpvLinks.length), "Regular");

            setData(NPV_NUM, rowCount++, new Integer(npvLinks.length), "Total");
        }

        // setup the table: Ports
        if (rowCount > maxRows)
            maxRows = rowCount;
        rowCount = 0;
        if (numXePorts > 0)
            setData(PORT_NUM, rowCount++, new Integer(numXePorts), "E/TE Ports");
        if (numFxPorts > 0)
            setData(PORT_NUM, rowCount++, new Integer(numFxPorts), "F/FL Ports");
        // The Fabric Ports row appears only when both E/TE and F/FL counts are nonzero, and it
        // shows their sum.
        if (numXePorts > 0 && numFxPorts > 0)
            setData(PORT_NUM, rowCount++, new Integer(numXePorts + numFxPorts), "Fabric Ports");
        if (numFcPorts > 0)
            setData(PORT_NUM, rowCount++, new Integer(numFcPorts), "Total Physical FC Ports");
        if (numEthPorts > 0)
            setData(PORT_NUM, rowCount++, new Integer(numEthPorts), "Ethernet Ports");
        if (numIpPorts > 0)
            setData(PORT_NUM, rowCount++, new Integer(numIpPorts), "IPS Ports");

        // setup the table: End Devices
        if (rowCount > maxRows)
            maxRows = rowCount;
        rowCount = 0;
        if (numIscsi > 0)
            setData(ENDDEVICE_NUM, rowCount++, new Integer(numIscsi), "iSCSI Hosts");
        if (numVirtInits > 0)
            setData(ENDDEVICE_NUM, rowCount++, new Integer(numVirtInits), "Virtual Hosts");
        if (numHosts > 0)
            setData(ENDDEVICE_NUM, rowCount++, new Integer(numHosts), "Total Hosts");
        if (numVirtTargets > 0)
            setData(ENDDEVICE_NUM, rowCount++, new Integer(numVirtTargets), "Virtual Storage");
        if (numTargets > 0)
            setData(ENDDEVICE_NUM, rowCount++, new Integer(numTargets), "Total Storage");
        // Total Devices appears only when both hosts and targets exist; 4 hosts and 6 targets
        // gives 10.
        if (numHosts > 0 && numTargets > 0)
            setData(ENDDEVICE_NUM, rowCount++, new Integer(numHosts + numTargets), "Total Devices");

        if (rowCount > maxRows)
            maxRows = rowCount;

        // Sizes the response to maxRows, so the table is as tall as its tallest column and at
        // least five rows.
        _responseData.setSize(maxRows);

        return _responseData;
    }

    /**
     * Writes the label at col - 1 and the count at col. The row must already exist in
     * _responseData, which getTableVars preallocates before any call.
     */
    void setData(int col, int row, Number number, Object label) {
        Object[] rows = (Object[]) _responseData.elementAt(row);
        rows[col - 1] = label;
        rows[col] = number;
    }
}
