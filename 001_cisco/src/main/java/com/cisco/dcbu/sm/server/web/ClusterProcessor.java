/*
 * Routes cluster-wide commands to per-server remote objects kept by WebReferenceManager: each
 * method fetches the current ServerReference list, picks either all servers or the one whose IP
 * matches, and calls the matching bean (FM server, PM, ISC, topology or EM). Fabric keys, LAN keys
 * and switch ids are first turned into a server IP through FMServerImpl, GlobalDCManager or
 * ClusterMapping, and getUnifiedIp rewrites loopback forms to the local address before matching.
 * getReference is the shared path to a bean: it reuses the reference cached on the
 * ServerReference, reattaches when that is empty, and drops servers that ServerMonitor reports
 * inactive. The one instance from getInstance holds no state of its own; all shared state lives in
 * WebReferenceManager and the ServerReference objects.
 */
package com.cisco.dcbu.sm.server.web;

import com.cisco.dcbu.sm.common.model.FileBase;
import com.cisco.dcbu.sm.common.model.FileWrapper;
import com.cisco.dcbu.sm.common.model.NameValuePair;
import com.cisco.dcbu.sm.common.model.ServerReference;
import com.cisco.dcbu.sm.common.rif.ClusterProcessRif;
import com.cisco.dcbu.sm.common.rif.EMRif;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.IscRif;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.rif.TopologyManager;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.server.ServerMonitor;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.facade.FMSessionManager;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class implements the actual logic to execute the cluster commands.
 * It manages all the cluster information and mappings.  
 * When the UI layer has any cluster command to process, it calls this class to 
 * run the individual command.  
 * This class is singleton for each FM server.
 */
public class ClusterProcessor implements ClusterProcessRif, Serializable{

    private static final long serialVersionUID = 1L;
    
	/**
	 * The one shared instance, created lazily by getInstance on its first call.
	 */
	private static ClusterProcessor _Instance = null;

    private ClusterProcessor(){ }
        
    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static ClusterProcessor getInstance(){
        if(_Instance == null)
            _Instance = new ClusterProcessor();
        return _Instance;       
    }
    
    // implement ClusterProcessRif
	public ArrayList<NameValuePair> getAllTemplates(File reportDir) throws Exception {		
        // Results from every reachable server are appended in the order WebReferenceManager lists
        // the references.
        ArrayList<NameValuePair> templateList = new  ArrayList<NameValuePair>();
        List<ServerReference> references= null;
        WebReferenceManager webRefMgr = null;
        // If the reference list can't be fetched, the trace is printed and references stays null,
        // so the method returns an empty list instead of throwing.
        try{
        	webRefMgr = WebReferenceManager.getInstance();
        	references = webRefMgr.getReferences(); 
        }catch(Exception e){
        	e.printStackTrace();
        }
        FMServerRif server = null;
        if(references != null){
     	   for(ServerReference serverRef: references){
     		   try{
     			   // getReference throws for an inactive remote server; the catch below logs it
     			   // and moves on, so one down node doesn't fail the whole listing.
     			   server = (FMServerRif)getReference(webRefMgr, 
     					   ServerReference.Beans.FMSERVER_BEAN, serverRef);
     			   if(server == null){
     				   continue;
     			   }
     		   
     			   ArrayList<NameValuePair> hostList =  server.getLocalTemplates(reportDir);
     			   templateList.addAll(hostList);
     		   }catch(Exception e){
     			   e.printStackTrace();
     		   }
     	   }       	   
        }		
		return templateList;
	}
	
