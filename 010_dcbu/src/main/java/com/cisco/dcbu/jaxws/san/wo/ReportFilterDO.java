/*
 * Holds report and template names, an owner, mail delivery options, a time range and a scope
 * selection, each exposed through a getter and setter that performs no checks and derives no
 * values. Field-level JAXB access binds every non-static field directly, so the XML names follow
 * the field names rather than the accessor names. The class can also be sent through Java
 * serialization.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * ReportFilterDO holds the parameters of a report and its scheduled job.
 */
@XmlType(name = "ReportFilter")
@XmlAccessorType(XmlAccessType.FIELD)
public class ReportFilterDO implements Serializable
{

  /**
     * unique ID for Serializable
     */
    private static final long serialVersionUID = 1L;
  /**
   * Several fields share one declaration per line, but each is still bound and serialized on its
   * own. Every String field starts as null until it is set.
   */
  private String rptName, tplName, userName, rptUrl, exp2Csv;
  private String jobName, emailTo, emailSub, fullAddr, userComment;
  /**
   * Primitive flags default to false, so an unset flag reads the same as one that was explicitly
   * turned off.
   */
  private boolean emailLink, emailRpt;
  /**
   * These longs default to 0 when never set, so a caller cannot tell an unset time or id from a
   * real zero.
   */
  private long startTime, endTime, genTime, selectedFabricDBID;
  /**
   * The int codes are stored exactly as given; nothing here checks their range or meaning, and an
   * unset code reads as 0.
   */
  private int interval, rptType, servertype, jobType, configType, selectedFabric;
  /**
   * Kept separate from selectedGroupId, which is declared at the end of the field list; setting
   * one never changes the other.
   */
  private long selectedLanGroupId;
  private String intervalText , selectedLanGroupName;
  /**
   * The field names keep the is prefix, so the XML elements are isLan and isGroup, while the
   * isLan/setLan accessors present the bean property as lan.
   */
  private boolean isLan, isGroup;
  private String selectedScopeXML, selectedGroupName;
  private long selectedGroupId;

  public int getJobType()
  {
    return jobType;
  }

  public void setJobType(int jobType)
  {
    this.jobType = jobType;
  }
        
  /**
   * selectedFabric (int) and selectedFabricDBID (long) are independent fields; neither setter
   * touches the other.
   */
  public int getSelectedFabric()
  {
    return selectedFabric;
  }

  public void setSelectedFabric(int selectedFabric)
  {
    this.selectedFabric = selectedFabric;
  }

  public long getSelectedLanGroupId()
  {
    return selectedLanGroupId;
  }

  public void setSelectedLanGroupId(long selectedLanGroupId)
  {
    this.selectedLanGroupId = selectedLanGroupId;
  }

  public String getSelectedLanGroupName()
  {
    return selectedLanGroupName;
  }

  public void setSelectedLanGroupName(String selectedLanGroupName)
  {
    this.selectedLanGroupName = selectedLanGroupName;
  }

  public int getServertype() {
    return servertype;
  }

  public void setServertype(int servertype) {
    this.servertype = servertype;
  }

  public int getConfigType() {
    return configType;
  }

  public void setConfigType(int configType) {
    this.configType = configType;
  }

  public String getRptName() {
    return rptName;
  }

  public void setRptName(String rptName) {
    this.rptName = rptName;
  }

  public String getTplName() {
    return tplName;
  }

  public void setTplName(String tplName) {
    this.tplName = tplName;
  }

  public String getEmailTo() {
    return emailTo;
  }

  public void setEmailTo(String emailTo) {
    this.emailTo = emailTo;
  }

  public String getEmailSub() {
    return emailSub;
  }

  public void setEmailSub(String emailSub) {
    this.emailSub = emailSub;
  }

  public boolean isEmailLink() {
    return emailLink;
  }

  public void setEmailLink(boolean emailLink) {
    this.emailLink = emailLink;
  }

  public String getJobName() {
    return jobName;
  }

  public void setJobName(String jobName) {
    this.jobName = jobName;
  }


  public boolean isEmailRpt() {
    return emailRpt;
  }

  public void setEmailRpt(boolean emailRpt) {
    this.emailRpt = emailRpt;
  }

  public long getStartTime() {
    return startTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public long getEndTime() {
    return endTime;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public int getRptType() {
    return rptType;
  }

  public void setRptType(int rptType) {
    this.rptType = rptType;
  }

  public int getInterval() {
    return interval;
  }

  public void setInterval(int interval) {
    this.interval = interval;
  }

  public String getRptUrl() {
    return rptUrl;
  }

  public void setRptUrl(String rptUrl) {
    this.rptUrl = rptUrl;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public long getGenTime() {
    return genTime;
  }

  public void setGenTime(long genTime) {
    this.genTime = genTime;
  }

  public String getFullAddr() {
    return fullAddr;
  }

  public void setFullAddr(String fullAddr) {
    this.fullAddr = fullAddr;
  }

  /**
   * Held as a String rather than a boolean, and nothing here parses it.
   */
  public String getExp2Csv()
  {
    return exp2Csv;
  }

  public void setExp2Csv(String exp2Csv)
  {
    this.exp2Csv = exp2Csv;
  }

  /**
   * Stored independently of interval; setting either one does not update the other.
   */
  public String getIntervalText()
  {
    return intervalText;
  }

  public void setIntervalText(String intervalText) {
    this.intervalText = intervalText;
  }

  public long getSelectedFabricDBID()
  {
    return selectedFabricDBID;
  }

  public void setSelectedFabricDBID(long selectedFabricDBID)
  {
    this.selectedFabricDBID = selectedFabricDBID;
  }

  public boolean isLan()
  {
    return isLan;
  }

  public void setLan(boolean isLan)
  {
    this.isLan = isLan;
  }

  public String getUserComment()
  {
    return userComment;
  }

  public void setUserComment(String userComment)
  {
    this.userComment = userComment;
  }

   /**
    * Held as an opaque String; nothing here parses or validates its XML content.
    */
   public String getSelectedScopeXML()
   {
      return selectedScopeXML;
   }

   public void setSelectedScopeXML(String selectedScopeXML)
   {
      this.selectedScopeXML = selectedScopeXML;
   }

   /**
    * Follows the same naming pattern as isLan: the bean property is group, and the XML element is
    * isGroup.
    */
   public boolean isGroup()
   {
      return isGroup;
   }

   public void setGroup(boolean isGroup)
   {
      this.isGroup = isGroup;
   }

   public long getSelectedGroupId()
   {
      return selectedGroupId;
   }

   public void setSelectedGroupId(long selectedGroupId)
   {
      this.selectedGroupId = selectedGroupId;
   }

   public String getSelectedGroupName()
   {
      return selectedGroupName;
   }

   public void setSelectedGroupName(String selectedGroupName)
   {
      this.selectedGroupName = selectedGroupName;
   }
   
  
}
