/*
 * Shows the virtual machines running on enclosures of a management domain, one table row per
 * machine. getTableVars first settles which enclosures to scan. With no list given it collects the
 * enclosures of the domain's initiator end ports, with a list of end ports it maps them to their
 * distinct enclosures, and otherwise it uses the given list as is. It sorts them, asks the model
 * facade for the machines of each VM-host enclosure, and stores the enclosure in a trailing slot
 * of every row, which getDevicebject hands back when a selection is mapped. resetChanges refills
 * the table by running getTableVars again.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.vi.model.VirtualMachine;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 *  table model for Virtual machine
 */
public class SmVMTableModel extends SmTableModel {

    /**
     * Column headers in the order of the column constants below, so LABELS[NAME] is "Name" and
     * LABELS[LAST_UPDATE] is "Last Update Time".
     */
    static final String[] LABELS = { "Host Enclosure", "Name", "IP Address", "CPUs", "Memory", "Status", "OS", "FC Data Store", "Last Update Time" };

    public static final String EMPTY_STRING = "";
    public static final String SEMI_COLON_STRING = "; ";

    public static final int ENC_NAME = 0;
    public static final int NAME = 1;
    public static final int IPADDR = 2;
    public static final int CPU_COUNT = 3;
    public static final int MEM_SIZE = 4;
    public static final int STATUS = 5;
    public static final int OS = 6;
    public static final int DATASTORE = 7;
    public static final int LAST_UPDATE = 8;
    /**
     * Shared by every instance and used to turn each machine's last update time into text.
     */
    public static DateFormat _DateFormat = SnmpTimeticks.getDateFormat();
    /** the enclosures selected from the call to host select dialogs.
     */
    protected ArrayList<AbstractModelObject> _enclosures = null;

    /**
     * @param mgmtDomain The management domain
     */
    public SmVMTableModel(final MgmtDomainIf mgmtDomain) {
        _mgmtDomain = mgmtDomain;

        // The pattern keeps at most two decimals and drops trailing zeros, so 1.5 prints as "1.5"
        // and 2.0 as "2".
        _formatter = new DecimalFormat("#0.##");
    }

    public SmVMTableModel(final MgmtDomainIf mgmtDomain, final ArrayList<AbstractModelObject> enclosures) {
        this(mgmtDomain);
        // The list may hold enclosures or end ports; getTableVars decides which by looking at its
        // first element.
        _enclosures = enclosures;
    }

    protected MgmtDomainIf _mgmtDomain;
    protected DecimalFormat _formatter;

    protected Logger _logger = LogManager.getLogger(getClass());

    /**
     * @see  com.cisco.dcbu.sm.client.gui.SmTableModel#setAttr
     */
    @Override
    public void setAttr(final String[] vars, final String[] prefixes, final int index, final boolean isScalar) {
        _isScalar = isScalar;
        // Offset is 1 for scalar models and 2 otherwise; build only stores it with the prefixes
        // and sets the headers.
        build(vars, prefixes, _isScalar ? 1 : 2);
        _index = index;
        _vars = vars;
    }

    public ArrayList<AbstractModelObject> getEnclosures(final ArrayList<AbstractModelObject> enclosures) {
        return getEnclosures(_mgmtDomain, enclosures);
    }

    /** collect the enclosures of the initiator end ports
     * @param mgmtDomain the management domain whose end ports are examined
     * @param enclosures the collection to fill, or null to create a new one
     * @return the external or internal enclosures in a collection
     */
    public static ArrayList<AbstractModelObject> getEnclosures(final MgmtDomainIf mgmtDomain, ArrayList<AbstractModelObject> enclosures) {
        // A new list is made only when the caller passes null; with a caller's list, found
        // enclosures are appended to what it already holds.
        if (enclosures == null)
            enclosures = new HashedArrayList<AbstractModelObject>();
        EndPort[] endPorts = mgmtDomain.getEndPorts();
        Enclosure encl = null;
        if (endPorts != null && endPorts.length > 0) {
            for (int i = 0; i < endPorts.length; i++) {
                // Only initiator end ports count, and the contains check adds an enclosure shared
                // by several of them only once.
                if (endPorts[i].isInitiator())
                    if ((encl = endPorts[i].getEnclosure()) != null && !enclosures.contains(encl)) {
                        // remember the enclosure
                        enclosures.add(encl);
                    }
            }
        }
        return enclosures;
    }

    /** build the model with the var binds specified
     * @param mibVars = mibNode strings to retrieve
     * @param prefixes = MibOid prefix
     * @param offset
     */
    @Override
    public void build(final String[] mibVars, final String[] prefixes, final int offset) {
        _offset = offset;
        _prefixes = prefixes;
        String[] labels = getLabels();
        String[] headers = new String[labels.length];
        // Headers get a copy, so changes to the header array cannot alter the shared LABELS.
        System.arraycopy(labels, 0, headers, 0, labels.length);
        setHeaders(headers);
    }

