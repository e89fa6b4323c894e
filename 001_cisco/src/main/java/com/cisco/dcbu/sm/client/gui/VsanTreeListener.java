/*
 * Reacts to two property names and ignores all others. On "domainChanged" it clears the data view
 * and re-runs the last dispatched command with the new management domain. It skips this when
 * VsanTree's default-command flag is set, no command has been run yet, or the domain is null. On
 * "selectionChanged" it clears the physical tree selection.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.sm.client.logicaltree.VsanTree;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class VsanTreeListener implements PropertyChangeListener {
    public void propertyChange(PropertyChangeEvent evt) {
        Object src = evt.getSource();
        if (src == null) {
            return;
        }
        String propName = evt.getPropertyName();
        if (propName == null || propName.equals("")) {
            return;
        }
        if (propName.equals("domainChanged")) {
            MgmtDomainIf mgmtDomain = (MgmtDomainIf)evt.getNewValue();
            if (!VsanTree._invokeDefaultCommand && mgmtDomain != null && SmCommandDispatcher._LastMethod != null) {
                // Writes into the shared saved-arguments array itself, so later re-invocations
                // also use this domain.
                SmCommandDispatcher._LastArgs[2] = mgmtDomain;
                // The data view is cleaned up before the command is re-invoked.
                BrowserFrame.getDataView().cleanup();
                SmCommandDispatcher.reallyInvoke(SmCommandDispatcher._LastMethod, SmCommandDispatcher._LastArgs);
            }
        } else if (propName.equals("selectionChanged")) {
            BrowserFrame.getInstance().clearPhysicalTreeSelection();
        }
    }
}
