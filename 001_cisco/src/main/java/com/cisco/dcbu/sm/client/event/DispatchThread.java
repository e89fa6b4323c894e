/*
 * Hands client events from a shared blocking queue to a worker thread and routes each one by its
 * runtime type to the model singletons (San, Fabric, Lan, DataCenter), the ClientController, the
 * event log or the browser frame's status line. run takes events from the queue and passes each
 * one through a SynchronousQueue to the current EventHandler, and the handler calls the matching
 * private method of this class. If a handler does not accept an event within the timeout, it is
 * stopped and replaced, and the same event is offered to the new handler. Model events for fabrics
 * that are still loading or not yet initialised are put back at the end of the shared queue, so
 * they are retried after the events behind them. The two polling maps are read and written only
 * from handler threads and decide the text of the long-term status.
 */
package com.cisco.dcbu.sm.client.event;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.DataCenter;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Lan;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.common.dto.DiscoveryState;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.event.DiscoveryEvent;
import com.cisco.dcbu.sm.common.event.InventoryChangeEvent;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.ModelEvent;
import com.cisco.dcbu.sm.common.event.ModelEventType;
import com.cisco.dcbu.sm.common.event.ServerEvent;
import com.cisco.dcbu.sm.common.event.SessionEvent;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.InventoryComponent;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

final class DispatchThread extends Thread {
	/**
	 * How long run waits for the current handler to accept an event before it treats that handler
	 * as stuck and replaces it.
	 */
	private static final long DISPATCH_TIMEOUT = 60000;	// 60 seconds

	final private BlockingQueue<Object> _eventQ;
	private EventHandler				_handler;
	/**
	 * Static, so the counter is shared by every DispatchThread and only numbers handler names; it
	 * is not a count of live handlers.
	 */
	private static int					_Count = 0;
	private Logger						_logger;

	DispatchThread(BlockingQueue<Object> eventQ, Logger logger) {
		super("EventDispatcher");
		_eventQ   = eventQ;
		_logger   = logger;
		
		// spawn a sub-thread that has an instance variable "stop"
		// that is set if the sub-thread does not take from the
		// synchronous queue within the dispatch time out (1 minute).
		
		_handler = new EventHandler("EventHandler-" + ++_Count);
		_handler.start();
	}

	public void run() 
	{
		_logger.debug(getName() + " started");
		Object event = null;

		try {
			for(;;) {
				// After a failed offer the event is still held, so the same event is retried on
				// the replacement handler rather than being skipped, and the order of events is
				// kept.
				if(event == null) {
					event = _eventQ.take();
				}

				// An offer to a SynchronousQueue succeeds only while the handler is blocked in
				// take, so a handler that spends more than 60 s on one event makes this return
				// false.
				if( !_handler._queue.offer(event, DISPATCH_TIMEOUT, TimeUnit.MILLISECONDS) ) {
					// an event processor is stuck. Stop it and start a new one..
					_handler.stopHandler();
					// The first handler is named EventHandler-1; after one timeout its replacement
					// is EventHandler-2, and so on.
					_handler = new EventHandler("EventHandler-" + ++_Count);
					_handler.start();
				} else {
					event = null;
				}
			}
		} catch (InterruptedException iex) {
			// An interrupt ends the dispatch loop for good, and any event held for a retry is
			// dropped; the current handler is not stopped here.
			_logger.error("EventDispatcher stopped: " + iex, iex);
		}
	}

	/**
	 * Called from handler threads. The event goes to the tail of the shared queue, so every event
	 * already waiting is dispatched before it comes back.
	 */
	private void pushBackEventToQueue(ModelEvent evt, String message) {
		// Move evt to end of queue
		_logger.debug("ModelEvent Pushed back to the Queue (" + message + "): " + evt + " in: " + evt.getFabricPK());
		try {
			// EventDispatcher passes an unbounded LinkedBlockingQueue, so this put does not wait
			// for space; if it is interrupted, the event is lost and only logged.
			_eventQ.put(evt);
		} catch (InterruptedException iex) {
			_logger.error("requeue event error " + iex);
		}
	}

