/*
 * Answers every WebAnalysisSEI web-service call with a constant: null for object and array
 * results, false for boolean results, 0 for the int result, and nothing for void methods. No
 * method reads its arguments, and the class keeps no fields of its own, so calls share no state
 * and may come in any order. Several calls that take a fabric or switch id first invoke the
 * inherited resLanSwitchDBIdOrFabricID with the fixed strings "fabricOrSwitchDBID" and "isLan",
 * then return their constant. The same result therefore comes back for any fabric, report type,
 * report id or index.
 */
package com.cisco.dcbu.jaxws.san.helper.cluster;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.ep.WebAnalysisSEI;
import com.cisco.dcbu.jaxws.san.wo.AnalysisReportDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigBackUpSwitchesDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigComparisonResultDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigurationFilesDO;
import com.cisco.dcbu.jaxws.san.wo.ReportParametersDO;

import java.util.ArrayList;

import javax.jws.WebMethod;
import javax.jws.WebParam;

public class WebAnalysisWSResolver extends WSResolverBase implements WebAnalysisSEI 
{
	/**
	 * Package-private with an empty body, so only classes in this package can create an instance;
	 * callers elsewhere reach it through the WebAnalysisSEI type.
	 */
	WebAnalysisWSResolver()
	{
		
	}

	@Override
	public ConfigurationFilesDO getConfigViewReportEx(
			int fabricID, 
			int reportType,
			int reptId, 
			int lastLineIndex) 
				throws SanServiceException, InvalidArgumentException 
	{
		// Returns null for every fabricID, reportType, reptId and lastLineIndex, so a caller
		// paging through lines by index always receives null.
		return null;
	
	}

	@Override
	public ConfigComparisonResultDO getConfigComparisonReportEx(
			long fabricID, 
			int reportType,
			int reptId, 
			int startIndex,
			boolean isLan) 
				throws SanServiceException, InvalidArgumentException 
	{
		// The helper receives two literal parameter names, not fabricID or isLan, so its call is
		// the same for every input; any exception it throws escapes before the null return.
		resLanSwitchDBIdOrFabricID("fabricOrSwitchDBID", "isLan");
		return null;
	}
	
	@Override
	public AnalysisReportDO getReportData(int reportType, int reptId)
			throws SanServiceException, InvalidArgumentException {

		return null;
	}

	@Override
	public AnalysisReportDO getReportDataSanLan(long fabricIDorSWDBID, int reportType, int reptId, boolean isLan)
			throws SanServiceException, InvalidArgumentException 
	{
		// The LAN/SAN variant makes the same fixed helper call as getReportDataEx and also returns
		// null, so the isLan flag changes nothing.
		resLanSwitchDBIdOrFabricID("fabricOrSwitchDBID", "isLan");
		return null;
	}

	@Override
	public AnalysisReportDO getReportDataEx(
			long fabricIDorSWDBID, 
			int reportType,
			int reptId, 
			boolean isLan) 
				throws SanServiceException, InvalidArgumentException 
	{
		resLanSwitchDBIdOrFabricID("fabricOrSwitchDBID", "isLan");
		return null;
	}
	
	@Override
	public ConfigurationFilesDO getConfigRestoreReportEx(
			long fabricID, 
			int reportType, 
			int reptId,
			int startIndex, 
			boolean isLan) 
				throws SanServiceException, InvalidArgumentException 
	{
		resLanSwitchDBIdOrFabricID("fabricOrSwitchDBID", "isLan");
		return null;
	}

	@Override
	public int startASyncReportWithNewInstance(
			int fabricID, 
			String vsanPKString, 
			ReportParametersDO params,
			int reportType, 
			String jobName, 
			long fdbId, 
			long vsanDbId)
				throws SanServiceException, InvalidArgumentException 
	{
		// Returns report id 0 after the fixed helper call, whatever the job name or VSAN ids;
		// passing that 0 to stopAsyncReportEx or getConfigFiles yields their usual constant
		// results.
		resLanSwitchDBIdOrFabricID("fabricOrSwitchDBID", "isLan");
		return 0;
	}

