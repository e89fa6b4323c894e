/*
 * Produces a switch health-check report for one fabric, either on a background thread, on the
 * caller's thread, or directly into a list the caller supplies. Both generate methods build a
 * HealthAnalysisGenerator, reset report state with initNewReport, and then run it. The generator's
 * doAction calls an inherited buildReportSynchronously overload and wraps the resulting list in a
 * BaseAnalysisReport. The VsanPK overload checks the fabric and lets a SwitchHealthCheckLogic fill
 * the list. That logic object is kept in a field so stopReport and setStopped can pass a stop
 * request to an analysis in progress.
 */
package com.cisco.dcbu.sm.server.cat;

import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.server.analysis.BaseAnalysisReport;
import com.cisco.dcbu.sm.server.analysis.ReportAnalysis;
import com.cisco.dcbu.sm.server.analysis.ReportProgressTracker;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;

import java.util.ArrayList;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class HealthReportAnalysis extends ReportAnalysis {
	
	public static Logger _Logger = LogManager.getLogger("FM.WebReport");	
	protected static ReportAnalysis repInstance = null;
	protected SwitchHealthCheckLogic switchHealthCheckLogic = null;
	
	protected HealthReportAnalysis(){}
	
	/**
	 * Lazily creates one shared instance kept in repInstance; newInstance below returns a separate
	 * object on each call for callers that need their own report state.
	 */
	public static HealthReportAnalysis getInstance(){
		if(repInstance == null){
			repInstance = new HealthReportAnalysis();
			_Logger.debug("Instance of Health Analysis used");			
		}	
		return (HealthReportAnalysis)repInstance;
	}
	
	public static HealthReportAnalysis newInstance(){
		return new HealthReportAnalysis();
	}
		
	@Override
	protected Logger getLogger(){
		return _Logger;
	}
	
	@Override
	public void generateReportAsynchronously(int fid, String vsanPKString, Object param[], 
		int reportType, int rptId,long fabricDbID,long vsanDbID) {
		// The report id is recorded before the running check, so it is set even when a running
		// report makes this call return without work; param must hold two non-null Booleans, or
		// the unboxing casts throw.
		reptId = rptId;
		boolean chkIfLink = (Boolean)param[0];
		boolean chkTrunkVsanMatchIsolation = (Boolean)param[1]; 
		if(isReportRunning())return;
		_Logger.info("Start Running Report Async FID:"+fid+" vsanPK:"+vsanPKString);
		HealthAnalysisGenerator repGenerator = new HealthAnalysisGenerator(fid,null, true, chkIfLink,chkTrunkVsanMatchIsolation,
				fabricDbID,vsanDbID);
			// Report state is reset before the worker thread is started, so the worker begins from
			// the fresh state.
			initNewReport();
		new Thread(repGenerator).start();
	}
	
	
	@Override
	public ArrayList generateReportSynchronously(int fid, String vsanPKString, Object param[], int reportType,
			long fabricDbID,long vsanDbID)
			throws Exception{
		_Logger.info("Start Running Report Async FID:"+fid+" vsanPK:"+vsanPKString);
		boolean chkIfLink = (Boolean)param[0];
		boolean chkTrunkVsanMatchIsolation = (Boolean)param[1]; 
		HealthAnalysisGenerator repGenerator = new HealthAnalysisGenerator(fid, null,false, chkIfLink,chkTrunkVsanMatchIsolation,
				fabricDbID,vsanDbID);
		initNewReport();
		// Runs the generator on the caller's thread; if processing flagged an error, the stored
		// exception is thrown, otherwise the data list of the generator's report is returned.
		repGenerator.run();		
		if(isErrorInProcessing())
			throw getErrorException();
		return repGenerator.getThReport().getReportData();
	}


	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void buildReportSynchronously(VsanPK vPk, FabricPK fPk, ArrayList reportList, Object params[],
			ReportProgressTracker prTracker,long fabricDbId, long vsanDbId) throws Exception {
		// Both checks default to true; params overrides them only when it holds exactly two
		// values, so null or any other length keeps the defaults.
		boolean chkIfLink = true;
		boolean chkTrunkVsanMatchIsolation = true;
		if(params != null && params.length == 2){
			chkIfLink = (Boolean) params[0];
			chkTrunkVsanMatchIsolation = (Boolean)params[1]; 
		}
		FabricImpl fImpl = SanManager.getInstance().findFabric(fPk);
		if(fImpl != null){
			// Returns early only when both checks return true: the fabric is unlicensed and not
			// allowed by the system property, and its status is 2 or 4.
			if(logUnlicensedFabric(fImpl) && logUnopenedFabric(fImpl))
				return;
			// A new logic object for each run is stored in the field so stopReport and setStopped
			// reach the analysis that is currently running.
			switchHealthCheckLogic = new SwitchHealthCheckLogic();
		try{
			switchHealthCheckLogic.runHeathAnalysis(vPk, fPk, reportList, chkIfLink,chkTrunkVsanMatchIsolation,prTracker);
		}catch(Exception ex){
			// Analysis failures become warnings and are not rethrown, so the caller gets the list
			// as runHeathAnalysis left it.
			warnings.add(ex.getMessage());
		}
		}else{
			warnings.add("Selected Fabric is not monitored ");
			_Logger.info("Selected Fabric is not monitored ");
		}
	}

	/**
	 * Runnable worker built by the two generate methods; the asynchronous flag given to
	 * RunReportThread is true when it is started on its own thread and false when run() is called
	 * directly.
	 */
	class HealthAnalysisGenerator extends RunReportThread{
		int faId;
		String vsanPKString;
		int reportType;
		boolean checkIfLink;
		boolean chkTrunkVsanMatchIsolation;
		long fabricDbID;
		long vsanDbID;
		public HealthAnalysisGenerator(int fid, String vsanPKString, boolean asynchronous, boolean chkIfLink,
				boolean chkTrunkVsanMatchIsolation,long fabricDbID,long vsanDbID){
			super(asynchronous);
			faId = fid;
			this.checkIfLink = chkIfLink;
			this.vsanPKString = vsanPKString;
			this.chkTrunkVsanMatchIsolation = chkTrunkVsanMatchIsolation;
			this.fabricDbID = fabricDbID;
			this.vsanDbID = vsanDbID;			
		}
		@Override
		@SuppressWarnings("unchecked")
		protected BaseAnalysisReport doAction() throws Exception{
			// Both generate methods pass null for vsanPKString, so the VSAN string used here and
			// stored in the report is null.
			getVsanPK(vsanPKString);
			ArrayList data = buildReportSynchronously(vsanPKString, faId, 
					new Object[]{checkIfLink,chkTrunkVsanMatchIsolation}, true, fabricDbID, vsanDbID);			
			// The built list is attached to a new BaseAnalysisReport, which is also handed to
			// setReportData before it is returned.
			BaseAnalysisReport znRpt = new BaseAnalysisReport(faId,vsanPKString, reportType); 
			setReportData(znRpt);
			znRpt.setReportData(data);
			return znRpt;
		}		
	}
	
	@Override
	public void stopReport() {
		super.stopReport();
		if (switchHealthCheckLogic != null)
			switchHealthCheckLogic.setStopped(true);
	}
	
	@Override
	public void setStopped(boolean isStopped){
		super.setStopped(isStopped);
		if (switchHealthCheckLogic != null)
			switchHealthCheckLogic.setStopped(isStopped);
	}
	
	@Override
	protected boolean logUnlicensedFabric(FabricImpl fImpl){
		// Unlicensed fabrics are let through only when the property trims to "true" in any letter
		// case; a missing property counts as false.
		String allow = System.getProperty("web.allowUnLicensedFabrics");
		boolean allowUnLicensedFabrics = (allow != null)?(Boolean
				.parseBoolean(allow.trim()) == Boolean.TRUE):false;
		if (allowUnLicensedFabrics || fImpl.isLicensed()) {
			return false;
		} else {
			if (getLogger() != null) {
				getLogger().info(
						"Skipping Unlicensed Fabric " + fImpl);
			} else {
				System.out
						.println("Skipping Unlicensed Fabric "
								+ fImpl);
			}
			// A skipped fabric is logged, or printed when there is no logger, and also added to
			// warnings so the report shows it.
			warnings.add("Skipping Unlicensed Fabric " + fImpl);
		}
		return true;
	}
	
	@Override
	public boolean logUnopenedFabric(FabricImpl fImpl){
		// Returns true only for status 2 or 4; any other status is logged and gives false, and
		// unlike logUnlicensedFabric nothing is added to warnings.
		if(fImpl.getFarbicStatus() != 2
				&& fImpl.getFarbicStatus() != 4){
			if (getLogger() != null) {
				getLogger().info(
						"Skipping Unopend Fabric " + fImpl);
			} else {
				System.out
						.println("Skipping Unopend Fabric "
								+ fImpl);
			}
		}else
		return true;
		return false;
	}
	
	
	private boolean testIfReportStopped(){
		if(isStopped()){
			return true;
		}
		return false;
}
}