	/**
	 * Checks run in a fixed order: LAN lifecycle, LAN members, fabric lifecycle, fabric lookup and
	 * readiness, then fabric member changes. Every branch returns after handling, so each event is
	 * applied at most once.
	 */
	private void modelEventReceived(ModelEvent evt) {
		final ModelEventType etype = evt.getType();
		
		if (etype.equals(ModelEventType.LAN_OPENED)) {
			_logger.debug("EventDispatcher.EventHandler.modelEventReceived() ModelEventType.LAN_OPENED");
			return;
		}
		
		if (etype.equals(ModelEventType.LAN_CLOSED)) {
			_logger.debug("EventDispatcher.EventHandler.modelEventReceived() ModelEventType.LAN_CLOSED:"+evt.getLanPK());
			ClientController.getInstance().lanClosed(evt.getLanPK());
			return;
		}
		if (etype.equals(ModelEventType.LAN_REMOVED)) {
			_logger.debug("EventDispatcher.EventHandler.modelEventReceived() ModelEventType.LAN_REMOVED:"+evt.getLanPK());
			ClientController.getInstance().lanClosed(evt.getLanPK());
			return;
		}
		
		// LAN member events are only handled while the lan is open
		if (Lan.isLanOpen(evt.getLanPK())) {
			// When the LAN is not open, these member events skip this block and fall through to
			// the fabric checks below.
			if (etype.equals(ModelEventType.LAN_MEMBER_ADDED)) {
				_logger.debug("EventDispatcher.EventHandler.modelEventReceived() ModelEventType.LAN_MEMBER_ADDED:"+Arrays.toString(evt.getAddedObjects()));
				if (Lan.getInstance() != null) {
					Lan.getInstance().lanMembersAdded(evt.getAddedObjects());
				}
				if (DataCenter.getInstance() != null) {
					DataCenter.getInstance().lanMembersAdded(evt.getAddedObjects());
				}
				return;
			}
			if (etype.equals(ModelEventType.LAN_MEMBER_REMOVED)) {
				_logger.debug("EventDispatcher.EventHandler.modelEventReceived() ModelEventType.LAN_MEMBER_REMOVED:"+Arrays.toString(evt.getRemovedObjects()));
				if (Lan.getInstance() != null) {
					Lan.getInstance().lanMembersRemoved(evt.getRemovedObjects());
				}
				if (DataCenter.getInstance() != null) {
					DataCenter.getInstance().lanMembersRemoved(evt.getRemovedObjects());
				}
				return;
			}
			if (etype.equals(ModelEventType.LAN_MEMBER_CHANGED)) {
				_logger.debug("EventDispatcher.EventHandler.modelEventReceived() ModelEventType.LAN_MEMBER_CHANGED:"+Arrays.toString(evt.getChangedObjects()));
				if (Lan.getInstance() != null) {
					Lan.getInstance().lanMembersChanged(evt.getChangedObjects());
				}
				if (DataCenter.getInstance() != null) {
					DataCenter.getInstance().lanMembersChanged(evt.getChangedObjects());
				}
				return;
			}
			if (etype.equals(ModelEventType.LAN_MEMBER_MOVED)) {
				_logger.debug("EventDispatcher.EventHandler.modelEventReceived() ModelEventType.LAN_MEMBER_MOVED");	
				return;
			}
			if (etype.equals(ModelEventType.LAN_MEMBER_PURGED)) {
				_logger.debug("EventDispatcher.EventHandler.modelEventReceived() ModelEventType.LAN_MEMBER_PURGED:"+Arrays.toString(evt.getPurgedObjects()));
				if (Lan.getInstance() != null) {
					Lan.getInstance().lanMembersPurged(evt.getPurgedObjects());
				}
				if (DataCenter.getInstance() != null) {
					DataCenter.getInstance().lanMembersPurged(evt.getPurgedObjects());
				}
				return;
			}
		}
		
		// Fabric lifecycle events are handled before the San lookup, so they do not depend on the
		// fabric being present in San.
		if (etype.equals(ModelEventType.FABRIC_CLOSED)) {
			_logger.debug("EventDispatcher.EventHandler.modelEventReceived() ModelEventType.FABRIC_CLOSED");
			removeEvents(evt.getFabricPK());
			ClientController.getInstance().fabricClosed(evt.getFabricPK());
			return;
		}
		
		if (etype.equals(ModelEventType.FABRIC_OPENED)) {
			_logger.debug("EventDispatcher.EventHandler.modelEventReceived() ModelEventType.FABRIC_OPENED");
			ClientController.getInstance().fabricDiscovered(evt.getFabricPK());
			return;
		}
		
		
		if (etype.equals(ModelEventType.FABRIC_EMPTIED)) {
			_logger.debug("EventDispatcher.EventHandler.modelEventReceived() ModelEventType.FABRIC_EMPTIED");
			ClientController.getInstance().fabricEmptied(evt.getFabricPK());
			return;
		}

		// From here on, events are keyed by their fabric, and whether that fabric exists and is
		// ready decides whether the event is applied, requeued or dropped.
		Fabric fabric = San.getInstance().getFabric(evt.getFabricPK());
		// With no fabric, an event is requeued only while San reports the fabric as loading;
		// otherwise only CHANGED events go anywhere, and all other types are dropped.
		if (fabric == null) {
			if (San.getInstance().isFabricLoading(evt.getFabricPK())) {
				// Move evt to end of queue
				pushBackEventToQueue(evt, "fabric is loading");
			} else {
				// not a fabric member: forward changes on to the Datacenter
				if (etype.equals(ModelEventType.CHANGED)) {
					DataCenter.getInstance().nonFabricMembersChanged(evt.getChangedObjects());
				}
			}
			return;
		}
		// A fabric with a null name is not requeued; its events are logged and discarded.
		if (fabric.getName() == null) {
			_logger.warn("ModelEvent ignored: " + evt + " in: " + evt.getFabricPK());
			return;
		}
		// An event can cycle through the queue many times until the fabric reports that it is
		// initialised.
		if(!fabric.inited()) {
			// Move evt to end of queue
			pushBackEventToQueue(evt, "fabric not inited");
			return;
		}
		try {
			// Each member change goes to the fabric first, then to DataCenter and San if they
			// exist. An exception from any of them is caught below and stops the forwarding that
			// follows.
			if (etype.equals(ModelEventType.ADDED)) {
				_logger.debug("EventDispatcher.EventHandler.modelEventReceived() ModelEventType.ADDED");
				fabric.fabricMembersAdded(evt.getAddedObjects());
				// forward to Datacenter and San
				if (DataCenter.getInstance() != null) {
					DataCenter.getInstance().fabricMembersAdded(evt.getAddedObjects());
				}
				if (San.getInstance() != null) {
					San.getInstance().fabricMembersAdded(evt.getAddedObjects());
				}
				
				return;
			}
			if (etype.equals(ModelEventType.REMOVED)) {
				_logger.debug("EventDispatcher.EventHandler.modelEventReceived() ModelEventType.REMOVED");
				fabric.fabricMembersRemoved(evt.getRemovedObjects());
				// forward to Datacenter and San
				if (DataCenter.getInstance() != null) {
					DataCenter.getInstance().fabricMembersRemoved(evt.getRemovedObjects());
				}
				if (San.getInstance() != null) {
					San.getInstance().fabricMembersRemoved(evt.getRemovedObjects());
				}
				
				return;
			}
			if (etype.equals(ModelEventType.CHANGED)) {
				_logger.debug("EventDispatcher.EventHandler.modelEventReceived() ModelEventType.CHANGED");
				fabric.fabricMembersChanged(evt.getChangedObjects());
				// forward to Datacenter and San
				if (DataCenter.getInstance() != null) {
					DataCenter.getInstance().fabricMembersChanged(evt.getChangedObjects());
				}
				if (San.getInstance() != null) {
					San.getInstance().fabricMembersChanged(evt.getChangedObjects());
				}
				return;
			}
			if (etype.equals(ModelEventType.MOVED)) {
				_logger.debug("EventDispatcher.EventHandler.modelEventReceived() ModelEventType.MOVED");
				return;
			}
			if (etype.equals(ModelEventType.PURGED)) {
				_logger.debug("EventDispatcher.EventHandler.modelEventReceived() ModelEventType.PURGED");
				// purging errors are logged separately
				try{
					// The fabric is looked up again and checked for initialisation. Its own try
					// block keeps purge failures under a separate log message, and a purge for an
					// uninitialised fabric is dropped, not requeued.
					Fabric f = San.getInstance().getFabric(evt.getFabricPK());
					if (f!=null && f.inited()){
						f.fabricMembersPurged(evt.getPurgedObjects());
						if (DataCenter.getInstance() != null) {
							DataCenter.getInstance().fabricMembersPurged(evt.getPurgedObjects());
						}
						if (San.getInstance() != null) {
							San.getInstance().fabricMembersPurged(evt.getPurgedObjects());
						}
					}
				}catch(Exception ex1){
					_logger.error("Error handling purging: " + evt, ex1);
				}
				return;
			}
			// Reached only by an event type that none of the branches above matches.
			_logger.warn("Unknown Event: " + evt + " in: " + evt.getFabricPK());
		} catch (Exception ex) {
			_logger.error("Error handling " + evt, ex);
		}
	}
	
