/*
 * Routes client contexts (switch or ISL selections to show) to one background worker thread that
 * finds the fabrics they need, opens those fabrics and then hands the context to the browser
 * frame. A request goes straight to the sleeping worker when it is idle, or replaces whatever is
 * queued when it is busy. When fabrics still have to be opened, the context is parked on a
 * repeating Swing timer. The timer requeues it and wakes the worker once the frame and maps report
 * ready, or once discovery threads finish. `_pending`, `_clientContext` and `_doing` are shared
 * between callers, the timer's event-thread callback and the worker.
 */
package com.cisco.dcbu.sm.client;

import com.cisco.dcbu.lib.util.Queue;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.FabricItem;
import com.cisco.dcbu.sm.client.gui.UIActions;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.log4j.Logger;

public class ContextController {
   /**
    * Working copy built on each worker pass: the fabrics the client already has open, plus every
    * fabric the context needs with its SNMP user options. It is handed to openFabrics together
    * with moreOpenFabricItemsMap.
    */
   final Map<FabricPK, SnmpUserOpt> moreOpenFabricsMap = new ConcurrentHashMap<FabricPK, SnmpUserOpt>();
   final Map<FabricPK, FabricItem> moreOpenFabricItemsMap = new ConcurrentHashMap<FabricPK, FabricItem>();
    private static ContextController instance = null;
    private ContextWorker _contextWorker;
    /**
     * Contexts waiting for the worker; setContext clears it before queueing, so a busy worker
     * picks up only the newest request.
     */
    private Queue<ClientContext> _pending = new Queue<ClientContext>();
    /**
     * Lock held around every worker pass in run.
     */
    private static Object _monitor = new Object();
    private ClientContext _clientContext = null;
    /**
     * Set before the worker takes a context and cleared in run's finally; setContext uses it to
     * choose between queueing and a direct hand-off.
     */
    private boolean _doing = false;
    /**
     * Counts every non-null context passed to setContext.
     */
    private static long _contextCount = 0;
    private Logger _Logger = Logger.getLogger(this.getClass());

	/**
	 * True only right after the first accepted context, since each later setContext call pushes
	 * the count past 1.
	 */
	public static boolean isFirstContextLaunch() {
		return (_contextCount == 1);
	}

	/**
	 * Flags the context last handed to the worker; the open-fabrics step and the resubmit listener
	 * both check this flag and drop an aborted context.
	 */
	public static void abortCurrentContext() {
		if ((instance != null) && (instance._clientContext != null)) {
			instance._clientContext.setAborted();
		}
	}

    public static ContextController getInstance() {
        return instance;
    }

    static {
        instance = new ContextController();
    }

    /**
     * Runs from the static block, so the worker starts at class load and sleeps until it is
     * interrupted.
     */
    private ContextController() {
        _contextWorker = new ContextWorker();
        _contextWorker.setPriority(Thread.MIN_PRIORITY);
        _contextWorker.start();
    }

    /**
     * Clearing the listener's context first means a new request cancels any pending retry of an
     * older one.
     */
    public void setContext(ClientContext context) {
		_Logger.debug("ClientController setContext()");
		if (context == null)
			return;
		_contextCount++;
		reSubmitActionListener.setContext(null);

		if (isWorkerRunning()) {
			_pending.clear();

			// Worker busy: this context is dequeued at the top of the next loop pass.
			_pending.safeQueue(context);

		} else {
			// Worker idle: it finds the queue empty on wake-up and uses _clientContext as set
			// here.
			_doing = true;
			_clientContext = context;
			_contextWorker.interrupt();
		}
    }

    /**
     * The Swing timer keeps firing every 5 seconds until the listener queues the context and stops
     * it; if the timer is already running, only the listener's context changes.
     */
    public void reSubmitContext(ClientContext context) {
        reSubmitActionListener.setContext(context);
        if (reSubmitTimer != null && !reSubmitTimer.isRunning()) {
            reSubmitTimer.start();
        }
    }

    class ReSubmitActionListener implements ActionListener {
        ClientContext context = null;

        public void setContext(ClientContext context) {
            _Logger.debug("ReSubmitActionListener setContext");
            this.context = context;
        }

