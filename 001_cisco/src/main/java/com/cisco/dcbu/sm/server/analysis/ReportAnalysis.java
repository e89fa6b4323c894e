/*
 * Subclasses supply the real work by overriding the vsan-level buildReportSynchronously hook and
 * the abstract generate methods. The public entry point fans out from all fabrics, from one fabric
 * or from one vsan key down to that hook, skipping unlicensed, unopened or unmonitored fabrics
 * with warnings. A ReportProgressTracker gives each level a weight, so the percent complete rises
 * as fabrics and vsans are visited. RunReportThread calls doAction on a worker thread, records any
 * exception, then stamps and stores the resulting BaseAnalysisReport. Warnings, status, the stop
 * flag and the start time are shared by the synchronous and threaded paths.
 */
package com.cisco.dcbu.sm.server.analysis;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.util.ArrayList;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Base class for analysis reports; tracks progress, status, warnings and errors
 * while a report is built per fabric or per vsan.
 */
public abstract class ReportAnalysis
{
  /**
   * Latest stored result; it is replaced when a threaded run ends and set to null by clearReport
   * and cleanUpExistingReport.
   */
  BaseAnalysisReport reportData;
  private boolean    reportRunning;
  protected int          percentCompleted;
  protected String       status = "";
  protected String       baseStatus = "";
  protected boolean      errorInProcessing;
  protected Exception    errorException;
  protected ArrayList    warnings = new ArrayList();
  /**
   * Checked before each fabric and each vsan in the build loops; once it is set, the remaining
   * units are skipped and the partial list is returned.
   */
  private boolean        isStopped;
  /**
   * When true, a finished threaded run also removes the entry keyed by reptId from
   * ServerObjectCache.
   */
  private boolean        cleanUpOnFinish=false;
  protected long         startTime = System.currentTimeMillis();
  protected int          reptId = -1;
  protected long         maxRunTimeInMin =Long.MAX_VALUE;
  //warnings generated along the way are sent back in result

  protected ReportAnalysis()
  {
    // The default string is Long.MAX_VALUE, which Integer.parseInt rejects, so the field keeps
    // Long.MAX_VALUE. Only int-range values such as "30" take effect, and anything else is
    // silently ignored.
    String exTime = System.getProperty("web.analysisReportTimeoutInterval", Long.toString(Long.MAX_VALUE));
    try{
      maxRunTimeInMin = Integer.parseInt(exTime);
    }catch(Exception ex){}
  }
  /**
   * The type argument is ignored; the method returns the stored rows, or null when no report is
   * stored.
   */
  public ArrayList getReportData(int reptType)
  {
    return reportData != null ? reportData.getReportData():null;
  }

  /**
   *
   @param vPKString vsan PK string in the form vsanid:switch wwn (dashes are read as colons)
   @param fId Fabid (-1 to compute for all fabrics)
   @param params parameters passed in
   @param ignoreVsan This is applicable if fabricID is given . In such case, vsanId is ignored.
   @throws Exception
   */
  public ArrayList buildReportSynchronously(String vPKString, int fId, Object[] params, boolean ignoreVsan, long fdbId, long vsanDbId)
    throws Exception
  {
    // There are three routes. An empty key with fId -1 visits every fabric, an empty key with any
    // other fId visits that one fabric at weight 95, and a non-empty key builds only that vsan
    // within fabric fId at weight 95. ignoreVsan affects only the fabric routes.
    ArrayList reportList = new ArrayList();
    ReportProgressTracker prTracker = new ReportProgressTracker(this);
    if(vPKString == null || vPKString.trim().length() == 0)
    { 
      if(fId == -1)
      {      
        FabricPK[] fPK =    SanManager.getInstance().getFabricPKs();
        if(fPK != null)
        {
          for(int k=0;k<fPK.length;k++)
          { if(isStopped)
            return reportList;
            // Weights are cumulative rather than per-fabric shares: for 4 fabrics, 100*(k+1)/4
            // gives 25, 50, 75, 100.
            prTracker.setCurTaskWeight(100*(k+1)/fPK.length);
            buildReportSynchronously(fPK[k], reportList, params, ignoreVsan, prTracker, fdbId, vsanDbId);
          }
        }
      }
      else
      {
        prTracker.setCurTaskWeight(95);
        buildReportSynchronously(new FabricPK(fId), reportList, params, ignoreVsan, prTracker, fdbId, vsanDbId);
      }
    }
    else
    {
        VsanPK[] vPk = getVsanPK(vPKString);
        prTracker.setCurTaskWeight(95);
        // A stop here returns the empty list directly, without passing it through buildTextReport.
        if(isStopped)
          return reportList;
        buildReportSynchronously(vPk[0], new FabricPK(fId), reportList,  params, prTracker, fdbId, vsanDbId);
    }
    // The default buildTextReport returns the list unchanged; subclasses may reshape it,
    // optionally using params.
    return buildTextReport(reportList, params);
 }

