/*
 * Moves events from a shared blocking queue to a worker thread, which turns each event into a CIM
 * indication and delivers it through the provider handle registered for that subscription type.
 * The dispatcher thread takes one event at a time and hands it to the current EventHandler over a
 * zero-capacity queue. If the handler does not accept the event within one minute, the handler is
 * stopped and replaced, and the same event is offered to the new handler. The handler picks a
 * helper class from the event's runtime type and its state or operation code. It then delivers the
 * helper's instance, or drops the event with a log entry when no handle is registered. Port added
 * and removed events also need a session token for one of the users listed in a Subscription map
 * before they are delivered.
 */
package com.cisco.dcbu.smis.provider.subscription;

import com.cisco.dcbu.sm.common.event.smis.EndPortChange;
import com.cisco.dcbu.sm.common.event.smis.FRUChange;
import com.cisco.dcbu.sm.common.event.smis.FanChange;
import com.cisco.dcbu.sm.common.event.smis.LinkStateChange;
import com.cisco.dcbu.sm.common.event.smis.NameServerDBChange;
import com.cisco.dcbu.sm.common.event.smis.PowerChange;
import com.cisco.dcbu.sm.common.event.smis.SwitchChange;
import com.cisco.dcbu.sm.common.event.smis.TempChange;
import com.cisco.dcbu.sm.common.event.smis.UserChange;
import com.cisco.dcbu.sm.common.event.smis.VsanChange;
import com.cisco.dcbu.sm.common.event.smis.ZoneChange;
import com.cisco.dcbu.sm.common.event.smis.ZoneSetChange;
import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;
import com.cisco.dcbu.smis.provider.helper.CISCO_FanAlertHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_LinkDownHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_LinkUpHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_MediaFRUChangedHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_MediaFRUInsertedHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_MediaFRURemovedHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_NameServerDatabaseChangeHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_PortAddedHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_PortRemovedHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_PowerAlertHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_SwitchAddedHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_SwitchRemovedHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_TempAlertHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_UserAddedHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_UserLoginFailedHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_UserModifiedHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_UserRemovedHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_VsanChangedHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_ZoneAlertHelper;
import com.cisco.dcbu.smis.provider.helper.CISCO_ZoneSetAlertHelper;
import com.cisco.dcbu.smis.provider.helper.IndicationProviderHelper;
import com.cisco.dcbu.smis.provider.security.SessionFactory;

import java.util.Enumeration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import javax.cim.CIMInstance;
import javax.wbem.provider.ProviderHandle;

final class DispatchThread extends Thread {
    /**
     * Filled by producers outside this class; this thread only takes from it, so events wait here
     * while a handler is busy.
     */
    private final BlockingQueue<Object> _eventQ;
    /**
     * Sixty thousand milliseconds: how long one handoff to the current handler may wait before
     * that handler is given up on.
     */
    private static final long DISPATCH_TIMEOUT = 60 * 1000;
    /**
     * Static, so the numbering is shared by every DispatchThread; the first handler ever created
     * is EventHandler-1, and each replacement takes the next number.
     */
    private static int _Count = 0;
    /**
     * Written only by the constructor and by run, so the dispatcher thread is the only one that
     * swaps handlers after construction.
     */
    private EventHandler _handler;

    static LogLevel _logger = new LogLevel();

    /**
     * The first handler thread is started here, before this dispatcher is started, so it is
     * already waiting in take when the first event arrives.
     */
    DispatchThread(BlockingQueue<Object> eventQ) {
        super("EventDispatcher");
        _eventQ = eventQ;
        _handler = new EventHandler("EventHandler-" + (++_Count));
        _handler.start();
    }

    @Override
    public void run() {
        // Kept across loop passes so that an event the handler did not accept is retried instead
        // of lost; null means nothing is pending.
        Object event = null;
        try {
            while (true) {
                // A new event is taken only after the previous one was handed off, which keeps
                // queue order even across handler replacements.
                if (event == null) {
                    event = _eventQ.take();
                }
                // a handler that does not accept the event in time is replaced, and the event is offered again
                if (!_handler._queue.offer(event, DISPATCH_TIMEOUT, TimeUnit.MILLISECONDS)) {
                    // Sets the old handler's stop flag and interrupts it; that thread leaves its
                    // loop after the current dispatch returns, or at once if it is blocked in
                    // take, so it cannot accept later events.
                    _handler.stopHandler();
                    _handler = new EventHandler("EventHandler-" + (++_Count));
                    _handler.start();
                } else {
                    // Cleared only after a successful handoff; example: a handler busy for 90
                    // seconds causes one timeout, a new EventHandler-2, and the same event offered
                    // again.
                    event = null;
                }
            }
        } catch (InterruptedException iex) {
            String s = "EventDispatcher stopped. Reason: " + iex.getMessage();
            _logger.log(LogLevel.WARNING, s, iex);
        }
    }

