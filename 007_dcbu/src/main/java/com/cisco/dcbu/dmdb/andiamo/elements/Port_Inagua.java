/*
 * Port variant that decides internal or external from the port number that IfIndexUtil decodes
 * from the ifIndex. External ports behave like Port for mode labels, error image and bitmap. Other
 * ports show an LED and only change color. The tooltip is plain text, and names read "EXT n" or
 * "BAY n".
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

import java.awt.Color;

public final class Port_Inagua extends Port
{
    public boolean isExternalPort()
    {
        // A port whose index is not set yet counts as external.
        if (getIndex() == null)
            return true;

        // Port 0 or 15 through 19 is external; for example 17 is external and 3 is not.
        int portId = IfIndexUtil.ifIndex2PortInagua(getIndex()[0]);

        // 15-19 = external ports:
        return (portId == 0 || (portId >= 15 && portId <= 19));
    }

    protected void drawMode(String m, PhysicalView parent, boolean clear)
    {
        // Internal ports draw no label and leave _modeString unchanged.
        if (isExternalPort())
        {
            super.drawMode(m, parent, clear);
        }
    }

    protected void setCrossImage(PhysicalView parent, Color color)
    {
        // Error-image swap only for external ports; the color is applied either way.
        if (isExternalPort())
        {
            if (_errorImage == null)
            {
                try
                {
                    _errorImage = Discover.getInstance().getImage(getErrorBitmap());
                }
                catch (Exception e)
                {
                    _errorImage = _image;
                }
            }

            if (_image != _errorImage)
            {
                _okImage = _image;
                _image = _errorImage;
            }
        }
        parent.updateImage(_image, _rect.x, _rect.y, color);
    }

    public String getBitmap()
    {
        // The choice follows the external check, so it depends on when the index is set.
        if (isExternalPort())
        {
            return super.getBitmap();
        }
        return "led.gif";
    }

    /**
     * Cached until cleared; an up F port gives "<name> Status: up, Host/Storage".
     */
    public String getToolTipText()
    {
        if (_toolTipText == null)
        {
            StringBuffer sb = new StringBuffer(32);

            sb.append(toString());
            sb.append(" Status: ");

            if (_status == AbstractPort.UP)
            {
                sb.append("up");

                if (_isEPort)
                    sb.append(", ISL");
                else if (_isTEPort)
                    sb.append(", Multi-VSAN ISL");
                else if (_isFPort)
                    sb.append(", Host/Storage");
            }
            else if (_status == AbstractPort.DOWN)
            {
                sb.append("down");
            }
            else
            {
                if (_OperStatusReasons == null)
                    _OperStatusReasons = MibNode.get("fcIfOperStatusCause").getEnums();
                sb.append(MibEnum.getLabel(_OperStatusReasons, _cause));
            }

            _toolTipText = sb.toString();
        }
        return _toolTipText;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        if (isExternalPort())
            sb.append("EXT ");
        else
            sb.append("BAY ");

        // Port 17 gives "EXT 17", port 3 gives "BAY 3".
        sb.append(IfIndexUtil.ifIndex2PortInagua(getIndex()[0]));
        return sb.toString();
    }
}
