/*
 * A text field that holds a set of switch interfaces and opens a shared PortSetEditor dialog when
 * its action fires. Before the dialog is shown, updateEditor copies this field's settings into the
 * editor and parses the current text into the editor's selection. The editor reports the chosen
 * interfaces back through portSetEditorCB, which replaces the text. The setters only store values,
 * which take effect the next time the dialog opens, and setNode must be called before then because
 * updateEditor uses _node.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.PortField;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

public class PortSetFieldPanel extends PortField implements PortSetEditorIf
{
    public PortSetEditor _portSetEditor;
    protected SnmpPeer _node;
    protected PortSet _selected;
    protected PortEditorFilter _filter;
    PortSetCellCallbackIf _cellCallback;
    protected PortEditorCardAttribute[] _slotMembers;
    /**
     * Passed to the editor only while _allowLogicalIf is true; otherwise the editor gets null.
     */
    protected int[] _logicalIfs;
    protected boolean _exclusive = false;
    protected boolean _allowNoSelectionWhenExclusive = false;
    protected boolean _allowLogicalIf = false;

    /**
       @param exclusive is used to enable (disable) multi-port selection. Passing in true will
       force single selection mode.
       @param width the field's width
       @param filter can be null,
       a static filter or a dynamic (stateful) one.
    */
    public PortSetFieldPanel(boolean exclusive, int width, PortEditorFilter filter)
    {
        this(exclusive, false, width, filter);
    }


    /**
     * allowNoSelectionWhenExclusive lets the single-selection mode end with nothing chosen.
     */
    public PortSetFieldPanel(boolean exclusive, boolean allowNoSelectionWhenExclusive, int width, PortEditorFilter filter)
    {
        super(width);
        _exclusive = exclusive;
        _allowNoSelectionWhenExclusive = allowNoSelectionWhenExclusive;
        _filter = filter;
    }

    /**
     * Called by the editor this field was set as target for; context is ignored.
     */
    public void portSetEditorCB(String ifNames, Object context)
    {
        setText(ifNames);
    }

    public void setFilter(PortEditorFilter filter)
    {
        _filter = filter;
    }


    public void setCellCallBack(PortSetCellCallbackIf cellCallback)
    {
        _cellCallback = cellCallback;
    }


    public void updateEditor()
    {
        // The editor is fetched for this field's frame each time, and all of its settings are set
        // again, because other fields may share the same editor.
        _portSetEditor = PortSetEditor.getInstance(Util.getFrameAncestor(this));
        _portSetEditor.setTitle(_node.toString() + "- Select interface(s)");
        _portSetEditor.setCellCallBack(_cellCallback);
        ClientController.getInstance();
        // The switch found by the node's address supplies interface indexes and is used to parse
        // logical interfaces from the text.
        Switch theSw = ClientController.findFabricSwitchByIpAddress(_node.getAddress());
        _portSetEditor.setIfIndexIf(theSw);
        _portSetEditor.setFilter(_filter);
        
        try
        {
            _portSetEditor.setSelected(PortSet.parse(getText(), _slotMembers, new Integer[]{4}));
            _portSetEditor.setLogicalSelected(SnmpIntList.parse(getText(), theSw));
        }
        catch (Exception ex)
        {
            // text that can't be parsed leaves the editor's selection unchanged
        }

        _portSetEditor.setSlotMembers(_slotMembers);

        _portSetEditor.setLogicalInterfaces(_allowLogicalIf? _logicalIfs: null);
        _portSetEditor.setExclusive(_exclusive);
        _portSetEditor.setAllowNoSelectionWhenExclusive(_allowNoSelectionWhenExclusive);
        // Makes this field the one that receives portSetEditorCB.
        _portSetEditor.setTarget(this);
    }

    public void setNode(SnmpPeer node)
    {
        _node = node;
    }

    public void setSelected(PortSet selected)
    {
        _selected = selected;
    }

    public void setSlotMembers(PortEditorCardAttribute[] slotMembers)
    {
        _slotMembers = slotMembers;
    }


    public void setLogicalInterfaces(int[] logicalIfs)
    {
        _logicalIfs = logicalIfs;
    }


    public void setExclusive(boolean exclusive)
    {
        _exclusive = exclusive;
    }

    public void setAllowLogicalIf(boolean allowLogicalIf)
    {
        _allowLogicalIf = allowLogicalIf;
    }


    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The editor is rebuilt on every action, so setter changes made since the last opening
        // take effect, and the dialog is shown at the component that fired.
        updateEditor();
        _portSetEditor.showDlg((JComponent) e.getSource());
    }
}