    /**
     * Worker that processes one event at a time; each event goes to a type-specific method that
     * looks up a ProviderHandle in the Subscription singleton and delivers a helper-built CIM
     * instance.
     */
    class EventHandler extends Thread {
        /**
         * SWITCH_* and ENDPORT_* share the values 0 and 1 but are matched against different
         * getters, so they are never compared with each other.
         */
        private static final int SWITCH_ADDED = 0;
        private static final int SWITCH_REMOVED = 1;
        private static final int ENDPORT_ADDED = 0;
        private static final int ENDPORT_REMOVED = 1;
        /**
         * A SynchronousQueue holds nothing, so the dispatcher's timed offer succeeds only while
         * this thread is waiting in take; a slow delivery therefore makes the dispatcher wait, up
         * to its timeout.
         */
        SynchronousQueue<Object> _queue = new SynchronousQueue<Object>();
        /**
         * Set by the dispatcher thread through stopHandler and read by this thread at the top of
         * each pass.
         */
        boolean _stop;

        EventHandler(String name) {
            super(name);
        }

        /**
         * The flag ends the loop after the current event; the interrupt also wakes the thread if
         * it is blocked in take.
         */
        void stopHandler() {
            _stop = true;
            interrupt();
        }

        @Override
        public void run() {
            // Reset when the thread starts, before the first take.
            _stop = false;
            _logger.log(LogLevel.INFO, getName() + " started");
            Object event = null;
            while (!_stop) {
                try {
                    // Blocks until the dispatcher hands over an event.
                    event = _queue.take();
                } catch (InterruptedException iex) {
                    // An interrupt while waiting ends the thread even if the stop flag was never
                    // set.
                    break;
                }
                try {
                    // The first matching instanceof test wins, so this order decides the method if
                    // an event object is an instance of more than one of these types.
                    if (event instanceof LinkStateChange) {
                        linkStateChangeEventReceived((LinkStateChange) event);
                    } else if (event instanceof FanChange) {
                        fanChangeEventReceived((FanChange) event);
                    } else if (event instanceof FRUChange) {
                        fruChangeEventReceived((FRUChange) event);
                    } else if (event instanceof NameServerDBChange) {
                        nameServerDBChangeEventReceived((NameServerDBChange) event);
                    } else if (event instanceof PowerChange) {
                        powerChangeEventReceived((PowerChange) event);
                    } else if (event instanceof TempChange) {
                        tempChangeEventReceived((TempChange) event);
                    } else if (event instanceof UserChange) {
                        userChangeEventReceived((UserChange) event);
                    } else if (event instanceof VsanChange) {
                        vsanChangeEventReceived((VsanChange) event);
                    } else if (event instanceof ZoneChange) {
                        zoneChangeEventReceived((ZoneChange) event);
                    } else if (event instanceof ZoneSetChange) {
                        zoneSetChangeEventReceived((ZoneSetChange) event);
                    } else if (event instanceof SwitchChange) {
                        switchChangeEventReceived((SwitchChange) event);
                    } else if (event instanceof EndPortChange) {
                        portChangeEventReceived((EndPortChange) event);
                    } else {
                        if(event != null){
						    // Unmatched types are printed to standard output, not to the logger,
						    // and are then dropped.
						    System.out.println("unexpected event received: "+event);
						}
					}
				} catch(Exception e) {
                    String s = "Failed to dispatch event. Reason: " + e.getMessage();
                    _logger.log(LogLevel.WARNING, s, e);
                }
            }
            // Reports the last event taken, or null if the thread stopped before receiving any.
            _logger.log(LogLevel.INFO, getName() + " stopped: " + event);
        }

        /**
         * Returns the session token that SessionFactory gives for this handle and user, or null
         * when none is given; an SMISException from the lookup goes to the caller, and only a
         * non-null token is logged.
         */
        protected String checkAccess(ProviderHandle pHandle, String userName) throws SMISException
        {        	
        	String token = SessionFactory.getInstance().getToken(pHandle,userName);
        	if(token != null) {
        		_logger.log(LogLevel.DEBUG,"user: "+userName+" token obtained");
        	}
        	
        	return token;
        }
        
