/*
 * A text field panel that opens the shared port-set dialog when its action fires and takes back
 * the dialog's result as its text. actionPerformed first calls updateEditor, which fetches the
 * shared dialog and sets its title from the node. updateEditor also uses the fabric switch found
 * by the node's address as the interface index source, seeds the selection from the current text
 * and points the dialog's target at this panel. The dialog then opens beside the component that
 * fired. setNode must be called before the first action, because updateEditor reads the node's
 * name and address.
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

public class PortSetFieldPanel extends PortField
	implements PortSetEditorIf
{
    public PortSetEditor _portSetEditor;

    protected SnmpPeer _node;
    protected PortSet _selected;
    protected PortEditorFilter _filter;
    /**
     * Passed to the dialog on every updateEditor call, including when it is null.
     */
    PortSetCellCallbackIf _cellCallback;

    protected PortEditorCardAttribute[] _slotMembers;
    protected int[] _logicalIfs;

    protected boolean _exclusive = false;
    /**
     * The shorter constructor leaves this false.
     */
    protected boolean _allowNoSelectionWhenExclusive = false;
    protected boolean _allowLogicalIf = false;

    //--------------------------------------------------
    public PortSetFieldPanel(boolean exclusive, int width,
        PortEditorFilter filter)
    //--------------------------------------------------
    {
        this(exclusive, false, width, filter);
    }

    //--------------------------------------------------
    public PortSetFieldPanel(boolean exclusive,
        boolean allowNoSelectionWhenExclusive,
        int width, PortEditorFilter filter)
    //--------------------------------------------------
    {
        super(width);
        _exclusive = exclusive;
        _allowNoSelectionWhenExclusive = allowNoSelectionWhenExclusive;
        _filter = filter;
    }

    //--------------------------------------------------
    public void portSetEditorCB(String ifNames, Object context)
    //--------------------------------------------------
    {
        // The dialog's OK calls this, replacing the field text with the comma-joined names.
        setText(ifNames);
    }

    //--------------------------------------------------
    public void setFilter(PortEditorFilter filter)
    //--------------------------------------------------
    {
        _filter = filter;
    }
    //--------------------------------------------------
    public void setCellCallBack(PortSetCellCallbackIf cellCallback) {_cellCallback = cellCallback;}
    //--------------------------------------------------

    //--------------------------------------------------
    public void updateEditor()
    //--------------------------------------------------
    {
        // The frame ancestor matters only if this call creates the shared dialog.
        _portSetEditor = PortSetEditor.getInstance(Util.getFrameAncestor(this));

        _portSetEditor.setTitle(_node.toString());
        _portSetEditor.setCellCallBack(_cellCallback);
        ClientController.getInstance();
        Switch sw = ClientController.findFabricSwitchByIpAddress(_node.getAddress());
        // The switch found by address serves as the dialog's IfIndexIf.
        _portSetEditor.setIfIndexIf(sw);
        _portSetEditor.setFilter(_filter);

        try {

            // The pre-selection is parsed from the field text. If parsing throws, the remaining
            // setters in this block are skipped and the dialog keeps its earlier selection.
            _portSetEditor.setSelected(
                    PortSet.parse(this.getText(), _slotMembers, new Integer[]{4}));

             _portSetEditor.setLogicalSelected(
                    SnmpIntList.parse (this.getText(), sw));

        } catch (Exception ex) {

        }

        _portSetEditor.setSlotMembers(_slotMembers);
        // Logical interfaces are offered only after setAllowLogicalIf(true).
        _portSetEditor.setLogicalInterfaces(_allowLogicalIf ? _logicalIfs : null);

        _portSetEditor.setExclusive(_exclusive);
        _portSetEditor.setAllowNoSelectionWhenExclusive(_allowNoSelectionWhenExclusive);
        // Set last so that OK writes into this panel rather than into whichever editor used the
        // dialog before.
        _portSetEditor.setTarget(this);
    }

    //--------------------------------------------------
    public void setNode(SnmpPeer node)
    //--------------------------------------------------
    {
        _node = node;
    }

    //--------------------------------------------------
    public void setSelected(PortSet selected)
    //--------------------------------------------------
    {
        _selected = selected;
    }

    //--------------------------------------------------
    public void setSlotMembers(PortEditorCardAttribute[] slotMembers) // default null
    //--------------------------------------------------
    {
        _slotMembers = slotMembers;
    }

    //--------------------------------------------------
    public void setLogicalInterfaces(int[] logicalIfs)
    //--------------------------------------------------
    {
        _logicalIfs = logicalIfs;
    }

    //--------------------------------------------------
    public void setExclusive(boolean exclusive)
    //--------------------------------------------------
    {
        _exclusive = exclusive;
    }

    //--------------------------------------------------
    public void setAllowLogicalIf(boolean allowLogicalIf) // default false
    //--------------------------------------------------
    {
        _allowLogicalIf = allowLogicalIf;
    }

    //--------------------------------------------------
    @Override
    public void actionPerformed(ActionEvent e)
    //--------------------------------------------------
    {
        updateEditor();
        // The event source is cast to JComponent so the dialog can be placed at its right edge.
        _portSetEditor.showDlg((JComponent)e.getSource());
    }
}