	/**
	 * Gathers report files from every reachable server and wraps each returned FileBase in a
	 * FileWrapper; reportDir, base and dataMap are passed unchanged to each server.
	 */
	public ArrayList<FileWrapper> getAllReports(File reportDir, String base, Map dataMap) throws Exception {
		
		ArrayList<FileWrapper> reportsList = new  ArrayList<FileWrapper>();
        List<ServerReference> references= null;
        WebReferenceManager webRefMgr = null;
        try{
        	webRefMgr = WebReferenceManager.getInstance();
        	references = webRefMgr.getReferences(); 
        }catch(Exception e){
        	e.printStackTrace();
        }
        FMServerRif server = null;
        if(references != null){
     	   for(ServerReference serverRef: references){
     		   try{
     			   server = (FMServerRif)getReference(webRefMgr, 
     					   ServerReference.Beans.FMSERVER_BEAN, serverRef);
     			   if(server == null){
     				   continue;
     			   }
     		   
     			   // Each server's list is built in rstList first, so a failure while fetching
     			   // from one server adds nothing from that server.
     			   FileBase[] baseList =  server.getLocalReports(reportDir, base, dataMap);
     			   ArrayList<FileWrapper> rstList = new ArrayList<FileWrapper>();
     			   FileWrapper wrapper = null;
     			   for(int i=0; i<baseList.length; i++){
     				   wrapper = new FileWrapper(baseList[i]);
     				   rstList.add(wrapper);
     			   }
     			   reportsList.addAll(rstList);
     		   }catch(Exception e){
     			   e.printStackTrace();
     		   }
     	   }       	   
        }
        
		return reportsList;
	}
	
	/**
	 * Merges the syslog maps of all reachable servers into one map.
	 */
	public Map<String, List<String>> getAllSysLogs() throws Exception{
		Map<String, List<String>> sysLogMap = new HashMap<String, List<String>>();
        List<ServerReference> references= null;
        WebReferenceManager webRefMgr = null;
        try{
        	webRefMgr = WebReferenceManager.getInstance();
        	references = webRefMgr.getReferences(); 
        }catch(Exception e){
        	e.printStackTrace();
        }
        FMServerRif server = null;
        if(references != null){
     	   for(ServerReference serverRef: references){
     		   try{
     			   server = (FMServerRif)getReference(webRefMgr, 
     					   ServerReference.Beans.FMSERVER_BEAN, serverRef);
     			   if(server == null){
     				   continue;
     			   }
     		   
     			   Map<String, List<String>> map = server.getSysLogs();
     			   // putAll means a key returned by a later server replaces the list stored under
     			   // that key by an earlier server.
     			   sysLogMap.putAll(map);
     		   }catch(Exception e){
     			   e.printStackTrace();
     		   }
     	   }       	   
        }
        return sysLogMap;
	}
	
	public void deleteFiles(File report, String serverIP) throws Exception {
		// Defaults pattern to true.
		deleteFiles(report, serverIP, true);
	}
	
	/**
	 * Sends the delete to the server whose IP equals serverIP, ignoring case; unlike the listing
	 * methods, exceptions from getReference or the remote deleteFiles reach the caller. The loop
	 * stops after the first match that yields a reference; if that reference is null it keeps
	 * scanning for another entry with the same IP.
	 */
	public void deleteFiles(File report, String serverIP, boolean pattern) throws Exception{
		List<ServerReference> references= null;
        WebReferenceManager webRefMgr = null;
        try{
        	webRefMgr = WebReferenceManager.getInstance();
        	references = webRefMgr.getReferences(); 
        }catch(Exception e){
        	e.printStackTrace();
        }
        FMServerRif server = null;
        if(references != null){
     	   for(ServerReference serverRef: references){
     		  // serverIP must not be null, since equalsIgnoreCase is called on it.
     		  if(serverIP.equalsIgnoreCase(serverRef.getServerIP())){
     			   server = (FMServerRif)getReference(webRefMgr, 
     					   ServerReference.Beans.FMSERVER_BEAN, serverRef);
     			   if(server == null){
     				   continue;
     			   }
     		   
     			   server.deleteFiles(report, serverIP, pattern);
     			   break;
     		   }
     	   }       	   
        	
        }
	}
	/**
	 * Accepts files whose absolute path contains the pattern as a substring, and accepts
	 * everything when the pattern is null. Example: pattern "rpt" accepts an existing
	 * /data/rpt/a.pdf and rejects /data/log/b.txt.
	 */
	static class MyFileFilter implements FileFilter{
		private String _pattern = null;

		MyFileFilter(String pattern){
			_pattern = pattern;
		}
		public boolean accept(File file) {
			if(_pattern == null)
			   return true;
			// A null file or one that no longer exists on disk is rejected even when its path
			// would match.
			if((file != null) && (file.exists())){
			   return (file.getAbsolutePath().indexOf(_pattern)>=0);
			}else{
				return false;
			}
		}
	}
	
