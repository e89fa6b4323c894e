/*
 * A custom report job that inherits all its behavior from CustomReportJob.
 */
package com.cisco.dcbu.sm.server.scheduler.jobs;

public class AnalysisReportJob extends CustomReportJob {
    private static final long serialVersionUID = 1L;

    
    public AnalysisReportJob() {
    	super();
    }

}
