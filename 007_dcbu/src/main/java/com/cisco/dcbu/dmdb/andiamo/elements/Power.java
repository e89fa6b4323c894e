/*
 * Shows a power supply's operational state as a colored icon with a tooltip. setStatus reads one
 * polled cefcFRUPowerOperStatus value and picks a color. It drops the cached tooltip only when the
 * value changes. getToolTipText turns the value into its MIB enum label. The popup menu and the
 * enum list are static and shared by all instances.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class Power extends PhysicalElement implements ActionListener
{
    /**
     * Status value drawn as on with _Colors[0]; any other integer uses _Colors[2].
     */
    protected static final int UP = 2;
    
    private static final int[][]  STATUS_VAR = 
    {
        MibNode.get("cefcFRUPowerOperStatus").getOid(),
    };
  
    protected static JPopupMenu  _Menu;

    public int                   _status;
    
    protected static MibEnum[]   _States;
    protected String             _toolTipText;

    public SnmpVarBind[] getStatusVar()
    {
        return buildStatusVar(STATUS_VAR);
    }

    public void setStatus(VarBindList varBind, int varBindStart, PhysicalView parent) throws RediscoverException
    {
        // A value that is not an SnmpInt becomes status -1 and is drawn gray; value 2 gives
        // _Colors[0].
        SnmpVar var = varBind.get(varBindStart).getVar();
        Color color = Color.gray;
        
        int status;
        if (var instanceof SnmpInt)
        {
            status = ((SnmpInt)var).getValue();
            color = ((SnmpInt)var).getValue() == UP ? AbstractPort._Colors[0] : AbstractPort._Colors[2];
        }
        else
        {
            status = -1;
            color = Color.gray;
        }
        
        // The tooltip is rebuilt only when the value changes, but the image is redrawn on every
        // poll.
        if (status != _status)
        {
            _status = status;
            _toolTipText = null;
        }
        parent.updateImage(_image, _rect.x, _rect.y, color);
    }
    
    public String getBitmap()
    {
        return "flash.gif";
    }
    
    public JPopupMenu getMenu()
    {
        if (_Menu == null)
            _Menu = buildMenu(this);
        return _Menu;
    }
    
    /**
     * If no enum matches, as with -1, the tooltip is just the name with no status part.
     */
    public String getToolTipText()
    {
        if (_toolTipText == null)
        {
            if (_States == null)
                _States = MibNode.get("cefcFRUPowerOperStatus").getEnums();
            
            _toolTipText = toString();
            
            for (int i = 0; i < _States.length; i++)
            {
                if (_status == _States[i].getValue())
                {
                    _toolTipText += ". Status: " + _States[i].getLabel();
                    break;
                }
            }
        }
        return _toolTipText;
    }

    public String getEditDialog()
    {
        return "Power_Supplies";
    }
    
    public String toString()
    {
        // Reuses the dialog name as the display name, so the tooltip reads "Power_Supplies.
        // Status: ...".
        return getEditDialog();
    }
}