	/**
	 * Builds one row of {server IP, PM status} for each server whose PM bean answers.
	 */
	public String[][] getPMInfo() throws Exception{
        List<ServerReference> references= null;
        WebReferenceManager webRefMgr = null;
        try{
        	webRefMgr = WebReferenceManager.getInstance();
        	references = webRefMgr.getReferences(); 
        }catch(Exception e){
        	e.printStackTrace();
        }
		// Sized to the reference count, or to one row when the list is null. Skipped servers leave
		// trailing rows of nulls: with 3 references and one null PM bean, rows 0 and 1 are filled
		// and row 2 stays {null, null}.
		String[][] pmInfos = new String[references == null? 1 : references.size()][2];
        PMRif pmRif = null;
        int idx =0;
        if(references != null){
     	   for(ServerReference serverRef: references){
     		   try{
     			   pmRif = (PMRif)getReference(webRefMgr, 
     					   ServerReference.Beans.PM_BEAN, serverRef);
     			   if(pmRif == null){
     				   continue;
     			   }    			   
    			   pmInfos[idx][0] = serverRef.getServerIP();    		
    			   pmInfos[idx][1] = pmRif.getStatus();
    			   idx++;
     		   }catch(Exception e){
     			   e.printStackTrace();
    			   // Clears the current row without advancing idx, so the next server that answers
    			   // fills this row again.
    			   pmInfos[idx] = new String[2];
     		   }
     	   }       	   
        }


		return pmInfos; 
	}
	
	/**
	 * Returns the PM bean of every server that has one. There is no try around getReference, so an
	 * inactive remote server's exception aborts the whole call.
	 */
	public ArrayList<PMRif> getPMRifs() throws Exception{
        List<ServerReference> references= null;
        WebReferenceManager webRefMgr = null;
        try{
        	webRefMgr = WebReferenceManager.getInstance();
        	references = webRefMgr.getReferences(); 
        }catch(Exception e){
        	e.printStackTrace();
        }
        PMRif pmRif = null;
	   ArrayList<PMRif> pmRifList = new ArrayList<PMRif>();
       if(references != null){
    	   for(ServerReference serverRef: references){
       		pmRif = (PMRif)getReference(webRefMgr, 
       					 ServerReference.Beans.PM_BEAN, serverRef);
       		if(pmRif== null){
       			// Servers without a PM bean are only reported on stderr and left out of the list.
       			System.err.println("Can find pm reference in server:" + serverRef.getServerIP());
       			continue;
       		}
       		pmRifList.add(pmRif);
       	}       	   
       }
		return pmRifList; 
	}

	//implement ClusterProcessRif
	public PMRif getPMByPK(FabricPK fpk) throws Exception{
		String serverIP = FMServerImpl.getInstance().getServerForFabric(fpk);
		PMRif pmRif = getPMByIp(serverIP);
		
		// try lan
		if((pmRif == null) && (fpk instanceof LanPK)){
			serverIP = GlobalDCManager.getInstance().getServerForLan((LanPK)fpk);
			pmRif = getPMByIp(serverIP);
		}
		return pmRif;
	}
    
	//implement ClusterProcessRif
	public PMRif getPMByIp(String serverIP) throws Exception{
		PMRif pmRif = null;
		serverIP = getUnifiedIp(serverIP);
		
		List<ServerReference> references= null;
        WebReferenceManager webRefMgr = null;
        try{
        	webRefMgr = WebReferenceManager.getInstance();
        	references = webRefMgr.getReferences(); 
        }catch(Exception e){
        	e.printStackTrace();
        }
        if(references != null){
        	for(ServerReference serverRef: references){
        		if(serverIP.equalsIgnoreCase(serverRef.getServerIP())){
        			pmRif = (PMRif)getReference(webRefMgr, 
        					ServerReference.Beans.PM_BEAN, serverRef);
        		}
        	}
        }
		    
		return pmRif;
	}

