/*
 * Quartz job that runs one scheduled replication. It reads the relationship stored under
 * "relation" in the job's data map, hands it to a new ReplicationImpl, and logs start, finish and
 * failure. As a StatefulJob, the same job detail is not run concurrently by Quartz.
 */
package com.cisco.dcbu.sme.ckmc.replication;

import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;

import java.io.Serializable;
import java.util.Date;

import org.apache.log4j.Logger;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;

public class SMEKMCReplicationJob implements StatefulJob, Serializable 
{
	private static final long	serialVersionUID	= 1L;
	
	static Logger	_Logger						= Logger.getLogger("KMC");
	
	public SMEKMCReplicationJob()
	{
		super();		
	}
	
	@Override
	public void execute(JobExecutionContext context)
		throws JobExecutionException
	{
		// A new ReplicationImpl per run repeats the JNDI lookup each time the job fires.
		ReplicationImpl 	replicationImpl	= new ReplicationImpl();
		JobDetail			jobDetail = context.getJobDetail();
		String				groupJobName = jobDetail.getFullName();
		groupJobName.substring(groupJobName.indexOf('.') + 1, groupJobName.length());
		
		_Logger.debug("Replication job: " + groupJobName + " started at " + new Date());
		    
		SMEReplicationRelationship relation =
			(SMEReplicationRelationship) jobDetail.getJobDataMap().get("relation");
		OperationStatus ret = replicationImpl.perform(relation);
		// A failed replication is only logged and execute returns normally, so no
		// JobExecutionException reaches Quartz.
		if (ret.getStatus() == OperationStatusEnum.Success) { 
			_Logger.debug("Replication job: " + groupJobName + " finished at " + new Date());
		} else {
			_Logger.warn("Replication job: " + groupJobName + " finished at " + new Date() + " failed!");
		}
				
	}
}
