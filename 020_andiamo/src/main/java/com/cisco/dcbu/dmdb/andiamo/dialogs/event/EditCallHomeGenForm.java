/*
 * Dialog form for the call home general settings, built on EditForm. The contact field is turned
 * into an SNMP string value, and every other field uses the base conversion. After each PDU is
 * sent, the form checks the call home object slots in _mibNodes. If any of them is editable and
 * changed, it marks CFS pending on the peer.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;

//-----------------------------------------------------------------------------
//Description:
//  This class defines a cell entry dialog for Contact Object.
//
//-----------------------------------------------------------------------------

public class EditCallHomeGenForm extends EditForm
{
    //
    // Data & Constants
    //
    final static int CONTACT = 1;
    /**
     * Half-open range [start, stop) of _mibNodes indexes that count as call home objects, so
     * indexes 2 through 6 are checked.
     */
    int _callHomeObjectStart = 2;
    int _callHomeObjectStop = 7;

    //
    // Public Methoths
    //
    public EditCallHomeGenForm(String[] vars)
    {
        super(vars);
    }

    protected SnmpVar getComponentValue(int compIndex)
        throws NumberFormatException, Exception
    {
        // Only component 1 (CONTACT) is built from its raw text as an SnmpString; every other
        // index uses the base conversion.
        if (compIndex == CONTACT)
            return new SnmpString(super.getComponentText(compIndex), true);
        else
            return super.getComponentValue(compIndex);
    }

    protected void sendPdu(SnmpPDU pdu) throws SnmpException
    {
        // The PDU is sent first; if sendPdu throws SnmpException, the loop below never runs and
        // CFS pending is not set.
        super.sendPdu(pdu);

        // Mark CFS pending on the peer when any call home object was changed
        boolean isCallHomeObjectChanged = false;
        // With start 2 and stop 7 the loop visits i = 2, 3, 4, 5, 6.
        for (int i = _callHomeObjectStart; i < _callHomeObjectStop; i++)
        {
            // The null check comes before isEditable so that empty slots are skipped safely.
            if (_mibNodes[i] != null && 
                isEditable(_mibNodes[i]) && isChanged(i))
            {
                isCallHomeObjectChanged = true;
                // One changed editable object is enough to mark the peer, so the scan stops at the
                // first match.
                break;
            }
        }

        if (isCallHomeObjectChanged)
            setCFSPending(getPeer());
    }
}
