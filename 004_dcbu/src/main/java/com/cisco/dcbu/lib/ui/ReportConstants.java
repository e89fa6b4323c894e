/*
 * Numeric identifiers for SAN health report types and a table pairing each report's internal key
 * with its display name. Each identifier from 0 to 14 equals the row index of its report in the
 * table. A static initializer copies the keys into a flat array in the same order.
 */
package com.cisco.dcbu.lib.ui;

public class ReportConstants {

  /**
   * Two distinct group-type codes, 1 and 2.
   */
  public final static int SWITCH_GROUP = 1;
  public final static int NX_PORT_GROUP = 2;

  public final static int SAN_Health_Summary_ID     =  0;
  public final static int SAN_Health_Fabric_ID      =  1;
  public final static int SAN_Health_Switch_ID      =  2;
  public final static int SAN_Health_Performance_ID =  3;
  public final static int SAN_Health_MultiPath_ID   =  4;
  public final static int SAN_Health_Host2Stg_ID    =  5;
  public final static int SAN_Health_Stg2Host_ID    =  6;
  public final static int SAN_Health_ZoneDiscr_ID   =  7;
  public final static int SAN_Health_CfgAnalysis_ID =  8;
  public final static int SAN_Health_SwitchHealth_ID=  9;
  public final static int SAN_Health_Host2StgPing_ID=  10;
  public final static int SAN_Health_VsanPerformance_ID = 11;
  public final static int SAN_Health_UnusedStorage_ID   = 12;
  public final static int SAN_Health_INACTIVE_PATH_ID   = 13;
  public final static int SAN_Health_UNDERUSED_PORTS_ID = 14;

  // display name for each report
  public static final String [][] SAN_HEALTH_REPORTS_USER_NAME = 
  { { "SAN_Health_Summary",  "Summary" },
    { "SAN_Health_Fabric",   "Fabric" },
    { "SAN_Health_Switch",   "Switch" },
    { "SAN_Health_Performance",  "Performance" },
    { "SAN_Health_MultiPath",    "Multi Path" },
    { "SAN_Health_Host2Stg",     "Host To Storage Connectivity" },
    { "SAN_Health_Stg2Host",     "Storage To Host Connectivity" },
    { "SAN_Health_ZoneDiscr",    "Zone and Alias Discrepancy" },
    { "SAN_Health_CfgAnalysis",  "Config Analysis" },
    { "SAN_Health_SwitchHealth", "Switch Health" },
    { "SAN_Health_Host2StgPing", "Host To Storage Ping" },
    { "SAN_Health_VsanPerformance",  "Traffic By VSAN" },
    { "SAN_Health_UnusedStorage", "Orphan Storage Ports" },
    { "SAN_Health_InactivePath",  "Inactive Paths" },
    {"SAN_Health_UNDERUSED_PORTS", "Underused Ports" },
  };


  /**
   * This is filled by the static block below, so it is non-null once the class has loaded. Entry i
   * is the key of report ID i.
   */
  public static String [] SAN_HEALTH_REPORTS = null;
  static {
    SAN_HEALTH_REPORTS = new String[SAN_HEALTH_REPORTS_USER_NAME.length];
    for (int i=0; i < SAN_HEALTH_REPORTS_USER_NAME.length; i++)
    {
      SAN_HEALTH_REPORTS[i] = SAN_HEALTH_REPORTS_USER_NAME[i][0];
    }
  }
  
  /**
   * A character-set name given as a string.
   */
  public final static String URL_ENCODE = "UTF-8";
  /**
   * Text used in place of a value that is not available.
   */
  public final static String NAN = "N/A";

}
