/*
 * Builds the tooltip text and the up/down status of a port element from numeric status codes. A
 * status of 1 means up and 2 means down. Any other value is explained by looking up the cause
 * label in a MIB enumeration. The tooltip string is built once and then cached.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

public class N5KPort extends Port
{
    public String getToolTipText()
    {
        // The tooltip is built on the first call and reused afterwards, so it shows the status as
        // it was then until _toolTipText is cleared.
        if ( _toolTipText == null )
        {
            _toolTipText = getHTMLToolTipText();
        }
        return _toolTipText;
    }

    protected boolean isUpStatus()
    {
        return ( _status == 1 );
    }

    protected String getStatusForTooltip()
    {
        StringBuffer sb = new StringBuffer(10);

        if ( _status == 1 )
        {
            sb.append("up");

            // Only one suffix is added: the E-port check wins over TE-port, which wins over
            // F-port, and a port with none of these gets just "up".
            if ( _isEPort )
                sb.append(", ISL");
            else if ( _isTEPort )
                sb.append(", Multi-VSAN ISL");
            else
            if ( _isFPort )
            {
                switch ( _unitType )
                {
                case 1:
                    sb.append(", Channel");
                    break;
                case 2:
                    sb.append(", Control Unit");
                    break;
                default:
                    sb.append(", Host/Storage");
                }
            }
        }
        else
        if ( _status == 2 )
            sb.append("down");
        else
        {
            // The cause enumeration is fetched on first need and kept in _OperStatusReasons for
            // later calls.
            if ( _OperStatusReasons == null )
                _OperStatusReasons = MibNode.get("fcIfOperStatusCause").getEnums();

            sb.append(MibEnum.getLabel(_OperStatusReasons, _cause));
        }

        return sb.toString();
    }

}