  /**
   * Override this method if want to build Text report
   * @param encPairList
   * @return
   */
  protected ArrayList buildTextReport(ArrayList encPairList)
  {
    return encPairList;
  }
  /**
   * Override this method if want to build Text report
   * @param encPairList
   * @return
   */
  protected ArrayList buildTextReport(ArrayList encPairList, Object[] param)
  {
    return buildTextReport(encPairList);
  }

  /**
   * returns true if is Shouldn't process unlicensed fabrics
   * and fabric is unlicensed
   * @param fImpl
   * @return
   */
  protected boolean logUnlicensedFabric(FabricImpl fImpl)
  {
    //unlicensed fabrics are only processed when the property is set to true
    String allow = System.getProperty("web.allowUnLicensedFabrics");
    // Only an explicit true, matched case-insensitively after trimming, enables unlicensed
    // fabrics; an unset or any other value keeps them skipped.
    boolean allowUnLicensedFabrics = allow != null && Boolean.parseBoolean(allow.trim());

    // Returning true means skip; the message goes to the subclass logger or to stdout and is also
    // added to warnings for the result.
    if(!allowUnLicensedFabrics && !fImpl.isLicensed())
    { if(getLogger()!= null ) getLogger().info("Skipping Unlicensed Fabric "+fImpl);
      else System.out.println("Skipping Unlicensed Fabric "+fImpl);
      warnings.add("Skipping Unlicensed Fabric "+fImpl);
      return true;
    }
    return false;
  }

  /**
   * returns false and logs a warning if the fabric is not opened
   * @param fImpl
   * @return
   */
  public boolean logUnopenedFabric(FabricImpl fImpl)
  {
    // Only a status of 2 or 4 counts as opened; any other value records a skip warning and returns
    // false.
    if (fImpl.getFarbicStatus() == 2 ||
        fImpl.getFarbicStatus() == 4)
    {
      return true;
    }

    if(getLogger()!= null ) getLogger().info("Skipping Unopend Fabric "+fImpl);
    else System.out.println("Skipping Unopend Fabric "+fImpl);
    warnings.add("Skipping Unopend Fabric "+fImpl);
    return false;
  }

  public void buildReportSynchronously(FabricPK fPk, ArrayList reportList, Object[] params, boolean ignoreVsan, ReportProgressTracker prTracker, long fdbId, long vsanDbId)
    throws Exception
  { FabricImpl fImpl = SanManager.getInstance().findFabric(fPk);
    if(fImpl != null){
      // Proceeds only when the fabric is licensed (or unlicensed fabrics are allowed) and opened;
      // otherwise each helper has already added its own warning.
      if ( !logUnlicensedFabric(fImpl) && logUnopenedFabric(fImpl))
      {
        prTracker.setBaseStatus(fImpl.toString());
        // The caller's weight is split across the vsans; e.g. taskWt 50 with 2 vsans gives 25 and
        // then 50.
        int taskWt = prTracker.getCurTaskWeight();
        VsanImpl[] vImpl = fImpl.getVsans();
        // A null vsan array, or ignoreVsan, builds once for the whole fabric with a null vsan key,
        // whereas an empty array is reported as unmonitored and nothing is built.
        if(vImpl != null && !ignoreVsan)
        { if(vImpl.length == 0){
          //then log
          warnings.add("Fabric Id:"+fPk+" is not monitored.");
          if(getLogger()!= null ) getLogger().info("Skipping Unmonitored Fabric ID:"+fPk);
          return;
        }

          for(int k=0;k<vImpl.length;k++)
          { if(isStopped)
            return;
            prTracker.setCurTaskWeight(taskWt*(k+1)/vImpl.length);
            prTracker.setBaseStatus(fImpl.toString()+" "+vImpl[k].getName());
            buildReportSynchronously(((VsanBase)vImpl[k].getBaseObject()).getVsanPK(), fPk,
                                     reportList,  params, prTracker, fdbId, vsanDbId);
          }
        }
        else
        { 
          prTracker.setCurTaskWeight(taskWt);
          if(isStopped)
          return;
          //passing vsan pk as null for entire fabric
          buildReportSynchronously(null, fPk,
                                   reportList,  params, prTracker, fdbId, vsanDbId);
        }}
    }
    else
    { //then log                              
      // A fabric id that SanManager cannot find is also reported as unmonitored.
      warnings.add("Fabric Id:"+fPk+" is not monitored.");
      if(getLogger()!= null ) getLogger().info("Skipping Unmonitored Fabric ID:"+fPk);
    }
  }

