/*
 * Quartz job that archives accounting logs. The no-argument constructor looks up the Accounting
 * bean through JNDI. execute() calls archiveLogs() on that bean and logs the start and the
 * outcome, naming the job without its group prefix. As a StatefulJob, Quartz does not run two
 * executions of the same job detail at once.
 */
package com.cisco.dcbu.sme.accounting;

import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;

import java.io.Serializable;
import java.util.Date;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;

public class SMEKMCAccountingJob implements StatefulJob, Serializable {
	

	private static final long serialVersionUID = 1L;

	/**
	 * @param accountingBean the accountingBean to set
	 */
	public void setAccountingBean(Accounting accountingBean) {
		this.accountingBean = accountingBean;
	}

	private Accounting accountingBean;
	
	static Logger _Logger = Logger.getLogger("KMC");

	/**
	 * Quartz builds the job through this constructor. A failed JNDI lookup is only logged and
	 * leaves accountingBean unset.
	 */
	public SMEKMCAccountingJob() {
		InitialContext ctx;
		try {
			ctx = new InitialContext();

			Accounting bean = (Accounting) ctx.lookup("java:global/dcm/dcm/AccountingBean!" + Accounting.class.getName());
			setAccountingBean(bean);
		} catch (NamingException e) {
			_Logger.error("Error looking up Accounting Manager implementation " + e.getMessage());
		}
	}
	
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		JobDetail jobDetail = context.getJobDetail();
		// The full name has the form "group.name", e.g. "SME_KMC_GROUP.SME_KMC_ACCOUNTING" is cut
		// to "SME_KMC_ACCOUNTING". With no dot, indexOf returns -1 and the whole string is kept.
		String groupJobName = jobDetail.getFullName();
		int index = groupJobName.indexOf('.');
		groupJobName = groupJobName.substring(index + 1, groupJobName.length());

		_Logger.info("Archive KMC accounting log job: " + groupJobName + " started at " + new Date());
		
		// The outcome is reported only through the returned status. Both branches log at info
		// level and nothing is thrown back to Quartz.
		OperationStatus ret = accountingBean.archiveLogs();
		if (ret.getStatus() == OperationStatusEnum.Success) {
			_Logger.info("Archive KMC accounting log  job: " + groupJobName + " finished at " + new Date());
		}
		else {
			_Logger.info("Archive KMC accounting log  job: " + groupJobName + " finished at " + new Date() + " failed!");
		}
	}

}