	/**
	 * Used as sets, with each key mapped to itself. They hold the fabrics and LANs whose polling
	 * has started or reached TOPO_FINISHED, and whether either map is empty picks the long-term
	 * status text.
	 */
	private HashMap<FabricPK, FabricPK> 	fabricPollingHashMap 	= new HashMap<FabricPK, FabricPK>();
	private HashMap<LanPK, LanPK> 			lanPollingHashMap 		= new HashMap<LanPK, LanPK>();
	
	

	/**
	 * Tracks fabric and LAN polling (background) tasks and updates the long term status.
	 */
	private void discoveryEventReceived(DiscoveryEvent evt) {
		
   		_logger.info("discoveryEventReceived: PK="+evt.getFabricPK()+" DiscoveryEvent="+evt);
   		
   		// The key is a FabricPK even for LAN events; the LAN branch below tells the two apart with
   		// forFabric.
   		FabricPK fabricPK = evt.getFabricPK();
   		
   		// Status tracking runs only with a browser frame and data view; without them, control goes
   		// straight to the discovery-finish checks at the end.
   		if (BrowserFrame.hasInstance() && BrowserFrame.getDataView() != null) {
   			if (evt.getType().equals(DiscoveryType.FABRIC_ONDEMAND) 
   					|| evt.getType().equals(DiscoveryType.FABRIC_AUTODEMAND) 
   					|| evt.getType().equals(DiscoveryType.FABRIC_POLL) 
   					|| evt.getType().equals(DiscoveryType.FABRIC_LINKUP)) 
   			{
   				
   				// Discovery *FABRIC* events
   				if(fabricPK == null) {
   					// Returning here also skips the discovery-finish checks at the end of the
   					// method.
   					return;
   				}
   				// A state other than STARTED or TOPO_FINISHED, or a fabric that San does not know,
   				// counts as the end of polling for that key.
   				if (San.getInstance().getFabric(fabricPK)!=null && evt.getState().equals(DiscoveryState.STARTED)) {
   					BrowserFrame.getInstance().setLongTermStatus("Polling...");
   					fabricPollingHashMap.put(fabricPK, fabricPK);
   					_logger.info("discoveryEventReceived: PK="+evt.getFabricPK()+" [Polling...] "+fabricPollingHashMap.keySet());
   	   			}else if (San.getInstance().getFabric(fabricPK)!=null && evt.getState().equals(DiscoveryState.TOPO_FINISHED)) {
   					BrowserFrame.getInstance().setLongTermStatus("Polling......");
   					fabricPollingHashMap.put(fabricPK, fabricPK);
   					_logger.info("discoveryEventReceived: PK="+evt.getFabricPK()+" [Polling......] "+fabricPollingHashMap.keySet());
   	   			}else {
   	   				// Example: with fabrics A and B polling, A finishing leaves B, so the status
   	   				// is set back to "Polling...". When both maps become empty, the status is
   	   				// cleared.
   	   				fabricPollingHashMap.remove(fabricPK);
   	   				if (fabricPollingHashMap.isEmpty() && lanPollingHashMap.isEmpty() ) {
   	   					BrowserFrame.getInstance().setLongTermStatus("");
   	   					_logger.info("discoveryEventReceived: PK="+evt.getFabricPK()+" []");
   	   				} else if (!fabricPollingHashMap.isEmpty()) {
   	   					BrowserFrame.getInstance().setLongTermStatus("Polling...");
   	   					_logger.info("discoveryEventReceived: PK="+evt.getFabricPK()+" [Polling...] "+fabricPollingHashMap.keySet());
   	   				}else if (!lanPollingHashMap.isEmpty()) {
   	   					BrowserFrame.getInstance().setLongTermStatus("LAN/DC Polling...");
   	   					_logger.info("discoveryEventReceived: PK="+evt.getFabricPK()+" [LAN/DC Polling...]");
   	   				}
   	   			}

   			}else if (evt.getType().equals(DiscoveryType.LAN_ONDEMAND) 
   					|| evt.getType().equals(DiscoveryType.LAN_AUTODEMAND)
   					|| evt.getType().equals(DiscoveryType.LAN_INITIAL)
   					|| evt.getType().equals(DiscoveryType.LAN_POLL)) {
   				
            // Discovery *LAN* events
   				if(fabricPK == null || fabricPK.forFabric() ) {
   					// A key that is for a fabric has no LAN to track in this branch.
   					return;
   				}
  				// The cast is only reached once forFabric has returned false.
  				LanPK lanPK = (LanPK) fabricPK;

   				if (evt.getState().equals(DiscoveryState.STARTED)) {
   					
   					BrowserFrame.getInstance().setLongTermStatus("LAN/DC Polling...");   					
   					lanPollingHashMap.put(lanPK, lanPK);
   					
					   				_logger.info("discoveryEventReceived: PK="+lanPK+" [LAN Polling...]");
					
   				}else if (evt.getState().equals(DiscoveryState.TOPO_FINISHED)) {
   					
   					BrowserFrame.getInstance().setLongTermStatus("LAN/DC Polling......");
   					lanPollingHashMap.put(lanPK, lanPK);
					_logger.info("discoveryEventReceived: PK="+lanPK+" [LAN  Polling......]");
			
   				}else {
   					// Unlike the fabric branch, when only other LANs remain, the status text is
   					// left as it was.
   					lanPollingHashMap.remove(lanPK);
   					if (fabricPollingHashMap.isEmpty() && lanPollingHashMap.isEmpty() ) {
   						BrowserFrame.getInstance().setLongTermStatus("");
   						_logger.info("discoveryEventReceived: PK="+lanPK+" []");
   					} else if (!fabricPollingHashMap.isEmpty()) {
	   					BrowserFrame.getInstance().setLongTermStatus("Polling...");
	   					_logger.info("discoveryEventReceived: PK="+lanPK+" [LAN Polling...] "+fabricPollingHashMap.keySet());
	   				}
   				}
   				
   			}else {

   				// For any other discovery type, the status shows the key, the type and the state
   				// directly, and no polling map changes.
   				if (evt.getFabricPK() != null) {
   					BrowserFrame.getInstance().setLongTermStatus(evt.getFabricPK().toString() + ": " +evt.getType() + " " + evt.getState() );
   				}
   				
   			}
   		}   
   	
   		
   		// Runs whether or not the status was updated. A failed initial discovery is traced, and
   		// ALL_FINISHED reports the fabric as discovered when the fabric is unknown to San or the
   		// type is FABRIC_INITIAL.
   		Fabric fabric = San.getInstance().getFabric(evt.getFabricPK());
   		if (evt.getState().equals(DiscoveryState.FAILED) && DiscoveryType.FABRIC_INITIAL.equals(evt.getType())) {
   			ClientController.trace(new Exception(evt.getDescription()));
   		} else if (evt.getState().equals(DiscoveryState.ALL_FINISHED) && (fabric == null || DiscoveryType.FABRIC_INITIAL.equals(evt.getType()))) {
   			ClientController.getInstance().fabricDiscovered(evt.getFabricPK());
   		}
	}

