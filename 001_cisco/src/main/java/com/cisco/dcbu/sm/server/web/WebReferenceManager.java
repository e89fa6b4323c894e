/*
 * Keeps the current list of ServerReference objects, one per server node reported by the local
 * FMServer, each holding remote service handles looked up through EjbRegistry. The constructor
 * loads server properties, obtains the registry and starts a Timer that calls updateReferences
 * immediately and then every SYNC_INTERVAL. updateReferences builds a fresh list and swaps it into
 * the volatile field, so readers see either the old list or the complete new one. getReferences
 * hands out copies, syncReferences asks every node to refresh its own references in the
 * background, and reAttach looks up one bean again on demand.
 */
package com.cisco.dcbu.sm.server.web;

import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.ServerReference;
import com.cisco.dcbu.sm.common.registry.EjbRegistry;
import com.cisco.dcbu.sm.common.rif.EMRif;
import com.cisco.dcbu.sm.common.rif.EjbRegistryIf;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.IscRif;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.rif.SchedulerRif;
import com.cisco.dcbu.sm.common.rif.TopologyManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class WebReferenceManager {

	private static WebReferenceManager _ReferenceManager = null;
	EjbRegistryIf _LocalRif = null;
	List<String> _Servers = null;
	volatile List<ServerReference> _References = null;
	Timer _Timer = null;
	
	public static final long SYNC_INTERVAL = 120000; //2 minutes
	static final String LOCAL_HOST = "127.0.0.1";
	Logger _Log = LogManager.getLogger("fms.webRefMgr");
	
	public static WebReferenceManager getInstance()
	{
		if (_ReferenceManager==null)
			_ReferenceManager = new WebReferenceManager();
		
		return _ReferenceManager;
	}
	
	/**
	 * If the registry lookup throws, _LocalRif stays null and the timer is never started.
	 */
	private WebReferenceManager()
	{
		
		loadServerProperties();
		try
		{
			_LocalRif = EjbRegistry.getInstance();
			_References = new ArrayList<ServerReference>();
			_Timer = new Timer();
			_Timer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					try {
						updateReferences();
					} catch (Exception e) {
						_Log.warn("WebReference sync: " + e.getMessage(), e);
					}
				}
			}, 0, SYNC_INTERVAL);
		}
		catch(Exception e)
		{
			_Log.warn(e.getMessage(),e);
		}
	}
	
	/**
	 * An IOException from GenUtil is printed and not rethrown, so construction goes on without the
	 * properties.
	 */
	private void loadServerProperties() {
		String _ConfigFile = ClientCache.getConfDir() + "server" + ".properties";
		Properties properties = new Properties();
		try {
			GenUtil.loadServerProperties(_Log);
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("Server configuration file loaded: " + _ConfigFile);
		System.getProperties().putAll(properties);
	}
	
	
	public void updateReferences() throws Exception
	{
		if(_LocalRif==null)
			return;
		
		FMServerRif serverRif = _LocalRif.getFMServer();
		_Servers = serverRif.getServerNodes();
		ServerReference serverRef=null;
		List<ServerReference> refs = new ArrayList<ServerReference>();

		for(String serverIp:_Servers)
		{
			serverIp = !serverIp.contains("0.0.0.0") ? serverIp : LOCAL_HOST;

			serverRef = new ServerReference(serverIp);
			
			// A node whose FMServerBean cannot be found is left out of the list.
			try
			{serverRef.setServerMgr((FMServerRif)_LocalRif.getRemoteService(serverIp, "FMServerBean"));}
			catch(Exception e)
			{_Log.debug(e.getMessage(),e);continue;}
			
			// Lookups stop at the first failure but the node is still kept. If
			// SchedulerManagerBean fails, the PM handle is set while the ISC, EM and topology
			// handles stay unset.
			try
			{
				serverRef.setPmMgr((PMRif)_LocalRif.getRemoteService(serverIp, "PMBean"));
				serverRef.setSchedulerMgr((SchedulerRif)_LocalRif.getRemoteService(serverIp, "SchedulerManagerBean"));
				serverRef.setIscRif((IscRif)_LocalRif.getRemoteService(serverIp, "IscBean"));
				serverRef.setEMRif((EMRif)_LocalRif.getRemoteService(serverIp, "EMBean"));
				serverRef.setTopologyMgrRif((TopologyManager)_LocalRif.getRemoteService(serverIp, "TopologyBean"));
			}
			catch(Exception e) {_Log.debug(e.getMessage(),e);}
			
			refs.add(serverRef);
		}
		
		_References = refs;
		_Log.info("Web References update done.");
	}
	
	/**
	 * Returns without waiting for the work. shutdown() lets the one submitted task finish and then
	 * ends the pool's thread.
	 */
	public void syncReferences() throws Exception
	{
		ExecutorService pool = Executors.newSingleThreadExecutor();
		SyncRefCallable call =  new SyncRefCallable(this._LocalRif);
		pool.submit(call);
		pool.shutdown();
	}
	
	/**
	 * Writes the outer _Servers list. Each unreachable node is logged at info and skipped, and
	 * call() returns 1 even when work fails.
	 */
	public class SyncRefCallable implements Callable<Integer>
	{
		EjbRegistryIf _LocalRif;
		
		public SyncRefCallable(EjbRegistryIf _rif)
		{
			this._LocalRif=_rif;
		}

		@Override
		public Integer call() {
			
			try
			{
				FMServerRif serverRif = _LocalRif.getFMServer();
				_Servers = serverRif.getServerNodes();
				for(String serverIp:_Servers)
				{
					try
					{
						serverIp = !serverIp.contains("0.0.0.0") ? serverIp : LOCAL_HOST;
						serverRif = (FMServerRif)_LocalRif.getRemoteService(serverIp, "FMServerBean");
						serverRif.syncWebReferences();
					}
					catch(Exception e) {_Log.info("syncReferences: " + serverIp+" is not alive");}
				}
			}
			catch(Throwable t){_Log.error("syncReferences: ",t);}

			return new Integer(1);
		}
		
	}
	
	
	public EjbRegistryIf getLocalRef(){
		return this._LocalRif;
	}
	
	/**
	 * An empty or missing list triggers a synchronous refresh first. Callers get a new list, so
	 * changing it does not change the shared one.
	 */
	public List<ServerReference> getReferences()
	{
		if(_References==null || _References.size()==0)
			try
			{this.updateReferences();}
			catch(Exception e)
			{e.printStackTrace();}
		
		// Return a copy of the reference list
		List<ServerReference> viewList = new ArrayList<ServerReference>();
		viewList.addAll(_References);
		
		return viewList;
	}
	
	/**
	 * Uses the same remote service names as updateReferences. Any enum value not handled here
	 * falls through to the exception.
	 */
	public Object reAttach(String serverIP, ServerReference.Beans bean) throws Exception
	{
		switch(bean)
		{
			case FMSERVER_BEAN:
				return _LocalRif.getRemoteService(serverIP, "FMServerBean");
			case PM_BEAN:
				return _LocalRif.getRemoteService(serverIP, "PMBean");
			case SCHEDULER_BEAN:
				return _LocalRif.getRemoteService(serverIP, "SchedulerManagerBean");
			case ISC_BEAN:
				return _LocalRif.getRemoteService(serverIP, "IscBean");
			case EM_BEAN:
				return _LocalRif.getRemoteService(serverIP, "EMBean");
			case TOPOLOGY_BEAN:
				return _LocalRif.getRemoteService(serverIP, "TopologyBean");
		}
		
		throw new Exception("Can not bind to the bean!");
	}

	/**
	 * Remove a stale server reference from the list.
	 */
	public void removeReference(ServerReference svrRef) {
		_Servers.remove(svrRef.getServerIP());
		_References.remove(svrRef);
	}
	
}
