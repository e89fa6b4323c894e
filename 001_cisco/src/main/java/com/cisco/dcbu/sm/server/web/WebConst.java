/*
 * Shared constants for the web layer: default filter values and list bounds, topology column
 * positions, network labels, scheduled job type codes with their display names, group member
 * types, default group ids and names, CLI request kinds and report file extensions. Nothing here
 * has behavior.
 */
package com.cisco.dcbu.sm.server.web;

public class WebConst {

	public static final int DEFAULT_VSAN_ID = -1;
	public static final int DEFAULT_FABRIC_ID = -1;
	public static final int DEFAULT_GROUP_ID = -1;
	public static final String DEFAULT_STATUS = "All";
	public static final String DEFAULT_TYPE = "All";
	public static final int DEFAULT_START_IDX = 0;
	public static final int DEFAULT_END_IDX = 31;
	
	public static final int TOPO_HOST_ENCL=0;
	public static final int TOPO_SRC_SWITCH=1;
	public static final int TOPO_FABRIC=2;
	public static final int TOPO_DST_SWITCH=3;
	public static final int TOPO_STORAGE=4;
	public static final int TOPO_VM=5;
	public static final int TOPO_CORE_SWITCH=6;

    public static final String NETWORK_DATA_CENTER = "Data Center";
	public static final String NETWORK_SAN="SAN";
	public static final String NETWORK_LAN="LAN";
	
	public static final int DEFAULT_WEB_PORT=80;

	/**
	 * These codes index into JOB_TYPES below, so any new code needs a matching array slot.
	 */
	public static final int JOB_TYPE_WEB_RPT_VAL = 1;
	public static final int JOB_TYPE_ANALYSIS_RPT_VAL = 3;
	public static final int JOB_TYPE_KMC_ACCOUNTING_VAL = 4;
	public static final int JOB_TYPE_KMC_REPLICATION_VAL = 5;
	public static final int JOB_TYPE_INDEX_JOB_VAL = 6;
	public static final int JOB_TYPE_BACKUP_CONFIG_VAL = 7;
	public static final int JOB_TYPE_LAN_WEB_RPT_VAL = 9;
	
	/**
	 * The seven member types are numbered 0 through 6 without gaps.
	 */
	public static final int GROUP_MEMBER_TYPE_FABRIC=0;
	public static final int GROUP_MEMBER_TYPE_LAN=1;
	public static final int GROUP_MEMBER_TYPE_GROUP=2;
	public static final int GROUP_MEMBER_TYPE_SAN_SWITCH=3;
	public static final int GROUP_MEMBER_TYPE_LAN_SWITCH=4;
	public static final int GROUP_MEMBER_TYPE_PORT_GROUP=5;
	public static final int GROUP_MEMBER_TYPE_PORT_GROUP_MEM=6;
	
	public static final int GROUP_DBID_DEFAULT=1;
	public static final int GROUP_DBID_LAN=2;
	
	public static final String GROUP_NAME_DEFAULT="Default_SAN";
	public static final String GROUP_NAME_LAN="Default_LAN";
	public static final String GROUP_NAME_PORT_GROUP="Port Groups";
	
	public static final int CLI_REG=1;
	public static final int CLI_AUTO_COMPLETE=2;
	public static final int CLI_HELP=3;

	public static final String WHITE_SP="-sp-";

	public static final String STATUS_ALL="All";

	/**
	 * Each entry is indexed by its job type value, for example JOB_TYPE_INDEX_JOB_VAL 6 gives
	 * JOB_TYPES[6] = "JOB_TYPE_INDEX_REPORT". Slots 0, 2 and 8 have no code above and hold
	 * placeholder names.
	 */
	public static final String JOB_TYPES[] ={
		"UNKNOWN"
		,"JOB_TYPE_WEB_REPORT"
		,"Unknown"
		,"JOB_TYPE_ANALYSIS_REPORT"
		,"JOB_TYPE_KMC_ACCOUNTING_REPORT"
		,"JOB_TYPE_KMC_REPLICATION_REPORT"
		,"JOB_TYPE_INDEX_REPORT"
		,"JOB_TYPE_BACKUP_CONFIG_REPORT"
		,"Unknown"
		,"JOB_TYPE_LAN_WEB_REPORT"
	};

	public static final String reportExtension =".html";
	public static final String csvReportExtension =".csv";
	public static final String xlsReportExtension =".xls";
	public static final String startMatch = "showFile=";
	public static final String REPORT_TYPE_GROUP = "group";
	
	public static final String GROUP_ALREADY_EXIST = "The group name already exists, please pick another one.";
}
