/*
 * Discovers fabrics in bulk through a management server's SOAP services. main validates the
 * command line, and getServices builds the Logon stub, requests a token, then builds the San stub
 * that carries that token in a SOAP header. Each usable line of the input file becomes one
 * DiscoverAutomationExt thread, which reads the static san stub and updates the shared pass, fail
 * and countFab counters. main starts every thread, joins them all, then prints a pass/fail report.
 * Call order matters: getCredentials must fill url, username and password before the stubs are
 * built, and getLogin must set token before getSanService attaches the header.
 */
package com.cisco.dcbu.sm.server.test;

import com.cisco.dcbu.smis.jaxws.ep.Logon;
import com.cisco.dcbu.smis.jaxws.ep.LogonServiceLocator;
import com.cisco.dcbu.smis.jaxws.ep.San;
import com.cisco.dcbu.smis.jaxws.ep.SanServiceLocator;
import com.cisco.dcbu.smis.jaxws.ep.SanServiceSoapBindingStub;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.axis.message.SOAPHeaderElement;

/**
 * Class to automate the discovery of fabric
 *
 * Input :
 *         1. SM ServerIP
 *		   2. SM username, eg. admin
 *         3. SM Password
 *         4. File path of fabric information.
 *         5. Secure connection flag ("true" for https, optional)
 *         6. SM Port (optional)
 */
public class DiscoverAutomation {
	
	/**
	 * These static fields are shared by all worker threads; url holds the server host taken from
	 * the first argument.
	 */
	public static String url = null;
    public static String username = null;
    public static String password = null;
    public static String token = null;
    public static Logon logon = null;
    public static San san = null;
	/**
	 * pass and fail are summed for the report's total; for example, 3 passes and 1 failure print
	 * "3/4" and "1/4".
	 */
	public static int pass = 0;
	public static int fail = 0;
	public static int countFab = 0;
	public static String[] input = null;
	

	public static void main(String[] args) throws Exception {
    	
		// input must be assigned before getServices runs, because it reads the argument count, the
		// optional secure flag and the port from it.
		input = args;
    	getServices();

    	// If getServices returned without exiting, args has at least four entries, so this index
    	// exists.
    	String fileName = args[3].trim();
		
		List<Thread> threads = new ArrayList<Thread>();		
		BufferedReader bfr = new BufferedReader(new FileReader(fileName));
		String fabDetails=null;
		DiscoverAutomationExt t = null;
		while((fabDetails = bfr.readLine()) != null){

			// Lines that start with "#" after trimming, and blank lines, are skipped; every other
			// line yields exactly one worker.
			if(!fabDetails.trim().startsWith("#",0) && !fabDetails.trim().equals(""))
				threads.add(new DiscoverAutomationExt(fabDetails.trim()));
		}
		// Threads are started only after the whole file is read, so every worker exists before any
		// of them runs.
		for (int i = 0; i < threads.size(); i++) {
			t= (DiscoverAutomationExt) threads.get(i);
			t.start();
		}

		// Joining every thread makes sure the shared counters are final before the report is
		// printed.
		for (int i = 0; i < threads.size(); i++) {
			threads.get(i).join();
		}
		int deadThread = 0;
		// After the joins every thread is dead, so deadThread reaches threads.size() on the last
		// iteration and the report prints once; with an empty file the loop never runs and no
		// report is printed.
		for (int count = 0; count < threads.size(); count++) {
			if (!threads.get(count).isAlive()) {
				deadThread++;
			}
			if (deadThread == threads.size()) {
				System.out.println("=========================================REPORT=======================================================\n");
				System.out.println("Number of Fabrics discovered successfully : " + pass +  "/" + (pass+fail));
				System.out.println("Number of Fabrics not discovered : " + fail + "/" + (pass+fail));
				System.out.println("======================================END OF REPORT====================================================\n");   
			}
		}
    }
	
	/**
	 * Method to get all service stubs. 
	 */
	public static void getServices(){
		
		//Variables added for failure condition
		Boolean loginService = false;
		Boolean login = false; 
		Boolean sanService = true;
		
		try {
			
			// Four to six arguments are accepted; any other count prints the usage line and exits
			// with status 0.
			if(input.length == 4 || input.length == 5 || input.length == 6){
				getCredentials(input[0], input[1], input[2]);
			}
			else{
				System.out.println("Please enter FMServerIP, FMUserName, FMPassword, Path of Fabric-info file, FM Server Port(Optional, Default value is 80)");
				System.exit(0);
			}	
			
			// With six arguments the sixth is the port; a non-numeric value throws
			// NumberFormatException, which is caught below while loginService is still false, so
			// the process exits.
			if(input.length == 6){
				loginService = getLoginService(Integer.parseInt(input[5]));
				login = getLogin();
				sanService = getSanService(Integer.parseInt(input[5]));
			}
			
            // With four or five arguments the port is 0, which makes the URL builders leave the
            // port out.
            if(input.length == 4 || input.length == 5){
                loginService = getLoginService(0);
                login = getLogin();
                sanService = getSanService(0);
            }
		}catch(Exception e){
			// An exception thrown from getLoginService or getLogin leaves the flag that call would
			// have set false, so the check below ends the process.
			System.out.println(e.toString());
		}
		
		//If any of the functionality fails, terminate the process.
		if( loginService.equals(false) || login.equals(false) || sanService.equals(false) ){
			System.exit(0);
		}else{
			System.out.println("Login is successful fm server :" + input[0] + "\n");
			System.out.println("Token found for configured user in fm server :" + input[0] + "\n");
		}
	}
	