	//implement ClusterProcessRif
	public FMServerRif getFmsByIp(String serverIP) throws Exception{
		FMServerRif fmsRif = null;
		serverIP = getUnifiedIp(serverIP);
		List<ServerReference> references= null;
        WebReferenceManager webRefMgr = null;
        try{
        	webRefMgr = WebReferenceManager.getInstance();
        	references = webRefMgr.getReferences(); 
        }catch(Exception e){
        	e.printStackTrace();
        }
        if(references != null){
        	for(ServerReference serverRef: references){
        		if(serverIP.equalsIgnoreCase(serverRef.getServerIP())){
        			fmsRif = (FMServerRif)getReference(webRefMgr, 
        					ServerReference.Beans.FMSERVER_BEAN, serverRef);
        		}
        	}
        }
		    
		return fmsRif;
	}

	//implement ClusterProcessRif
	public IscRif getIscByPK(FabricPK fpk) throws Exception{
		IscRif iscRif = null;
		String serverIP = FMServerImpl.getInstance().getServerForFabric(fpk);
		serverIP = getUnifiedIp(serverIP);
		
		List<ServerReference> references= null;
        WebReferenceManager webRefMgr = null;
        try{
        	webRefMgr = WebReferenceManager.getInstance();
        	references = webRefMgr.getReferences(); 
        }catch(Exception e){
        	e.printStackTrace();
        }
        if(references != null){
        	for(ServerReference serverRef: references){
        		if(serverIP.equalsIgnoreCase(serverRef.getServerIP())){
        			iscRif = (IscRif)getReference(webRefMgr, 
        					ServerReference.Beans.ISC_BEAN, serverRef);
        		}
        	}
        }
		    
		return iscRif;
	}
	
	//implement ClusterProcessRif
	public void buildIndex() throws Exception{
		IscRif iscRif = null;
		List<ServerReference> references= null;
        WebReferenceManager webRefMgr = null;
        try{
        	webRefMgr = WebReferenceManager.getInstance();
        	references = webRefMgr.getReferences(); 
        }catch(Exception e){
        	e.printStackTrace();
        }
        if(references != null){
        	for(ServerReference serverRef: references){
     			   iscRif = (IscRif)getReference(webRefMgr, 
     					   ServerReference.Beans.ISC_BEAN, serverRef);
     			   iscRif.buildIndex();
     		}
        }
	}
	
	//implement ClusterProcessRif
	public TopologyManager getTopologyByPK(FabricPK fpk) throws Exception{
		TopologyManager topologyRif = null;
		String serverIP = FMServerImpl.getInstance().getServerForFabric(fpk);
		serverIP = getUnifiedIp(serverIP);
		
		List<ServerReference> references= null;
        WebReferenceManager webRefMgr = null;
        try{
        	webRefMgr = WebReferenceManager.getInstance();
        	references = webRefMgr.getReferences(); 
        }catch(Exception e){
        	e.printStackTrace();
        }
        if(references != null){
        	for(int i=0; i< references.size(); i++){
        		if(serverIP.equalsIgnoreCase(references.get(i).getServerIP())){
        			// The cached topology reference is used directly when present; only an empty
        			// cache goes through getReference, so only then are the reattach and the
        			// liveness check applied.
        			topologyRif = (TopologyManager)references.get(i).getRef(ServerReference.Beans.TOPOLOGY_BEAN);
        			if(topologyRif == null){
        				topologyRif = (TopologyManager)getReference(webRefMgr, 
            					ServerReference.Beans.TOPOLOGY_BEAN, references.get(i));
        			}
        			
        		}
        	}
        }
		    
		return topologyRif;
	}

	//implement ClusterProcessRif
	public EMRif getEMByPK(FabricPK fpk) throws Exception{
		String serverIP = FMServerImpl.getInstance().getServerForFabric(fpk);
		
		return getEMByServerIp(serverIP);
		
	}
	
	/**
	 * Maps switch DB id to LAN DB id through GlobalDCManager, then that id to a server IP through
	 * ClusterMapping.qIPStrfromFID.
	 */
	public EMRif getEMBySwitchID(long switchId) throws Exception {
		long lanId = GlobalDCManager.getInstance().getLanDBIDBySwitchDBID(switchId);
		String serverIP = ClusterMapping.getInstance().qIPStrfromFID(lanId);
		
		return getEMByServerIp(serverIP);
	}

