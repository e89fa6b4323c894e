/*
 * Drives an IOAProgressDialog from a SwingWorker's property-change events. STARTED resets the bar,
 * sets the label to "Initializing" and shows the dialog. "progress" events copy the worker's value
 * into the bar, and DONE hides the dialog.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.jidesoft.utils.SwingWorker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class IOAProgressListener implements PropertyChangeListener {

	private IOAProgressDialog dialog;
    private IOAProgressListener() { }
    IOAProgressListener(IOAProgressDialog dialog) {
        this.dialog = dialog;
        this.dialog.getProgressBar().setValue(0);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String strPropertyName = evt.getPropertyName();
        if ("progress".equals(strPropertyName)) {
            // Leaves indeterminate mode first. The raw worker value is used, so the dialog's max
            // should be on the same scale.
            dialog.getProgressBar().setIndeterminate(false);
            int progress = (Integer)evt.getNewValue();
            dialog.getProgressBar().setValue(progress);
        }
        else if("state".equals(strPropertyName)) {
			if (SwingWorker.StateValue.STARTED.equals(evt.getNewValue())){
                dialog.getProgressBar().setValue(0);
                dialog.setLabel("Initializing");
                dialog.setVisible(true);
			}
			else if (SwingWorker.StateValue.DONE.equals(evt.getNewValue())){
				dialog.setVisible(false);
			}
        }
    }
}