	@Override
	public void stopAsyncReportEx(
			long fabricID, 
			int reptId, 
			boolean cleanUp,
			boolean isLan) 
				throws SanServiceException, InvalidArgumentException 
	{
		// The helper call is the only effect, so cleanUp=true removes nothing.
		resLanSwitchDBIdOrFabricID("fabricOrSwitchDBID", "isLan");
	}

	@Override
	public void cleanUpExistingReportEx(
			long fabricID, 
			int reportType,
			int reptId,
			boolean isLan) 
				throws SanServiceException, InvalidArgumentException 
	{
		resLanSwitchDBIdOrFabricID("fabricOrSwitchDBID", "isLan");
	}

	@Override
	public ArrayList getReportsynchronously(
			int fabricID, 
			String vsanPKString, 
			ReportParametersDO params,
			int reportType, 
			long fdbId, 
			long vsanDbId)
		throws SanServiceException, InvalidArgumentException 
	{
		resLanSwitchDBIdOrFabricID("fabricOrSwitchDBID", "isLan");
		return null;
	}
	
	@Override
	public String[] getConfigFiles(int reptId)
		throws SanServiceException, InvalidArgumentException 
	{
		return null;
	}


	@Override
	public String getConfigFilesLocation(int reptId)
			throws SanServiceException, InvalidArgumentException 
	{
		return null;
	}

	@Override
	public ArrayList getZoneInformation(
			int fabricID, 
			String vsanPKString, 
			Boolean[] unmoitoredFabric)
				throws SanServiceException, InvalidArgumentException {
		// The unmoitoredFabric array is never written, so a caller-supplied holder keeps whatever
		// values it held before the call.
		resLanSwitchDBIdOrFabricID("fabricOrSwitchDBID", "isLan");
		return null;
	}
	
	
	@Override
	@WebMethod
	public ConfigBackUpSwitchesDO getFabricsAndBackedUPSwitches()
			throws SanServiceException
	{
		return null;
	}

	@Override
	public ConfigBackUpSwitchesDO getFabricsLansGroupsAndBackedUPSwitches()
			throws SanServiceException {
		return null;
	}

	@Override
	public ConfigurationFilesDO getConfigFileNamesFromDB(String ipAddress,
			boolean ignoreIPAddress) throws SanServiceException, InvalidArgumentException {
		return null;
	}

	@Override
	public String[] readConfigFileFromDB(String configFileName)
			throws SanServiceException, InvalidArgumentException {
		return null;
	}

	@Override
	public boolean testIfFileNameExistsInDB(
			@WebParam(name = "configFileName", partName = "configFileName") String configFileName)
			throws SanServiceException, InvalidArgumentException {
		return false;
	}

	@Override
	public String readConfigFileFromDBAsOneString(String configFileName)
			throws SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * Declares no checked exceptions, unlike the other database methods, and returns false for
	 * every name.
	 */
	@Override
	public boolean deleteConfigFileFromDB(String configFileName) {
		return false;
	}

	@Override
	public ConfigComparisonResultDO compareConfigFile(String src,
			String dst) throws SanServiceException,
			InvalidArgumentException {
		return null;
	}

	@Override
	public char[] readConfigFileFromDBAsCharArr(String configFileName)
			throws SanServiceException, InvalidArgumentException {
		return null;
	}

	@Override
	public boolean saveModifiedConfigToDB(
			@WebParam(name = "configFileName", partName = "configFileName") String configFileName,
			@WebParam(name = "fileContent", partName = "fileContent") String fileContent)
			throws SanServiceException, InvalidArgumentException {
		return false;
	}

	@Override
	public void cleanUpExistingReport(int reportType, int reptId)
			throws SanServiceException, InvalidArgumentException {
		
	}

	public void stopAsyncReport(int reptId, boolean cleanUp)
			throws SanServiceException, InvalidArgumentException {
		
	}
}