	/**
	 * Returns the EM bean of the last matching server after normalizing the IP, or null when none
	 * match.
	 */
	public EMRif getEMByServerIp(String serverIP) throws Exception,
			RemoteException {
		EMRif emRif = null;
		serverIP = getUnifiedIp(serverIP);
		List<ServerReference> references= null;
        WebReferenceManager webRefMgr = null;
        try{
        	webRefMgr = WebReferenceManager.getInstance();
        	references = webRefMgr.getReferences(); 
        }catch(Exception e){
        	e.printStackTrace();
        }
        if(references != null){
        	for(ServerReference serverRef: references){
        		if(serverIP.equalsIgnoreCase(serverRef.getServerIP())){
        			emRif = (EMRif)getReference(webRefMgr, 
        					ServerReference.Beans.EM_BEAN, serverRef);
        			// A null bean is skipped; otherwise a remote call is made on it at once, and
        			// any exception it raises propagates, so a broken stub fails here rather than
        			// at the caller's first use.
        			if(emRif == null)
        				continue;
        			// touch the remote reference
        			emRif.getSyslogPort();
        		}
        	}
        }
		    
		return emRif;
	}
	
	//implement ClusterProcessRif
	public IscRif getIscByIp(String serverIP) throws Exception{
		IscRif iscRif = null;
		serverIP = getUnifiedIp(serverIP);
		
		List<ServerReference> references= null;
        WebReferenceManager webRefMgr = null;
        try{
        	webRefMgr = WebReferenceManager.getInstance();
        	references = webRefMgr.getReferences(); 
        }catch(Exception e){
        	e.printStackTrace();
        }
        if(references != null){
        	for(ServerReference serverRef: references){
        		if(serverIP.equalsIgnoreCase(serverRef.getServerIP())){
        			iscRif = (IscRif)getReference(webRefMgr, 
        					ServerReference.Beans.ISC_BEAN, serverRef);
        		}
        	}
        }
		    
		return iscRif;
	}
	
	//implement ClusterProcessRif
	public void executePM(String serverIP, int pmCmd) throws Exception{
        List<ServerReference> references= null;
        WebReferenceManager webRefMgr = null;
        try{
        	webRefMgr = WebReferenceManager.getInstance();
        	references = webRefMgr.getReferences(); 
        }catch(Exception e){
        	e.printStackTrace();
        }
        PMRif pmRif = null;
        if(references != null){
     	   for(ServerReference serverRef: references){
     		  if(serverIP.equalsIgnoreCase(serverRef.getServerIP())){
     			   pmRif = (PMRif)getReference(webRefMgr, 
     					   ServerReference.Beans.PM_BEAN, serverRef);
     			   if(pmRif == null){
     				   continue;
     			   }     			   
     			   
     			   try{
         	   			// 1 = start, 2 = stop, 3 = restart
         	   			switch(pmCmd){
         	   			case 1:
         	   				pmRif.start();
         	   				break;
         	   			case 2:
         	   				pmRif.stop();
         	   				break;
         	   			case 3:
         	   				pmRif.restart();
         	   				break;
         	   			}        	   			
     			   }catch(Exception ex){
     				  ex.printStackTrace();
     			   }

     			   break;
     		   }
     	   }       	   
        }
	}

	/**
	 * Shared way to get a bean: it reuses the cached reference, reattaches through the bind
	 * address when the cache is empty, and then checks liveness for servers other than this host.
	 */
	private Object getReference(WebReferenceManager webRefMgr, ServerReference.Beans bean,
			ServerReference serverRef) throws Exception {
		
		Object ref = serverRef.getRef(bean);
		if(ref == null){
			// A reattached reference is stored on serverRef so later calls reuse it. A failed
			// reattach is only logged and leaves ref null, which the callers then skip or treat as
			// a miss.
			try{
				ref = webRefMgr.reAttach(serverRef.getBindAddr(), bean);
			    serverRef.setRef(ref,bean);
			}catch(Exception e1){
				e1.printStackTrace();
			}
		}			   
					
		// The local host is recognized only by matching its address string. For any other server,
		// an inactive status removes its reference from the manager and throws, even when a cached
		// reference existed.
		if(!InetAddress.getLocalHost().getHostAddress().equalsIgnoreCase(serverRef.getServerIP())){
			if(!ServerMonitor.getInstance().isServerActive(InetAddress.getByName(serverRef.getServerIP()))){
					webRefMgr.removeReference(serverRef);
					throw new Exception("Server:" + serverRef.getServerIP() + " is not active.");
			}
		}
		
		return ref;
	}
	
