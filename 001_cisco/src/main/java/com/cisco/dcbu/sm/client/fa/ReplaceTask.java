/*
 * Moves a flex attach server from one switch port to another, or verifies a replacement on the
 * same port, as a single remote request tracked through a point-to-point queue. The constructor
 * captures the source and target switches, port settings, WWNs and SNMP options, and doVerify
 * selects which remote operation startTask calls. The request ID is stored with the source switch
 * in remainingJobs. onMessage reports each matching reply, records any failure, and calls endTask
 * once no jobs remain. The failed flag is set by any start error or error reply and is read
 * through isFailed.
 */
package com.cisco.dcbu.sm.client.fa;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.client.fa.wizard.FAPreConfigFinishPanel;
import com.cisco.dcbu.sm.client.fa.wizard.ReplaceDestStep;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.PtoPEventFactory;
import com.cisco.dcbu.sm.common.event.PtoPEventHandler;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

public class ReplaceTask extends AbstractTask {

   public static final String TASK = "Replace";

   /**
    * Source switch. It is also the value stored against the request ID in remainingJobs.
    */
   protected SwitchBase sw;

   protected FlexAtahCfg fromCfg;

   protected SwitchBase toSw;

   protected FlexAtahCfg toCfg;

   protected Wwn sFromVPWWN;

   protected Wwn sToPWWN;

   /**
    * Passed only to the replace-to-spare call, so the verify path ignores it.
    */
   protected boolean delVPWWN;

   /**
    * userOptFrom is sent only on the replace-to-spare path, while userOptTo is sent on both paths.
    */
   protected SnmpUserOpt userOptFrom;
   protected SnmpUserOpt userOptTo;

   private PtoPEventHandler handler;

   protected ReplaceDestStep step;
   protected FAPreConfigFinishPanel progress;

   protected boolean doVerify;
   /**
    * Set on any start failure or error reply and never reset in this class.
    */
   protected boolean failed = false;

   public ReplaceTask(SwitchBase fromSw, FlexAtahCfg fromCfg, SwitchBase toSw,
         FlexAtahCfg toCfg, Wwn serverVPWWNFrom, Wwn serverPWWNTo,
         boolean isOkDelServerVPWWN, SnmpUserOpt snmpUserOptFrom,
         SnmpUserOpt snmpUserOptTo, FAPreConfigFinishPanel progressPanel,
         boolean doVerify) {
      super(TASK);
      this.sw = fromSw;
      this.fromCfg = fromCfg;
      this.toSw = toSw;
      this.toCfg = toCfg;
      this.sFromVPWWN = serverVPWWNFrom;
      this.sToPWWN = serverPWWNTo;
      this.delVPWWN = isOkDelServerVPWWN;
      this.userOptFrom = snmpUserOptFrom;
      this.userOptTo = snmpUserOptTo;
      this.progress = progressPanel;
      this.doVerify = doVerify;
   }

