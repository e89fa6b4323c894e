/*
 * Combo box model listing the given VSAN numbers as boxed Short items in array order, and keeping
 * the array itself.
 */
package com.cisco.dcbu.sm.client.fa.view;

import javax.swing.DefaultComboBoxModel;

public class VsanEditorModel extends DefaultComboBoxModel 
{    
    public VsanEditorModel(short[] vsans)
    {
        this.vsans = vsans;
        
        for(short vsan : vsans)
        	this.addElement(vsan);
    }
    
    short[] vsans = null;
}