	/**
	 * Loads the reference list from WebReferenceManager.syncReferences; a failure is printed and
	 * not rethrown.
	 */
	public void init(){
    	WebReferenceManager refMgr = WebReferenceManager.getInstance();
		try {
			refMgr.syncReferences();
			
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	@Override
	public List<FMServerRif> getFMServers() { 
    	List<ServerReference> svrRefList = WebReferenceManager.getInstance().getReferences();
    	 List<FMServerRif> fmsList = new ArrayList<FMServerRif>();
    	 for (ServerReference serverReference : svrRefList) {
			fmsList.add((FMServerRif) serverReference.getRef(ServerReference.Beans.FMSERVER_BEAN));
    	}
		return fmsList;
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.sm.common.rif.ClusterProcessRif#removeSessionById(int)
	 */
	@Override
	public void removeSessionById(int sessionId) throws RemoteException {
		// A session id the session manager can't resolve is turned into a RemoteException naming
		// the id.
		String serverIp = null;
		try{
			serverIp = FMSessionManager.getInstance().getServerIP(sessionId);
		}catch(Exception e){
			e.printStackTrace();
			throw new RemoteException("Failed to find session: " + sessionId);
		}
		
		// getReferenceByIp does not normalize the IP, so the session's server IP must match the
		// stored IP exactly, apart from case.
		ServerReference ref = getReferenceByIp(serverIp);
		if(ref == null)
			throw new RemoteException("Can not locate the server. ");
		
		// The log-off goes to the FM server that owns the session, not to this one.
		FMServerRif fmsRif = ref.getServerMgr();
		
		fmsRif.logOffSessionByID(sessionId);
	}

	/**
	 * Returns the first reference whose IP matches, ignoring case, without reattaching or checking
	 * liveness; returns null when none match or the list can't be fetched.
	 */
	private ServerReference getReferenceByIp(String serverIP) {
        List<ServerReference> references= null;
        WebReferenceManager webRefMgr = null;
        try{
        	webRefMgr = WebReferenceManager.getInstance();
        	references = webRefMgr.getReferences(); 
        }catch(Exception e){
        	e.printStackTrace();
        }
        if(references != null){
     	   for(ServerReference serverRef: references){
     		  if(serverIP.equalsIgnoreCase(serverRef.getServerIP())){
     			 return serverRef;
     		  }
     	   }       	   
        }
        
		return null;
	}

	
	private String getUnifiedIp(String serverIP) throws Exception{
		//over write the IP
		String ipAddr = serverIP;
		if(serverIP.contains("0.0.0.0") 
				|| serverIP.contains("127.0.0.1") 
					|| serverIP.contains("localhost")){
			ipAddr = InetAddress.getLocalHost().getHostAddress();
		}		
		return ipAddr;
	}
	
	/**
	 * Lists every server IP known to ClusterMapping; any failure becomes a RemoteException that
	 * keeps only the message.
	 */
	public List<String> getAllServerNodes() throws RemoteException {
		List<String> rtnLst;
		try {
			rtnLst = ClusterMapping.getInstance().qALlIPStrings();
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
		return rtnLst;
	}

	public String getServerIpByPK(FabricPK fpk) throws SQLException,
			UnknownHostException {

		
		// Looks up the server by the fabric key's _fid field.
		return ClusterMapping.getInstance().qIPStrfromFID(fpk._fid);
	}
	
	public String getServerIpByFabricDBID(long fDbID) throws SQLException,
	UnknownHostException {
		
		
		// Looks up the server by the fabric's database id rather than by its key.
		return ClusterMapping.getInstance().qIPStrfromFDBID(fDbID);
	}
}