	private void logEventReceived(LogEvent evt) {
   		// Only log events whose source is a FabricPK are used, and then only if San has that
   		// fabric; all others are dropped without a log line.
   		if( evt.getSource() != null && evt.getSource() instanceof FabricPK ) {
   			FabricPK fpk = (FabricPK)evt.getSource();
   			Fabric cf = San.getInstance().getFabric(fpk);
   			if (cf == null) {
   				_logger.info("logEventReceived, rejected since fabric is not in this scope");
   				return;
   			}	
   			EventLog.getInstance().logEvent(evt);
   			return;
   		}
	}

	private void removeEvents(FabricPK id) {
	}
	
	private void serverEventReceived(ServerEvent evt) {
		// Only type 1 triggers serverDown; every other server event type is ignored.
		if (evt.getType() == 1) {
			ClientController.getInstance().serverDown();
		}
	}

	private void sessionEventReceived(SessionEvent evt) {
		// Only type 2 events are considered, and a session is closed only when the event's ID
		// matches the fm.sessionid system property, ignoring case.
		if (evt.getType() == 2) {
			if (evt.getSessionID() == null) {
				return;
			}
			if (evt.getSessionID().equalsIgnoreCase(System
					.getProperty("fm.sessionid"))) {				
				ClientController.getInstance().sessionClosed();			
			}
		}
	}

