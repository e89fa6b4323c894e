/*
 * Turns SAN, fabric and VSAN property-change events into updates of the VsanTree singleton. Name
 * changes refresh the matching node. Additions and removals insert or remove group, fabric and
 * VSAN nodes. Zone-set changes refresh IVR or VSAN nodes, and an end-of-events marker repaints the
 * tree. The property name selects the action, and the source, new value or old value supplies the
 * model object. The handler is synchronized, so one event is processed at a time.
 */
package com.cisco.dcbu.sm.client.logicaltree;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.UserDefinedGroup;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

class SanVsanListener implements PropertyChangeListener
{
    private boolean _clearSelection = false;

    @Override
    public synchronized void propertyChange(PropertyChangeEvent event)
    {
        Object obj = event.getSource();
        if (obj == null)
            return;
        String prop = event.getPropertyName();
        if ((prop == null) || prop.equals(""))
            return;
        // A name change is handled apart from the chain below: the node for a San, Fabric or Vsan
        // source is found and the model told it changed, so its label is redrawn; other sources
        // only cause a repaint.
        if (prop.equals("name")) {
            TreeNode tn = null;
            if (event.getSource() instanceof San) {
                tn = VsanTree.getInstance().getSanNode((San) event.getSource());
            } else if (event.getSource() instanceof Fabric) {
                tn = VsanTree.getInstance().getFabricNode((Fabric)event.getSource());
            } else if (event.getSource() instanceof Vsan) {
                tn = VsanTree.getInstance().getVsanNode((Vsan)event.getSource());
            }

            if (tn != null) {
                ((DefaultTreeModel) VsanTree.getInstance().getModel()).nodeChanged(tn);
            }

            VsanTree.getInstance().repaint();
        }

        if (prop.equals("endOfEvents")) {
            if (_clearSelection == true) {
                _clearSelection = false;
            }

            VsanTree.getInstance().repaint();
        } else if (prop.equals("groupAdded")) {
            _clearSelection = true;
            VsanTree.getInstance().addGroup((UserDefinedGroup) event.getNewValue());
        } else if (prop.equals("groupRemoved")) {
            _clearSelection = true;
            VsanTree.getInstance().removeGroup((UserDefinedGroup) event.getOldValue());
        } else if (prop.equals("groupUpdated")) {
            _clearSelection = false;
            // Unlike groupAdded, this branch passes the event's old value to updateGroup.
            VsanTree.getInstance().updateGroup((UserDefinedGroup) event.getOldValue());
        } else if (prop.equals("fabricAdded") ||
                   prop.equals("fabricAddedForResync")) {
            _clearSelection = true;
            Fabric fabric = (Fabric) event.getNewValue();
            if (fabric != null) {
                // Both property names share this branch; the boolean tells addFabric whether the
                // event was the resync variant.
                VsanTree.getInstance().addFabric(fabric, prop.equals("fabricAddedForResync"));
            }
        } else if (prop.equals("sanChanged")) {
            _clearSelection = true;
            // The fabric comes from the event source; the new San value only decides whether the
            // fabric node is removed and then added again.
            Fabric fabric = (Fabric) event.getSource();
            San san = (San) event.getNewValue();
            if (san != null) {
                VsanTree.getInstance().removeFabric(fabric, false);
                VsanTree.getInstance().addFabric(fabric, false);
            }
        } else if (prop.equals("vsanAdded")) {
            Vsan vsan = (Vsan) event.getNewValue();
            if (vsan != null) {
                VsanTree.getInstance().addVsan(vsan);
            }
        } else if (prop.equals("ivrEnforcedZoneSetName")) {
            // Both IVR zone-set properties come from a Fabric source and go to updateIvrZones.
            Fabric fa = (Fabric) obj;
            VsanTree.getInstance().updateIvrZones(fa);
        } else if (prop.equals("ivrEnforcedZones")) {
            Fabric fa = (Fabric) obj;
            VsanTree.getInstance().updateIvrZones(fa);
        } else if (prop.equals("enforcedZoneSetName")) {
            Vsan vsan = (Vsan) obj;
            VsanTree.getInstance().refreshNode(vsan);
        } else if (prop.equals("enforcedZones")) {
            Vsan vsan = (Vsan) obj;
            // The node is refreshed before the old zones, taken from the event's old value, are
            // destroyed.
            VsanTree.getInstance().refreshNode(vsan);
            // clear (destroy) old enforced zone
            EnforcedZone[] oldEnforcedZones = (EnforcedZone[]) event.getOldValue();
            EnforcedZone.destroyEnforcedZones(oldEnforcedZones);
        } else if (prop.equals("fabricRemoved") ||
                   prop.equals("fabricRemovedForResync")) {
            Fabric fabric = (Fabric) event.getOldValue();
            if (fabric != null) {
                VsanTree.getInstance().removeFabric(fabric, prop.equals("fabricRemovedForResync"));
            }
        } else if (prop.equals("vsanRemoved")) {
            Vsan vsan = (Vsan) event.getOldValue();
            if (vsan != null) {
                // If the removed VSAN was selected, selection moves to its fabric first; then the
                // node is removed and the VSAN destroyed, and errors from destroy are ignored.
                if (ClientController.getInstance().getSelectedDomain() == vsan)
                    ClientController.getInstance().setSelectedDomain(vsan.getFabric());
                VsanTree.getInstance().removeVsan(vsan);
            }
            try {
                vsan.destroy();
            } catch (Exception ex) {
                // ignore
            }
        } else if (prop.equals("vsanSegmented")) {
            if (event.getSource() instanceof Vsan) {
                Vsan vsan = (Vsan)event.getSource();
                // Only Vsan sources are handled; the new value is passed as the Boolean segmented
                // state.
                VsanTree.getInstance().vsanSegmented(vsan, (Boolean)event.getNewValue());
            }
        } else if (prop.equals("SAN")) {
            // Recreates the fabric's node in the same way as sanChanged, but without checking the
            // new value.
            Fabric fabric = (Fabric)event.getSource();

            VsanTree.getInstance().removeFabric(fabric, false);
            VsanTree.getInstance().addFabric(fabric, false);
        }
     }

}
