/*
 * Supplies the tooltip and up status of a power element; status 2 counts as up, and the label
 * comes from the cefcFRUPowerOperStatus enumeration.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.Power;
import com.cisco.dcbu.lib.snmp.MibNode;

public class N5KPower extends Power
{
    public String getToolTipText()
    {
        if ( _toolTipText == null )
        {
            _toolTipText = getHTMLToolTipText();
        }
        return _toolTipText;
    }

    protected boolean isUpStatus()
    {
        return ( _status == 2 );
    }

    protected String getStatusForTooltip()
    {
        if ( _States == null )
            _States = MibNode.get("cefcFRUPowerOperStatus").getEnums();

        // Linear search for the enum entry whose value equals _status; if none matches, the result
        // is "n/a".
        for ( int i =  0; i < _States.length; i++ )
        {
            if ( _status == _States[i].getValue() )
                return _States[i].getLabel();
        }

        return "n/a";
    }
}
