/*
 * Declares a cluster-level contract for reaching other services by fabric key or IP address,
 * listing and deleting template and report files under a given directory, running actions on a PM
 * at an address, and gathering syslogs or building an index. Lookups hand back other interfaces
 * from this package, so callers chain through it to reach per-fabric services.
 */
package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.sm.common.model.FileWrapper;
import com.cisco.dcbu.sm.common.model.NameValuePair;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ClusterProcessRif {

	/**
	 * Action codes for the int argument of executePM; these three are the only values this
	 * interface defines.
	 */
	public static final int PM_START = 1;
	public static final int PM_STOP = 2;
	public static final int PM_RESTART = 3;
	
	public ArrayList<NameValuePair> getAllTemplates(File path) throws Exception;
	public ArrayList<FileWrapper> getAllReports(File path, String ip, Map cmap) throws Exception;
	public void deleteFiles(File path, String fileName) throws Exception;
	public String[][] getPMInfo() throws Exception;
	public ArrayList<PMRif> getPMRifs() throws Exception;
	public PMRif getPMByPK(FabricPK pkFabric) throws Exception;
	public PMRif getPMByIp(String ipAddr) throws Exception;
	public TopologyManager getTopologyByPK(FabricPK pkFabric) throws Exception;
	public IscRif getIscByPK(FabricPK pkFabric) throws Exception;
	public EMRif getEMByPK(FabricPK pkFabric) throws Exception;
	public void executePM(String ipAddr, int action) throws Exception;
	
	/*
	 * Fabric Manager
	 */
	public List<FMServerRif> getFMServers() throws Exception;
	public FMServerRif getFmsByIp(String ipAddress) throws Exception;
	public IscRif getIscByIp(String ipAddress) throws Exception;

	public void removeSessionById(int id) throws RemoteException;
	
	public Map<String, List<String>> getAllSysLogs() throws Exception;
	
	public void buildIndex() throws Exception;
}
