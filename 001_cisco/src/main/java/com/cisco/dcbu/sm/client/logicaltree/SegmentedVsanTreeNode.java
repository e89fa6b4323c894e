/*
 * Tree node that groups the segments of one VSAN. It stores the VSAN's id and name and holds a
 * VsanUnion as its user object. Each insert or remove of a child rebuilds the union from the
 * children's VSANs, so every child must be a VsanTreeNode with a VsanTreeCommand user object.
 * toString labels the node with the name, the id and the segment count.
 */
package com.cisco.dcbu.sm.client.logicaltree;

import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.model.VsanUnion;
import com.cisco.dcbu.sm.common.model.VsanBase;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

public class SegmentedVsanTreeNode extends DefaultMutableTreeNode
{
    private short _vsanId;
    private String _vsanName;

    public SegmentedVsanTreeNode(Vsan vsan)
    {
        _vsanId = vsan.getId();
        _vsanName = ((VsanBase)vsan.getBaseModelObject()).getName(); 
        setUserObject(new VsanUnion(vsan));
    }

    public short getId()
    {
        return _vsanId;
    }

    @Override
    public void insert(MutableTreeNode newChild, int childIndex)
    {
        super.insert(newChild, childIndex);
        updateVsans();
    }

    @Override
    public void remove(int childIndex)
    {
        super.remove(childIndex);
        updateVsans();
    }

    private void updateVsans()
    {
        // The union is refilled from scratch on each change, so after any insert or remove it
        // lists the current children in order.
        VsanUnion vsanUnion = (VsanUnion)getUserObject();
        Array<Vsan> vsanArray = new Array<Vsan>();
        VsanTreeCommand vsanTreeCommand = null;

        for(int i = 0; i < getChildCount(); i++)
        {
            vsanTreeCommand = (VsanTreeCommand)(( VsanTreeNode ) getChildAt(i)).getUserObject();
            vsanArray.addElement(vsanTreeCommand._vsan);
        }
        vsanUnion.setVsans(vsanArray);
    }
    
    @Override
    public String toString()
    {
        String name = _vsanName;
        
        if (name == null || name.length() == 0) {
            name = "VSAN"+getId();
        }            
        // Example: name "VSAN10" with id 10 and 3 children gives "VSAN10 (3 segments)", while
        // "Prod" gives "Prod (10, 3 segments)". The fallback name always ends with the id, so it
        // never repeats it.
        boolean needIdAfterName = !name.endsWith(Integer.toString(getId()));
        StringBuffer sb = new StringBuffer(128);

        sb.append(name);
        
        if (needIdAfterName) {
            sb.append(" ("+getId()+", " + getChildCount()+" segments)");            
            return sb.toString();
        } 

        sb.append(" ("+getChildCount()+" segments)");            
        return sb.toString();
    }
}