    /** @see com.cisco.dcbu.sm.client.gui.SmTableModel#getTableVars
     */
    @Override
    public Array getTableVars(final SnmpPeer[] nodes) throws SnmpException {
        return getTableVars();
    }

    /** @see com.cisco.dcbu.sm.client.gui.SmTableModel#getTableVars
     */
    @Override
    public Array getTableVars(final SmFilter[] invoker) throws SnmpException {
        return getTableVars();
    }

    public String[] getLabels() {
        return LABELS;
    }

    /**
     * build the model once all the var binds have been retrieved
     */
    Array getTableVars() throws SnmpException {
        // Each call starts from an empty result, so rows from an earlier load do not linger.
        _responseData = new Array<Object>(); // reset the response data
        // Falls back to the domain currently selected in the client when none was given.
        if (_mgmtDomain == null)
            _mgmtDomain = ClientController.getInstance().getSelectedDomain();
        ArrayList<AbstractModelObject> enclosureList = null;
        if (_enclosures == null) {
            enclosureList = getEnclosures(null);
        } else if (!_enclosures.isEmpty() && _enclosures.get(0) != null && _enclosures.get(0) instanceof EndPort) {
            enclosureList = new ArrayList<AbstractModelObject>();
            for (int i = 0; i < _enclosures.size(); i++) {
                EndPort ep = (EndPort)_enclosures.get(i);
                Enclosure encl = null;
                if (ep != null && (encl = ep.getEnclosure()) != null && !enclosureList.contains(encl))
                    enclosureList.add(encl);
            }
        } else {
            enclosureList = _enclosures;
        }
        // No enclosures yields an empty table rather than an error.
        if (enclosureList == null || enclosureList.size() == 0)
            return _responseData;

        // Sorts in place, so a list passed to the constructor is reordered as well; its elements
        // must be comparable with each other.
        Collections.sort(enclosureList);

        Object row[] = null;
        final String[] labels = getLabels();

        for (int i = 0; i < enclosureList.size(); i++) {
            Enclosure encl = (Enclosure)enclosureList.get(i);
            if (encl == null)
                continue;

            // Enclosures that are not VM hosts add no rows.
            boolean isVmHost = encl.isVmHost();
            if (isVmHost) {
                VirtualMachine[] vmBase = null;
                try {
                    vmBase = ClientController.getInstance().assertModelFacade().findVirtualMachinesByEnclosurePK(encl.getEnclosurePK());
                } catch (Exception ex) {
                    _logger.error("Error in getTableVars.findVirtualMachinesByEnclosurePK " + encl.getBaseModelObject().getPK(), ex);
                }
                if (vmBase == null)
                    vmBase = new VirtualMachine[0];

                // One Date serves all machines of the enclosure; each row stores the formatted
                // string, not the Date, so later setTime calls leave earlier rows unchanged.
                Date date = new Date(0);
                for (VirtualMachine vm: vmBase) {
                    // Two slots beyond the labels: index labels.length stays empty and
                    // labels.length + 1 holds the enclosure.
                    row = new Object[labels.length + 2];
                    row[ENC_NAME] = encl.getEnclosureName();
                    row[NAME] = vm.getName();
                    row[IPADDR] = vm.getIpAddress();
                    row[CPU_COUNT] = vm.getCpuCount();
                    // The size is multiplied by 1024 * 1024 in long arithmetic, so 2048 becomes
                    // 2,147,483,648, a value past the int range, before it is formatted with
                    // _formatter.
                    row[MEM_SIZE] = MibVariableFormat.convertMemoryUnit(vm.getMemorySize() * 1024L * 1024L, _formatter);
                    // A power state of 1 shows as on; any other value shows as off.
                    row[STATUS] = vm.getPowerState() == 1 ? "on" : "off";
                    row[OS] = vm.getOstype();
                    row[DATASTORE] = vm.getDataStore();
                    date.setTime(vm.getLastUpdateTime());
                    row[LAST_UPDATE] = _DateFormat.format(date);
                    // The enclosure is kept for selection handling; getDevicebject reads this same
                    // slot.
                    row[labels.length + 1] = encl;
                    _responseData.addElement(row);
                }
            }
        }

        return _responseData;
    }

    @Override
    public void selectionAction(final SnmpKTable table) {
        // The selection is mapped to a device through getDevicebject, which yields the row's
        // enclosure.
        mapSelectDevice(table);
    }

    @Override
    protected Object getDevicebject(final Object[] rowData) {
        // Must match the slot used by the row builder, labels.length + 1, which is index 10 for
        // the nine labels.
        return rowData[getLabels().length + 1];
    }

    @Override
    public void resetChanges(final boolean undo) {
        super.resetChanges(undo);
        // After the superclass reset, the rows are rebuilt by querying the enclosures again; if
        // that throws SnmpException, setData is not called.
        try {
            setData(getTableVars());
        } catch (SnmpException ex) {}
    }


}
