/*
 * Converts weighted task progress into the owning ReportAnalysis's percent complete and forwards
 * status text to it.
 */
package com.cisco.dcbu.sm.server.analysis;

public class ReportProgressTracker
{
  private ReportAnalysis reportAnalysis;
  private int percentFinished;
  private int curTaskWeight;

  public ReportProgressTracker(ReportAnalysis rptAnalysis){
    reportAnalysis= rptAnalysis;
  }

  public void setCurTaskWeight(int curTaskWeight)
  { this.curTaskWeight = curTaskWeight;
  }

  public void setTaskFinished(int percent)
  {
    // delta = curTaskWeight*percent/100 is added to the finished total, and a sum of 100 or more
    // is shown as 95. For example, total 25, weight 50 and percent 40 give 45. Only a call with
    // percent 100 adds the weight to the total.
    int deltaFinished = (curTaskWeight*percent/100);
    int finishedPercent =  percentFinished + deltaFinished;
    reportAnalysis.setPercentCompleted(finishedPercent >=100 ? 95: finishedPercent);
    if(percent == 100)
      percentFinished +=curTaskWeight;
  }
  public void setStatus(String status)
  { reportAnalysis.setStatus(status);
  }
  public void setBaseStatus(String status)
  {
    reportAnalysis.setBaseStatus(status);
  }
  public void appendStatus(String status)
  {
    reportAnalysis.appendStatus(status);
  }
  public int getCurTaskWeight()
  {
    return curTaskWeight;
  }
}
