/*
 * A command-backed tree node whose label is always the fixed text "Default Zone".
 */
package com.cisco.dcbu.sm.client.logicaltree;

class DefaultZoneTreeNode extends VsanTreeCommandNode
{
    public DefaultZoneTreeNode(VsanTreeCommand userObject)
    {
        super(userObject);
    }
    @Override
    public String toString()
    {
        return "Default Zone";
    }
}
