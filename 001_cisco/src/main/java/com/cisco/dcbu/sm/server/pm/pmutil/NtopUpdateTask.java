/*
 * Scheduled task, registered under the name "NtopUpdateTask", that pushes end-port data to ntop
 * hosts on each run. Any exception is printed and not rethrown.
 */
package com.cisco.dcbu.sm.server.pm.pmutil;

import com.cisco.dcbu.lib.util.Schedule;
import com.cisco.dcbu.lib.util.ScheduledTask;

class NtopUpdateTask extends ScheduledTask {
	NtopUpdateTask(Schedule sch)  {
		super("NtopUpdateTask", sch);
	}

	public void run() {
	  try
	  {
	     NtopIntegrator.updateNtopEndPortInfo();
	  }
	  catch(Exception ex)
	  {
          ex.printStackTrace();
	  }
	}
}
