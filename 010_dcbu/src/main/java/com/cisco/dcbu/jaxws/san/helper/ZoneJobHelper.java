/*
 * Keeps zone job records in the ZONE_JOB table through JDBC. addJob reads the current highest ID,
 * inserts a row one higher with STARTED status and returns that id. updateJob later writes the new
 * status and finish time. getJob, getJobs and getFinshedJobs turn rows back into JobDO objects by
 * column position. removeJobs reads the ENDED and TERMINATED rows and deletes those whose removal
 * delay has run out. Each method that talks to the database takes its own connection from
 * ConnectionManager and closes its statement, result set and connection in a finally block.
 */
package com.cisco.dcbu.jaxws.san.helper;

import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.JobDO;
import com.cisco.dcbu.jaxws.san.wo.JobKeyDO;
import com.cisco.dcbu.jaxws.san.wo.JobStatusDO;
import com.cisco.dcbu.jaxws.san.wo.JobStatusTypeDO;
import com.cisco.dcbu.jaxws.san.wo.JobTypeDO;
import com.cisco.dcbu.jaxws.san.wo.OperationStatusDO;
import com.cisco.dcbu.jaxws.san.wo.VsanKeyDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ZoneJobHelper {
	/**
	 * Fourteen placeholders in fixed column order; addJob binds indexes 1 to 14 in this same
	 * order, so a column added or moved here needs its setter index changed to match.
	 */
	static final String ADDJOB = 
		"INSERT INTO ZONE_JOB" +
		"(ID, JOB_TYPE, VSAN_ID, VSAN_WWN, WWN, ZONESET_NAME, JOB_STATUS, JOB_CREATE_TIME, JOB_FINISH_TIME," +
		"JOB_DEL_ON_COMPLETION,JOB_TIME_BEFORE_REMOVAL,JOB_STATUS_DESC,OLD_ZONESET_NAME,OLD_ZONESET_ACTIVATION_TIME) " +
		"VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?)";
	
	/**
	 * The row must match the job id and both parts of the VSAN key, so an id given with another
	 * VSAN key updates no row.
	 */
	static final String UPDATEJOB =
		"UPDATE ZONE_JOB " +
		"SET JOB_STATUS=?, JOB_FINISH_TIME=?  " +
		"WHERE ID=? AND VSAN_ID=? AND VSAN_WWN=?";
	
	static final String DELETEJOB =
		"DELETE FROM ZONE_JOB WHERE ID=?";	
	
	/**
	 * On an empty table MAX returns SQL NULL, which JDBC getLong reads as 0, so the first job gets
	 * id 1.
	 */
	static final String MAX_JOB_ID =
		"SELECT MAX (ID) FROM ZONE_JOB";
	
	/**
	 * Every SELECT below lists the same fourteen columns in the same order as ADDJOB, and the
	 * row-mapping code reads them by index 1 to 14.
	 */
	static final String GETJOB = 	   		
		"SELECT ID, JOB_TYPE, VSAN_ID, VSAN_WWN, WWN, ZONESET_NAME, JOB_STATUS, JOB_CREATE_TIME, JOB_FINISH_TIME,JOB_DEL_ON_COMPLETION,JOB_TIME_BEFORE_REMOVAL,JOB_STATUS_DESC,OLD_ZONESET_NAME,OLD_ZONESET_ACTIVATION_TIME " +
    	"FROM ZONE_JOB " +
    	"WHERE ID=?";	
	
	static final String GETJOBS = 	   		
		"SELECT ID, JOB_TYPE, VSAN_ID, VSAN_WWN, WWN, ZONESET_NAME, JOB_STATUS, JOB_CREATE_TIME, JOB_FINISH_TIME,JOB_DEL_ON_COMPLETION,JOB_TIME_BEFORE_REMOVAL,JOB_STATUS_DESC,OLD_ZONESET_NAME,OLD_ZONESET_ACTIVATION_TIME " +
    	"FROM ZONE_JOB " +
    	"WHERE VSAN_ID=? AND VSAN_WWN=?";
	
	static final String GETJOBWITHVSAN = 	   		
		"SELECT ID, JOB_TYPE, VSAN_ID, VSAN_WWN, WWN, ZONESET_NAME, JOB_STATUS, JOB_CREATE_TIME, JOB_FINISH_TIME ,JOB_DEL_ON_COMPLETION,JOB_TIME_BEFORE_REMOVAL,JOB_STATUS_DESC,OLD_ZONESET_NAME,OLD_ZONESET_ACTIVATION_TIME " +
    	"FROM ZONE_JOB " +
    	"WHERE ID=? AND VSAN_ID=? AND VSAN_WWN=?";
	
	/**
	 * The two status placeholders are bound to ENDED and TERMINATED in getFinshedJobs, so jobs
	 * still STARTED are never picked up for removal.
	 */
	static final String GETFINISHEDJOBS = 	   		
		"SELECT ID, JOB_TYPE, VSAN_ID, VSAN_WWN, WWN, ZONESET_NAME, JOB_STATUS, JOB_CREATE_TIME, JOB_FINISH_TIME,JOB_DEL_ON_COMPLETION,JOB_TIME_BEFORE_REMOVAL,JOB_STATUS_DESC,OLD_ZONESET_NAME,OLD_ZONESET_ACTIVATION_TIME " +
    	"FROM ZONE_JOB " +
    	"WHERE JOB_STATUS=? OR JOB_STATUS=?";
		
	
	static Logger logger = LogManager.getLogger("fms.ws");
    
    
    
    
    /**
     * Synchronized so that, within this process, reading the max id and inserting max+1 happen as
     * one step and two callers cannot get the same id. Returns -1 without inserting if no id could
     * be read. Any other failure, including a null argument, is caught as Exception and rethrown
     * as SanServiceException.
     */
    public static synchronized long addJob(JobTypeDO type, VsanKeyDO vsanKey, WwnKeyDO switchKey, String ZonesetName,String statusDesc, String OldZonesetName, long OldZonesetActTime)
    throws SanServiceException
    {
    	
    	// getJobID returns the current highest id, or -1 when the query throws SQLException.
    	long lastJobId = getJobID();
    	if (lastJobId == -1){
			logger.warn("DB Error: could not generate job id");
			return -1;
		} 
        Connection con = null;
        PreparedStatement stat = null;
        try {
            con = ConnectionManager.getConnection();            
            stat = con.prepareStatement(ADDJOB);
            // The new id is one past the stored maximum. For example, a maximum of 41 makes this
            // job 42, which is also the value returned.
            lastJobId++;
            stat.setLong(1, lastJobId);
            stat.setInt(2, type.getValue());
            stat.setLong(3, vsanKey.getVsanID());
            //getValue() returns the  WWN (Long) value in byte[]            
            stat.setBytes(4, vsanKey.getPSwitchWwn().toWwn().getValue());
            stat.setBytes(5, switchKey.getWwn().toWwn().getValue());
            stat.setString(6, ZonesetName);
            // New jobs always start as STARTED; only updateJob moves them to another status.
            stat.setInt(7, JobStatusTypeDO.STARTED.getValue());
            // The create time and the provisional finish time both come from the clock here;
            // updateJob overwrites the finish time when the status changes.
            stat.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
            
            stat.setTimestamp(9, new Timestamp(System.currentTimeMillis()));
            stat.setBoolean(10, true); //will be deleted after some time upon completion
            // removeJobs multiplies this value by 60,000, so 1440 minutes becomes 86,400,000 ms,
            // which is 24 hours after the finish time.
            stat.setLong(11, new Long(1440)); //will be deleted after 1440 min  
            stat.setString(12, statusDesc);
            stat.setString(13, OldZonesetName);
            // OldZonesetActTime is taken as epoch milliseconds.
            stat.setTimestamp(14, new Timestamp(OldZonesetActTime));
            stat.executeUpdate();
            // The statement is closed here and the variable set to null, so the finally block
            // closes it only when the insert did not complete.
            stat.close();
            stat = null;
            logger.debug( "create smis job id " + lastJobId);
            
        } catch (Exception e1) {
            logger.warn("DB Error:" + e1.getMessage());
            throw new SanServiceException("Failed to Add Job :"+ lastJobId + " Error: " + e1.getMessage() );
        }
        finally
        {			
        	DbUtil.close(stat);
        	DbUtil.close(con);
        }
        return lastJobId;
        
    } //end addJob
    
    /**
     * The row count from executeUpdate is not checked, so the returned status is true even when no
     * row matched the id and VSAN key. The catch turns any failure into SanServiceException.
     */
    public static OperationStatusDO updateJob(VsanKeyDO vsanKey, JobKeyDO jobKey, JobStatusTypeDO requestedStatus )
    throws SanServiceException
    {
		
        Connection con = null;
        PreparedStatement stat = null;    	
    	OperationStatusDO ret = new OperationStatusDO();
    	
        try {        	

            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(UPDATEJOB);
    		stat.setInt(1, requestedStatus.getValue());

    		//set the finish time
            stat.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
            
//          set the parameters
    		stat.setLong(3, jobKey.getJobId());
    		stat.setLong(4, vsanKey.getVsanID());
    		//getValue() returns the  WWN (Long) value in byte[]
    		stat.setBytes(5, vsanKey.getPSwitchWwn().toWwn().getValue());
            stat.executeUpdate();          
            stat.close();
            
//          data written to db
            ret.setStatus(true);
            // Returning from inside the try still runs the finally block, so the statement and
            // connection are closed on success as well.
            return ret;
  
        } catch (Exception e1) {

            logger.warn("DB Error:" + e1.getMessage());
            throw new SanServiceException("Failed to Update Job :" + jobKey.getJobId() + " Error: " + e1.getMessage() );
        }
        finally
        {
        	DbUtil.close(stat);
        	DbUtil.close(con);
           
        }
        
    } //end updateJob
    
    
    // delete the job from DB
    public static OperationStatusDO deleteJob(long jobId )
    throws SanServiceException
    {
        Connection con = null;
        PreparedStatement stat = null;
        OperationStatusDO ret = new OperationStatusDO();
        
    	// Deletes by job id alone, with no VSAN check. If the id matches no row, nothing is
    	// removed and no error is raised.
    	try {
    		con = ConnectionManager.getConnection();             

    		stat = con.prepareStatement(DELETEJOB);           


    		stat.setLong(1, jobId);

    		stat.execute();
    		stat.close();
    		
// 			data written to db
    		ret.setStatus(true);
            logger.debug( "deleted smis job id " + jobId);
    		return ret;
        }  catch (Exception e1) {

            logger.warn("DB Error:" + e1.getMessage());
            throw new SanServiceException("Failed to Delete Job :" + jobId + " Error: " + e1.getMessage() );
    	} finally {
        	DbUtil.close(stat);
        	DbUtil.close(con);
    	}
        
    }    
    
    /**
     * Deletes the finished jobs marked for deletion on completion whose
		removal delay (in minutes) has passed since JOB_FINISH_TIME.
     */
    
    public static void removeJobs() throws SanServiceException{
    	// The clock is read once, so every job is compared with the same instant.
    	long currentTime = System.currentTimeMillis();
    	JobDO[] jobs = getFinshedJobs();
    	if (jobs!= null && jobs.length> 0){
    		for (JobDO job : jobs){
        		// Jobs whose delete-on-completion flag is false are kept forever by this method.
        		if (job.getDelOnCompletion()){
        			// A job is removed only after its deadline has strictly passed. For example,
        			// with a finish time of T and a delay of 1440, it goes once the time is later
        			// than T + 86,400,000 ms. A deleteJob failure throws out of the loop, so jobs
        			// after it are not checked in that call.
        			if (currentTime > (job.getFinishTime().getTime() + (job.getTimeBeforeRemoval()*60L*1000L)))
        				deleteJob(job.getJobKey().getJobId());
        		}
    		}
    	}

    }
    
    
    //get maximum Job ID
    private static long getJobID()
    {
        // Private; only addJob uses it, and it treats -1 as the failure value.
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(MAX_JOB_ID);
            rs = stat.executeQuery();
            // MAX always yields exactly one row, so the result of next() is not checked.
            rs.next();
            
            return rs.getLong( 1 );
        
        } catch (SQLException ex) {
            logger.error("DB error", ex);
            // -1 lies outside the range of ids this class creates, which start at 1, so addJob can
            // tell it apart from a real maximum.
            return -1;  
        } finally {
        	DbUtil.close(rs);
        	DbUtil.close(stat);
        	DbUtil.close(con);
           
        }
    }
    
    
    /**
     * Returns null when no row matches both the id and the VSAN key. A database failure is thrown
     * as SanServiceException instead.
     */
    public static JobDO getJob(VsanKeyDO vsanKey, JobKeyDO jobKey ) throws SanServiceException
    {
    	JobDO job = null;
    	Connection con = null;
    	PreparedStatement stat = null;
    	ResultSet rs = null;
        
    	try {
    		con = ConnectionManager.getConnection();
    		stat = con.prepareStatement(GETJOBWITHVSAN);
    		
    		stat.setLong(1, jobKey.getJobId());
    		stat.setLong(2, vsanKey.getVsanID());
    		stat.setBytes(3, vsanKey.getPSwitchWwn().toWwn().getValue());
    		
    		rs = stat.executeQuery();
    		if(rs.next()) {
    			
    			job = new JobDO();
    			
    			JobKeyDO jKey = new JobKeyDO(rs.getLong(1));
    			job.setJobKey(jKey);
    			
    			job.setJobtype(JobTypeDO.valueOf(rs.getInt(2)));
    			
    			// The VSAN id is stored as a number but narrowed to int here, and the VSAN WWN is
    			// rebuilt from the raw bytes that addJob wrote.
    			VsanKeyDO vKey = new VsanKeyDO((int) rs.getLong(3), new WwnDO(rs.getBytes(4)));
    			job.setVsankey(vKey);
    			
    			WwnKeyDO switchKey = new WwnKeyDO(new WwnDO(rs.getBytes(5)));
    			job.setSwitchKey(switchKey);	
    			
    			job.setZoneSetName(rs.getString(6));
    			
    			JobStatusDO jobStatus = new JobStatusDO();
    			jobStatus.setStatus(JobStatusTypeDO.valueOf(rs.getInt(7)));
    			// The status description comes from column 12, not next to the status in column 7,
    			// which follows the SELECT order.
    			jobStatus.setDescription(rs.getString(12));
    			job.setJobStatus(jobStatus);
    			
    			job.setCreateTime(rs.getTimestamp(8));
    			// For a job that was never updated, this is the time it was created, as set by
    			// addJob.
    			job.setFinishTime(rs.getTimestamp(9));
    			
    			job.setDelOnCompletion(rs.getBoolean(10));
    			job.setTimeBeforeRemoval(rs.getLong(11));
    			job.setOldZonesetName(rs.getString(13));
    			job.setOldZonesetActTime(rs.getTimestamp(14));
    			
    		}
    		
    		return job;
    		
    	} catch (SQLException ex) {
    		logger.error("DB error", ex);
    		throw new SanServiceException("Failed to get job with jobid " + jobKey.getJobId(), ex);
    	} finally {
    		DbUtil.close(rs);
    		DbUtil.close(stat);
    		DbUtil.close(con);
    		
    	}
    	
    } //getjob ends
    
	
    /**
     * Looks the job up by id alone. It gives the same result as the VSAN-checked overload, or null
     * when no row has the id.
     */
    public static JobDO getJob(JobKeyDO jobKey ) throws SanServiceException
    {
    	JobDO job = null;
    	Connection con = null;
    	PreparedStatement stat = null;
    	ResultSet rs = null;
        
    	try {
    		con = ConnectionManager.getConnection();
    		stat = con.prepareStatement(GETJOB);
    		
    		stat.setLong(1, jobKey.getJobId());
    		
    		rs = stat.executeQuery();
    		if(rs.next()) {
    			
    			job = new JobDO();
    			
    			JobKeyDO jKey = new JobKeyDO(rs.getLong(1));
    			job.setJobKey(jKey);
    			
    			job.setJobtype(JobTypeDO.valueOf(rs.getInt(2)));
    			
    			VsanKeyDO vKey = new VsanKeyDO((int) rs.getLong(3), new WwnDO(rs.getBytes(4)));
    			job.setVsankey(vKey);
    			
    			WwnKeyDO switchKey = new WwnKeyDO(new WwnDO(rs.getBytes(5)));
    			job.setSwitchKey(switchKey);	
    			job.setZoneSetName(rs.getString(6));
    			
    			JobStatusDO jobStatus = new JobStatusDO();
    			jobStatus.setStatus(JobStatusTypeDO.valueOf(rs.getInt(7)));
    			jobStatus.setDescription(rs.getString(12));
    			job.setJobStatus(jobStatus);
    			job.setCreateTime(rs.getTimestamp(8));
    			
    			job.setFinishTime(rs.getTimestamp(9));
    			job.setDelOnCompletion(rs.getBoolean(10));
    			job.setTimeBeforeRemoval(rs.getLong(11));
    			
    			job.setOldZonesetName(rs.getString(13));
    			job.setOldZonesetActTime(rs.getTimestamp(14));
    		}
    		
    		return job;
    		
    	} catch (SQLException ex) {
    		logger.error("DB error", ex);
    		throw new SanServiceException("Failed to get job with jobid " + jobKey.getJobId(), ex);
    	} finally {
    		DbUtil.close(rs);
    		DbUtil.close(stat);
    		DbUtil.close(con);
    		
    	}
    	
    } //getJob ends
    
    /**
     * Returns every job whose VSAN id and VSAN WWN match the key. Returns an empty array, not
     * null, when none match.
     */
    public static JobDO[] getJobs(VsanKeyDO vsanKey ) throws SanServiceException
    {
    	ArrayList<JobDO> jobs = new ArrayList<JobDO>();
    	Connection con = null;
    	PreparedStatement stat = null;
    	ResultSet rs = null;	
        
    	try {
    		con = ConnectionManager.getConnection();
    		stat = con.prepareStatement(GETJOBS);
    		stat.setLong(1, vsanKey.getVsanID());
    		stat.setBytes(2, vsanKey.getPSwitchWwn().toWwn().getValue());
    		rs = stat.executeQuery();
    		while(rs.next()) {
    			JobDO job = new JobDO();
    			
    			JobKeyDO jKey = new JobKeyDO(rs.getLong(1));
    			job.setJobKey(jKey);
    			
    			job.setJobtype(JobTypeDO.valueOf(rs.getInt(2)));
    			
    			VsanKeyDO vKey = new VsanKeyDO((int) rs.getLong(3), new WwnDO(rs.getBytes(4)));
    			job.setVsankey(vKey);
    			
    			WwnKeyDO switchKey = new WwnKeyDO(new WwnDO(rs.getBytes(5)));
    			
    			job.setSwitchKey(switchKey);	
    			job.setZoneSetName(rs.getString(6));
    			
    			JobStatusDO jobStatus = new JobStatusDO();
    			jobStatus.setStatus(JobStatusTypeDO.valueOf(rs.getInt(7)));
    			jobStatus.setDescription(rs.getString(12));
    			job.setJobStatus(jobStatus);

    			job.setCreateTime(rs.getTimestamp(8));

    			job.setFinishTime(rs.getTimestamp(9));
    			job.setDelOnCompletion(rs.getBoolean(10));
    			job.setTimeBeforeRemoval(rs.getLong(11));
    			
    			job.setOldZonesetName(rs.getString(13));
    			job.setOldZonesetActTime(rs.getTimestamp(14));
    			
    			jobs.add(job);
    		}
    		
    		// Passing a zero-length array makes toArray allocate an array of exactly the right
    		// size.
    		return jobs.toArray(new JobDO[0]);
    		
    	} catch (SQLException ex) {
    		logger.error("DB error", ex);
    		throw new SanServiceException("Failed to get job with vsanid " + vsanKey.getVsanID(), ex);
    	} finally {
    		DbUtil.close(rs);
    		DbUtil.close(stat);
    		DbUtil.close(con);
    		
    	}
    	
    } //getjobs with vsankey ends
    
    
    /**
     * Collects the ENDED and TERMINATED rows for removeJobs. Returns an empty array, not null,
     * when none exist.
     */
    public static JobDO[] getFinshedJobs() throws SanServiceException
    {
    	ArrayList<JobDO> jobs = new ArrayList<JobDO>();
    	Connection con = null;
    	PreparedStatement stat = null;
    	ResultSet rs = null;	
        
    	try {
    		con = ConnectionManager.getConnection();
    		stat = con.prepareStatement(GETFINISHEDJOBS);
    		// JDBC placeholder indexes start at 1, so these two bindings fill the first and second
    		// status slots in GETFINISHEDJOBS.
    		stat.setInt(1, JobStatusTypeDO.ENDED.getValue());
    		stat.setInt(2, JobStatusTypeDO.TERMINATED.getValue());

    		rs = stat.executeQuery();
    		
    		while(rs.next()) {
    			
    			JobDO job = new JobDO();
    			
    			JobKeyDO jKey = new JobKeyDO(rs.getLong(1));
    			job.setJobKey(jKey);
    			
    			job.setJobtype(JobTypeDO.valueOf(rs.getInt(2)));
    			
    			VsanKeyDO vKey = new VsanKeyDO((int) rs.getLong(3), new WwnDO(rs.getBytes(4)));
    			job.setVsankey(vKey);
    			
    			WwnKeyDO switchKey = new WwnKeyDO(new WwnDO(rs.getBytes(5)));
    			job.setSwitchKey(switchKey);
    			job.setZoneSetName(rs.getString(6));
    			
    			JobStatusDO jobStatus = new JobStatusDO();
    			jobStatus.setStatus(JobStatusTypeDO.valueOf(rs.getInt(7)));
    			jobStatus.setDescription(rs.getString(12));
    			job.setJobStatus(jobStatus);
    			
    			job.setCreateTime(rs.getTimestamp(8));
    			
    			// removeJobs measures the removal delay from this timestamp.
    			job.setFinishTime(rs.getTimestamp(9));
    			job.setDelOnCompletion(rs.getBoolean(10));
    			job.setTimeBeforeRemoval(rs.getLong(11));
    			
    			job.setOldZonesetName(rs.getString(13));
    			job.setOldZonesetActTime(rs.getTimestamp(14));
    			
    			jobs.add(job);
    		}
    		return jobs.toArray(new JobDO[0]);
    		
    	} catch (SQLException ex) {
    		logger.error("DB error", ex);
    		throw new SanServiceException("Failed to get finished jobs ", ex);
    	} finally {
    		DbUtil.close(rs);
    		DbUtil.close(stat);
    		DbUtil.close(con);
    		
    	}
    	
    } //getjobs with FINISHED status ends
    
}
