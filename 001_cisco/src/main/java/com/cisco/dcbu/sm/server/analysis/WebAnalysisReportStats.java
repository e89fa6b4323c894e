package com.cisco.dcbu.sm.server.analysis;

import java.util.ArrayList;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class WebAnalysisReportStats extends ReportAnalysis {
	 static public Logger _Logger = LogManager.getLogger("FM.WebReport");


	 protected WebAnalysisReportStats(){
		 super();
	 }
	 
	 protected static ReportAnalysis repInstance = null;
	 
	 /**
	  * Created lazily on the first call. The cast assumes repInstance is set only here.
	  */
	 public static WebAnalysisReportStats getInstance() {
		 if(repInstance == null) {
			 repInstance = new  WebAnalysisReportStats();
			 _Logger.debug("Instance of Wb Analysis Statistics used");
		 }
		 return (WebAnalysisReportStats)repInstance;
	 }

	 /**
	  *  Starts the report thread
	  *  @param fid Fabric Id
	  *  @param vsanPKString  VSAN primary key string
	  *  @param param Parameter
	  *  @param rptId Report ID
	  */
	 
	 @Override
	 public void generateReportAsynchronously(int fid, String vsanPKString, 
				Object[] param, int reportType, int rptId, long fabricDbID, long vsanDbID){
		// Only records the report id; no report is produced here.
		reptId = rptId;
	}

	 /**
	  * Synchronously get the report data
	  * fid Fabric ID
	  * vsanPKString VSAN primary key string
	  * @param param Parameter passed in UI
	  * @param reportType Report Type
	  * @return Array List of data 
	  */
	 
	 @Override
	 public ArrayList generateReportSynchronously(int fid, String vsanPKString, Object[] param, int  reportType, long fabricDbID, long vsanDbID)
	 {
		 // Returns the rows of the server object cache; every parameter is ignored.
		 return ServerObjectCache.getAllCachedObjects();
	 }
	 
}
