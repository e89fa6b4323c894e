/*
 * Runs one replication of a relationship by handing it to a replication manager bean found through
 * JNDI when the object is built. If the lookup fails, the error is logged and the bean stays null,
 * so perform later reports Failure instead of throwing. The setter lets a caller supply the bean
 * directly.
 */
package com.cisco.dcbu.sme.ckmc.replication;

import com.cisco.dcbu.sme.ckmc.ejb.api.ReplicationMgr;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Main replication implementation class.
 */
public class ReplicationImpl
{
	private static final long	serialVersionUID	= 1L;
	private ReplicationMgr	replicationBean;

	public void setReplicationBean(ReplicationMgr replicationBean) {
		this.replicationBean = replicationBean;
	}

	static Logger	_Logger						= Logger.getLogger("KMC");

	public ReplicationImpl()
	{
		try
		{
			InitialContext ctx = new InitialContext();
			// The global JNDI name joins a fixed module path and the interface's fully qualified
			// class name after the '!' separator.
			ReplicationMgr bean = (ReplicationMgr)ctx.lookup("java:global/dcm/dcm/ReplicationMgrBean!" + ReplicationMgr.class.getName());
			setReplicationBean(bean);
		}
		catch (NamingException e)
		{
			_Logger.error("Error looking up Replication Manager implementation " + e.getMessage());
		}
	}

	/**
	 * Does a scheduled replication.
	 */
	public OperationStatus perform(SMEReplicationRelationship relationship) {
		OperationStatus ret = new OperationStatus();
		
		 // A missing bean and an exception from the bean both end in a Failure status carrying the
		 // logged message, so callers only need to inspect the returned status.
		 if(replicationBean == null)  {
			 String logMsg = "Replication failed. Error: null bean";
			 _Logger.warn(logMsg);
			 ret.set(OperationStatusEnum.Failure, logMsg);
		 }else {
			try {
				ret = replicationBean.replicate(relationship); 
			 } catch(Exception e) { 
				 String logMsg = "Replication failed. Error: " + e.getMessage();
				 _Logger.warn(logMsg);
				 ret.set(OperationStatusEnum.Failure, logMsg);
				 // ret is still the fresh status created above, because the assignment from
				 // replicate never completed.
				 return ret;
			 }			
		} 
		return ret;
	}
}