   @Override
   public void startTask() throws Exception {
      try {
         if (!isStarted()) {
            failed=true;
            throw new IllegalStateException(this + " is in an illegal state. It has already been started.");
         }

         // The task registers itself as the listener, so replies come back through onMessage.
         handler = PtoPEventFactory.getInstance().getPtoPHandler("jms/queue/FlexAtah", this);

         if (handler == null) {
            failed=true;
            throw new Exception(this + " cannot communicate with remote");
         }
         // Kept local here, unlike the pre-config tasks. The ID survives only as a key in
         // remainingJobs.
         long requestID = -1;

         setState(State.RUNNING);

         progress.postMessage("Applying flex attach configuration...");
         // Verify mode sends the source switch and port with both WWNs and only the target SNMP
         // options. The target switch and its port settings are not used on this path.
         if (doVerify) {
            progress.postMessage("Replacing server on " + sw.getSysName() +
                  " - " + sw.ifIndexToName(fromCfg.getIfIndex()) + " (VSAN "
                  + fromCfg.getPortVsan() + ")" + "...");
            requestID =
                  FAClientHelper.getRemote().verifyFlexAtahReplaceSamePort(
                        sw, fromCfg.getIfIndex(), sFromVPWWN, sToPWWN,
                        userOptTo,
                        handler.getCommunicationObject());
            if (logger.isTraceEnabled()) {
               logger.trace("verifyFlexAtahReplaceSamePort +  sw "
                     + sw.getSysName() + " " + fromCfg.getIfIndex()
                     + " with vPWWN " + sFromVPWWN + " QueueHandler: " + handler);
            }

         } else {
            progress.postMessage("Source:  " + sw.getSysName() + " - " +
                  sw.ifIndexToName(fromCfg.getIfIndex()) + " (VSAN " + fromCfg.getPortVsan()
                  + ")");
            progress.postMessage("Target:  " + toSw.getSysName() + " - " +
                  toSw.ifIndexToName(toCfg.getIfIndex()) + " (VSAN " + toCfg.getPortVsan()
                  + ")");
            // The target takes the source port's VSAN. For example, with a source in VSAN 10 and a
            // target in VSAN 20, the panel shows "New target port VSAN: 10".
            if (fromCfg.getPortVsan() != toCfg.getPortVsan()) {
               progress.postMessage("New target port VSAN: " + fromCfg.getPortVsan());
            }
            progress.postMessage("Replacing server on source with target...");

            requestID =
                  FAClientHelper.getRemote().replaceFlexAtahToSpare(
                        sw, fromCfg.getIfIndex(), toSw, toCfg.getIfIndex(),
                        sFromVPWWN, sToPWWN,
                        delVPWWN, userOptFrom, userOptTo,
                        handler.getCommunicationObject());
            if (logger.isTraceEnabled()) {
               logger.trace("replaceFlexAtahToSpare sw " + sw.getSysName() + " "
                     + fromCfg.getIfIndex() + " with VSAN "
                     + fromCfg.getPortVsan() + " vPWWN " + sFromVPWWN
                     + " to " + sw.getSysName() + " " + toCfg.getIfIndex()
                     + " with VSAN " + toCfg.getPortVsan()
                     + " PWWN " + sToPWWN + " remove from globalTable + "
                     + delVPWWN + " QueueHandler: " + handler);
            }
         }
         // Zero is rejected as well as negative values, unlike the pre-config tasks.
         if (requestID <= 0) {
            throw new Exception("Unable to create request.");
         }
         // One entry per task. onMessage looks replies up by this key, so replies for any other ID
         // are ignored.
         remainingJobs.put(requestID, sw);
         if (logger.isTraceEnabled()) {
            logger.trace("setting flex attach cfg, request ID = " + requestID);
         }

      } catch (Exception ex) {
         // Any exception reaching this point marks the task failed, including those thrown by the
         // remote calls.
         failed=true;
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
         // throws.
         this.setState(State.END);

         if (handler != null) {
            try {
               if (logger.isTraceEnabled()) {
                  logger.trace(this + " closing P2P queue: " + handler);
               }

               try {
                  FAClientHelper.getRemote()
                        .destroyPtoPQueue(handler.getCommunicationObject());
               } catch (Exception re) {
                  logger.error("error cleaning up P to P Queue on Server");
               }
               handler.stop();
            } catch (Exception ex) {
               logger.debug("Exception caught closing P2P queue", ex);
            }
         }
         // Cleared so that a repeated endTask call, including one made from onMessage, skips the
         // teardown.
         handler = null;
      } catch (Exception ex) {}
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
      // Used only for successful replies, so only success advances the progress bar.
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
      String status = response.getStatusStr();

      // Unknown IDs are ignored without affecting the failed flag or the job map.
      if (remainingJobs.get(response.getRequestId()) == null) {
         logger.info("[ReplaceTask] Unidentified message " +
               response.getRequestId() + " received.");
         return;
      } else {
         if (logger.isTraceEnabled()) {
            logger.trace("[ReplaceTask] message " + response.getRequestId() + " received.");
         }
      }
      SwitchBase rSw = (SwitchBase) remainingJobs.get(response.getRequestId());
      rSw.getSysName();

      if (ex == null) {
         // The success message does not name the switch.
         updateStatus("Configuration applied: " + status);
      } else {
         updateFailStatus("Error: " + ex.getMessage());
         // Recorded so that isFailed reports the failure after the task ends.
         failed = true;
      }

      remainingJobs.remove(response.getRequestId());

      // With one job per task, the first matching reply empties the map and ends the task,
      // removing the queue from inside this callback.
      if (remainingJobs.size() <= 0) {
         endTask();
      }
   }

   public boolean isFailed() {
      return failed;
   }
}
