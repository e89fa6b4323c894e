package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

/**
 * 
 * Edit VSAN Domain  table
 *
 */


public class EditDmDomainTable extends EditTable
{

    public EditDmDomainTable(String oids[])
    {
        super(oids);
    }

    /**
     * After loading, each row's WWN cell is replaced by its dictionary name. It is tagged [Local]
     * and/or [Principal] when it matches that VSAN's switch WWNs.
     */
    protected void postProcessing()  throws SnmpException
    {
        VarBindList vbl = new VarBindList(2);

        // Issue a GET BULK to get all principal switch and local switch WWNs
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("dmPrincipalSwitchWwn").getOid())));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("dmLocalSwitchWwn").getOid())));

        // With non-repeaters 0, both columns repeat. The response is read as principal, local
        // pairs, one pair per VSAN.
        SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl, 0);

        vbl = resp.getVariables();

        // check not all row deleted
        if (vbl.size() == 0)
            return;

        int vsans[] = new int[vbl.size() / 2];
        SnmpString[] principals = new SnmpString[vsans.length];
        SnmpString[] locals = new SnmpString[vsans.length];

        // parse the list and process accordingly
        for (int i = 0, idx = 0; idx < vbl.size(); i++)
        {
            SnmpVarBind vb = vbl.get(idx++);
            int[] oid = vb.getOid().getValue();

            vsans[i] = oid[oid.length - 1]; //index == vsan
            principals[i] = (SnmpString) vb.getVar();
            locals[i] = (SnmpString) vbl.get(idx++).getVar();
        }


        // Go through the Fabric table check if the WWN is a principal or a local
        // mark it in the Fabric Table
        for (int i = 0; i < _data.size(); i++)
        {
            Object[] dr = (Object[]) _data.elementAt(i);
            
            
            // parse the Fabric table row in order to get the vsan and wwn
            int comm = dr[0].toString().indexOf(',');
            // Column 0 text must start with the VSAN followed by a comma, e.g. "10,5" yields VSAN
            // 10. Text with no comma makes substring throw.
            int vsan = Integer.parseInt(dr[0].toString().substring(0,comm));
            SnmpString dmWwn = (SnmpString) dr[1];

            // look for the row with the same vsan, to compare the WWN with Local switch WWN and principal switch WWN
            int j;
            for (j = 0; j < vsans.length; j++)
            {
                if (vsan == vsans[j])
                    break;
            }

            // Should not happen
            if (j == vsans.length)
                continue;

            // Check whether it is the principal or the local switch
            boolean isPrincipal = dmWwn.equals(principals[j]);
            boolean isLocal = dmWwn.equals(locals[j]);

            if (isPrincipal || isLocal)
            {
                // A switch that is both gets "name [Local] [Principal]", in that order.
                StringBuffer sb = new StringBuffer(32);
                sb.append(WwnDictionary.get(dmWwn.getValue()));

                if (isLocal)
                    sb.append(" [Local]");

                if (isPrincipal)
                    sb.append(" [Principal]");
                
                // Update the table row
                dr[1] = sb.toString();
                
            } else{
                // convert wwn to its dictionary name
                dr[1] = WwnDictionary.get(dmWwn.getValue());
            }
        }
    }
}
