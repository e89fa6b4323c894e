/*
 * Tracks the progress and outcome of an analysis report: warnings, status text, percent completed,
 * an error message, running and error flags, and a window of config-file line indexes with a flag
 * for remaining content. The static MAX_DO_OBJECTSS limit is read from a system property at class
 * load. The class is also an XML root element, so it can be marshalled on its own.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "AnalysisReportDO" )
@XmlRootElement

public class AnalysisReportDO implements Serializable {
	/**
	 * The string fields start empty rather than null, so callers can display or append to them
	 * without a null check.
	 */
	protected String warnings="";
	protected String reportStatus="";
	protected int percentCompleted;
	protected String errorMessage ="";
	/**
	 * With FIELD access, the XML element names come from the fields isReportRunning and
	 * isErrorinProcessing, not from the accessor names.
	 */
	protected boolean isReportRunning =false;
	protected boolean isErrorinProcessing=false;
	/**
	 * The start index begins at -1 and the end index at 0; nothing here ties the two together or
	 * checks their order.
	 */
	protected int configFileContentLineStartIndex=-1;
	protected int configFileContentLineEndIndex=0;
	protected boolean remainingConfigFileContenet=true;
	/**
	 * Public and static, so every instance and every caller shares one value.
	 */
	public static int MAX_DO_OBJECTSS = 500000;
	
	static {
		// Integer.parseInt throws NumberFormatException on null as well as on bad text. An unset
		// property or "abc" therefore lands in the catch and yields 5000, while "20000" yields
		// 20000, so the 500000 initializer is always replaced.
		try {
			MAX_DO_OBJECTSS = Integer.parseInt(System.getProperty("MAX_DO_OBJECTSS"));			
		} catch (Exception ex) {
			MAX_DO_OBJECTSS = 5000;
		}
	}
	

	public String getWarnings() {
		return warnings;
	}

	public void setWarnings(String warnings) {
		this.warnings = warnings;
	}
	public String getReportStatus() {
		return reportStatus;
	}

	public void setReportStatus(String reportStatus) {
		this.reportStatus = reportStatus;
	}
	

	/**
	 * Stored as given, with no clamp to the range 0 to 100.
	 */
	public int getPercentCompleted() {
		return percentCompleted;
	}

	public void setPercentCompleted(int percentCompleted) {
		this.percentCompleted = percentCompleted;
	}


	

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}


	

	public boolean isReportRunning() {
		return isReportRunning;
	}

	public void setReportRunning(boolean isReportRunning) {
		this.isReportRunning = isReportRunning;
	}
	
	public boolean isErrorinProcessing() {
		return isErrorinProcessing;
	}

	public void setErrorinProcessing(boolean isErrorinProcessing) {
		this.isErrorinProcessing = isErrorinProcessing;
	}
	
	public void buildReportDetails(ArrayList reportData, int reportType, int startIndex)
	{
		
	}

	public int getConfigFileContentLineEndIndex() {
		return configFileContentLineEndIndex;
	}

	public void setConfigFileContentLineEndIndex(int configFileContentLineEndIndex) {
		this.configFileContentLineEndIndex = configFileContentLineEndIndex;
	}

	public int getConfigFileContentLineStartIndex() {
		return configFileContentLineStartIndex;
	}

	public void setConfigFileContentLineStartIndex(
			int configFileContentLineStartIndex) {
		this.configFileContentLineStartIndex = configFileContentLineStartIndex;
	}

	public boolean isRemainingConfigFileContenet() {
		return remainingConfigFileContenet;
	}

	public void setRemainingConfigFileContenet(boolean remainingConfigFileContenet) {
		this.remainingConfigFileContenet = remainingConfigFileContenet;
	}

}
