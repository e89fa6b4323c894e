/*
 * Holds one finished analysis result: its data rows, a numeric type and a completion stamp, plus
 * the fabric id and vsan key it was built for.
 */
package com.cisco.dcbu.sm.server.analysis;

import java.util.ArrayList;
import java.util.Date;

public class BaseAnalysisReport
{
  static final long FIXED_TIME = 60000; //1 min
  protected ArrayList reportData = new ArrayList();
  protected int reportType;
  protected Date reportTime;

  int faId;
  String vsanPKString;

  public ArrayList getReportData()
  {
    return reportData;
  }

  public void setReportData(ArrayList reportData)
  {
    this.reportData = reportData;
  }

  public Date getReportTime()
  {
    return reportTime;
  }

  public void setReportTime(Date reportTime)
  {
    this.reportTime = reportTime;
  }

  public int getReportType()
  {
    return reportType;
  }

  public void setReportType(int reportType)
  {
    this.reportType = reportType;
  }

  /**
   * True only when the type matches and the stamp is at most 60000 ms old. For example, 45000 ms
   * gives true, 61000 ms gives false, and an unstamped report is never available.
   */
  public boolean isReportAvailable(int reptType){

    Date curDate = new Date();
    if(reptType == reportType && reportTime!=null)
    {
      if((curDate.getTime() - reportTime.getTime()) <=  FIXED_TIME)
        return true;
    }
    return false;
  }

  public BaseAnalysisReport(int faId, String vPKStr, int reptType)
  {
    this.faId = faId;
    vsanPKString = vPKStr;
    reportType = reptType;
  }
}
