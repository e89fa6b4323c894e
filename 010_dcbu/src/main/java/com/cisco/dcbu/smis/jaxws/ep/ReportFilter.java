/*
 * Carries the settings of one report request or job as thirty plain fields in a serializable bean:
 * names and email settings, time values, numeric type codes and group selections. Each field has
 * one getter and one setter that store and return it without checks or conversion. Axis maps the
 * class to the ReportFilter XML type through the static descriptor and reads the values through
 * the accessors. A property's name is therefore taken from its accessor's name, not from the
 * field.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "ReportFilter" of the FM web services (the server side is
 * ReportFilterDO); Axis reads and writes it through its properties.
 */
public class ReportFilter implements java.io.Serializable {
    /**
     * The ten String fields start as null after the no-argument constructor and hold whatever text
     * they are given; nothing here checks their format.
     */
    private String rptName;
    private String tplName;
    private String userName;
    private String rptUrl;
    private String exp2Csv;
    private String jobName;
    private String emailTo;
    private String emailSub;
    private String fullAddr;
    private String userComment;
    /**
     * Booleans start as false and numbers as zero when the no-argument constructor is used, so an
     * unset field cannot be told apart from one set to false or 0.
     */
    private boolean emailLink;
    private boolean emailRpt;
    /**
     * Three long time values kept as given; the bean does not check that startTime comes before
     * endTime.
     */
    private long startTime;
    private long endTime;
    private long genTime;
    private long selectedFabricDBID;
    /**
     * Stored as raw int values; any int is accepted, including negatives.
     */
    private int interval;
    private int rptType;
    private int servertype;
    private int jobType;
    private int configType;
    private int selectedFabric;
    private long selectedLanGroupId;
    private String intervalText;
    private String selectedLanGroupName;
    private boolean isLan;
    private boolean isGroup;
    /**
     * Holds XML as an ordinary String, so it is sent as a string value, not as child elements.
     */
    private String selectedScopeXML;
    private String selectedGroupName;
    private long selectedGroupId;

    public ReportFilter() {
    }

