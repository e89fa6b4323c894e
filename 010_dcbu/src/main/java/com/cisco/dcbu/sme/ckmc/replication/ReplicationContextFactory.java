/*
 * Keeps one replication context per cluster name in a static concurrent map, reached through a
 * lazily created singleton. Every read, write and removal goes through replicationCtx, which picks
 * its action from the operation enum. Only GET returns a value, and DELETE removes an entry only
 * when the caller passes the context currently stored.
 */
package com.cisco.dcbu.sme.ckmc.replication;

import com.cisco.dcbu.sme.replication.ReplicationCtxOperEnum;
import com.cisco.dcbu.sme.replication.SMEReplicationContext;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/*
 * Class to store and retrieve replication context for a cluster
 * 
 */

public class ReplicationContextFactory {
	private static ReplicationContextFactory	s_instance				= null;
	private static ConcurrentHashMap<String,SMEReplicationContext> ReplicationCtxMap = new ConcurrentHashMap<String,SMEReplicationContext>();
	static Logger								_Logger					= Logger.getLogger("KMC");

	private ReplicationContextFactory() {
	}
	
	// get a reference to the context factory
	synchronized public static ReplicationContextFactory getInstance() {
		if (s_instance == null) {
			s_instance = new ReplicationContextFactory();
		}
		return s_instance;
	}
	
	/**
	 * GET returns the stored context, or null if the cluster has none; SET replaces any earlier
	 * entry; every other case returns null. The method is synchronized on the singleton, so a
	 * DELETE's read-compare-remove cannot interleave with a SET.
	 */
	synchronized public SMEReplicationContext replicationCtx(ReplicationCtxOperEnum oper, String clusterName, SMEReplicationContext inCtx) {
		
		switch(oper) {
			case GET:
				_Logger.debug("Get replication Context for cluster " + clusterName);
				return ReplicationCtxMap.get(clusterName);
			case SET:
				_Logger.debug("Store replication Context for cluster " + clusterName);
				ReplicationCtxMap.put(clusterName, inCtx);
				break;
			case DELETE:
				_Logger.debug("Remove replication Context for cluster " + clusterName);
				SMEReplicationContext storedCtx = ReplicationCtxMap.get(clusterName);
				// The equals check stops a caller holding a context that a later SET has replaced
				// from removing the newer one.
				if(storedCtx != null && storedCtx.equals(inCtx)) {
					ReplicationCtxMap.remove(clusterName);
				}
				break;
			default:
				break;
		}
		return null;
	}
}
