/*
 * Scheduled job that refreshes capacity data by calling CapacityManager's populateData once per
 * run, logging before and after the call.
 */
package com.cisco.dcbu.sm.server.scheduler.jobs;

import com.cisco.dcbu.sm.server.inventory.CapacityManager;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;

/**
 * As a StatefulJob, this job is never run by Quartz in two overlapping executions of the same job
 * detail.
 */
public class CapacityJob implements StatefulJob, Serializable {
	private static final long serialVersionUID = 1L;

	Logger _Log = Logger.getLogger("fms");
	
	Connection conn = null;
	PreparedStatement pstmt = null;
	ResultSet rs = null;
	
	public CapacityJob() {
		super();
	}
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		_Log.info("Schduler initiates"+" Capacity job. ");
		// An unchecked exception from populateData propagates to Quartz and skips the closing log
		// line.
		CapacityManager.getInstance().populateData();
		_Log.info("Schduler done with"+" Capacity job. ");
	}
	
	public static void main(String args[]) {
		CapacityJob job = new CapacityJob();
	}

}
