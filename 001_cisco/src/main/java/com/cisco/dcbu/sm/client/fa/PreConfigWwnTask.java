/*
 * Sends virtual port WWN assignments for a set of switches to the remote service as a single
 * request over a point-to-point queue and shows per-switch outcomes on the finish panel. An
 * instance can be built from parallel lists, or from a map keyed by switch, from which the
 * constructor derives the switch list, the virtual WWN lists and each switch's fabric SNMP
 * options. startTask opens the handler, fills the tracker and sends the request. onMessage
 * consumes replies for that request ID until every tracked switch has answered, then moves the
 * state to END. endTask removes the server queue and stops the handler.
 */
package com.cisco.dcbu.sm.client.fa;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.fa.wizard.FAPreConfigFinishPanel;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.PtoPEventFactory;
import com.cisco.dcbu.sm.common.event.PtoPEventHandler;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreConfigWwnTask extends AbstractTask {

   protected static final String TASK = "Pre Configure";

   protected FAPreConfigFinishPanel step;
   protected List<SwitchBase> switches;
   /**
    * One inner list per switch, kept in the same order as switches.
    */
   protected List<List<FlexAtahVPWWN>> vPWWNList;
   protected List<SnmpUserOpt> snmpUserOpts;

   private PtoPEventHandler handler;
   private List<SwitchBase> trackSwitches;

   /**
    * Stays -1 until the remote call returns. onMessage accepts only replies carrying this value.
    */
   private long requestID = -1;

   private int numProgress;
   private int totalProgress = 1;

   public PreConfigWwnTask(FAPreConfigFinishPanel step, List<SwitchBase> switches,
         List<List<FlexAtahVPWWN>> vPWWNList, List<SnmpUserOpt> snmpUserOpts) {
      super(TASK);
      this.step = step;
      this.switches = switches;
      this.vPWWNList = vPWWNList;
      this.snmpUserOpts = snmpUserOpts;
   }

   /**
    * Builds the three lists from the map in its key-iteration order, so entry i of each list
    * belongs to the same switch.
    */
   public PreConfigWwnTask(FAPreConfigFinishPanel step,
         Map<SwitchBase, List<FlexAtahVPWWN>> wwnMap) {
      super(TASK);
      this.step = step;
      this.snmpUserOpts = snmpUserOpts;

      // A null map is rejected before any list is created.
      if (wwnMap == null)
         throw new IllegalArgumentException("Virtual PWWN to PWWN mapping is null");

      switches = new ArrayList<SwitchBase>();
      vPWWNList = new ArrayList<List<FlexAtahVPWWN>>();
      snmpUserOpts = new ArrayList<SnmpUserOpt>();

      if (wwnMap != null) {
         for (SwitchBase sw : wwnMap.keySet()) {
            switches.add(sw);
            vPWWNList.add(wwnMap.get(sw));
            // The SNMP options come from the fabric that the controller associates with this
            // switch's WWN, giving one entry per map key.
            snmpUserOpts.add(ClientController.getInstance()
                  .findFabricSwitchByWwn(sw.getWwn()).getFabric().getSnmpUserOpt());
         }
      }
   }

   @Override
   public void startTask() throws Exception {
      try {
         if (!isStarted()) {
            throw new IllegalStateException(this + " is in an illegal state. It has already been started.");
         }

         // The task registers itself as the listener, so replies arrive through onMessage.
         handler = PtoPEventFactory.getInstance().getPtoPHandler("jms/queue/FlexAtah", this);

         if (handler == null) {
            throw new Exception(this + " cannot communicate with remote");
         }
         step.postMessage("Configuring virtual PWWN \n");
         // Filled before the request is sent so that every requested switch starts out pending.
         createTrackerList();

         requestID =
               FAClientHelper.getRemote()
                     .setFlexAtahVPWWN(switches, vPWWNList, snmpUserOpts,
                           handler.getCommunicationObject());

         // Only negative IDs are rejected here, and zero is accepted.
         if (requestID < 0) {
            throw new Exception("Unable to create request.");
         }

         if (logger.isTraceEnabled()) {
            logger.trace("setting virtual PWWN, request ID = " + requestID);
            logger.trace(switches.toString() + " VPWWNList: " + vPWWNList.toString()
                  + " Handler: " + handler);
         }
      } catch (Exception ex) {
         logger.warn(this + " failed to start: ", ex);
         throw ex;
      }
   }

   private void createTrackerList() {
      trackSwitches = new ArrayList<SwitchBase>();
      for (SwitchBase sw : switches) {
         trackSwitches.add(sw);
      }
   }

   @Override
   protected void endTask() {
      try {
         if (logger.isTraceEnabled()) {
            logger.trace(this + " task ending");

         }

         // The state is set to END before cleanup so the task counts as ended even if the teardown
         // throws.
         this.setState(State.END);

         if (handler != null) {
            try {
               if (logger.isTraceEnabled()) {
                  logger.trace(this + " closing P2P queue: " + handler);
               }

               try {
                  FAClientHelper.getRemote().destroyPtoPQueue(
                        handler.getCommunicationObject());
               } catch (Exception re) {
                  // Unlike the other tasks here, this log line includes the exception itself.
                  logger.error("error cleaning up P to P Queue on Server", re);
               }

               // The handler is stopped even if the server-side teardown failed, because that
               // failure is caught above.
               handler.stop();

            } catch (Exception ex) {
               logger.debug("Exception caught closing P2P queue", ex);
            }
         }
         // Cleared so that a repeated endTask call skips the teardown.
         handler = null;

      } catch (Exception ex) {
         // No need to do anything;
      }
   }

   @Override
   protected void updateFailStatus(Exception error) {
      step.postError(error.getMessage() + "\n");
   }

   protected void updateFailStatus(String msg) {
      step.postError(msg + "\n");
   }

   @Override
   protected void updateStatus(String msg) {
      // Called only for successful replies, so each one advances the panel by one step.
      step.updateProgress(1);
      step.postMessage(msg + "\n");
   }

   /**
    * Ends the task and posts the exception's message. Unlike endTask, it does not remove the queue
    * or stop the handler.
    */
   protected void handleException(Exception e) {
      this.setState(State.END);
      updateFailStatus(e);
   }

   /**
    * Event handles the message from the server based upon the request that was made.
    * 
    * @param event
    */
   public synchronized void onMessage(Object event) {
      QueueResponseObject response = (QueueResponseObject) event;

      // Replies carrying another request ID are logged and ignored without touching the tracker.
      if (requestID != response.getRequestId()) {
         logger.info("[PreConfigWwnTask] Unidentified message "
               + response.getRequestId() + " received.");
         return;
      } else {
         if (logger.isTraceEnabled()) {
            logger.trace("[PreConfigWwnTask] message " + response.getRequestId()
                  + " received.");
         }
      }

      Exception ex = response.getException();
      String status = response.getStatusStr();
      SwitchBase sw = response.getSwitchBase();

      // Only switches still pending are reported, so a repeated or unknown switch in a reply
      // produces no panel output. contains matches by equals.
      if (trackSwitches.contains(sw)) {
         if (ex == null)
            updateStatus("Configuration for " + sw.getName() + " applied: " + status);
         else
            updateFailStatus("Error: " + ex.getMessage());

         trackSwitches.remove(sw);
      }

      // Checked on every matching reply, even one that removed nothing, so an empty tracker ends
      // the task on the next matching reply.
      if (trackSwitches.size() <= 0) {
         this.setState(State.END);
      }
   }
}
