package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.SnmpString;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class contains all the ConfigFilesInfoDO returned by a backup 
 * configuration action.  
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="ConfigurationFiles")
@XmlRootElement
public class ConfigurationFilesDO extends AnalysisReportDO {

	protected String selConfigFile = "";
	
	protected ConfigFileInfoDO []	 cfgFilesInfo = new ConfigFileInfoDO[0];

	/**
	 * Config file content; the first element holds the requested lines
	 * joined by NL (next line) symbols.
	 */
	protected String[] configFileContent = {""};
	
	protected boolean isBackupServerConfigured;
	/**
	 * @return Returns the isBackupServerConfigured.
	 */
	public boolean isBackupServerConfigured() {
		return isBackupServerConfigured;
	}
	/**
	 * @param isBackupServerConfigured The isBackupServerConfigured to set.
	 */
	public void setBackupServerConfigured(boolean isBackupServerConfigured) {
		this.isBackupServerConfigured = isBackupServerConfigured;
	}

	/**
	 * @return Returns the selConfigFile.
	 */
	public String getSelConfigFile() {
		return selConfigFile;
	}
	/**
	 * @param selConfigFile The selConfigFile to set.
	 */
	public void setSelConfigFile(String selConfigFile) {
		this.selConfigFile = selConfigFile;
	}
	
	/**
	 * Builds the collections containing report details.
	 */
	public void buildReportDetails(ArrayList reportData, int reportType, int startIndex) {
		super.buildReportDetails(reportData, reportType, startIndex);
		int endIndex = 0;
		int flLen = 0;
		// Only report types 13 and 16 fill configFileContent. For other types it keeps its old
		// value, and endIndex stays 0, so the stored end line index becomes -1.
		if((reportType == 13 || 
				reportType == 16) && ( reportData != null)){
			String[] oriConfigFileContent = (String[]) reportData.toArray(new String[reportData.size()]);
			if (oriConfigFileContent != null){
				flLen = oriConfigFileContent.length;
				// The page end is exclusive. For example, 500 lines read from startIndex 10 end at
				// 10 + MAX_DO_OBJECTSS when 489 is larger than MAX_DO_OBJECTSS, and at 500
				// otherwise.
				endIndex = ((flLen - startIndex - 1) > MAX_DO_OBJECTSS)?MAX_DO_OBJECTSS + startIndex:flLen;
				configFileContent = new String[1];
				StringBuffer configFlBuf = new StringBuffer();
				for(int i = startIndex; i < endIndex; i++){
					// The bytes use the platform default charset. Any byte that SnmpString rejects
					// as unprintable becomes a space, so line lengths are kept.
					byte [] chrs = oriConfigFileContent[i].getBytes();
					for(int ch = 0; ch < chrs.length; ch ++){
						if(!SnmpString.isPrintable(chrs[ch])){
							chrs[ch] = ' ';
						}
					}
					configFlBuf.append(new String(chrs));
					configFlBuf.append('\n');
				}
				configFileContent[0] = configFlBuf.toString();
				// True when lines beyond this page remain for a later call.
				remainingConfigFileContenet = (endIndex < flLen);
			}
		}else
			remainingConfigFileContenet = false;
		configFileContentLineStartIndex = startIndex;
		// Stored as an inclusive index, one less than the exclusive endIndex.
		configFileContentLineEndIndex = endIndex -1;
	}
	/**
	 * @return Returns the configFileContent.
	 */
	public String[] getConfigFileContent() {
		return configFileContent;
	}
	/**
	 * @param configFileContent The configFileContent to set.
	 */
	public void setConfigFileContent(String[] configFileContent) {
		this.configFileContent = configFileContent;
	}
	/**
	 * @return Returns the cfgFilesInfo.
	 */
	public ConfigFileInfoDO[] getCfgFilesInfo() {
		return cfgFilesInfo;
	}
	/**
	 * @param cfgFilesInfo The cfgFilesInfo to set.
	 */
	public void setCfgFilesInfo(ConfigFileInfoDO[] cfgFilesInfo) {
		this.cfgFilesInfo = cfgFilesInfo;
	}


}
