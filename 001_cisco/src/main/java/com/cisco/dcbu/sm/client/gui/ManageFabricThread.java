/*
 * Waits in the background until each queued fabric reports as opened on the model facade. It polls
 * once a second and calls the listener's handleFinished for each fabric that finishes or fails.
 * Callers add fabrics with addFabric, may set a component to show a wait cursor on, and call
 * doneAddingFabrics once no more will come; run cannot end before that call. When fabrics remain
 * after more than 60 seconds, the user is asked whether to keep waiting, and the cursor is
 * restored when the loop ends.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.awt.Component;
import java.awt.Cursor;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ManageFabricThread extends Thread {
    /**
     * Synchronized because addFabric and removeFabric can be called from other threads while run
     * reads the list.
     */
    private final List<FabricPK> _fabricList = Collections.synchronizedList(new ArrayList<FabricPK>());
    /**
     * Both flags are volatile because other threads set them while run polls them.
     */
    private volatile boolean _keepWaiting = true;
    private volatile boolean _doneAddingFabrics = false;
    private Component _component = null;
    private ManageFabricThreadListenerIf _listener = null;
    private Logger _logger = Logger.getLogger(getClass());

    public void addFabric(FabricPK pk) {
        _logger.debug("ManageFabricThread addFabric() "+pk);
        _fabricList.add(pk);
    }

    public void removeFabric(FabricPK pk) {
        _logger.debug("ManageFabricThread removeFabric() "+pk);
        _fabricList.remove(pk);
    }

    public void removeAllFabrics() {
        _logger.debug("ManageFabricThread removeAllFabrics() ");
        _fabricList.clear();
    }

    public void setComponent(Component component) {
        _logger.debug("ManageFabricThread setComponent()");
        _component = component;
    }

    public void setListener(ManageFabricThreadListenerIf listener) {
        _listener = listener;
    }

    /**
     * run's loop cannot end until this has been called, even after the list is empty.
     */
    public void doneAddingFabrics() {
        _logger.debug("ManageFabricThread doneAddingFabrics()");
        _doneAddingFabrics = true;
    }

    @Override
    public void run() {
        _logger.debug("ManageFabricThread run()");
        // Reset on each start so that a flag left false by an earlier run does not end this one
        // early.
        _keepWaiting = true;

        if ( _component != null ) {
            _logger.debug("ManageFabricThread run() setCursor WAIT_CURSOR");
            _component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }

        long time = System.currentTimeMillis();

        int j = 0;

        // The loop exits only once doneAddingFabrics has been called and _keepWaiting is false. A
        // failed facade lookup or a No answer clears _keepWaiting, but polling goes on until the
        // done flag is set.
        while ( _keepWaiting || !_doneAddingFabrics ) {
            try { sleep(1000); } catch (InterruptedException ex) {}

            _logger.debug("ManageFabricThread run() "+(++j));
            boolean done = _doneAddingFabrics;

            // The flag is cleared only if the done flag was already set before the list was found
            // empty; otherwise the loop keeps sleeping and rechecking.
            if ( _fabricList.isEmpty() ) {
                _keepWaiting = !done;
            } else {

                ModelFacadeRif modelFacade = null;
                try {
                    // Without a facade the thread stops waiting and skips this round; the fabrics
                    // stay in the list.
                    modelFacade = ClientController.getInstance().assertModelFacade();
                } catch (Exception e) {
                    _logger.error(e.getMessage(), e);
                    _keepWaiting = false;
                    continue;
                }

                // Iterates backwards over a copy, since removeFabric shrinks the list during the
                // loop and other threads may change it.
                List<FabricPK> snapshot = new ArrayList<FabricPK>(_fabricList);
                for (int i = snapshot.size()-1; i >= 0; i--) {
                    FabricPK pk = snapshot.get(i);
                    if (pk != null) {
                        try {
                            // Each opened fabric is removed and reported, so only unopened ones
                            // are checked again next second.
                            if ( modelFacade.isFabricOpened(pk) ) {
                                removeFabric(pk);
                                if (_listener != null) {
                    _logger.debug("ManageFabricThread run() handleFinished");
                                    _listener.handleFinished(pk);
                                }
                            }
                        } catch (RemoteException e) {
                            _logger.error(e.getMessage(), e);
                            removeFabric(pk);
                            if (_listener != null) {
                    _logger.debug("ManageFabricThread run() handleFinished");
                                _listener.handleFinished(pk);
                            }
                            continue;
                        }
                    }

                }

                // Checked again after the removals, so a round that opens the last fabric can end
                // waiting without another sleep.
                if (_fabricList.isEmpty()) {
                    _keepWaiting = !done;
                } else {
                    // Ask the user once more than 60 seconds have passed
                    if ( (System.currentTimeMillis() - time) > 60000 ) {
                        // If fabric hasn't been discovered in 60 seconds
                        int retVal = JOptionPane.showConfirmDialog(_component, "Fabric discovery has not finished. " +
                                          "Keep waiting?", "Keep waiting?", JOptionPane.YES_NO_OPTION);
                        if (retVal == JOptionPane.YES_OPTION ) {
                            // If Yes, re-set the time
                            time = System.currentTimeMillis();
                        } else {
                            // Stop waiting
                            _keepWaiting = false;
                        }
                    }
                }
            }
        }

        // Restores the component's default cursor once waiting has ended.
        if ( _component != null ) {
            _logger.debug("ManageFabricThread run() setCursor null");
            _component.setCursor(null);
        }
    } // End run method
}