    /**
     * Copies all thirty arguments in the order the fields are declared. Long runs of same-typed
     * parameters, ten Strings at the start and six ints in the middle, mean a misordered call
     * still compiles. For example, swapping emailTo and emailSub stores each value under the
     * other's name.
     */
    public ReportFilter(String rptName, String tplName, String userName, String rptUrl, String exp2Csv, String jobName, String emailTo, String emailSub, String fullAddr, String userComment, boolean emailLink, boolean emailRpt, long startTime, long endTime, long genTime, long selectedFabricDBID, int interval, int rptType, int servertype, int jobType, int configType, int selectedFabric, long selectedLanGroupId, String intervalText, String selectedLanGroupName, boolean isLan, boolean isGroup, String selectedScopeXML, String selectedGroupName, long selectedGroupId) {
        this.rptName = rptName;
        this.tplName = tplName;
        this.userName = userName;
        this.rptUrl = rptUrl;
        this.exp2Csv = exp2Csv;
        this.jobName = jobName;
        this.emailTo = emailTo;
        this.emailSub = emailSub;
        this.fullAddr = fullAddr;
        this.userComment = userComment;
        this.emailLink = emailLink;
        this.emailRpt = emailRpt;
        this.startTime = startTime;
        this.endTime = endTime;
        this.genTime = genTime;
        this.selectedFabricDBID = selectedFabricDBID;
        this.interval = interval;
        this.rptType = rptType;
        this.servertype = servertype;
        this.jobType = jobType;
        this.configType = configType;
        this.selectedFabric = selectedFabric;
        this.selectedLanGroupId = selectedLanGroupId;
        this.intervalText = intervalText;
        this.selectedLanGroupName = selectedLanGroupName;
        this.isLan = isLan;
        this.isGroup = isGroup;
        this.selectedScopeXML = selectedScopeXML;
        this.selectedGroupName = selectedGroupName;
        this.selectedGroupId = selectedGroupId;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRptUrl() {
        return rptUrl;
    }

    public void setRptUrl(String rptUrl) {
        this.rptUrl = rptUrl;
    }

    public String getExp2Csv() {
        return exp2Csv;
    }

    public void setExp2Csv(String exp2Csv) {
        this.exp2Csv = exp2Csv;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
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

    public String getFullAddr() {
        return fullAddr;
    }

    public void setFullAddr(String fullAddr) {
        this.fullAddr = fullAddr;
    }

    public String getUserComment() {
        return userComment;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    /**
     * The booleans use is-prefixed getters, which bean introspection accepts for primitive
     * booleans, giving the property names emailLink and emailRpt.
     */
    public boolean isEmailLink() {
        return emailLink;
    }

    public void setEmailLink(boolean emailLink) {
        this.emailLink = emailLink;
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

    public long getGenTime() {
        return genTime;
    }

    public void setGenTime(long genTime) {
        this.genTime = genTime;
    }

    /**
     * Bean introspection lowercases only the first letter here, so the property is
     * selectedFabricDBID, matching the field.
     */
    public long getSelectedFabricDBID() {
        return selectedFabricDBID;
    }

    public void setSelectedFabricDBID(long selectedFabricDBID) {
        this.selectedFabricDBID = selectedFabricDBID;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getRptType() {
        return rptType;
    }

    public void setRptType(int rptType) {
        this.rptType = rptType;
    }

    /**
     * The lower-case t matters: these accessors give the property servertype, and renaming them to
     * getServerType would produce serverType instead.
     */
    public int getServertype() {
        return servertype;
    }

    public void setServertype(int servertype) {
        this.servertype = servertype;
    }

    public int getJobType() {
        return jobType;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public int getConfigType() {
        return configType;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public int getSelectedFabric() {
        return selectedFabric;
    }

    public void setSelectedFabric(int selectedFabric) {
        this.selectedFabric = selectedFabric;
    }

    public long getSelectedLanGroupId() {
        return selectedLanGroupId;
    }

    public void setSelectedLanGroupId(long selectedLanGroupId) {
        this.selectedLanGroupId = selectedLanGroupId;
    }

    public String getIntervalText() {
        return intervalText;
    }

    public void setIntervalText(String intervalText) {
        this.intervalText = intervalText;
    }

    public String getSelectedLanGroupName() {
        return selectedLanGroupName;
    }

    public void setSelectedLanGroupName(String selectedLanGroupName) {
        this.selectedLanGroupName = selectedLanGroupName;
    }

    /**
     * The accessors are isIsLan and setIsLan, so introspection finds a property named isLan; a
     * getter named isLan would instead produce a property named lan.
     */
    public boolean isIsLan() {
        return isLan;
    }

    public void setIsLan(boolean isLan) {
        this.isLan = isLan;
    }

    public boolean isIsGroup() {
        return isGroup;
    }

    /**
     * Same pattern as isIsLan and setIsLan, giving the property isGroup.
     */
    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public String getSelectedScopeXML() {
        return selectedScopeXML;
    }

    public void setSelectedScopeXML(String selectedScopeXML) {
        this.selectedScopeXML = selectedScopeXML;
    }

    public String getSelectedGroupName() {
        return selectedGroupName;
    }

    public void setSelectedGroupName(String selectedGroupName) {
        this.selectedGroupName = selectedGroupName;
    }

    public long getSelectedGroupId() {
        return selectedGroupId;
    }

    public void setSelectedGroupId(long selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
    }

    /**
     * Only the XML type QName is set; no field descriptors are added, so the property details come
     * from the accessors.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ReportFilter.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "ReportFilter"));
    }

    /**
     * Static lookup point for the descriptor; Axis finds a class's type metadata through a static
     * getTypeDesc method.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