	private void inventoryEventReceived(InventoryChangeEvent event) {
		InventoryComponent comp = event.getEntity();
		// Events without an entity are ignored, and so are entities that are not hardware
		// components.
		if (comp == null) {
			return;
		}

		// Let FABRIC or DATACENTER handle the event as appropriate...
		if(comp instanceof HwInventoryComponent) {
   			// Switches keyed by WWN go to the fabric that holds that switch WWN; serial-number and
   			// VDC keys go to Lan. DataCenter receives every hardware inventory event, even when no
   			// fabric accepted it.
   			PKIf swPK = ((HwInventoryComponent)comp).getSwitchPK();

   			if(swPK instanceof WwnKey) {
   				Fabric fabric = San.getInstance().getFabricBySwitchWwn(((WwnKey)swPK)._wwn);
   				if (fabric != null) {
   					fabric.inventoryEventReceived(event);
   				} else {
   					_logger.info("inventoryEventReceived, rejected dure to fabric is not in this scope: switchPK="+swPK);
   				}
   			} else if (swPK instanceof SerialNumKey) {
   				Lan.getInstance().inventoryEventReceived(event);
   			} else if (swPK instanceof VdcPK) {
   			    Lan.getInstance().inventoryEventReceived(event);
   			}
   			// datacenter - inventory change
   			DataCenter.getInstance().inventoryEventReceived(event);
   		}
	}
	
