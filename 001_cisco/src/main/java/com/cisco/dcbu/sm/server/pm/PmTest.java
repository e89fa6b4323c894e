/*
 * Small standalone entry points for manual checks. main prints "cool" because 400 < 300*1.5 = 450,
 * and "very cool" because 600 > 450. main_x runs a TestPoller every 5 seconds after a one-second
 * delay. main5 prints 11 and then blocks forever on take. main1 times 4000 remote getEnclosures
 * calls through getModelFacade.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;

import javax.naming.InitialContext;

public class PmTest {

	/**
	 * Queue used only by main5; take blocks once the single added value is consumed.
	 */
	static LinkedBlockingQueue<Integer> _handoffQ = new LinkedBlockingQueue<Integer>();
	PmTest() {
	}

	public static void main(String []args) throws Exception {
		long a = 400;
		long b = 300;
		if (a <  (b*1.5)) {
			System.out.println("cool");
			long c = 600;
			if (c > (b*1.5)) {
				System.out.println("very cool");
			}
		}
		System.out.println("test");		
	}
	
	public static void main_x(String []args) throws Exception {
		Timer _Timer = new Timer();
		TestPoller poller = new TestPoller();
		_Timer.schedule(poller, 1000,5000);
		// Keeps the main thread alive so the Timer thread keeps polling.
		while(true) {
			Thread.currentThread().sleep(1000);
		}
	}
	
	public static void main5(String []args) throws Exception {
		_handoffQ.add(new Integer(11));
		Integer value;
		while((value = _handoffQ.take()) != null) {
			System.out.println("value is "+value.intValue());
		}
	}
	
	public static void main3(String[] args) {

	    List<Integer> list = new ArrayList<Integer>();
	    list.add(2);
	    list.add(3);
	    list.add(5);

	    for (Integer ele : list) {
	        System.out.println("element : " + ele);
	    };
	}
	
	public static void main1(String []args) {
		PmTest test = new PmTest();
		int i=0;
		try {
			ModelFacadeRif rif = test.getModelFacade();	    	    	
			long start = System.currentTimeMillis();
			for (i=0; i< 4000; i++) {
				rif.getEnclosures();
			}
			long stop = System.currentTimeMillis();
			// dur is a difference of currentTimeMillis values, so it counts milliseconds.
			long dur = stop - start;
			System.out.println("did it in :"+dur+" seconds");
		} catch (Throwable t) {
			t.printStackTrace();
			System.err.println("stopped at :"+i);
		}
		
	}
	
	
	
    public ModelFacadeRif getModelFacade() throws Exception {
    	Properties properties = new Properties();
    	properties.put("java.naming.factory.initial", "org.jboss.naming.remote.client.InitialContextFactory");
    	String serverUrl = "remote://localhost:4447";
    	properties.put("java.naming.provider.url", serverUrl);
    	InitialContext _context = new InitialContext(properties);

    	// Looks up the remote model facade by its JNDI name through the remote naming context
    	// factory set above.
    	ModelFacadeRif _modelFacadeRif = (ModelFacadeRif) _context.lookup("dcm/ModelFacadeBean/remote");
    	return _modelFacadeRif;
    }
	
	
}