  /**
   * Hook for subclasses, where vPk is null when the whole fabric is requested; the base version
   * only prints a reminder and adds nothing to reportList.
   */
  public void buildReportSynchronously(VsanPK vPk, FabricPK fPk, ArrayList reportList, Object[] params, ReportProgressTracker prTracker, long fdbId, long vsanDbId)throws Exception
  {
    System.out.println("Override this function buildReportSynchronously(VsanPK vPk, FabricPK fPk, ArrayList reportList, Object[] params) ");
  }
  public void clearReport()
  {
    reportData = null;
  }
  /**
   * Unlike clearReport, this also drops the warnings; initNewReport calls it before resetting
   * progress to 0.
   */
  public void cleanUpExistingReport()
  {
    reportData = null;
    warnings.clear();
  }
  public synchronized void setReportData(BaseAnalysisReport reportData)
  {
    this.reportData = reportData;
  }

  public boolean isReportRunning()
  {
    return reportRunning;
  }

  public synchronized void setReportRunning(boolean reportRunning)
  {
    this.reportRunning = reportRunning;
  }

  public synchronized int getPercentCompleted()
  {
    return percentCompleted;
  }

  public synchronized void setPercentCompleted(int percentCompleted)
  {
    this.percentCompleted = percentCompleted;
  }

  public synchronized String getStatus()
  {
    return status;
  }

  public synchronized void setStatus(String status)
  { this.status = status;
    if(getLogger() != null)
        getLogger().debug("Report Status:"+status);
  }
  public synchronized void setBaseStatus(String status)
  {
    this.baseStatus = status;
  }

  /**
   * The status becomes baseStatus, a space and the argument, so the fabric or vsan prefix set
   * through the tracker stays in front.
   */
  public synchronized void appendStatus(String status)
  { this.status = baseStatus +" "+status;
    if(getLogger() != null)
        getLogger().debug("Report Status:"+status);
  }

  /**
   * Returns null here, so messages fall back to stdout or are skipped unless a subclass supplies a
   * logger.
   */
  protected Logger getLogger(){ return null;}
  protected void initNewReport()
  {
    cleanUpExistingReport();
    setPercentCompleted(0);
  }

  public static char[] replaceDashWithColon(String vsanPKString)
  {
    char[] ch = vsanPKString.toCharArray();
    if(ch != null ){
      for(int i=0;i<ch.length;i++)
      {
        if(ch[i] == '-')
        {
          ch[i] = ':';
        }
      }
    }
    return ch;
  }

  /**
   * After dashes become colons, the text before the first colon is the vsan id and the rest is the
   * switch WWN; e.g. "7-20:00:00:0d:ec:01:02:03" gives vsan 7. Null input, no colon or any parse
   * failure (which is printed) yields null; otherwise the result is a one-element array.
   */
  public static VsanPK[] getVsanPK(String vsanAndPKString)
  {
    VsanPK[] vPK = null;
    if(vsanAndPKString == null)
      return vPK;

    char[] chV = replaceDashWithColon(vsanAndPKString);
    String vsanPKString = (chV != null ? new String(chV):"");

    int firstColon = vsanPKString.trim().indexOf(":");
    if(firstColon != -1)
    { if(vsanPKString.length() > firstColon)
      {
        try{
          String  vsanIdString = vsanPKString.substring(0, firstColon);
          int v = Integer.parseInt(vsanIdString);
          Wwn swWwn = new Wwn(vsanPKString.substring(firstColon + 1), true);

          vPK = new VsanPK[1];
          vPK[0] = new VsanPK(v, swWwn);
        }
        catch(Exception ex)
        {
          System.out.println("Data error:"+ex.getMessage());
        }
      }
    }
    return vPK;
  }

  protected class RunReportThread implements Runnable
  {
    BaseAnalysisReport thReport;
    boolean asynchronous;

    public RunReportThread(boolean async)
    {
      asynchronous = async;
    }