        /**
         * Port events are the only ones here that are authorised per user: a token is fetched for
         * each subscribed user in turn, and the event is delivered at most once, with the token of
         * the first user who gets one.
         */
        private void portChangeEventReceived(EndPortChange event) {
        	_logger.log(LogLevel.INFO, " portChangeEventReceived event processing ");
        	ProviderHandle pHandle;
        	// 0 means added and 1 means removed; any other value is logged and dropped.
        	switch(event.getPortState()) {
        	case ENDPORT_ADDED : 
        		pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.PortAdded);
        		String usr  = null;
        		try{
               if(pHandle != null)
               {
            	   // Keys are user names, iterated in hash order; the Integer values are not read
            	   // here, and the keys enumeration tolerates changes to the map while it is being
            	   // read.
            	   ConcurrentHashMap<String,Integer> eventMap = Subscription.getEndportAddMap();
            	   Enumeration <String> users = eventMap.keys();
            	   
            	  // With no users in the map nothing is delivered and nothing is logged; example:
            	  // for keys u1 and u2, if u1 gets no token a warning is logged and u2 is tried.
            	  while (users.hasMoreElements())
               {
            		  String tkn = null;
            		  usr = users.nextElement();
            		  // A thrown SMISException skips all remaining users, since the catch is
            		  // outside the loop.
            		  tkn = checkAccess(pHandle, usr);
            		  if(tkn != null)
            		  {
            			  // A fresh helper per delivery, so the token set on it belongs to this
            			  // user only.
            			  IndicationProviderHelper helper = new CISCO_PortAddedHelper();
                            helper.setToken(tkn);
                            CIMInstance inst = helper.getInstance(event);
                            pHandle.deliverEvent(inst);  
                            // Stops after the first successful delivery, so later users in the map
                            // are not tried.
                            break;
            		  }
            		  else
            		  {
            			  _logger.log(LogLevel.WARNING, "authentication failed with user "+usr);
            		  }
            		  
            	  }
            	   
               }
               else
               {
              	   _logger.log(LogLevel.WARNING, "dropping the event with out initiating the helper class, as none of the subscriber is interested.");
               }
        		}
        		catch(SMISException e1)
        		{
        			String s = "Failed to validate the request for user: "+usr;
        			_logger.log(LogLevel.WARNING, s);
        		}
        		break;
        	// Same steps as the added case, but uses the end-port removal map and the PortRemoved
        	// handle and helper.
        	case ENDPORT_REMOVED:
        		pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.PortRemoved);
        		String endUsr = null;
        		try{
                   if(pHandle != null)
                   {
                	   ConcurrentHashMap<String,Integer> eventMap = Subscription.getEndportRemMap();
                	   Enumeration <String> users = eventMap.keys();
                	   
                	  while (users.hasMoreElements())
                   {
                		  String tkn = null;
                		  endUsr = users.nextElement();
                		  tkn = checkAccess(pHandle, endUsr);
                		  if(tkn != null)
                		  {
                			  IndicationProviderHelper helper = new CISCO_PortRemovedHelper();
                                helper.setToken(tkn);
                                CIMInstance inst = helper.getInstance(event);
                                pHandle.deliverEvent(inst);  
                                break;
                		  }
                		  else
                		  {
                			  _logger.log(LogLevel.WARNING, "authentication failed with user "+endUsr);
                		  }
                		  
                	  }
                	   
                   }
                   else
                   {
                  	   _logger.log(LogLevel.WARNING, "dropping the event with out initiating the helper class, as none of the subscriber is interested.");
                   }
            		}
            		catch(SMISException e1)
            		{
            			String s = "Failed to validate the request for user: "+endUsr;
            			_logger.log(LogLevel.WARNING, s);
            		}
        		break;
        	default:
        		    _logger.log(LogLevel.INFO, "Invalid Port state change event received ");
        	}
        }

        /**
         * No token is fetched here; the helper builds the instance from the event alone and the
         * single registered handle receives it.
         */
        private void switchChangeEventReceived(SwitchChange event) {
            _logger.log(LogLevel.INFO, " switchChangeEventReceived event processing ");
            ProviderHandle pHandle;
            // 0 selects SwitchAdded, 1 selects SwitchRemoved; other values are logged and dropped.
            switch (event.getSwichState()) {
                case SWITCH_ADDED:
                    pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.SwitchAdded);
                    if (pHandle != null) {
                        _logger.log(LogLevel.INFO, "some subscriber is interested in the event SwitchAdded ");
                        pHandle.getProperty("javax.wbem.provider.Principal");
                        IndicationProviderHelper helper = new CISCO_SwitchAddedHelper();
                        try {
                            // An SMISException from building or delivering the instance is logged
                            // with its stack trace and this event is dropped; the handler
                            // continues.
                            pHandle.deliverEvent(helper.getInstance(event));
						} catch (SMISException e) {
							String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
							_logger.log(LogLevel.WARNING, s, e);
						}
					} else {
						_logger.log(LogLevel.WARNING,
								"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
					}
					break;
				case SWITCH_REMOVED:
					pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.SwitchRemoved);
					if (pHandle != null) {
						_logger.log(LogLevel.INFO, "some subscriber is interested in the event SwitchRemoved ");
						IndicationProviderHelper helper = new CISCO_SwitchRemovedHelper();
						try {
							pHandle.deliverEvent(helper.getInstance(event));
						} catch (SMISException e) {
							String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
							_logger.log(LogLevel.WARNING, s, e);
						}
					} else {
						_logger.log(LogLevel.WARNING,
								"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
					}
					break;
				default:
					_logger.log(LogLevel.INFO, "Invalid Switch state change event received ");
			}
		}

		/**
		 * 0 selects Linkup and 1 selects LinkDown; each delivers once through its own handle, and
		 * any other state is logged and dropped.
		 */
		private void linkStateChangeEventReceived(LinkStateChange event) {
			_logger.log(LogLevel.INFO, " LinkStateChange event processing ");
			ProviderHandle pHandle;
			switch (event.getLinkState()) {
				case 0:
					pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.Linkup);
					if (pHandle != null) {
						_logger.log(LogLevel.INFO, "some subscriber is interested in the event Linkup ");
						IndicationProviderHelper helper = new CISCO_LinkUpHelper();
						try {
							pHandle.deliverEvent(helper.getInstance(event));
						} catch (SMISException e) {
							String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
							_logger.log(LogLevel.WARNING, s, e);
						}
					} else {
						_logger.log(LogLevel.WARNING,
								"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
					}
					break;
				case 1:
					pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.LinkDown);
					if (pHandle != null) {
						_logger.log(LogLevel.INFO, "some subscriber is interested in the event LinkDown ");
						IndicationProviderHelper helper = new CISCO_LinkDownHelper();
						try {
							pHandle.deliverEvent(helper.getInstance(event));
						} catch (SMISException e) {
							String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
							_logger.log(LogLevel.WARNING, s, e);
						}
					} else {
						_logger.log(LogLevel.WARNING,
								"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
					}
					break;
				default:
					_logger.log(LogLevel.INFO, "Invalid Link state change event received ");
			}
		}

		/**
		 * Has only one subscription type, so no state code is examined; the event is delivered if
		 * a FanAlert handle is registered.
		 */
		private void fanChangeEventReceived(FanChange event) {
			_logger.log(LogLevel.INFO, " fanChangeEvent event processing ");
			ProviderHandle pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.FanAlert);
			if (pHandle != null) {
				_logger.log(LogLevel.INFO, "some subscriber is interested in the event FanAlert ");
				CISCO_FanAlertHelper helper = new CISCO_FanAlertHelper();
				try {
					pHandle.deliverEvent(helper.getInstance(event));
				} catch (SMISException e) {
					String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
					_logger.log(LogLevel.WARNING, s, e);
				}
			} else {
				_logger.log(LogLevel.WARNING,
						"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
			}
		}

		/**
		 * The operation type selects the FRU indication: 0 inserted, 1 removed, 2 changed; other
		 * values are logged and dropped.
		 */
		private void fruChangeEventReceived(FRUChange event) {
			_logger.log(LogLevel.INFO, " LinkStateChange event processing ");
			ProviderHandle pHandle;
			switch (event.getOperType()) {
				case 0:
					pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.MediaFRUInserted);
					if (pHandle != null) {
						_logger.log(LogLevel.INFO, "some subscriber is interested in the event MediaFRUInserted ");
						IndicationProviderHelper helper = new CISCO_MediaFRUInsertedHelper();
						try {
							pHandle.deliverEvent(helper.getInstance(event));
						} catch (SMISException e) {
							String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
							_logger.log(LogLevel.WARNING, s, e);
						}
					} else {
						_logger.log(LogLevel.WARNING,
								"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
					}
					break;
				case 1:
					pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.MediaFRURemoved);
					if (pHandle != null) {
						_logger.log(LogLevel.INFO, "some subscriber is interested in the event MediaFRURemoved ");
						IndicationProviderHelper helper = new CISCO_MediaFRURemovedHelper();
						try {
							pHandle.deliverEvent(helper.getInstance(event));
						} catch (SMISException e) {
							String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
							_logger.log(LogLevel.WARNING, s, e);
						}
					} else {
						_logger.log(LogLevel.WARNING,
								"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
					}
					break;
				case 2:
					pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.MediaFRUChanged);
					if (pHandle != null) {
						_logger.log(LogLevel.INFO, "some subscriber is interested in the event MediaFRUChanged ");
						IndicationProviderHelper helper = new CISCO_MediaFRUChangedHelper();
						try {
							pHandle.deliverEvent(helper.getInstance(event));
						} catch (SMISException e) {
							String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
							_logger.log(LogLevel.WARNING, s, e);
						}
					} else {
						_logger.log(LogLevel.WARNING,
								"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
					}
					break;
				default:
					_logger.log(LogLevel.INFO, "Invalid Media FRU change event received ");
			}
		}

		/**
		 * Single-type event: delivered through the NameServerDBChanged handle if one is
		 * registered, otherwise dropped with a warning.
		 */
		private void nameServerDBChangeEventReceived(NameServerDBChange event) {
			_logger.log(LogLevel.INFO, " NameServerDBChange event processing ");
			ProviderHandle pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.NameServerDBChanged);
			if (pHandle != null) {
				_logger.log(LogLevel.INFO, "some subscriber is interested in the event NameServerDBChanged ");
				CISCO_NameServerDatabaseChangeHelper helper = new CISCO_NameServerDatabaseChangeHelper();
				try {
					pHandle.deliverEvent(helper.getInstance(event));
				} catch (SMISException e) {
					String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
					_logger.log(LogLevel.WARNING, s, e);
				}
			} else {
				_logger.log(LogLevel.WARNING,
						"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
			}
		}

		/**
		 * Single-type event delivered through the PowerAlert handle when one is registered.
		 */
		private void powerChangeEventReceived(PowerChange event) {
			_logger.log(LogLevel.INFO, " PowerAlert event processing ");
			ProviderHandle pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.PowerAlert);
			if (pHandle != null) {
				_logger.log(LogLevel.INFO, "some subscriber is interested in the event PowerAlert ");
				CISCO_PowerAlertHelper helper = new CISCO_PowerAlertHelper();
				try {
					pHandle.deliverEvent(helper.getInstance(event));
				} catch (SMISException e) {
					String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
					_logger.log(LogLevel.WARNING, s, e);
				}
			} else {
				_logger.log(LogLevel.WARNING,
						"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
			}
		}

		/**
		 * Single-type event delivered through the TempAlert handle when one is registered.
		 */
		private void tempChangeEventReceived(TempChange event) {
			_logger.log(LogLevel.INFO, " TempAlert event processing ");
			ProviderHandle pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.TempAlert);
			if (pHandle != null) {
				_logger.log(LogLevel.INFO, "some subscriber is interested in the event TempAlert ");
				CISCO_TempAlertHelper helper = new CISCO_TempAlertHelper();
				try {
					pHandle.deliverEvent(helper.getInstance(event));
				} catch (SMISException e) {
					String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
					_logger.log(LogLevel.WARNING, s, e);
				}
			} else {
				_logger.log(LogLevel.WARNING,
						"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
			}
		}

		/**
		 * The codes here start at 1: 1 added, 2 removed, 3 modified, 4 login failed; 0 or any
		 * other value reaches the default branch and is dropped.
		 */
		private void userChangeEventReceived(UserChange event) {
			_logger.log(LogLevel.INFO, " userChangeEventReceived event processing ");
			ProviderHandle pHandle;
			switch (event.getOperType()) {
				case 1:
					pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.UserAdded);
					if (pHandle != null) {
						_logger.log(LogLevel.INFO, "some subscriber is interested in the event UserAdded ");
						IndicationProviderHelper helper = new CISCO_UserAddedHelper();
						try {
							pHandle.deliverEvent(helper.getInstance(event));
						} catch (SMISException e) {
							String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
							_logger.log(LogLevel.WARNING, s, e);
						}
					} else {
						_logger.log(LogLevel.WARNING,
								"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
					}
					break;
				case 2:
					pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.UserRemoved);
					if (pHandle != null) {
						_logger.log(LogLevel.INFO, "some subscriber is interested in the event UserRemoved ");
						IndicationProviderHelper helper = new CISCO_UserRemovedHelper();
						try {
							pHandle.deliverEvent(helper.getInstance(event));
						} catch (SMISException e) {
							String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
							_logger.log(LogLevel.WARNING, s, e);
						}
					} else {
						_logger.log(LogLevel.WARNING,
								"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
					}
					break;
				case 3:
					pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.UserModified);
					if (pHandle != null) {
						_logger.log(LogLevel.INFO, "some subscriber is interested in the event UserModified ");
						IndicationProviderHelper helper = new CISCO_UserModifiedHelper();
						try {
							pHandle.deliverEvent(helper.getInstance(event));
						} catch (SMISException e) {
							String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
							_logger.log(LogLevel.WARNING, s, e);
						}
					} else {
						_logger.log(LogLevel.WARNING,
								"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
					}
					break;
				case 4:
					pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.UserLoginFailed);
					if (pHandle != null) {
						_logger.log(LogLevel.INFO, "some subscriber is interested in the event UserLoginFailed ");
						IndicationProviderHelper helper = new CISCO_UserLoginFailedHelper();
						try {
							pHandle.deliverEvent(helper.getInstance(event));
						} catch (SMISException e) {
							String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
							_logger.log(LogLevel.WARNING, s, e);
						}
					} else {
						_logger.log(LogLevel.WARNING,
								"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
					}
					break;
				default:
					_logger.log(LogLevel.INFO, "Invalid User event received ");
			}
		}

		/**
		 * Single-type event delivered through the VsanChanged handle when one is registered.
		 */
		private void vsanChangeEventReceived(VsanChange event) {
			_logger.log(LogLevel.INFO, " VsanChanged event processing ");
			ProviderHandle pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.VsanChanged);
			if (pHandle != null) {
				_logger.log(LogLevel.INFO, "some subscriber is interested in the event VsanChanged ");
				CISCO_VsanChangedHelper helper = new CISCO_VsanChangedHelper();
				try {
					pHandle.deliverEvent(helper.getInstance(event));
				} catch (SMISException e) {
					String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
					_logger.log(LogLevel.WARNING, s, e);
				}
			} else {
				_logger.log(LogLevel.WARNING,
						"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
			}
		}

		/**
		 * Single-type event delivered through the ZoneAlert handle when one is registered.
		 */
		private void zoneChangeEventReceived(ZoneChange event) {
			_logger.log(LogLevel.INFO, " ZoneAlert event processing ");
			ProviderHandle pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.ZoneAlert);
			if (pHandle != null) {
				_logger.log(LogLevel.INFO, "some subscriber is interested in the event ZoneAlert ");
				CISCO_ZoneAlertHelper helper = new CISCO_ZoneAlertHelper();
				try {
					pHandle.deliverEvent(helper.getInstance(event));
				} catch (SMISException e) {
					String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
					_logger.log(LogLevel.WARNING, s, e);
				}
			} else {
				_logger.log(LogLevel.WARNING,
						"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
			}
		}

		/**
		 * Single-type event delivered through the ZoneSetAlert handle when one is registered; like
		 * the other non-port methods, it fetches no per-user token.
		 */
		private void zoneSetChangeEventReceived(ZoneSetChange event) {
			_logger.log(LogLevel.INFO, " ZoneSetAlert event processing ");
			ProviderHandle pHandle = Subscription.getInstance().getHandler(SubscriptionTypeEnum.ZoneSetAlert);
			if (pHandle != null) {
				_logger.log(LogLevel.INFO, "some subscriber is interested in the event ZoneSetAlert ");
				CISCO_ZoneSetAlertHelper helper = new CISCO_ZoneSetAlertHelper();
				try {
					pHandle.deliverEvent(helper.getInstance(event));
				} catch (SMISException e) {
					String s = "error occured while deleivering the event to CIMOM " + e.getMessage();
					_logger.log(LogLevel.WARNING, s, e);
				}
			} else {
				_logger.log(LogLevel.WARNING,
						"dropping the event with out initiating the helper class, as none of the subscriber is interested.");
			}
		}
	}
}