        /**
         * Called on the Swing event thread at each timer tick.
         */
        public void actionPerformed(ActionEvent e) {
            _Logger.debug("ReSubmitActionListener actionPerformed IN");
            if (context == null) {
                _Logger.debug("ReSubmitActionListener actionPerformed  context == null");
                return;
            }
            if (context.isAborted()) {
                _Logger.debug("ReSubmitActionListener actionPerformed  context.isAborted()");
                context = null;
                return;
            }
            // A newer request is already waiting, so this retry is dropped.
            if (!ContextController.getInstance()._pending.isEmpty()) {
                _Logger.debug("ReSubmitActionListener actionPerformed  _pending.isEmpty() == false");
                context = null;
                return;
            }
            _Logger.debug("ReSubmitActionListener actionPerformed  context.getState()=" + context.getState());
            _Logger.debug("ReSubmitActionListener actionPerformed  BrowserFrame.isReadyForContext()=" + BrowserFrame.isReadyForContext());
            _Logger.debug("ReSubmitActionListener actionPerformed  BrowserFrame.areAllMapsReadyForContext()=" + BrowserFrame.areAllMapsReadyForContext());
            _Logger.debug("ReSubmitActionListener actionPerformed  BrowserFrame.areAnyDiscoveryThreadsRunning()=" + BrowserFrame.areAnyDiscoveryThreadsRunning());
            // After a fabric open, the context is requeued only when the frame and all maps report
            // ready; the timer is stopped and the worker woken.
            if (context.getState() == ClientContext.IN_FABRIC_OPEN && BrowserFrame.isReadyForContext() && BrowserFrame.areAllMapsReadyForContext() ) { 
                _Logger.debug("ReSubmitActionListener actionPerformed  context.getState() == ClientContext.IN_FABRIC_OPEN");
				ContextController.getInstance()._pending.safeQueue(context);
                context = null;
                reSubmitTimer.stop();
				ContextController.getInstance()._contextWorker.interrupt();
            } else if (context.getState() == ClientContext.IN_FABRIC_DISCOVERY && !BrowserFrame.areAnyDiscoveryThreadsRunning()) {
                _Logger.debug("ReSubmitActionListener actionPerformed  context.getState() == ClientContext.IN_FABRIC_DISCOVERY");
				ContextController.getInstance()._pending.safeQueue(context);
                context = null;
                reSubmitTimer.stop();
				ContextController.getInstance()._contextWorker.interrupt();
            } else {
                // Not ready yet; the timer fires again and rechecks.
                _Logger.debug("ReSubmitActionListener actionPerformed  other");
            }
        }
    }
    ReSubmitActionListener reSubmitActionListener = new ReSubmitActionListener();
    Timer reSubmitTimer = new Timer(5 * 1000, reSubmitActionListener);

    public boolean isWorkerRunning() {
        return _doing;
    }

    /**
     * Worker thread that sleeps until interrupted and then applies the pending client context.
     */
    class ContextWorker extends Thread {

        public ContextWorker() {
            super("ContextWorker");
        }

        @Override
        public void run() {
            for (;;) {
                // Checking the queue before sleeping handles contexts queued while the previous
                // pass was running.
                if (!_pending.isEmpty()) {
                    _doing = true;
                    _Logger.debug("ContextController _pending.safeDequeue()");
                    _clientContext = _pending.safeDequeue();
                } else {
                    try {
                        for (;;) {
                            _Logger.debug("ContextController Thread.sleep");
                            // Only an interrupt ends this wait; an interrupt sent while the worker
                            // was busy stays set on the thread, so this sleep throws at once and
                            // nothing is missed.
                            Thread.sleep(Integer.MAX_VALUE);
                        }
                    } catch (InterruptedException ex) {
                        _doing = true;
                        // An empty queue means ContextController.setContext stored the context
                        // directly.
                        if (!_pending.isEmpty()) {
                            _clientContext = _pending.safeDequeue();
                        }
                    }
                }

                try {
                    synchronized(_monitor) {
                        _doing = true;
                        setContext(_clientContext);
                    }
                } catch (ConcurrentModificationException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
                    // Cleared even after an exception, so the next request takes the direct route.
                    _doing = false;
                }
            }
        }

        /**
         * Drops queued contexts and wakes the worker; with the queue empty, the worker reprocesses
         * its current _clientContext.
         */
        public void cancelAll() {
            try {
                if ((_pending != null) && (_pending.size() > 0))
                    _pending.clear();
                // this thread!
                _contextWorker.interrupt();
				_doing = false;
            } catch (Exception e) {
                _Logger.warn(e.getMessage(), e);
            }
        }

