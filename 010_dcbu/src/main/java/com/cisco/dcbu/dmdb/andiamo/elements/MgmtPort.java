/*
 * Models a management port in the physical device view. It chooses its image from the enclosing
 * card and chassis, and polls ifAdminStatus for one interface index, which it finds by name
 * through the discovery root. It shows an HTML tooltip built from its name, description and
 * status. The tooltip is cached in _toolTipText, and setStatus and setDescription clear it so the
 * next request rebuilds it. The popup menu is held in a static field, so every MgmtPort shares it.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

import javax.swing.JPopupMenu;

public class MgmtPort
    extends AbstractPort
{
    protected String _toolTipText;

    /**
     * Holds a single OID row, ifAdminStatus; buildStatusVar pairs it with the index from
     * getStatusIndex.
     */
    private static final int STATUS_VAR[][] = {
        MibNode.get("ifAdminStatus").getOid() };

    public static JPopupMenu _Menu;

    public String getBitmap()
    {
        // The N7K image is used only when the parent is a Card_40000001 and the grandparent is not
        // a Chassis_9_N7K.
        if (getParent() instanceof Card_40000001
                && !(getParent().getParent() instanceof Chassis_9_N7K))
            return "rj45_n7k.gif";
        return "rj45.gif";
    }

    public String getEditDialog()
    {
        return "Mgmt_Port";
    }

    public String getGraphDialog()
    {
        return null;
    }

    public SnmpVarBind[] getStatusVar()
    {
        return buildStatusVar(STATUS_VAR);
    }

    protected void setStatus(int oper, PhysicalView view)
    {
        // Clears the cached tooltip so getToolTipText reflects the new status.
        _toolTipText = null;
        // A port that cannot be selected skips the base status colouring and is painted with the
        // fixed colour at _Colors[4].
        if (isSelectable())
            super.setStatus(oper, view);
        else
            view.updateImage(_image, _rect.x, _rect.y,
                AbstractPort._Colors[4]);
    }

    public JPopupMenu getMenu()
    {
        // The menu is built with the first caller as its argument and then reused by every
        // instance, because _Menu is static.
        if (MgmtPort._Menu == null)
            MgmtPort._Menu = super.buildMenu(this);
        return MgmtPort._Menu;
    }

    public int[] getStatusIndex(int index[])
    {
        // If the name lookup throws IllegalArgumentException, the returned array still holds 0.
        int[] ifIndex = new int[1];
        try
        {
            // The port name is "mgmt" followed by one less than index[1], so index[1] = 1 looks up
            // "mgmt0".
            ifIndex[0] = Discover.getRoot().nameToIfIndex(
                "mgmt" + Integer.toString(index[1] - 1));
        }
        catch (IllegalArgumentException e)
        {}
        return ifIndex;
    }

    public void setDescription(String description)
    {
        super.setDescription(description);
        _toolTipText = null;
    }

    public boolean isSelectable()
    {
        if (getParent() instanceof Card_1)
        {
            // Under a Card_1 parent, the port is selectable only while _activeSup is not -1.
            return ((Card_1) getParent())._activeSup != -1;
        }
        return super.isSelectable();
    }

    /**
     * Compute a tooltip text for this port. The tooltip text contains the
     * display name, the description and the status of this port.
     * 
     * @return textString for this port as a tooltip text
     */
    public String getToolTipText()
    {
        if (_toolTipText == null)
        {
            StringBuffer sb = new StringBuffer(32);
            sb.append("<html>");
            sb.append(toString());

            // description:
            if ((_description != null) && !_description.equals(""))
            {
                sb.append("<br>Description: ");
                sb.append(_description);
                sb.append("<br>");
            }

            sb.append("<br>Status: ");
            // Any status other than UP_STATUS or DOWN_STATUS is shown as failed/notPresent.
            if (_status == AbstractPort.UP_STATUS)
                sb.append("up");
            else if (_status == AbstractPort.DOWN_STATUS)
                sb.append("down");
            else
                sb.append("failed/notPresent");
            sb.append("<html>");
            _toolTipText = sb.toString();
        }
        return _toolTipText;
    }

    public String toString()
    {
        // The display name is the name the discovery root maps to the first status index.
        return Discover.getRoot().ifIndexToName(getIndex()[0]);
    }

}
