/*
 * Holds a report URL and a user name, and offers two separate paths. execute, which Quartz calls
 * when a trigger fires, only logs the job name, time and URL. generateReport gets the user's
 * stored password through getPassword, adds the credentials to the report URL and opens it. It
 * returns false when no password is found or the URL is malformed or cannot be opened. The
 * no-argument constructor leaves both fields null.
 */
package com.cisco.dcbu.sm.server.scheduler;

import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.model.FMUserBase;
import com.cisco.dcbu.sm.server.security.UserManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class ReportScheduleJob implements Job, Serializable{

    private static final long serialVersionUID = 1L;
	String _ReportUrl = null;
	String _UserName = null;

	public ReportScheduleJob(){
	    
	}
	
    public ReportScheduleJob(String reportUrl){	    
    	_ReportUrl = reportUrl;
    }
    
    public ReportScheduleJob(String reportUrl, String username){	    
    	_ReportUrl = reportUrl;
    	_UserName = username;
    }

    /**
     * Returns null both when the user is not in the database and when the lookup or decryption
     * throws, so a caller cannot tell these cases apart.
     */
    private String getPassword(String username) {
    	FMUserBase fmUserBase = null;
        try {
			fmUserBase = UserManager.findUserFromDB(username);
			if (fmUserBase == null ) {
				return null;
			}
			return StringEncrypter.DESedeDecrypt(fmUserBase.getEncryptedPassword());
		} catch (SQLException e){
			e.printStackTrace();
			return null;
		} catch (Exception e){
			e.printStackTrace();
			return null;
		}
    }
    
	/**
	 * Called by the <code>{@link org.quartz.Scheduler}</code> when a
	 * <code>{@link org.quartz.Trigger}</code> fires that is associated with
	 * the <code>Job</code>.
	 *
	 * @throws org.quartz.JobExecutionException
	 *           if there is an exception while executing the job.
	 */	
	public void execute(JobExecutionContext context)
	    throws JobExecutionException {
	    String jobName = context.getJobDetail().getFullName();	    
	    System.out.println(jobName + " is executing at " + new Date() + " " + _ReportUrl);
	}

	public boolean generateReport() {		
        String password = getPassword(_UserName);
        if (password == null) {
        	return false;
        }

        URL u = null;
        InputStream is = null;
        String fullUrl = null;
        
        try {
            // The parameters are appended with "&", so _ReportUrl is expected to already contain a
            // query string. Both values are URL-encoded in UTF-8; for example, a name "a b"
            // becomes "a+b".
            fullUrl = _ReportUrl + "&userName=" + URLEncoder.encode(_UserName, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
            return false;
        }
	    try {	 		        	
	        // Opening the stream sends the request, but the response body is never read, only
	        // closed in finally. A true result therefore means only that the connection opened.
	        u = new URL(fullUrl);
	        is = u.openStream();   
	          
	    } catch (MalformedURLException mue) {	         
	         mue.printStackTrace();
	         return false;   
	    } catch (IOException ioe) {	     	
	         ioe.printStackTrace();
	         return false;  	         
	    } finally {
	       	try {
	       	  if (is != null) {
			    is.close();
	       	  }
	       	} catch (IOException ioe) {
	       		// nothing to see here
	       	} 
	    }
	    
	    return true;
	}

}