	/**
	 * Worker thread that runs the outer class's handler methods for one event at a time. run can
	 * replace it after a timeout, so all of its state is its own.
	 */
	class EventHandler extends Thread {
		        boolean                             _stop;
		/**
		 * Holds no events: each put waits until this handler's take receives the event, which is
		 * how run detects a busy handler.
		 */
		SynchronousQueue<Object>	_queue = new SynchronousQueue<Object>();
		
		EventHandler(String name) {
			super(name);
		}
		
		/**
		 * Setting the flag alone would not wake a thread blocked in take, so interrupt is also
		 * called. A handler busy with an event finishes that event and then exits at the loop
		 * check.
		 */
		void stopHandler() {
			_stop = true;
			interrupt();
		}
		
		public void run() {
			_stop = false;
			_logger.debug(getName() + " started");

			Object event = null;
	   		
			while(!_stop) {
           		try {
                	// An interrupt while waiting ends the handler.
                	event = _queue.take();
				} catch (InterruptedException iex) {
					break;
				}
            
            	try {
	            	// Dispatch is by runtime type, tested in this order; a null or unknown object
	            	// is skipped, and only a non-null one is logged.
	            	if( event instanceof DiscoveryEvent ) {
	            		discoveryEventReceived((DiscoveryEvent)event);
	           		} else if( event instanceof ModelEvent ) {
	           			modelEventReceived((ModelEvent)event);
	            	} else if( event instanceof LogEvent ) {
	            		logEventReceived((LogEvent)event);
	            	} else if( event instanceof InventoryChangeEvent ) {
	            		inventoryEventReceived((InventoryChangeEvent)event);
	            	} else if( event instanceof ServerEvent ) {
	            		serverEventReceived((ServerEvent)event);
	            	} else if( event instanceof SessionEvent ) {
	            		sessionEventReceived((SessionEvent)event);
	           		} else {
	            		if( event != null )
	            			_logger.warn("unexpected event received: " + event);
	            	}
	            	
            	} catch (Exception ex) {
   				       // Each failure is caught so that one bad event does not end the handler;
   				       // the stack trace is logged only at debug level.
   				       if (_logger.isDebugEnabled()){
                         _logger.debug("Event dispatching error: " + ex.getMessage(), ex);
   				       }else {
                           _logger.warn("Event dispatching error: " + ex.getMessage());
   				       }
            	}
	        }
			// Logs the last event this handler received, which may be null if it never received
			// one.
			_logger.warn(getName() + " stopped: " + event);
	    }
	}

}
