/*
 * Leaf tree node wrapping a VlanTreeCommand. It never loads children and shows the VLAN's own
 * text, or an empty label when there is no VLAN.
 */
package com.cisco.dcbu.sm.client.logicaltree;

import com.cisco.dcbu.lib.ui.tree.DynamicTreeNode;
import com.cisco.dcbu.sm.client.model.Vlan;

public class VlanTreeNode extends DynamicTreeNode
{
    public VlanTreeNode(VlanTreeCommand userObject)
    {
        super(userObject);
        _isLeaf = true;
    }

    @Override
    public boolean loadChildren()
    {
        return true;
    }

    @Override
    public void setUserObject(Object userObject)
    {
        try {
            // The outgoing command's fields are cleared before the new user object is stored; a
            // user object of another type makes the cast fail, and that is ignored.
            VlanTreeCommand vtc = (VlanTreeCommand) getUserObject();
            if (vtc != null) {
                vtc._vlan = null;
                vtc._method = null;
                vtc._label = null;
            }
        } catch (Exception ex) {
            // Ignore
        }
        super.setUserObject(userObject);
    }

    public Vlan getVlan()
    {
        Vlan v;
        try {
            v = ((VlanTreeCommand)getUserObject())._vlan;
        } catch (Exception ex) {
            v = null;
        }
        return v;
    }
    @Override
    public String toString()
    {
        if (getVlan() == null)
            return "";
        return getVlan().toString();
    }
}
