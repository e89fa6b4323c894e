/*
 * Gathers diagnostic reports from LAN and SAN switches in parallel. execute starts one thread for
 * executeLAN and one for executeSAN, then joins both. Each of those narrows the given switch list
 * to eligible devices, builds a DiagnosticExecutor per device and submits it to the shared pool.
 * It then waits on a CountDownLatch sized to the device count. The latch reaches zero only through
 * count-downs, so each submitted worker must count it down, while the helper counts down for any
 * device whose work was never submitted.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.util.StopWatch;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class GoldReportHelper {
	
	static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.disc"), false, false, false, false);
	/**
	 * Static, so every helper instance and both the LAN and SAN threads share these ten workers.
	 */
	static ExecutorService tpes = Executors.newFixedThreadPool(10);

	/**
	 * Returns only after each started thread has finished or its join threw; when both flags are
	 * false it just logs and returns.
	 */
	public void execute (final GoldReport report, final List<SwitchDO> rstList, boolean lan, boolean san) {
		
		StopWatch sw = new StopWatch();
        sw.start();
        _Tracer.log(Level.INFO, "Thread Pool main execution started");
        
        Thread lanThread = null;
        Thread sanThread = null;
        
        if (lan) {
        	lanThread = new Thread () {
	        	 	@Override
	                public void run() {
	                	try {
	                		executeLAN (report, rstList);
	                	} catch (Exception e) {
	                		_Tracer.log(Level.ERROR, "Exception caught while running executeLAN: " + e.getMessage()); 
	                	}
	                }
	        };
	        lanThread.start();
        }
        
        if (san) {
        	sanThread = new Thread () {
	        	 	@Override
	                public void run() {
	                	try {
	                		executeSAN (report, rstList);
	                	} catch (Exception e) {
	                		_Tracer.log(Level.ERROR, "Exception caught while running executeSAN: " + e.getMessage());
	                	}
	                }
	        };
	        sanThread.start();
        }
        
	    try {
	    	if (lanThread != null) {
	    		_Tracer.log(Level.INFO, "Wating for LAN thread to join");
	    		// Joins LAN first, then SAN. Both threads run at the same time, so the total wait
	    		// is about the longer of the two.
	    		lanThread.join();
	    	}
	    } catch (Exception e) {
	    	_Tracer.log(Level.ERROR, "Exception caught in LAN Thread: " + e.getMessage());
	    }
	    
	    try {
	    	if (sanThread != null) {
	    		_Tracer.log(Level.INFO, "Waiting for SAN thread to join");
	    		sanThread.join();
	    	}
	    } catch (Exception e) {
	    	_Tracer.log(Level.ERROR, "Exception caught in SAN Thread: " + e.getMessage());
	    }
		
		sw.stop();
		_Tracer.log(Level.INFO, "LAN and SAN threads completed their execution");
		_Tracer.log(Level.INFO,"Thread Pool main execution completed in: " + sw.getElapsedTimeInSeconds() + " seconds");
	}
	
	public void executeLAN (final GoldReport report, final List<SwitchDO> rstList) {
		
		StopWatch sw = new StopWatch();
        sw.start();
        _Tracer.log(Level.INFO, "(executeLAN) Thread Pool execution started");
		// Keyed by SwitchDO, so entries that are equal under SwitchDO.equals collapse into one
		// device.
		HashMap <SwitchDO, EthSwitchImpl> switchMap = new HashMap <SwitchDO, EthSwitchImpl> ();
		for (int i = 0; i < rstList.size(); i++) {
			SwitchDO swDO = rstList.get(i);
			String ip = swDO.getIpAddress();
			try {
				// An address that can't be resolved throws UnknownHostException, which is logged,
				// and that device is skipped.
				InetAddress address = InetAddress.getByName(ip);
				EthSwitchImpl eswImpl = DCManager.getInstance().findEthSwitchBySwIp(address);
				if (eswImpl != null && eswImpl.isManageable())  {
					PlatformType pType = eswImpl.getBase().getPlatformType();
					// Only a manageable switch of platform type N7K that is the default VDC is
					// kept. Other manageable switches are skipped without a log entry.
					if (pType.equals(PlatformType.N7K) && eswImpl.getBase().isDefaultVdc()) {
						switchMap.put(swDO, eswImpl);
					}
				} else {
					_Tracer.log(Level.ERROR, "(executeLAN) Ignoring the device " + ip + " as it is not Manageable");
				}
			} catch (UnknownHostException e) {
				_Tracer.log(Level.ERROR, "(executeLAN) Exception caught: " + e.getMessage());
			} catch (Exception e) {
				_Tracer.log(Level.ERROR, "(executeLAN) Exception caught: " + e.getMessage());
			}
		}
		Set <SwitchDO> switches = switchMap.keySet();
    	int size = switches.size();
    	// With no eligible devices it returns before creating a latch and without writing the
    	// completion logs.
    	if (size == 0) {
    		return;
    	}
		final CountDownLatch latch = new CountDownLatch (size);
		for (SwitchDO swDO : switches) {
			// Records whether submit succeeded. The catch blocks count down only while it is still
			// false, so a device that never reached the pool still releases its one latch count.
			boolean x = false;
	    	try {
	    		_Tracer.log(Level.INFO, "(executeLAN) Submitting report generation work for device: " + swDO.getName() + " with ip: " + swDO.getIpAddress());
	    		EthSwitchImpl eswImpl = switchMap.get(swDO);
	    		Callable worker = new DiagnosticExecutor (swDO, eswImpl, report, latch);	
	    		try {
	    			// future.get blocks inside the lock until the worker returns. As a result,
	    			// devices are processed one at a time, and the LAN and SAN threads take turns
	    			// on the pool.
	    			synchronized (tpes) {
		    	    	Future future = tpes.submit (worker);
		    	    	x = true;
		    	    	System.out.println("(executeLAN) Report generation status for: " + swDO.getName() + " with ip: " + swDO.getIpAddress() + " is: " + future.get());
	    			}
	    		} catch (Exception e) {
	    			_Tracer.log(Level.ERROR, "(executeLAN) Exception while submitting report generation job: " + e.getMessage());
	    			if (!x) {
	    				latch.countDown();
	    			}
	    		}
	    	} catch (Exception e) {
	    		_Tracer.log(Level.ERROR, "(executeLAN) Exception caught while submitting job to thread: " + e.getMessage());
	    		if (!x) {
    				latch.countDown();
    			}
	    	}
		}
		try {
			_Tracer.log(Level.INFO, "(executeLAN) Waiting for all LAN workers to complete report generation");
			// Blocks until the count reaches zero; an interrupt is logged and the method goes on
			// to its completion logs.
			latch.await();
		} catch (InterruptedException e) {
			_Tracer.log(Level.ERROR, "(executeLAN) Exception caught while latch await: " + e.getMessage());
		}
		sw.stop();
		_Tracer.log(Level.INFO, "(executeLAN) LAN workers completed report generation");
		_Tracer.log(Level.INFO,"(executeLAN) Thread Pool execution completed in: " + sw.getElapsedTimeInSeconds() + " seconds");
	}

	public void executeSAN (final GoldReport report, final List<SwitchDO> rstList) {
		
		StopWatch sw = new StopWatch();
        sw.start();
        _Tracer.log(Level.INFO, "(executeSAN) Thread Pool execution started");
		HashMap <SwitchDO, SwitchImpl> switchMap = new HashMap <SwitchDO, SwitchImpl> ();
		for (int i = 0; i < rstList.size(); i++) {
			SwitchDO swDO = rstList.get(i);
			String ip = swDO.getIpAddress();
			try {
				InetAddress address = InetAddress.getByName(ip);
				SwitchImpl swImpl = SanManager.getInstance().findSwitchByIP(address);
				// Here manageability comes from getBase(), while the LAN path asks the
				// EthSwitchImpl directly.
				if (swImpl != null && swImpl.getBase().isManageable())  {
					PlatformType pType = swImpl.getBase().getPlatformType();
					if (pType.equals(PlatformType.MDS)) {
						String switchVersion = swImpl.getVersion();
						SwitchVersion v = new SwitchVersion(switchVersion);
						// A switch whose version compares at or above 6.2(1) is kept, and a lower
						// one is skipped without a log entry. Any exception in this step is caught
						// below, and that device is skipped.
						int result = v.compareTo(new SwitchVersion("6.2(1)"));
						if (result >= 0) {
							switchMap.put(swDO, swImpl);
						}
					}
				} else {
					_Tracer.log(Level.ERROR, "(executeSAN) Ignoring the device " + ip + " as it is not Manageable");
				}
			} catch (UnknownHostException e) {
				_Tracer.log(Level.ERROR, "(executeSAN) Exception caught: " + e.getMessage());
			} catch (Exception e) {
				_Tracer.log(Level.ERROR, "(executeSAN) Exception caught: " + e.getMessage());
			}
		}
		Set <SwitchDO> switches = switchMap.keySet();
    	int size = switches.size();
    	if (size == 0) {
    		return;
    	}
		final CountDownLatch latch = new CountDownLatch (size);
		for (SwitchDO swDO : switches) {
			boolean x = false;
	    	try {
	    		_Tracer.log(Level.INFO, "(executeSAN) Submitting report generation work for device: " + swDO.getName() + " with ip: " + swDO.getIpAddress());
	    		SwitchImpl swImpl = switchMap.get(swDO);
	    		// The SAN worker is given the peer's user name, password and the switch's database
	    		// ID, while the LAN worker receives the switch object itself.
	    		String username = swImpl.getPeer().getUserName();
	    		String password = swImpl.getPeer().getAuthPassword();
	    		Long switch_id = swImpl.getDBID();
	    		Callable worker = new DiagnosticExecutor (swDO, username, password, switch_id, report, latch);	
	    		try {
	    			synchronized (tpes) {
		    	    	Future future = tpes.submit (worker);
		    	    	x = true;
		    	    	System.out.println("(executeSAN) Report generation status for: " + swDO.getName() + " with ip: " + swDO.getIpAddress() + " is: " + future.get()); 
	    			}
	    		} catch (Exception e) {
	    			_Tracer.log(Level.ERROR, "(executeSAN) Exception while submitting report generation job: " + e.getMessage());
	    			if (!x) {
	    				latch.countDown();
	    			}
	    		}
	    	} catch (Exception e) {
	    		_Tracer.log(Level.ERROR, "(executeSAN) Exception caught while submitting job to thread: " + e.getMessage());
	    		if (!x) {
    				latch.countDown();
    			}
	    	}
		}
		try {
			_Tracer.log(Level.INFO, "(executeSAN) Waiting for all SAN workers to complete report generation");
			latch.await();
		} catch (InterruptedException e) {
			_Tracer.log(Level.ERROR, "(executeSAN) Exception caught while latch await: " + e.getMessage());
		}
		sw.stop();
		_Tracer.log(Level.INFO, "(executeSAN) SAN workers completed report generation");
		_Tracer.log(Level.INFO,"(executeSAN) Thread Pool execution completed in: " + sw.getElapsedTimeInSeconds() + " seconds");
	}
}
