/*
 * Receives queue replies and writes one status line per reply to the finish panel, showing the
 * exception message when the reply carries one and the status text otherwise. It does no
 * request-ID matching, and run does nothing.
 */
package com.cisco.dcbu.sm.client.fa;

import com.cisco.dcbu.sm.client.fa.wizard.FAPreConfigFinishPanel;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.QueueListener;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import org.apache.log4j.Logger;

public class QueueHandler implements Runnable, QueueListener {

   public static final Logger logger = Logger.getLogger(QueueHandler.class);

   FAPreConfigFinishPanel step;
   public QueueHandler(FAPreConfigFinishPanel step) {
      this.step = step;
   }

   public void onMessage(Object event) {
      QueueResponseObject response = (QueueResponseObject)event;
      Exception ex = response.getException();
      String status = response.getStatusStr();
      SwitchBase sw = response.getSwitchBase();

      step.postMessage("Status for "+ sw.getName()+": "+(ex!=null? ex.getMessage() : status)+"\n");
   }

   public void run() {
   }
}
