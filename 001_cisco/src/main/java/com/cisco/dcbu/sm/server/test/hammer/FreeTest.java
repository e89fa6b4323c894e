/*
 * Runs ServerMonitor.main as a hammer test between console banners, catching any exception so that
 * run returns normally.
 */
package com.cisco.dcbu.sm.server.test.hammer;

import com.cisco.dcbu.sm.server.ServerMonitor;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class FreeTest implements HammerTest {

	static Logger _log = LogManager.getLogger("Tests.FreeTest");
	public void run() {
		System.out.println(">>>>Free Tests are starting ...  ");
		try {
			// The argument array has one element, and that element is null.
			ServerMonitor.main(new String[1]);
		} catch (Exception e) {
			// The stack trace is printed to the console and also logged at warn level.
			e.printStackTrace();
			_log.warn(e.getMessage(),e);
		}
		System.out.println("<<<<Free Tests have been done ...  ");
	}

}
