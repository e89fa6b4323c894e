/*
 * A single-instance SOAP client that generates load on the event manager web service through
 * Apache Axis. The enum constant's constructor builds the endpoint URL, qualified names, Axis
 * Service and thread pool once. makeACall creates a fresh Call for every request, attaches a token
 * header and invokes the named operation. sendEvent and sendAccounting build the argument arrays
 * for two operations, the sim methods repeat them, and simMutiUsers spreads those loops over the
 * pool. Errors are printed and swallowed throughout.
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

enum StressTestEnum {
	INSTANCE;
	private String TARGET_NAMESPACE = "http://ep.san.jaxws.dcbu.cisco.com/";
	private String TARGET_ENDPOINT_ADDRESS = "http://203.0.113.10/EventManagerWSService/EventManagerWS?wsdl"; 
	private String SERVICE_NAME = "EventManagerService";
	private String SERVICE_PORT = "EventManagerPort";
	private String TOKEN ="TOKEN_PLACEHOLDER";
		
	private URL _url;
	private QName _serviceQN;
	private QName _portQN;
    private Service _service;
    
    private final int MIN_POOL =1, MAX_POOL=100;
    private ThreadPoolExecutor _executor;
    
    
    private Logger _Logger = LogManager.getLogger("fms.stressTest");
	
    /**
     * Runs once, the first time INSTANCE is used, so every caller shares the same Service and
     * executor.
     */
    StressTestEnum(){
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
        // Core size 1 with a 5-slot queue means one thread runs, up to five tasks wait, and only
        // then do extra threads start, up to 100. Extra threads idle for 10 seconds are reclaimed.
        // Once 100 threads are busy and the queue is full, execute throws
        // RejectedExecutionException.
        BlockingQueue<Runnable> queue = new ArrayBlockingQueue<Runnable>(5);
        _executor =new ThreadPoolExecutor(MIN_POOL, MAX_POOL, 10, TimeUnit.SECONDS, queue);
        
    }
      
    
    /**
     * A new Call is built per invocation, so concurrent pool threads do not share call state.
     * Service and remote errors are only printed, so callers cannot tell whether the call
     * succeeded.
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
			// The argument order must match the parameter order of the server's publishLanEvent
			// operation.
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
			// The argument order must match the server's publishLanAccounting operation. The user
			// text carries the current time, so each entry differs.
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
	
	public void simMutiUsers(int userNum, final int eventNum, final int eventType) throws Exception{
		
		// eventType is a bit mask: 1 sends events, 2 sends accounting entries, and 3 sends both.
		if(eventType <1 || eventType >3) 
			throw new InvalidArgumentException("eventType should be in the range of 1-3");
		
		for(int i=0; i<userNum; i++) {
			// Each user submits one task per enabled kind, so eventType 3 puts 2 × userNum tasks
			// on the pool.
			if((eventType&0x1) == 1) {
				
				_executor.execute(new Runnable () {
					public void run() {					
						simEvents(eventNum);
					}
				});
			}
			if((eventType&2) >0) {				
				_executor.execute(new Runnable () {
					public void run() {					
						simAccountings(eventNum);
					}
				});
			}
		}
	}
    
	/**
	 * Builds the "token" header element with prefix m. mustUnderstand is false, so a server that
	 * does not process the header still accepts the message.
	 */
	private static  SOAPHeaderElement setSoapHeader(String token) {
		SOAPHeaderElement hdrElement = new SOAPHeaderElement("http://ep.cisco.dcbu.cisco.com", "token");
        hdrElement.setPrefix("m");
        hdrElement.setMustUnderstand(false);
        hdrElement.setValue(token);
        return hdrElement;
	}
	/**
	 * Already submitted and queued tasks still run; only new submissions are refused.
	 */
	public void shutDown() {
		_executor.shutdown();
	}
	
	public static void main(String args[]) throws Exception
	{
		// Ten users, 100 sends each, both kinds give 20 tasks and 2000 calls. One task runs on the
		// core thread, 5 wait in the queue, and 14 more threads start, 15 in all.
		StressTestEnum.INSTANCE.simMutiUsers(10, 100, 3);
	}
	
	public void stop() throws Exception {		
		shutDown();
	}
    public void create() throws Exception {}
    public void destroy() throws Exception {}
}
