/*
 * Drives one flex attach pre-configuration request for a set of switches through a point-to-point
 * message queue and reports progress on the finish panel. startTask opens the queue handler,
 * copies the switch list into a tracker, and sends the switches, per-switch port settings and SNMP
 * options to the remote service as one request, keeping the returned request ID. Each reply that
 * carries that ID is posted to the panel and removes its switch from the tracker, and the state
 * moves to END once the tracker is empty. endTask reports any switches still tracked, removes the
 * server-side queue and stops the handler.
 */
package com.cisco.dcbu.sm.client.fa;

import com.cisco.dcbu.sm.client.fa.wizard.FAPreConfigFinishPanel;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.PtoPEventFactory;
import com.cisco.dcbu.sm.common.event.PtoPEventHandler;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.List;

public class PreConfigFATask extends AbstractTask {
   public static final String TASK = "Pre-Config";

   protected List<SwitchBase> switches;
   /**
    * Holds one inner list of port settings for each switch and is passed unchanged to the remote
    * call alongside the switch list and SNMP options.
    */
   protected List<List<FlexAtahCfg>> portList;
   protected List<SnmpUserOpt> snmpUserOpts;
   protected FAPreConfigFinishPanel step;
   /**
    * Switches whose reply has not arrived yet; it is filled from switches when the task starts and
    * drained by onMessage, so it stays null until startTask runs.
    */
   private List<SwitchBase> trackSwitches;

   private PtoPEventHandler handler;

   boolean isGlobalAuto = false;

   /**
    * Stays -1 until the remote call returns. Replies are matched against this value, and a
    * negative value from the server aborts the start.
    */
   private long requestID = -1;

   private int numProgress;
   private int totalProgress = 1;

   public PreConfigFATask(FAPreConfigFinishPanel step, List<SwitchBase> switches,
         List<List<FlexAtahCfg>> portList, List<SnmpUserOpt> snmpUserOpts) {
      super(TASK);
      this.step = step;
      this.switches = switches;
      this.portList = portList;
      this.snmpUserOpts = snmpUserOpts;
   }

   @Override
   public boolean isEnded() {
      return (getState() == State.END);
   }

   @Override
   public void startTask() throws Exception {

      try {
         if (!isStarted()) {
            throw new IllegalStateException(this + " is in an illegal state. It has already been started.");
         }

         // The task registers itself as the listener, so server replies for this queue arrive
         // through onMessage.
         handler = PtoPEventFactory.getInstance().getPtoPHandler("jms/queue/FlexAtah", this);

         if (handler == null) {
            throw new Exception(this + " cannot communicate with remote");
         }
         // RUNNING is set only after a handler exists, so a failed lookup leaves the state
         // unchanged.
         setState(State.RUNNING);

         // Filled before the request is sent so that every switch in the request starts out
         // pending.
         createTrackerList();

         step.postMessage("Applying flex attach configuration\n");
         requestID =
               FAClientHelper.getRemote().setFlexAtahCfg(switches, portList,
                     snmpUserOpts, handler.getCommunicationObject());

         // Only negative IDs are rejected here. Zero is accepted, whereas ReplaceTask and
         // VerifyTask also reject zero.
         if (requestID < 0) {
            throw new Exception("Unable to create request.");
         }
         if (logger.isTraceEnabled()) {
            logger.trace("setting flex attach cfg, request ID = " + requestID);

            logger.trace("Switches: " + switches + " port: " + portList + " Handler: "
                  + handler);
         }

      } catch (Exception ex) {
         // The exception is logged and rethrown so the caller still sees it. The handler may
         // already be open at this point, and within this class only endTask stops it.
         logger.warn(this + " failed to start: ", ex);
         throw ex;
      }
   }

   /**
    * Copies into a new list so that removals in onMessage leave the caller's switch list
    * untouched.
    */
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

         // The state is set to END before cleanup so the task counts as ended even if the queue
         // teardown fails.
         this.setState(State.END);

         if (handler != null) {
            try {
               if (logger.isTraceEnabled()) {
                  logger.trace(this + " closing P2P queue: " + handler);
               }

               try {
                  // Any switch still tracked never reported back. For example, two silent switches
                  // produce the header line followed by two name lines, posted as an error.
                  if (trackSwitches.size() > 0) {
                     StringBuilder msg =
                           new StringBuilder("\n\nRemaining status not received: \n");
                     for (SwitchBase sw : trackSwitches) {
                        msg.append(sw.getName() + "\n");
                     }
                     step.postError(msg.toString());
                  }

                  FAClientHelper.getRemote().destroyPtoPQueue(
                        handler.getCommunicationObject());

               } catch (Exception re) {
                  logger.error("error cleaning up P to P Queue on Server");
               }
               // The handler is stopped even when the server-side teardown threw, because that
               // exception is caught just above.
               handler.stop();

            } catch (Exception ex) {
               logger.debug("Exception caught closing P2P queue", ex);
            }
         }
         // Cleared so that a second endTask call skips the teardown.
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
      // Only successful replies reach this method from onMessage, so each one advances the panel
      // by one progress step.
      step.updateProgress(1);
      step.postMessage(msg + "\n");
   }

   /**
    * Event handles the message from the server based upon the request that was made.
    * 
    * @param event
    */
   public synchronized void onMessage(Object event) {
      QueueResponseObject response = (QueueResponseObject) event;

      // Replies carrying another request ID are logged and ignored and leave the tracker
      // unchanged.
      if (requestID != response.getRequestId()) {
         logger.info("[PreConfigFATask] Unidentified message "
               + response.getRequestId() + " received.");
         return;
      } else {
         if (logger.isTraceEnabled()) {
            logger.trace("[PreConfigFATask] message " + response.getRequestId()
                  + " received.");
         }
      }

      Exception ex = response.getException();
      String status = response.getStatusStr();
      SwitchBase sw = response.getSwitchBase();
      // Fallback label for a reply that names no switch. Such a reply is still reported but cannot
      // shrink the tracker.
      String name = "(Unidentified switch)";
      if (sw != null) {
         name = sw.getName();
      }

      if (ex == null) {
         updateStatus("Configuration for " + name + " applied: " + status);
      } else {
         // A failure still counts as an answer, because the switch is removed below either way,
         // but it does not advance progress.
         updateFailStatus("Error: " + ex.getMessage());
      }

      if (sw != null) {
         // List.remove matches by equals, so a reply for a switch not in the tracker changes
         // nothing.
         trackSwitches.remove(sw);
      }

      // The task only moves to END here and endTask is not called, so the queue teardown waits
      // until endTask runs.
      if (trackSwitches.size() <= 0) {
         this.setState(State.END);
      }
   }
}