        /**
         * Resolves switch IPs to fabrics, makes sure they are managed and open, and only then
         * passes the context to the browser frame. The open path finishes later through the
         * resubmit timer.
         */
        public void setContext(ClientContext context) {
            _Logger.debug("ContextWorker.setContext context=" + context.toString());
            ModelFacadeRif server = null;
            try {
                server = ClientController.getInstance().assertModelFacade();
            } catch (Exception ex) {
                ex.toString();
            }

            ArrayList switchArray = null;
            if (context instanceof SwitchContext) {
                switchArray = ((SwitchContext)context).getSwitchArrayList();
            } else if (context instanceof ISLContext) {
                switchArray = ((ISLContext)context).getSwitchArrayList();
            }
            
            ArrayList<FabricPK> fabricArray = new ArrayList<FabricPK>();
            if (switchArray != null && switchArray.size() > 0) {
                String switchIP = null;
                for (int i = 0; i < switchArray.size(); ++i) {
                    switchIP = (String)switchArray.get(i);
                    if (switchIP != null) {
                        _Logger.debug("BrowserFrame.setContext context.getSwitchIP()=" + switchIP);
                        try {
                            // Fabrics from all IPs are merged into fabricArray without duplicates;
                            // the context's fabric name ends up as the last fabric found for the
                            // last IP.
                            List<FabricPK> list = server.findFabricListByIpAddress(InetAddress.getByName(switchIP));
                            FabricPK[] fabricPKs = new FabricPK[list.size()];
                            list.toArray(fabricPKs);
                            if (fabricPKs != null && fabricPKs.length != 0) {
                                for (int k = 0; k < fabricPKs.length; ++k) {
                                      if (!fabricArray.contains(fabricPKs[k]))
                                        fabricArray.add(fabricPKs[k]);
                                }
                                for (int j = 0; j < fabricPKs.length; ++j) {
                                    context.setFabricName(fabricPKs[j].getName());
                                }
                            } else {
                                // pop fabric discovery dialog
                              SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                  // must do this from the right thread
                                  ActionEvent e = new ActionEvent(context, ActionEvent.ACTION_PERFORMED, "discoverNewFabric");
                                  UIActions.getInstance().discoverNewFabric(e);
                                }
                              });
                                BrowserFrame.getInstance();
                                return;
                            }
                        } catch (UnknownHostException e) {
							e.printStackTrace();
						} catch (RemoteException e) {
							e.printStackTrace();
						}
                    }
                }
            }

            BrowserFrame browserFrame = BrowserFrame.getInstance();
            BrowserFrame.getInstance().setVisible(true);

            // Starting from the already open fabrics keeps them open when the new ones are added.
            Map<FabricPK, SnmpUserOpt> openFabricsMap = ClientController.getOpenFabricsMap();
            moreOpenFabricsMap.clear();
            moreOpenFabricsMap.putAll(openFabricsMap);
            moreOpenFabricItemsMap.clear();
            moreOpenFabricItemsMap.putAll(ClientController.getOpenFabricItemsMap());

            try {
              server = ClientController.getInstance().assertModelFacade();
              for (int i = 0; i < fabricArray.size(); ++i) {
                // Fetches each needed fabric's SNMP options, replacing any entry already copied
                // for that key.
                SnmpUserOpt userOpt = server.getFabricSnmpUserOpt(fabricArray.get(i));
                moreOpenFabricsMap.put(fabricArray.get(i),userOpt);
              }
            } catch (Exception e) {
                            e.printStackTrace();
            }
            
            try {
                boolean desiredFabricsAreOpen = true;
                FabricPK fabricPK = null;
                boolean isManaged = false;
                // Unmanaged fabrics are put under management before checking which ones the San
                // model already holds.
                for (int i = 0; i < fabricArray.size(); ++i) {
                  fabricPK = fabricArray.get(i);
                  isManaged = server.isManaged(fabricPK);
                  if (!isManaged) {
                    server.manageFabric(fabricPK);
                  }
                }
                
                for (int i = 0; i < fabricArray.size(); ++i) {
                  fabricPK = fabricArray.get(i);
                  // Example: IPs map to fabrics A and B, and only A is in San, so B is missing and
                  // the fabrics must be opened.
                  if (San.getInstance().getFabric(fabricPK) == null) {
                    desiredFabricsAreOpen = false;
                  }
                }

                if (!desiredFabricsAreOpen) {
                  Runnable openFabrics = new Runnable() {
                    public void run() {
                      try {
                          // keep what fabrics are already open and open the new fabrics too
                          ClientController.getInstance().openFabrics(moreOpenFabricsMap, true, moreOpenFabricItemsMap);
                          // Marks the context so that the timer requeues it once the frame and
                          // maps are ready; the next pass finds every fabric in San and reaches
                          // browserFrame.setContext.
                          context.setState(ClientContext.IN_FABRIC_OPEN);
                          if (!context.isAborted()) {
                              reSubmitContext(context);
                          }
                      } catch (Exception e) {
						  e.printStackTrace();
                      }
                    }
                  };
                  // openFabrics runs on the Swing event thread; invokeAndWait cannot be called
                  // from that thread, so the Runnable runs directly there.
                  if (SwingUtilities.isEventDispatchThread()) {
                    openFabrics.run();
                  } else {
                    SwingUtilities.invokeAndWait(openFabrics);
                  }
                  return;
                }
            } catch (Exception e) {
            	e.printStackTrace();
            }
            // Every needed fabric is already open, so the browser applies the context now.
            browserFrame.setContext(context);
        }
    }
}
