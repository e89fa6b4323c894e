/*
 * Asks the remote service to verify that a flex attach server is up on one target switch port and
 * reports the outcome on the progress panel. startTask opens the point-to-point handler, sends the
 * verification request and records its ID against the target switch in remainingJobs. onMessage
 * matches replies by that ID, posts either success or the error message, and calls endTask when no
 * jobs remain, which removes the server-side queue and stops the handler.
 */
package com.cisco.dcbu.sm.client.fa;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.client.fa.wizard.FAPreConfigFinishPanel;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.PtoPEventFactory;
import com.cisco.dcbu.sm.common.event.PtoPEventHandler;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

public class VerifyTask extends AbstractTask {

   public static final String TASK = "Verify";

   protected SwitchBase toSw;

   protected FlexAtahCfg toCfg;

   /**
    * WWN sent with the verify call, taken from the constructor's WWN argument.
    */
   protected Wwn sFromVPWWN;

   protected SnmpUserOpt userOptTo;

   private PtoPEventHandler handler;

   protected FAPreConfigFinishPanel progress;

   public VerifyTask(SwitchBase toSw, FlexAtahCfg toCfg, Wwn WWN,
         SnmpUserOpt userOptTo, FAPreConfigFinishPanel progress) {
      super(TASK);
      this.toSw = toSw;
      this.toCfg = toCfg;
      this.sFromVPWWN = WWN;
      this.userOptTo = userOptTo;
      this.progress = progress;
   }

   @Override
   public void startTask() throws Exception {
      try {
         if (!isStarted()) {
            throw new IllegalStateException(this + " is in an illegal state. It has already been started.");
         }
         // Posted before the handler lookup, so the message appears even if the queue cannot be
         // opened.
         progress.postMessage("Verifying server on " + toSw.getSysName() +
               " - " + toSw.ifIndexToName(toCfg.getIfIndex()) + "...");

         handler =
               PtoPEventFactory.getInstance().getPtoPHandler("jms/queue/FlexAtah", this);

         if (handler == null) {
            throw new Exception(this + " cannot communicate with remote");
         }

         // RUNNING is set only after the handler has been obtained.
         setState(State.RUNNING);
         long requestID =
               FAClientHelper.getRemote().verifyFlexAttachUp(
                     toSw, toCfg.getIfIndex(), sFromVPWWN, userOptTo,
                     handler.getCommunicationObject());

         // Zero and negative IDs are both rejected. The handler opened above stays open until
         // endTask runs.
         if (requestID <= 0) {
            throw new Exception("Invalid request ID...unable to create request.");
         }
         // The only job this task creates. Replies are matched against this key.
         remainingJobs.put(requestID, toSw);

         if (logger.isTraceEnabled()) {
            logger.trace("setting flex attach cfg, request ID = " + requestID);
         }

      } catch (Exception ex) {
         logger.warn(this + " failed to start: ", ex);
         throw ex;
      }
   }

   @Override
   protected void endTask() {
      try {
         if (logger.isTraceEnabled()) {
            logger.trace(this + " task ending");
         }

         // The state is set to END before cleanup so the task reads as ended even if the teardown
         // fails.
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
                  logger.error("error cleaning up P to P Queue on Server");
               }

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
      progress.postError(error.getMessage() + "\n");
   }

   protected void updateFailStatus(String msg) {
      progress.postError(msg + "\n");
   }

   @Override
   protected void updateStatus(String msg) {
      // Called only for successful replies, so a failure does not advance progress.
      progress.updateProgress(1);
      progress.postMessage(msg + "\n");
   }

   /**
    * Event that handles the message from the server based upon the request that was made.
    * 
    * @param event
    */
   public synchronized void onMessage(Object event) {
      QueueResponseObject response = (QueueResponseObject) event;
      Exception ex = response.getException();
      response.getStatusStr();
      long requestID = response.getRequestId();
      // A null result means the ID is not one this task still holds, either because it was never
      // sent by this task or because it was already handled and removed.
      SwitchBase sw = (SwitchBase) remainingJobs.get(requestID);

      if (sw == null) {
         logger.info("[VerifyTask] Unidentified message " + requestID +
               " received.");
         return;
      } else {
         if (logger.isTraceEnabled()) {
            logger.trace("[VerifyTask] message " + response.getRequestId() + " received.");
         }
      }
      // The name comes from the switch stored at start, not from the reply.
      String name = sw.getName();

      if (ex == null) {
         updateStatus("Configuration for " + name + " verified.");
      } else {
         updateFailStatus("Error: " + ex.getMessage());
      }
      remainingJobs.remove(requestID);

      // Because only one job exists, the first matching reply ends the task and removes the queue
      // from inside this callback.
      if (remainingJobs.size() <= 0) {
         endTask();
      }
   }
}