	public static void getCredentials(String serverIP, String userName, String pwd){
		url = serverIP;
		username = userName;
		password = pwd;
	}
	
	public static Boolean getLoginService(int port) throws Exception{
		
	    // The fifth argument is the secure flag; only "true", in any case, selects https, and a
	    // missing flag means http.
	    String secure = input.length > 4 ? input[4] : "false";
	
		try{
			String loginServiceAddr = null;
			if (secure.equalsIgnoreCase("true")){
				loginServiceAddr = "https://" + url + "/LogonWSService/LogonWS";
		    }else{
				loginServiceAddr = "http://" + url + "/LogonWSService/LogonWS";
			}
			LogonServiceLocator logonService = new LogonServiceLocator();
			// This registered address never has a port; the stub is obtained below from an
			// explicit URL that includes the port when it is nonzero.
			logonService.setEndpointAddress("LogonPort", loginServiceAddr);
			
			if (secure.equalsIgnoreCase("true")){
			    if (port != 0){
			        URL endpoint = new URL("https://" + url + ":" + port + "/LogonWSService/LogonWS");
			        logon = logonService.getLogonPort(endpoint);
			    }
			    else{
			        URL endpoint = new URL("https://" + url + "/LogonWSService/LogonWS");
			        logon = logonService.getLogonPort(endpoint);
			    }
			}
			else{
			    if (port != 0){
			        URL endpoint = new URL("http://" + url + ":" + port + "/LogonWSService/LogonWS");
			        logon = logonService.getLogonPort(endpoint);
			    }
			    else{
			        URL endpoint = new URL("http://" + url + "/LogonWSService/LogonWS");
			        logon = logonService.getLogonPort(endpoint);
			    }
			}
			
			//Return false if logon is null
			if ( logon == null ){
				return false;
			}
		}catch(Exception e){
        	// The exception propagates to getServices, which prints it.
        	throw e;
        }
		return true;
	}
	
	public static Boolean getLogin()throws Exception{
		
		try {
			// Without a logon stub no token is requested and false is returned.
			if (logon != null) {
				// Obtain a token for the configured user.
				token = logon.requestToken(username, password, 1000000000L);
				//Return false if  token is null
				if( token == null ){
					return false;
				}
				return true;
			}
		} catch (Exception e) {
			throw e;
		}
        return false;
	}
	
	public static Boolean getSanService(int port) throws Exception{
		
		 String secure = input.length > 4 ? input[4] : "false";
		
		try{
			String sanServiceAddr = null;
		    if (secure.equalsIgnoreCase("true")){
		        if (port != 0){
		            sanServiceAddr = "https://" + url + ":" + port + "/SanWSService/SanWS";
		        }
		        else{
		            sanServiceAddr = "https://" + url + "/SanWSService/SanWS";
		        }
		    }
		    else{
		        if (port != 0){
		            sanServiceAddr = "http://" + url + ":" + port + "/SanWSService/SanWS";
		        }
		        else{
		            sanServiceAddr = "http://" + url + "/SanWSService/SanWS";
		        }
		    }
			SanServiceLocator sanService = new SanServiceLocator();
			sanService.setEndpointAddress("SanPort", sanServiceAddr);
			 // Unlike the logon stub, this stub comes from the address registered on the locator.
			 san = sanService.getSanPort();
		
			 if (san == null) {
				 System.out.println(" san service not available");
				 return false;
			 }else{
				 // The token from getLogin goes into a header set on the stub, so every later San
				 // call from the worker threads carries it; the cast relies on the locator
				 // returning a SanServiceSoapBindingStub.
				 SOAPHeaderElement hdrElement = setSoapHeader(token);
				 SanServiceSoapBindingStub sStub = (SanServiceSoapBindingStub) san;
				 sStub.setHeader(hdrElement);
			 }
		 	}catch(Exception e){
            	throw e;
            }
			return true;
		}

    private static SOAPHeaderElement setSoapHeader(String token) {

        String secure = input.length > 4 ? input[4] : "false";

        // The header namespace's scheme follows the secure flag; prefix "m" and mustUnderstand
        // false are the same in both branches.
        if (secure.equalsIgnoreCase("true")){
            SOAPHeaderElement hdrElement = new SOAPHeaderElement("https://ep.cisco.dcbu.cisco.com", "token");
            hdrElement.setPrefix("m");
            hdrElement.setMustUnderstand(false);
            hdrElement.setValue(token);
            return hdrElement;
        }
        else{
            SOAPHeaderElement hdrElement = new SOAPHeaderElement("http://ep.cisco.dcbu.cisco.com", "token");
            hdrElement.setPrefix("m");
            hdrElement.setMustUnderstand(false);
            hdrElement.setValue(token);
            return hdrElement;
        }
    }
  }
