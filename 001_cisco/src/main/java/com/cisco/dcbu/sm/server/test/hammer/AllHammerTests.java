package com.cisco.dcbu.sm.server.test.hammer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * This all test maintains all possible test at one place.
 * The test classes should implement interface "HammerTest".
 * Explicitly instantiated test objects can be registered to this class and 
 * their "run" method will be invoked by this class only.
 * 
 */
public class AllHammerTests {
	private static final int POOL_SIZE = 20;
	private static final long TIME_ALIVE = 50000;
	Logger _log = LogManager.getLogger("Tests.all");
	
	private AllHammerTests(){
		
	}
	
    
	/**
	 * Providers keyed by name; registering an existing name replaces the earlier provider. A
	 * concurrent map lets tests register and look up from different threads.
	 */
	private static final Map<String,Provider> providers = new ConcurrentHashMap<String, Provider>();
	
    public static final String DEFAULT_PROVIDER_NAME = "<def>";
    
    public static void registerDefaultProvider(Provider p) {
        registerProvider(DEFAULT_PROVIDER_NAME, p);
    }

    public static void registerProvider(String name, Provider p) {
        providers.put(name, p);
    }
    
    public static HammerTest newInstance() {
        return newInstance(DEFAULT_PROVIDER_NAME);
    }
    
    /**
     * Each call returns a new test from the provider. An unknown name throws
     * IllegalArgumentException rather than returning null.
     */
    public static HammerTest newInstance(String name) {
        Provider p = providers.get(name);
        if (p == null)
            throw new IllegalArgumentException("No provider registered with name: " + name);
        return p.newTest();
    }
    
    
	
	/**
	 * The object is created and then explictly registered with the class.
	 * @param args
	 * <p>
	 *  args[0] String input parameter used for the wsdl URI to parse for the dynamic
	 *	invoke tests
	 */
	public static void main(String[] args) {
		String wsdl = null;
		
		Provider fp = new FreeTestProvider();
		Provider dp = new DynamicInvokeTestProvider();
		new GatetoUnitTestProvider();
		

		registerProvider("FreeTestProvider",fp);
		registerProvider("DynamicInvokeTestProvider",dp);

    	// Only exactly one argument replaces the WSDL list; with none or several, MetaData's
    	// built-in URI is kept.
    	if (args.length == 1) {
    		String[] tmp = new String[1];
    		wsdl = args[0];
    		tmp[0] = wsdl;
    		MetaData.setWsdlImplURIs(tmp);
    	}

		// One core thread per registered provider, capped at POOL_SIZE: 2 providers give 2
		// threads, 25 give 20.
		int threadnums = providers.size();
		threadnums=(threadnums<POOL_SIZE)? threadnums:POOL_SIZE;
		System.out.println("All Tests are starting ...  ");

		// With an unbounded LinkedBlockingQueue the pool never grows past the core size; extra
		// tasks wait in the queue.
		ThreadPoolExecutor tpe = new ThreadPoolExecutor(
				threadnums,
				POOL_SIZE, TIME_ALIVE,
			    TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
		for (Map.Entry<String, Provider> me : providers.entrySet()) {
			tpe.execute(me.getValue().newTest());
		}

		// Lets the queued tests finish but accepts no new ones; main returns without waiting for
		// them.
		tpe.shutdown();
	}
	
}
