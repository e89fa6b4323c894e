/*
 * Runs the module diagnostic command on one switch, feeds the output into a shared GoldReport and,
 * when modules report faults, builds per-module strings of failed and error-disabled tests, naming
 * each module by the model read from the database. call() picks the adapter from the EthSwitchImpl
 * or from the username/password given to the other constructor. It parses the output under a lock
 * on the report, resolves module names through getModules, then writes summary strings into the
 * switch's GoldDO. The latch is counted down in the finally block, so a waiting caller is released
 * whether the run completes, returns early or throws.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.lib.sshexec.IGoldDiagAdapter;
import com.cisco.dcbu.lib.sshexec.impl.GoldDiagAdapter;
import com.cisco.dcbu.sm.common.util.StopWatch;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class DiagnosticExecutor implements Callable {
	
	static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.disc"), false, false, false, false);
	SwitchDO swDO = null;
    int index = 0;
    GoldReport gReport = null;
    EthSwitchImpl eswImpl = null;
    String username = null;
    String password = null;
    CountDownLatch latch = null;
    Long switch_id = null;

	/**
	 * switch_id comes from eswImpl.getDBID() and the credentials stay null, so call() builds its
	 * adapter from eswImpl.
	 */
	public DiagnosticExecutor(SwitchDO swDO, EthSwitchImpl eswImpl, GoldReport report, CountDownLatch latch) {
		this.swDO = swDO;
		this.gReport = report;		
		this.eswImpl = eswImpl;
		this.switch_id = eswImpl.getDBID();

		// counted down when this executor finishes
		this.latch = latch;
	}
	
	/**
	 * eswImpl stays null here, so call() builds the adapter from the IP and these credentials; if
	 * either credential is null, no adapter is made and call() returns an error string.
	 */
	public DiagnosticExecutor(SwitchDO swDO, String username, String password, Long switch_id, GoldReport report, CountDownLatch latch){
		this.swDO = swDO;
		this.gReport = report;
		this.username = username;
		this.password = password;
		this.switch_id = switch_id;

		// counted down when this executor finishes
		this.latch = latch;
	}
	
	
	
	/**
	 * Always returns a status string instead of throwing: any exception in the body is logged and
	 * turned into a message, and each exit still passes through the finally block.
	 */
	public Object call(){
		StopWatch sw = new StopWatch();
		String ip = null;
		IGoldDiagAdapter adapter = null;
		try{
		    sw.start();
		    // For a switch named "core1" the link becomes "#Switch_core1"; the detail report's
		    // constructor strips a leading "#" like this to get its anchor.
		    swDO.setLinkName("#Switch_"+swDO.getName());
		    ip = swDO.getIpAddress();
			_Tracer.log(Level.INFO, "Running Diagnostic Executor for IP: "+ip+" with switch_id: "+switch_id);
			// An EthSwitchImpl takes precedence over username and password when both are present.
			if(eswImpl != null)
			    adapter = new GoldDiagAdapter(eswImpl);
			else{
			    if(username != null && password != null)
			        adapter = new GoldDiagAdapter(ip, username, password);
			    }
			_Tracer.log(Level.INFO, "Fetched the Adapter for IP: "+ip+" with switch_id: "+switch_id);
			if(adapter == null)
				return "Could not get Adapter in DiagnosticExecutor for ip: "+ip;
			String rs = adapter.showModuleDiagnosticAll();
			_Tracer.log(Level.INFO, "Got module diagnostic result command output for IP: "+ip+" with switch_id: "+switch_id);
			if(rs==null)
				return "Exception while running GOLD query in DiagnosticExecutor for ip: "+ip;
			
			GoldDO gDO = null;

			int numberOfFaultyModules = 0;
			
			// The report is shared, so registration, parsing and the read-then-increment of the
			// index happen under one lock. Without it, two faulty switches could get the same
			// index. A fresh GoldDO is registered under the IP before generate runs, and the entry
			// is read back afterwards.
			synchronized(gReport){
				gReport.addSwitchMap(ip, new GoldDO());				
				gReport.addSwitch(swDO);
				gReport.generate(ip, rs); //Parsed the Module Detail Report
				gDO = gReport.getSwitchMap().get(ip);
				if(gDO != null){
					// The faulty count is the number of entries in the module test status map,
					// e.g. entries for modules 1 and 3 give 2.
					numberOfFaultyModules = gDO.getModuleTestStatusMap().size();
					if(numberOfFaultyModules > 0){
						_Tracer.log(Level.INFO, "Faulty modules present for IP: "+ip+" with switch_id: "+switch_id);
						_Tracer.log(Level.INFO, "Number of Faulty modules for IP: "+ip+" with switch_id: "+switch_id+" is: "+numberOfFaultyModules);
						// Only switches with faults use an index: with the report at 4, this
						// switch gets "4" and the report moves to 5.
						int index = gReport.getIndex();
						Integer i = new Integer(index);
						gDO.setIndex(i.toString());
						gReport.setIndex(index+1);
					}
				}
			}
			
					
			if(gDO != null && numberOfFaultyModules > 0){
				gDO.setSwitchName(swDO.getName());

				Integer num = new Integer(numberOfFaultyModules);
				gDO.setNumberOfFaultyModules(num.toString());
				
				// Modules with no matching database row are left out of moduleMap, so they are
				// dropped from the summary below.
				HashMap<Integer, String> moduleMap = getModules(gDO.getModuleTestStatusMap().keySet());

				String faultyModules = "";
				Set<Integer> keys = moduleMap.keySet();
	            Iterator it = keys.iterator();
		        while(it.hasNext()){
		        	Integer modNum = (Integer)it.next();
		        	String moduleName = moduleMap.get(modNum);
		        	moduleName = moduleName.trim();
		        	// With modules 1 and 3 this builds "1(ModelA), 3(ModelB), "; trim drops the
		        	// trailing space and substring drops the final comma, giving "1(ModelA),
		        	// 3(ModelB)".
		        	faultyModules = faultyModules + modNum + "(" + moduleName + ")" + ", ";
		        }

		        if(faultyModules.length()>0){
		        	 faultyModules = faultyModules.trim();
		        	 faultyModules = faultyModules.substring(0,faultyModules.length() - 1);
		        }            
		        else{
		        	// "-" means no module name could be resolved; it is stored and call() then
		        	// returns before any per-module detail is built.
		        	faultyModules = "-";
		        }
				gDO.setFaultyModules(faultyModules);
				
				if(faultyModules.equals("-"))
					return "No Faulty Modules in DiagnosticExecutor for ip: "+ip;
				
				// A GoldModuleDO is made only for modules that are in both test maps and have a
				// resolved name.
				keys = gDO.getModuleTestMap().keySet();
		        it = keys.iterator();
		        while(it.hasNext()){
		        	String failedTests = "";
		        	String errorDisabledTests = "";
		        	Integer modNum = (Integer)it.next();
		        	//now get the health test status for each faulty module
		        	if(gDO.getModuleTestStatusMap().containsKey(modNum) && moduleMap.get(modNum) != null){		        		
		        		GoldModuleDO moduleDO = new GoldModuleDO();
		        		String moduleName = moduleMap.get(modNum);
		        		moduleName = moduleName.trim();
		        		moduleDO.setModuleName(modNum + "(" + moduleName + ")");
		        							    
	                    // Whole-module tests: "Fail" goes to the failed list and "Error disabled"
	                    // to the error-disabled list; any other status is ignored.
	                    Set<String> testNames = ((HashMap) gDO.getModuleTestMap().get(modNum)).keySet();
	                    Iterator itInner = testNames.iterator();
	                    while(itInner.hasNext()){  
	                    	String test = (String) itInner.next();
	                        String status = (String) ((HashMap) gDO.getModuleTestMap().get(modNum)).get(test);
	                        	    				
	                        //build failed tests list
                        	if(status.equals("Fail"))
                        		failedTests = failedTests + test + ", ";
                        	else{
                        		if(status.equals("Error disabled"))
                        			errorDisabledTests = errorDisabledTests + test + ", ";
                        	}	                	                          
	                    }
	                        
	                   //now find failed ports in each test
	                    testNames = ((HashMap) gDO.getModulePortTestMap().get(modNum)).keySet();
	                    itInner = testNames.iterator();
	                    while(itInner.hasNext()){  
	                    	// These copies tell, after the port loop, whether this test added
	                    	// anything to either list, so the port group is closed only then.
	                    	String tempFailedTests = new String(failedTests);
	                    	String tempErrorDisabledTests = new String(errorDisabledTests);
	                    	String test = (String) itInner.next();
	                    	List<String> ports = (List) ((HashMap) gDO.getModulePortTestMap().get(modNum)).get(test);
	                    	// Ports are numbered by list position starting at 1, e.g. [Pass, Fail,
	                    	// Fail] for test "LB" appends "LB(2,3,".
	                    	int portNum = 1;
	                    	boolean failed = false;
	                    	boolean errorDisabled = false;
	                    	for(String portStatus: ports){
	                    		if(portStatus.equals("Fail")){
	                    			if(!failed){
	                    				failedTests = failedTests + test + "(" + portNum + ",";
	                    				failed = true;
	                    			}
	                    			else{
	                    				failedTests = failedTests + portNum + ",";
	                    			}	                    			
	                    		}
	                    		else{
	                    			if(portStatus.equals("Error disabled")){
	                    				if(!errorDisabled){
	                    					errorDisabledTests = errorDisabledTests + test + "(" + portNum + ",";
	                    					errorDisabled = true;
	                    				}
	                    				else{
	                    					errorDisabledTests = errorDisabledTests + portNum + ",";
	                    				}	                   
	                    			}	
	                    		}
	                    		portNum++;
	                    	}

	                    	// Closes the group: "LB(2,3," loses its last comma and gets "), ",
	                    	// giving "LB(2,3), " so the next entry can follow.
	                    	if(!tempFailedTests.equals(failedTests)){
		                    	failedTests = failedTests.trim();
		                    	failedTests = failedTests.substring(0, failedTests.length()-1) + "), ";
	                    	}
	                    	
	                    	if(!tempErrorDisabledTests.equals(errorDisabledTests)){
	                        	errorDisabledTests = errorDisabledTests.trim();
	                        	errorDisabledTests = errorDisabledTests.substring(0, errorDisabledTests.length()-1) + "), ";
	                    	}	
	                    }
	                    
	                    // Removes the last separator, e.g. "A, LB(2,3), " becomes "A, LB(2,3)"; an
	                    // empty list becomes "-".
	                    if(failedTests.length() > 0){
	                    	failedTests = failedTests.trim();
	                    	failedTests = failedTests.substring(0, failedTests.length()-1);	                    	
	                    }
	                        else
	                           failedTests = "-";
	                            
	                        if(errorDisabledTests.length() > 0){
	                        	errorDisabledTests = errorDisabledTests.trim();
	                           	errorDisabledTests = errorDisabledTests.substring(0, errorDisabledTests.length()-1);	                           	
	                        }
	                        else
	                           errorDisabledTests = "-";
	                           
	                    moduleDO.setFailedTests(failedTests);
						moduleDO.setErrorDisabledTests(errorDisabledTests);  						
	               	    gDO.addModule(moduleDO);
	               	} 
		       	}
			}
	 	}catch(Exception ex){
	 		// Only the exception message is logged; the finally block still counts down the latch
	 		// and closes the adapter.
	 		_Tracer.log(Level.ERROR, "Exception caught in DiagnosticExecutor for ip: "+ip+" with switch_id: "+switch_id+" -> " +ex.getMessage());
	 		return "Exception caught in DiagnosticExecutor for ip: "+ip;
	 	}
	 	finally{		    
	        sw.stop();
	        _Tracer.log(Level.INFO, "Time taken by ip: "+ip+" with switch_id: "+switch_id+" is: "+sw.getElapsedTimeInSeconds());
	        // The latch is released before the adapter is closed, so a waiting caller may go on
	        // while close is still running.
	        latch.countDown();
	        if(adapter != null){
	        	 try{
	        		 adapter.close();
	        	 }
	        	 catch(Exception ex){
	        		 _Tracer.log(Level.ERROR, "Exception while closing Adapter connection for ip: "+ip+" with switch_id: "+switch_id+" -> " +ex.getMessage());
	        	 }
	         }
	 	 }
	 	// Reached when the body completes without returning: either no faulty modules were found
	 	// or every module summary was added.
	 	return "Exception Successful in DiagnosticExecutor for ip: "+ip;
	}
	
	/**
	 * Looks up the model name of each module number with one query per module over a single shared
	 * connection. If several rows match, the last one wins. An SQL error on one module is logged
	 * and the loop goes on. A failure to get the connection returns the map as built so far, which
	 * may be empty.
	 */
	private HashMap<Integer, String> getModules(Set<Integer> keySet) {
		HashMap<Integer, String> moduleMap = new HashMap<Integer, String>();
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try{
			con = ConnectionManager.getConnection();
			Iterator<Integer> it = keySet.iterator();
			while(it.hasNext()){
				int modNum = it.next();
				try {
					String moduleQuery = "SELECT MODEL_NAME FROM HW_COMPONENT WHERE SWITCH_ID="+switch_id+" AND RELATIVE_POSITION="+modNum+" AND HW_TYPE=9";
					stmt = con.prepareStatement(moduleQuery);
					rs = stmt.executeQuery();
					boolean modulePresent = false;
					while(rs.next()){
						String model_name = rs.getString(1);
						moduleMap.put(modNum,model_name);
						modulePresent = true;
					}
					if(!modulePresent)
						_Tracer.log(Level.ERROR, "Could not fetch Module name from HW_COMPONENT for module number: "+modNum+" of switch id: "+switch_id);
				}
				catch (SQLException ex) {
					_Tracer.log(Level.ERROR, "Exception in running SQL query to table: HW_COMPONENT for module number: "+modNum+" of switch id: "+switch_id);
				}
				finally{
					// Result set and statement are closed after each module, so at most one pair
					// is open at a time; the connection is closed once at the end.
					DbUtil.close(rs);
					DbUtil.close(stmt);
				}					
			}		
		}
		catch (Exception ex) {
			_Tracer.log(Level.ERROR, "Exception in getting SQL connection to table: HW_COMPONENT of switch id: "+switch_id);
		}
		finally{
			DbUtil.close(con);
		}
		
		return moduleMap;
	}
	
}
