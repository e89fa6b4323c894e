/*
 * Defines the shared numeric codes and names used to select and label health reports. Each report
 * ID is also a row index into a two-column table of report key and display label. A static
 * initializer copies the key column into a flat array, so both arrays stay in the same order.
 */
package com.cisco.dcbu.lib.ui;

public class ReportConstants {

   /**
    * Group-type codes. They are numbered apart from the report IDs below, so a value of 1 means
    * something different in each set.
    */
   public static final int SWITCH_GROUP = 1;
   public static final int NX_PORT_GROUP = 2;
   
   /**
    * Each ID equals its row index in SAN_HEALTH_REPORTS_USER_NAME and SAN_HEALTH_REPORTS. For
    * example, SAN_Health_Performance_ID 3 selects {"Common_Performance", "Performance"}. Inserting
    * or reordering a row shifts what every later ID refers to.
    */
   public static final int SAN_Health_Summary_ID = 0;
   public static final int SAN_Health_Fabric_ID = 1;
   public static final int SAN_Health_Switch_ID = 2;
   public static final int SAN_Health_Performance_ID = 3;
   public static final int SAN_Health_MultiPath_ID = 4;
   public static final int SAN_Health_Host2Stg_ID = 5;
   public static final int SAN_Health_Stg2Host_ID = 6;
   public static final int SAN_Health_ZoneDiscr_ID = 7;
   public static final int SAN_Health_CfgAnalysis_ID = 8;
   public static final int SAN_Health_SwitchHealth_ID = 9;
   public static final int SAN_Health_Host2StgPing_ID = 10;
   public static final int SAN_Health_VsanPerformance_ID = 11;
   public static final int SAN_Health_UnusedStorage_ID = 12;
   public static final int SAN_Health_INACTIVE_PATH_ID = 13;
   public static final int SAN_Health_UNDERUSED_PORTS_ID = 14;
   public static final int SAN_Health_UnusedStorage_ENDPORT_ID = 15;
   public static final int LAN_Health_VlanPerformance_ID = 16;
   public static final int DCNM_Health_Diagnostic_ID = 17;
   public static final int SAN_Health_VsanPerformanceDualFab_ID = 18;
   public static final int SAN_Health_Orphan_LUN_Mapping_ID = 19;
   public static final int SAN_Health_StorageSys_Capacity_Trend_ID = 20;
   
   /**
    * Column 0 holds the report key and column 1 the label shown to users. The 21 rows cover IDs 0
    * to 20.
    */
   public static final String[][] SAN_HEALTH_REPORTS_USER_NAME = {
  		 {"SAN_Health_Summary",             "Summary"},
  		 {"SAN_Health_Fabric",              "Fabric"},
  		 {"Common_Switch",                  "Switch"},
  		 {"Common_Performance",             "Performance"},
  		 {"SAN_Health_MultiPath",           "Multi Path"},
  		 {"SAN_Health_Host2Stg",            "Host To Storage Connectivity"},
  		 {"SAN_Health_Stg2Host",            "Storage To Host Connectivity"},
  		 {"SAN_Health_ZoneDiscr",           "Zone and Alias Discrepancy"},
  		 {"SAN_Health_CfgAnalysis",         "Config Analysis"},
  		 {"SAN_Health_SwitchHealth",        "Switch Health"},
  		 {"SAN_Health_Host2StgPing",        "Host To Storage Ping"},
  		 {"SAN_Health_VsanPerformance",     "Traffic By VSAN"},
  		 {"SAN_Health_UnusedStorage",       "Storage Enclosure Port Capacity"},
  		 {"SAN_Health_InactivePath",        "Inactive Paths"},
  		 {"SAN_Health_UNDERUSED_PORTS",     "Underused Ports"},
  		 {"SAN_Health_UnusedStorage_ENDPORT_ID", "Unused Storage Ports"},
  		 {"LAN_Health_VlanPerformance",     "Traffic By VLAN"},
  		 {"Common_Diagnostic",              "Diagnostic"},
  		 {"SAN_Health_VsanPerformanceDualFab","Traffic By VSAN-Dual Fabrics"},
  		 {"SAN_Health_OrphanLun",           "Orphan LUN"},
  		 {"SAN_Health_StorageSysCap",       "Storage System Capacity Trend"}
   };
  
   /* Report keys, taken from the first column of SAN_HEALTH_REPORTS_USER_NAME */
   public static String[] SAN_HEALTH_REPORTS = null;
   
   static {
	   // Java runs static initializers in textual order, so the table above is already filled
	   // here. Sizing from its length keeps both arrays the same size.
	   SAN_HEALTH_REPORTS = new String[SAN_HEALTH_REPORTS_USER_NAME.length];
	   for (int i=0; i<SAN_HEALTH_REPORTS_USER_NAME.length; i++)
		   SAN_HEALTH_REPORTS[i] = SAN_HEALTH_REPORTS_USER_NAME[i][0];
   }
   
   /**
    * Charset name meant for URL encoding and decoding calls.
    */
   public static final String URL_ENCODE = "UTF-8";
   /**
    * Text shown where a value is unavailable.
    */
   public static final String NAN = "N/A";

}
