/*
 * Runs a scheduled configuration backup and records the outcome in the job's data map. The job
 * first requires configured backup server credentials, then takes the server type, config type,
 * LAN flag and fabric or group identifiers from the JobDataMap. SAN fabrics are backed up through
 * a remote analysis bean on the server that owns the fabric, while LAN groups go through the local
 * bean. Success stores a timestamped status and the generation time. A failure stores the first
 * line of the error as the status and is rethrown to Quartz.
 */
package com.cisco.dcbu.sm.server.scheduler.jobs;

import com.cisco.dcbu.sm.common.rif.EjbRegistryIf;
import com.cisco.dcbu.sm.common.rif.WebAnalysisRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.config.BackUpConfiguration;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.web.WebReferenceManager;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;

public class BackUpConfigJob extends ReportJob implements StatefulJob,Serializable {
	private static final long serialVersionUID = 1L;
	
	public BackUpConfigJob() {
		super();
	}
	
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		JobDetail jobDetail = context.getJobDetail();
		String groupJobName = jobDetail.getFullName();
		// Strips the group prefix from the full name, so "backup.nightly" yields "nightly"; with
		// no dot, indexOf returns -1 and the whole name is kept.
		String jobName = groupJobName.substring(groupJobName.indexOf('.')+1,groupJobName.length());
		_Log.info("Executing config job " + jobName);
		try {
			Integer fidInt = (Integer) jobDetail.getJobDataMap().get("FabricPK");
			// Absent identifiers fall back to 0; which identifier matters depends on isLan below.
			int fId = (fidInt != null) ? fidInt.intValue() : 0;
			Long fdbIdLong = (Long) jobDetail.getJobDataMap().get("selectedFabricDBID");
			long fDbID = (fdbIdLong != null) ? fdbIdLong.longValue() : 0;
			// Backup server credentials must be configured before running the job.
			if(!BackUpConfiguration.isBackUpServerConfigured()){
				throw new Exception("Please configure Backup Server from Admin/SFTP Credentials");
			}
			String[] data = BackUpConfiguration.getBackupServerData();
			
			// Only 1 and 3 are accepted from the job itself; any other value is replaced by the
			// type stored with the backup server in data[0]. A missing ServerType, ConfigType or
			// isLan entry fails unboxing and ends in the catch block.
			int serverType = (Integer) jobDetail.getJobDataMap().get("ServerType");
			if (serverType != 3 && serverType != 1) {
				serverType = Integer.parseInt(data[0]);
			}
			String prtUsrName = data[1];
			String prtPassword = data[2];
			String rootDir = data[3];
			int configType = (Integer) jobDetail.getJobDataMap().get("ConfigType");
			
			boolean isLan = (Boolean) jobDetail.getJobDataMap().get("isLan");
			
			String defaultRmiPort = System.getProperty("server.port", "4447");
			String server = System.getProperty("server.bindaddrs","127.0.0.1");
			if(null == server || server.equals("")){
				server = "localhost";
			}
			int rmiPort = Integer.parseInt(defaultRmiPort);
			EjbRegistryIf rif = WebReferenceManager.getInstance().getLocalRef();
            if (rif == null) {
                throw new Exception("Unable to reach local host server.");
            }
			String serverIp = null;
			String [] outDat = null;
			if (!isLan) {
				FabricPK fPk = null;
				// When only the fabric PK was stored, the DB id is looked up from it so that the
				// owning server can be found.
				if (fdbIdLong == null) {
					fPk = new FabricPK(fId);
					fDbID = FabricImpl.findDbIdByFPK(fId);
				}
				//Get ip for this fabric id.
				serverIp = ClusterMapping.getInstance().qIPStrfromFDBID(fDbID);
				if (serverIp == null) {
					throw new Exception("Unable to reach server for " + "Fabric ID:" + fDbID);
				}
				// When only the DB id was stored, the fabric PK is resolved from it, because the
				// remote backup call takes the fabric id.
				if (fPk == null) {
					fPk = FabricImpl.findFPKByDbId(fDbID);
				}
				
				WebAnalysisRif wbRif = (WebAnalysisRif)rif.getRemoteService(serverIp.toString(),defaultRmiPort,
						"WebAnalysisBean",WebAnalysisRif.class.getName());
				
				if (fPk == null) {
					throw new Exception("Unable to find Fabric ID for Fabric DB ID:" + fDbID);
				}
				outDat = wbRif.backUpFabric(fPk._fid,configType, serverType, prtUsrName, prtPassword, rootDir, isLan);
			} else {
				WebAnalysisRif wbRif = rif.getWebAnalysis();
				outDat = wbRif.backUpEtherSwitchGroup(fDbID,configType,serverType, prtUsrName, prtPassword, rootDir);
			}
			
			Calendar curDate = new GregorianCalendar();
			curDate.setTime(new java.util.Date());
			String dtStr = String.format("%1$tH:%1$tM %1$tm/%1$td/%1$tY", curDate);
			// The status has the form "time,first result" when the backup returned data, with the
			// time as hour:minute month/day/year; an empty or null result gives an empty status.
			if (jobDetail != null)
				jobDetail
						.getJobDataMap()
						.put("reportStatus",
								((outDat != null) && (outDat.length > 0)) ? dtStr
										+ "," + outDat[0] : "");
			if (jobDetail != null)
				jobDetail.getJobDataMap().put("GenerationTime", new Date());
		} catch (Exception ex) {
			// Keeps only the text before the first newline, so a message "Login failed\nretry
			// later" is stored as "Login failed".
			int rtnCharLoc = (ex.getMessage() != null) ? ex.getMessage().indexOf('\n'):-1;
			if (jobDetail != null)
				jobDetail.getJobDataMap().put("reportStatus",
						(rtnCharLoc != -1) ? ex.getMessage().substring(0, rtnCharLoc) : ex.getMessage());
			_Log.info("Error:" + jobName + "  " +ex.getMessage());
			throw new JobExecutionException(ex.getMessage());
		}
		return;
	}

	/**
	 * Backups produce no report file, so there is no link to build.
	 */
	@Override
	protected String constructURL(JobDetail jobDetail, String jobName,	String generationTime) throws UnknownHostException {
		//nothing to return no url in this case.
		return null;
	}
}
