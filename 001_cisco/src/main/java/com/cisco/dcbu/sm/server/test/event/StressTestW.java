/*
 * The same Axis SOAP load client as StressTestEnum, but as an ordinary class whose setup happens
 * in start() and not in a constructor. start must run before makeACall, the sim methods or
 * simMutiUsers; before it, _service and _executor are null. The endpoint is on localhost, and the
 * pool may grow to 500 threads. Each simulated user is a single pool task that runs its event loop
 * and then its accounting loop in sequence.
 */
package com.cisco.dcbu.sm.server.test.event;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.message.SOAPHeaderElement;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class StressTestW implements StressTestRif {
	
	private String TARGET_NAMESPACE = "http://ep.san.jaxws.dcbu.cisco.com/";
	private String TARGET_ENDPOINT_ADDRESS = "http://localhost/EventManagerWSService/EventManagerWS?wsdl"; 
	private String SERVICE_NAME = "EventManagerService";
	private String SERVICE_PORT = "EventManagerPort";
	private String TOKEN ="TOKEN_PLACEHOLDER";
		
	private URL _url;
	private QName _serviceQN;
	private QName _portQN;
    private Service _service;
    
    private final int MIN_POOL =1, MAX_POOL=500;
    private ThreadPoolExecutor _executor;
    
    
    private Logger _Logger = LogManager.getLogger("fms.stressTest");
	
    /**
     * Does no setup; the fields stay null until start() runs.
     */
    public StressTestW(){}
    
    /**
     * Builds the URL, qualified names, Axis Service and executor. A malformed URL or a failed
     * Service creation is only printed, so start itself does not throw for either.
     */
    public void start() throws Exception{
    	
    	try {
			_url = new URL(TARGET_ENDPOINT_ADDRESS);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		_serviceQN = new QName(TARGET_NAMESPACE, SERVICE_NAME);
        _portQN = new QName(TARGET_NAMESPACE, SERVICE_PORT);
        try {
			_service = new Service(_url, _serviceQN);
		} catch (ServiceException e) {
			e.printStackTrace();
		}
        // With core size 1 and a 5-slot queue, the pool grows past one thread only after five
        // tasks are waiting. Beyond 500 busy threads plus 5 queued tasks, execute rejects new
        // tasks.
        BlockingQueue<Runnable> queue = new ArrayBlockingQueue<Runnable>(5);
        _executor =new ThreadPoolExecutor(MIN_POOL, MAX_POOL, 10, TimeUnit.SECONDS, queue);
    }
       
    /**
     * A fresh Call per request keeps pool threads from sharing call state. Failures are printed
     * and not rethrown.
     */
    public void makeACall(String operName, Object[] params) {
    	
    	QName operation = new QName(TARGET_NAMESPACE, operName);
        
        Call call;
		try {
			call = (Call)_service.createCall();
			call.addHeader(setSoapHeader(TOKEN));
			call.setOperation(_portQN, operation);
			call.invoke(params);
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        
              
    }
	
    
	public void sendEvent() {
		
		String operName = "publishLanEvent";
	
		try {
			// The argument order must match the server's publishLanEvent operation.
			Object [] params = new Object[] {"OTHER", 4, 
					"LAN events", "test events at "+System.currentTimeMillis(), 
					System.currentTimeMillis(), InetAddress.getLocalHost().getHostAddress()};
			makeACall(operName, params);
			
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}	
	}
	
	public void simEvents(int num) {
		for(int i=0; i<num; i++) {			
				sendEvent();				
		}
	}
	
	
	public void sendAccounting() {
		String operName = "publishLanAccounting";
		try {
			// The argument order must match the server's publishLanAccounting operation.
			Object [] params = new Object[] {InetAddress.getLocalHost().getHostAddress(), 
					"DCNM ACCOUNTING", 
					"OTHER", "AUser "+System.currentTimeMillis(), 
					"LAN Account Log test", 
					1};
			
			makeACall(operName, params);
			
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	
	}
	
	public void simAccountings(int num) {
		for(int i=0; i<num; i++) {
			sendAccounting();
		}
	}
	
	/**
	 * Unlike the enum version, each user is one task. For example, userNum 10 with eventType 3
	 * gives 10 tasks, each sending eventNum events and then eventNum accounting entries.
	 */
	public void simMutiUsers(int userNum, final int eventNum, final int eventType) throws Exception{
		
		if(eventType <1 || eventType >3) 
			throw new InvalidArgumentException("eventType should be in the range of 1-3");
		//threads called will make eventNum sending operations
		final int eType = eventType;
		final int eNum = eventNum;
		for(int i=0; i<userNum; i++) {			
			_executor.execute(new Runnable () {
				public void run() {
					// Bit 1 of eType selects events; for 3 the events finish before the accounting
					// loop in the same task begins.
					if((eType&0x1) == 1) 
						simEvents(eNum);				
					
					if((eType&2) >0) {				
						
						simAccountings(eNum);
					}
				}
			});

		}
	}
    
	/**
	 * The header is named "token", has prefix m and is not mandatory, so it carries TOKEN on every
	 * call.
	 */
	private static  SOAPHeaderElement setSoapHeader(String token) {
		SOAPHeaderElement hdrElement = new SOAPHeaderElement("http://ep.cisco.dcbu.cisco.com", "token");
        hdrElement.setPrefix("m");
        hdrElement.setMustUnderstand(false);
        hdrElement.setValue(token);
        return hdrElement;
	}
	/**
	 * Requires start() to have run, because _executor is created only there.
	 */
	public void shutDown() {
		_executor.shutdown();
	}
	
	/**
	 * Stopping lets submitted users finish their loops but accepts no new ones.
	 */
	public void stop() throws Exception {		
		shutDown();
	}
    public void create() throws Exception {}
    public void destroy() throws Exception {}
}
