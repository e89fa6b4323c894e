/*
 * Checks each switch's domain manager table. It reports static domain IDs reused within a VSAN
 * across all peers checked by the same instance, domain IDs that are not static, and settings that
 * differ between matched source and target rows. Rows in the isolated VSAN are ignored.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;

import java.util.HashMap;

class FabricCheckDMTable extends FabricCheckTable
{
    /**
     * Key is (vsan << 8) + domainId and value is the first peer seen with that static ID; the map
     * lives as long as this object, so collisions are found across every peer passed to it.
     * Example: VSAN 10 with ID 5 gives key 2565.
     */
    HashMap _ids = new HashMap();

    /**
     * Column positions within an SnmpRow's vars.
     */
    static final int ID              = 0;
    static final int TYPE            = 1;
    static final int FCID_PERSISTENCY= 4;
    static final int RUNTIME_DID     = 5;

    static final int ISOLATED_VSAN  = 4094;
    
    /**
     * Runs the static ID check on every row, taking the row's first index as its VSAN.
     */
    protected void checkResponse(SnmpPeer peer, String name, Array rows)
    {
        for (int i = 0; i < rows.size(); i++)
        {
            SnmpRow tRow = (SnmpRow) rows.elementAt(i);
            checkStaticId(peer,
                          name,
                          tRow._index[0], 
                          ((SnmpInt) (tRow._vars[ID].getVar())).getValue(), 
                          ((SnmpInt) (tRow._vars[TYPE].getVar())).getValue(), 
                          ((SnmpInt) (tRow._vars[FCID_PERSISTENCY].getVar())).getValue(), 
                          ((SnmpInt) (tRow._vars[RUNTIME_DID].getVar())).getValue()
                         );
        }
    }
    
    protected void checkMismatch(SnmpPeer peer, String name, SnmpRow sRow, Array target, int targetIndex )
    {
        SnmpRow tRow = (SnmpRow)target.elementAt(targetIndex);
        checkStaticId(peer,
                      name,
                      tRow._index[0], 
                      ((SnmpInt) (tRow._vars[ID].getVar())).getValue(), 
                      ((SnmpInt) (tRow._vars[TYPE].getVar())).getValue(),
                      ((SnmpInt) (tRow._vars[FCID_PERSISTENCY].getVar())).getValue(), 
                      ((SnmpInt) (tRow._vars[RUNTIME_DID].getVar())).getValue()
                     );
        // Comparison starts at column 2 and skips the runtime domain ID column; a difference is
        // resolvable when the column's MIB node is editable.
        for(int j = 2; j < sRow._vars.length; j++)
        {
            if (j != RUNTIME_DID)
            {
                SnmpVarBind theVarBnd = sRow._vars[j];
                MibNode mbNd = MibNode.lookupOid(theVarBnd.getOid().getValue());
                if(!equals(sRow._vars[j].getVar(), tRow._vars[j].getVar()))
                {
                    Array varbinds = new Array();
                    varbinds.addElement(sRow._vars[j]);
                    addData(peer, mbNd.isEditable(), name, "Mismatch " + getVarName(tRow._vars[j], _enums[j]), new ResolveData(varbinds,_rndr));
                }
            }
        }
        // Removing the matched target row means later lookups in target cannot match it again.
        target.removeElementAt(targetIndex);
    }

    // overriding this because DM table has an extra index in string
    // that needs to be show in the name
    protected String getVarName(SnmpVarBind vb, MibEnum[] enums)
    {
        // When the base name has a dot and an equals sign, as in "x.10=3", it becomes "x 3 on VSAN
        // 10"; names lacking either one are returned unchanged.
        String didInfo = super.getVarName(vb, enums);
        int dotIndex = didInfo.lastIndexOf(".");
        int equalIndex = didInfo.lastIndexOf("=");
        if(dotIndex > -1 && equalIndex > -1)
        {
            return didInfo.substring(0, dotIndex) + " " + didInfo.substring(equalIndex+1) +
                            " on VSAN " + didInfo.substring(dotIndex+1, equalIndex).trim();
        }
        return didInfo;
    }

    /**
     * A static ID (non-zero, type 1) is either recorded or reported as a collision against the
     * second peer that uses it, and nothing else is checked for that row. Any other row is
     * reported as a runtime ID to convert when FCID persistency is 1, and otherwise as an
     * unconfigured domain ID.
     */
    void checkStaticId(SnmpPeer peer, String name, int vsan, int id, int type, int isPersistentFcid, int runDid)
    {
        if (vsan == ISOLATED_VSAN)
            return;

        // static domain id: check for collisions within the VSAN
        if (id != 0 && type == 1)
        {
            Integer hashCode = new Integer((vsan << 8) + id);
            SnmpPeer previous = (SnmpPeer) _ids.get(hashCode);
            if (previous == null)
                _ids.put(hashCode, peer);
            else
            {
                addData(peer, false, name, "Collision: " + previous +
                                                " has used Domain Id " + id +
                                                " on VSAN " + vsan, null);
            }
            return;
        }

        if (isPersistentFcid == 1)
        {
            addData(peer, false, name, "Persistent FCID is enabled.  Convert Runtime DID " + runDid + " to static DID on VSAN "
                            + vsan, null);
        }
        else
        {
            addData(peer, false, name, "Domain ID not configured (value 0) on VSAN " + vsan, null);
        }
    }
}
