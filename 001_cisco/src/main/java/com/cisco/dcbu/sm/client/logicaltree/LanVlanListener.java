/*
 * Keeps the VSAN tree's VLAN nodes in step with model property events: added VLANs are inserted,
 * removed ones are taken out and destroyed, and an end-of-events marker triggers a repaint. The
 * handler is synchronized, so events are processed one at a time.
 */
package com.cisco.dcbu.sm.client.logicaltree;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Vlan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class LanVlanListener implements PropertyChangeListener
{
    @Override
    public synchronized void propertyChange(PropertyChangeEvent event)
    {
        Object obj = event.getSource();
        if (obj == null)
            return;
        String prop = event.getPropertyName();
        if ((prop == null) || prop.equals(""))
            return;
        if (prop.equals("vlanAdded")) {
            Vlan vlan = (Vlan) event.getNewValue();
            if (vlan != null) {
                VsanTree.getInstance().addVlan(vlan);
            }
        } else if (prop.equals("vlanRemoved")) {
            Vlan vlan = (Vlan) event.getOldValue();
            if (vlan != null) {
                // If the removed VLAN was the selected domain, selection moves to its LAN before
                // the node is removed.
                if (ClientController.getInstance().getSelectedDomain() == vlan)
                    ClientController.getInstance().setSelectedDomain(vlan.getLan());
                VsanTree.getInstance().removeVlan(vlan);
            }
            try {
                vlan.destroy();
            } catch (Exception ex) {
                // ignore
            }
        }
        if (prop.equals("endOfEvents")) {
            VsanTree.getInstance().repaint();
        }
    }
}