    public void run()
    {  startTime = System.currentTimeMillis();
      setReportRunning(true);
      errorException = null;
      errorInProcessing = false;
      warnings.clear();
      try
      { // call back
        thReport = doAction();
      }
      catch(Exception ex)
      {
        errorException = ex;
        ex.printStackTrace();
        (Logger.getLogger("FM.WebReport")).debug(ex.getStackTrace());
        errorInProcessing = true;
      }
      finally
      { // reset running flag
        // Runs on failure too: the running flag clears, a non-null report is stamped so
        // isReportAvailable can age it, the cache entry is removed if requested, and the report is
        // stored.
        setReportRunning(false);
        // update result
        if(thReport != null)
          thReport.setReportTime(new Date());

        if(cleanUpOnFinish)
          ServerObjectCache.modifyCachedObjectMap(false, -1, reptId, null);

        setReportData(thReport);
      }
    }

    /**
     * The base version returns an empty report with fabric id -1, a null key and type -1.
     */
    protected BaseAnalysisReport doAction() throws Exception
    {
      return new BaseAnalysisReport(-1, null, -1);
    }

    public BaseAnalysisReport getThReport()
    {
      return thReport;
    }
  }

  public Exception getErrorException()
  {
    return errorException;
  }

  public boolean isErrorInProcessing()
  {
    return errorInProcessing;
  }

  abstract public ArrayList generateReportSynchronously(int fId, String vPKString, Object[] params, int reptType, long fdbId, long vsanDbId) throws Exception;

  abstract public void generateReportAsynchronously(int fId, String vPKString, Object[] params, int reptType, int reportId, long fdbId, long vsanDbId) ;

  public void stopReport()
  {
    isStopped = true;
  }

  public ArrayList getWarnings()
  {
    return warnings;
  }

  public void setStopped(boolean stopped)
  {
    if( stopped)
     warnings.add("Report is being stopped");
    // Only setting the flag to true adds a warning; stopReport sets the flag without adding one.
    isStopped = stopped;
  }

  public boolean isStopped()
  {
    return isStopped;
  }

  public long getMaxRunTimeInMin()
  {
    return maxRunTimeInMin;
  }

  public void setMaxRunTimeInMin(long maxRunTimeInMin)
  {
    this.maxRunTimeInMin = maxRunTimeInMin;
  }

  protected boolean exceedsAllowedRunTime()
  {
    long curTime = System.currentTimeMillis();
    // Minutes are floored by integer division: with a limit of 5, a run of 5 min 59 s counts as 5
    // and is not over, while 6 min counts as 6 and is.
    return ((curTime-startTime)/1000/60 > maxRunTimeInMin ? true:false);
  }
  public String getReportStartTime()
  {
    return (new Date(startTime).toString());
  }
  /**
   * Whole minutes since startTime, floored in the same way as in exceedsAllowedRunTime.
   */
  public long getReportRunTime()
  {
    long curTime = System.currentTimeMillis();
    return ((curTime-startTime)/1000/60);
  }

  public boolean isCleanUpOnFinish()
  {
    return cleanUpOnFinish;
  }

  public void setCleanUpOnFinish(boolean cleanUpOnFinish)
  {
    this.cleanUpOnFinish = cleanUpOnFinish;
  }

  protected void buildIvrRegionWarning(int regionId)
  {
    warnings.add("Multiple IVR CFS regions configured in fabric.  IVR zones from region" + regionId + " are considered in this analysis.\n" +
                 "IVR CFS regions can be modified by going to logical tree/IVR/CFS tab.");
    // The same message that went into warnings is logged only when a subclass provides a logger.
    if(getLogger()!= null )
      getLogger().info("Multiple IVR CFS regions configured in fabric.  IVR zones from region" + regionId + " are considered in this analysis.\n" +
                       "IVR CFS regions can be modified by going to logical tree/IVR/CFS tab.");

  }

  /**
   * Object  [0] is Region Id of the first IVR enforced zone set region
   * Object  [1] is the IVR enforced zones of that region
   * @param fImpl
   * @return null if there is no IVR enforced zone set region
   */
  protected Object[] getFirstIVREnfocedZoneAndRegionID(FabricImpl fImpl)
  {
    // Only the first region id in the fabric's list is used, and any other regions are ignored.
    ArrayList regionIds = fImpl.getAllIvrEnforcedZoneSetRegionIds();
    if(regionIds != null && regionIds.size()>0){
      Integer regionId = (Integer)regionIds.get(0);
      return new Object[]{regionId, fImpl.getIvrEnforcedZones(regionId.intValue())};
    }
    return null;
  }

}
