/*
 * Builds one table row per switch in the VSAN behind the selected management domain, with name,
 * domain id, VSAN WWN, principal, status, model, release and uptime. getTableVars(SmFilter[])
 * reads the selected domain from ClientController and passes it to getTableVars(MgmtDomainIf),
 * which rebuilds _responseData on each call. The switch object itself sits in the first cell, so
 * getDevicebject can return it to mapSelectDevice when a row is selected.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

/**
 * This class is responsible for getting the VSAN snmp values
 * from the switch and converting them to an Array (Vector)
 * of values that is to be displayed in the SnmpKTable within
 * a JTable.
 *
 */
public class SmVsanSwitchTableModel extends SmTableModel
{
    /**
     * Column headers. Each row array is one slot longer than this, and the index constants below
     * follow the same order as the positions written in getTableVars.
     */
    private static final String[] LABELS ={"Name",
                                            "Domain Id",
                                            "VSAN WWN",
                                            "Principal",
                                            "Status",
                                            "Model",
                                            "Release",
                                            "UpTime"
                                            };
    //
    ///INDEX !!!!
    //NOTE, if order of labels changes re order these indexes
    //
    private static final int NAME = 0;
    private static final int DMID = 1;
    private static final int WWN = 2;
    private static final int PRINCIPAL = 3;
    private static final int STATUS = 4;
    private static final int MODEL = 5;
    private static final int RELEASE = 6;
    private static final int UPTIME = 7;
    
    public SmVsanSwitchTableModel() {}
    public void setAttr(String[] vars,String[] prefixes,
                            int index,
                            boolean isScalar)
    {
        _isScalar = isScalar;
        // Scalar tables get an offset of 1, others 2; build runs before _index and _vars are
        // stored.
        build(vars,prefixes,_isScalar?1:2);
        _index = index;
        _vars = vars;
    }
    
    public void build(String[] mibVars,String[] prefixes,int offset)
    {
        _offset = offset;
        _prefixes = prefixes;
        // Headers always come from LABELS, not from mibVars, and the data starts empty until
        // getTableVars fills it.
        setHeaders(LABELS);
        setData(new Array());
    }

    /**
     * Function override for getData to return the data displayed in this table. To be overriden in children
     */
    public Array getTableVars(SmFilter[] invoker) throws SnmpException
    {
        // The filters are not consulted; only the currently selected domain decides the rows.
        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
        return getTableVars(mgmtDomain);
    }
    /**
     * Function override for getData to return the data displayed in this table.
     */
    public Array getTableVars(MgmtDomainIf mgmtDomain) throws SnmpException
    {
        _responseData = new Array();

        // SAN and fabric selections return the empty array, so only VSAN or enforced zone
        // selections produce rows.
        if(mgmtDomain.isSan() || mgmtDomain.isFabric())
        	return _responseData;

        // Any domain that is not a VSAN is cast to EnforcedZone, and its owning VSAN is used.
        Vsan vsan = mgmtDomain.isVsan() ?
                    (Vsan)mgmtDomain :
                    ((EnforcedZone)mgmtDomain).getVsan();

        Wwn principalWwn = vsan.getPrincipalVsanWwn();


        Switch[] switches = vsan.getSwitches();
        if (switches != null && switches.length > 0)
        for(int i = 0; i < switches.length; i++) {
            Switch sw = switches[i];

            // Nine slots: eight visible columns plus a trailing slot that stays null here.
            Object[] row = new Object[LABELS.length+1];



            row[0] = sw;

            // Domain id and WWN are per VSAN, so both lookups take this VSAN's id.
            int dId = sw.getDomainId(vsan.getId());
            row[1] = new DomainId(dId);


            Wwn swWwn = sw.getVsanWwn(vsan.getId());
            row[2] = swWwn;

            // Shows "self" when this switch's VSAN WWN equals the principal WWN, otherwise the
            // principal WWN itself, which may be null.
            row[3] = principalWwn != null && principalWwn.equals(swWwn) ?
                "self" :
                principalWwn;
            String status = sw.getStatus();
            row[4] = status;
            row[5] = sw.getModel();
            row[6] = sw.getVersion();
            // An uptime of zero or less shows as "n/a"; positive timeticks are formatted as
            // elapsed time.
            row[7] = sw.getSwitchUpTime() > 0 ?
                SnmpTimeticks.formatTimeElapsed(sw.getSwitchUpTime()) : "n/a";

            _responseData.addElement(row);
        }


        return _responseData;
    }

    /**
     * Linear search that returns true at the first entry equal to sWwn; a null list gives false.
     */
    private boolean isPrincipal(Wwn[] list,Wwn sWwn)
    {
        if (list != null)
            for(int i = 0; i < list.length;i++)
            {
                if (list[i].equals(sWwn))
                    return true;
            }
        return false;
    }
    
    public void selectionAction(SnmpKTable table)
    {
        mapSelectDevice(table);
    }
    
    protected Object getDevicebject(Object[] rowData)
    {
        return rowData[0];
    }
}
