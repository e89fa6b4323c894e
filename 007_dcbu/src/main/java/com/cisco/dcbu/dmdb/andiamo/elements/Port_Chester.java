/*
 * Port variant that lets isExternalPort decide what is drawn. External ports draw mode labels and
 * swap to the error image. Other ports only change color, and this class's isExternalPort returns
 * false. The tooltip is plain text with no description, mode label or FICON wording, and the name
 * comes from IfIndexUtil.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

import java.awt.Color;

public class Port_Chester extends Port
{
    public boolean isExternalPort()
    {
        return false;
    }

    protected void drawMode(String m, PhysicalView parent, boolean clear)
    {
        // For non-external ports no text is drawn and _modeString stays unchanged.
        if (isExternalPort())
        {
            super.drawMode(m, parent, clear);
        }
    }

    protected void setCrossImage(PhysicalView parent, Color color)
    {
        // Same image swap as in Port, but only for external ports; others keep their current image
        // and only get the new color.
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

    /**
     * Cached until cleared; an up E port gives "<name> Status: up, ISL".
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
        return IfIndexUtil.ifIndexToNameChester(getIndex()[0]);
    }
}
