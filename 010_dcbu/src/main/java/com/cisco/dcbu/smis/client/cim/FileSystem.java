package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/******************************************************************************
 * This class is used to represent the type of logical storage described via
 * the CIM_FileSystem class from Version 2.7.0 of the CIM Schema.
 *
 ******************************************************************************/
public class FileSystem extends CIMBase implements CIM_FileSystem{

   // Class Version
   private static final String mClassVersion = "2.7.0";

   // List of keys
   private static final String[] mKeys =
                    {"CSCreationClassName", "CSName", "CreationClassName", 
                     "Name"};

   // Property names
   private static final String CPN_CSCREATIONCLASSNAME
                                  = "CSCreationClassName";
   /**
    * These names must match the schema spelling exactly, because every getter and setter finds its
    * property by name. typeConversion repeats them as string literals, so a rename must be made in
    * both places.
    */
   private static final String CPN_CSNAME = "CSName";
   private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
   private static final String CPN_NAME = "Name";
   private static final String CPN_ROOT = "Root";
   private static final String CPN_BLOCKSIZE = "BlockSize";
   private static final String CPN_FILESYSTEMSIZE = "FileSystemSize";
   private static final String CPN_AVAILABLESPACE = "AvailableSpace";
   private static final String CPN_READONLY = "ReadOnly";
   private static final String CPN_ENCRYPTIONMETHOD
                                  = "EncryptionMethod";
   private static final String CPN_COMPRESSIONMETHOD
                                  = "CompressionMethod";
   private static final String CPN_CASESENSITIVE = "CaseSensitive";
   private static final String CPN_CASEPRESERVED = "CasePreserved";
   private static final String CPN_CODESET = "CodeSet";
   private static final String CPN_MAXFILENAMELENGTH
                                  = "MaxFileNameLength";
   private static final String CPN_CLUSTERSIZE = "ClusterSize";
   private static final String CPN_FILESYSTEMTYPE = "FileSystemType";
   private static final String CPN_PERSISTENCETYPE = "PersistenceType";
   private static final String CPN_OTHERPERSISTENCETYPE
                                  = "OtherPersistenceType";
   private static final String CPN_NUMBEROFFILES = "NumberOfFiles";
   private static final String CPN_ENABLEDSTATE = "EnabledState";
   private static final String CPN_OTHERENABLEDSTATE
                                  = "OtherEnabledState";
   private static final String CPN_REQUESTEDSTATE = "RequestedState";
   private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
   private static final String CPN_TIMEOFLASTSTATECHANGE
                                  = "TimeOfLastStateChange";
   private static final String CPN_INSTALLDATE = "InstallDate";
   private static final String CPN_OPERATIONALSTATUS
                                  = "OperationalStatus";
   private static final String CPN_STATUSDESCRIPTIONS
                                  = "StatusDescriptions";
   private static final String CPN_STATUS = "Status";
   private static final String CPN_HEALTHSTATE = "HealthState";
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_ELEMENTNAME = "ElementName";

   /**************************************************************************
    * Constructor.
    *
    * @param pWBEMClient Reference to the <code>WBEMClient</code> object.
    * @param pCIMInstance Reference to the <code>CIMInstance</code> object.
    *************************************************************************/
   public FileSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
      // The superclass receives the unconverted instance first. The branch below then passes
      // either the converted instance or the same one to setCIMInstance.
      super(pWBEMClient, pCIMInstance); 
   // A client whose toString contains "WSManClient" gets the instance rebuilt with typed values
   // and keys. Any other client's instance is passed on as given, so its values are used exactly
   // as that client returned them. The test looks only at that text, not at the client's class. A
   // null client throws NullPointerException here.
   if (pWBEMClient.toString().contains("WSManClient"))
      typeConversion(pCIMInstance);
   else
	   setCIMInstance(pCIMInstance);
   }

   /**************************************************************************
    * Returns the class version for this resource.
    *
    * @return Returns class version for this resource.
    *************************************************************************/
   public String getClassVersion(){
      // The version is fixed by this class and does not depend on what the server reports.
      return mClassVersion;
   }

   /**************************************************************************
    * Method that returns the key property names for the particular class
    * this object represents.
    *
    * @return <code>CIM_FileSystem</code> key property names.
    *************************************************************************/
   public String[] getKeyPropertyNames(){
      // Returns the shared static array itself, not a copy. Callers must not modify it, because
      // every instance returns the same array.
      return mKeys;
   }

   /**************************************************************************
    * Sets the value of CSCreationClassName in the enclosed CIMInstance.
    *
    * @param pCSCreationClassName CSCreationClassName to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setCSCreationClassName(String pCSCreationClassName)
                                       throws IllegalArgumentException{
      // Check for null value
      if(pCSCreationClassName == null)
         throw new IllegalArgumentException();

      // Set the CSCreationClassName property
      setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T,
                       pCSCreationClassName);
   }

   /**************************************************************************
    * Gets the value of CSCreationClassName in the enclosed CIMInstance.
    *
    * @return Returns CSCreationClassName.
    *************************************************************************/
   public String getCSCreationClassName(){
      // This reads the instance property, not the key in the object path. typeConversion rebuilds
      // only the path's key, so for WS-Man clients this value is the one that arrived.
      return (String)mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
   }

   /**************************************************************************
    * Sets the value of CSName in the enclosed CIMInstance.
    *
    * @param pCSName CSName to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setCSName(String pCSName)
                          throws IllegalArgumentException{
      // Check for null value
      if(pCSName == null)
         throw new IllegalArgumentException();

      // Set the CSName property
      setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);
   }

   /**************************************************************************
    * Gets the value of CSName in the enclosed CIMInstance.
    *
    * @return Returns CSName.
    *************************************************************************/
   public String getCSName(){
      return (String)mCimInstance.getPropertyValue(CPN_CSNAME);
   }

   /**************************************************************************
    * Sets the value of CreationClassName in the enclosed CIMInstance.
    *
    * @param pCreationClassName CreationClassName to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setCreationClassName(String pCreationClassName)
                                       throws IllegalArgumentException{
      // Check for null value
      if(pCreationClassName == null)
         throw new IllegalArgumentException();

      // Set the CreationClassName property
      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                       pCreationClassName);
   }

   /**************************************************************************
    * Gets the value of CreationClassName in the enclosed CIMInstance.
    *
    * @return Returns CreationClassName.
    *************************************************************************/
   public String getCreationClassName(){
      return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }

   /**************************************************************************
    * Sets the value of Name in the enclosed CIMInstance.
    *
    * @param pName Name to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setName(String pName)
                          throws IllegalArgumentException{
      // Check for null value
      if(pName == null)
         throw new IllegalArgumentException();

      // Set the Name property
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   /**************************************************************************
    * Gets the value of Name in the enclosed CIMInstance.
    *
    * @return Returns Name.
    *************************************************************************/
   public String getName(){
      return (String)mCimInstance.getPropertyValue(CPN_NAME);
   }

   /**************************************************************************
    * Sets the value of Root in the enclosed CIMInstance.
    *
    * @param pRoot Root to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setRoot(String pRoot)
                          throws IllegalArgumentException{
      // Check for null value
      if(pRoot == null)
         throw new IllegalArgumentException();

      // Set the Root property
      setPropertyValue(CPN_ROOT, CIMDataType.STRING_T, pRoot);
   }

   /**************************************************************************
    * Gets the value of Root in the enclosed CIMInstance.
    *
    * @return Returns Root.
    *************************************************************************/
   public String getRoot(){
      // typeConversion does not convert this property. The cast relies on the value already being
      // a String as it arrived.
      return (String)mCimInstance.getPropertyValue(CPN_ROOT);
   }

   /**************************************************************************
    * Sets the value of BlockSize in the enclosed CIMInstance.
    *
    * @param pBlockSize BlockSize to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setBlockSize(UnsignedInteger64 pBlockSize)
                                throws IllegalArgumentException{
      // Check for null value
      if(pBlockSize == null)
         throw new IllegalArgumentException();

      // Set the BlockSize property
      setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
   }

   /**************************************************************************
    * Gets the value of BlockSize in the enclosed CIMInstance.
    *
    * @return Returns BlockSize.
    *************************************************************************/
   public UnsignedInteger64 getBlockSize(){
      // The cast assumes the value is already an UnsignedInteger64. For WS-Man clients
      // typeConversion ensures that. For other clients the value is used as the client returned
      // it. A missing property gives null.
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
   }

   /**************************************************************************
    * Sets the value of FileSystemSize in the enclosed CIMInstance.
    *
    * @param pFileSystemSize FileSystemSize to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setFileSystemSize(UnsignedInteger64 pFileSystemSize)
                                    throws IllegalArgumentException{
      // Check for null value
      if(pFileSystemSize == null)
         throw new IllegalArgumentException();

      // Set the FileSystemSize property
      setPropertyValue(CPN_FILESYSTEMSIZE, CIMDataType.UINT64_T,
                       pFileSystemSize);
   }

   /**************************************************************************
    * Gets the value of FileSystemSize in the enclosed CIMInstance.
    *
    * @return Returns FileSystemSize.
    *************************************************************************/
   public UnsignedInteger64 getFileSystemSize(){
      return (UnsignedInteger64)
                   mCimInstance.getPropertyValue(CPN_FILESYSTEMSIZE);
   }

   /**************************************************************************
    * Sets the value of AvailableSpace in the enclosed CIMInstance.
    *
    * @param pAvailableSpace AvailableSpace to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setAvailableSpace(UnsignedInteger64 pAvailableSpace)
                                    throws IllegalArgumentException{
      // Check for null value
      if(pAvailableSpace == null)
         throw new IllegalArgumentException();

      // Set the AvailableSpace property
      setPropertyValue(CPN_AVAILABLESPACE, CIMDataType.UINT64_T,
                       pAvailableSpace);
   }

   /**************************************************************************
    * Gets the value of AvailableSpace in the enclosed CIMInstance.
    *
    * @return Returns AvailableSpace.
    *************************************************************************/
   public UnsignedInteger64 getAvailableSpace(){
      return (UnsignedInteger64)
                   mCimInstance.getPropertyValue(CPN_AVAILABLESPACE);
   }

   /**************************************************************************
    * Sets the value of ReadOnly in the enclosed CIMInstance.
    *
    * @param pReadOnly ReadOnly to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setReadOnly(Boolean pReadOnly)
                          throws IllegalArgumentException{
      // Check for null value
      if(pReadOnly == null)
         throw new IllegalArgumentException();

      // Set the ReadOnly property
      setPropertyValue(CPN_READONLY, CIMDataType.BOOLEAN_T, pReadOnly);
   }

   /**************************************************************************
    * Gets the value of ReadOnly in the enclosed CIMInstance.
    *
    * @return Returns ReadOnly.
    *************************************************************************/
   public Boolean getReadOnly(){
      // For WS-Man clients, a property that was present but held no value reads as null here.
      return (Boolean)mCimInstance.getPropertyValue(CPN_READONLY);
   }

   /**************************************************************************
    * Sets the value of EncryptionMethod in the enclosed CIMInstance.
    *
    * @param pEncryptionMethod EncryptionMethod to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setEncryptionMethod(String pEncryptionMethod)
                                       throws IllegalArgumentException{
      // Check for null value
      if(pEncryptionMethod == null)
         throw new IllegalArgumentException();

      // Set the EncryptionMethod property
      setPropertyValue(CPN_ENCRYPTIONMETHOD, CIMDataType.STRING_T,
                       pEncryptionMethod);
   }

   /**************************************************************************
    * Gets the value of EncryptionMethod in the enclosed CIMInstance.
    *
    * @return Returns EncryptionMethod.
    *************************************************************************/
   public String getEncryptionMethod(){
      return (String)mCimInstance.getPropertyValue(CPN_ENCRYPTIONMETHOD);
   }

   /**************************************************************************
    * Sets the value of CompressionMethod in the enclosed CIMInstance.
    *
    * @param pCompressionMethod CompressionMethod to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setCompressionMethod(String pCompressionMethod)
                                       throws IllegalArgumentException{
      // Check for null value
      if(pCompressionMethod == null)
         throw new IllegalArgumentException();

      // Set the CompressionMethod property
      setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T,
                       pCompressionMethod);
   }

   /**************************************************************************
    * Gets the value of CompressionMethod in the enclosed CIMInstance.
    *
    * @return Returns CompressionMethod.
    *************************************************************************/
   public String getCompressionMethod(){
      return (String)mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD);
   }

   /**************************************************************************
    * Sets the value of CaseSensitive in the enclosed CIMInstance.
    *
    * @param pCaseSensitive CaseSensitive to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setCaseSensitive(Boolean pCaseSensitive)
                                    throws IllegalArgumentException{
      // Check for null value
      if(pCaseSensitive == null)
         throw new IllegalArgumentException();

      // Set the CaseSensitive property
      setPropertyValue(CPN_CASESENSITIVE, CIMDataType.BOOLEAN_T,
                       pCaseSensitive);
   }

   /**************************************************************************
    * Gets the value of CaseSensitive in the enclosed CIMInstance.
    *
    * @return Returns CaseSensitive.
    *************************************************************************/
   public Boolean getCaseSensitive(){
      return (Boolean)mCimInstance.getPropertyValue(CPN_CASESENSITIVE);
   }

   /**************************************************************************
    * Sets the value of CasePreserved in the enclosed CIMInstance.
    *
    * @param pCasePreserved CasePreserved to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setCasePreserved(Boolean pCasePreserved)
                                    throws IllegalArgumentException{
      // Check for null value
      if(pCasePreserved == null)
         throw new IllegalArgumentException();

      // Set the CasePreserved property
      setPropertyValue(CPN_CASEPRESERVED, CIMDataType.BOOLEAN_T,
                       pCasePreserved);
   }

   /**************************************************************************
    * Gets the value of CasePreserved in the enclosed CIMInstance.
    *
    * @return Returns CasePreserved.
    *************************************************************************/
   public Boolean getCasePreserved(){
      return (Boolean)mCimInstance.getPropertyValue(CPN_CASEPRESERVED);
   }

   /**************************************************************************
    * Sets the value of CodeSet in the enclosed CIMInstance.
    *
    * @param pCodeSet CodeSet to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setCodeSet(UnsignedInteger16[] pCodeSet)
                                     throws IllegalArgumentException{
      // Check for null value
      if(pCodeSet == null)
         throw new IllegalArgumentException();

      // Set the CodeSet property
      setPropertyValue(CPN_CODESET, CIMDataType.UINT16_ARRAY_T, pCodeSet);
   }

   /**************************************************************************
    * Gets the value of CodeSet in the enclosed CIMInstance.
    *
    * @return Returns CodeSet.
    *************************************************************************/
   public UnsignedInteger16[] getCodeSet(){
      // For WS-Man clients, this array is null when parsing part of it failed. A
      // single string value arrives as a one-element array.
      return (UnsignedInteger16[])
                   mCimInstance.getPropertyValue(CPN_CODESET);
   }

   /**************************************************************************
    * Sets the value of MaxFileNameLength in the enclosed CIMInstance.
    *
    * @param pMaxFileNameLength MaxFileNameLength to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setMaxFileNameLength(UnsignedInteger32 pMaxFileNameLength)
                                            throws IllegalArgumentException{
      // Check for null value
      if(pMaxFileNameLength == null)
         throw new IllegalArgumentException();

      // Set the MaxFileNameLength property
      setPropertyValue(CPN_MAXFILENAMELENGTH, CIMDataType.UINT32_T,
                       pMaxFileNameLength);
   }

   /**************************************************************************
    * Gets the value of MaxFileNameLength in the enclosed CIMInstance.
    *
    * @return Returns MaxFileNameLength.
    *************************************************************************/
   public UnsignedInteger32 getMaxFileNameLength(){
      return (UnsignedInteger32)
                   mCimInstance.getPropertyValue(CPN_MAXFILENAMELENGTH);
   }

   /**************************************************************************
    * Sets the value of ClusterSize in the enclosed CIMInstance.
    *
    * @param pClusterSize ClusterSize to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setClusterSize(UnsignedInteger32 pClusterSize)
                                    throws IllegalArgumentException{
      // Check for null value
      if(pClusterSize == null)
         throw new IllegalArgumentException();

      // Set the ClusterSize property
      setPropertyValue(CPN_CLUSTERSIZE, CIMDataType.UINT32_T, pClusterSize);
   }

   /**************************************************************************
    * Gets the value of ClusterSize in the enclosed CIMInstance.
    *
    * @return Returns ClusterSize.
    *************************************************************************/
   public UnsignedInteger32 getClusterSize(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CLUSTERSIZE);
   }

   /**************************************************************************
    * Sets the value of FileSystemType in the enclosed CIMInstance.
    *
    * @param pFileSystemType FileSystemType to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setFileSystemType(String pFileSystemType)
                                    throws IllegalArgumentException{
      // Check for null value
      if(pFileSystemType == null)
         throw new IllegalArgumentException();

      // Set the FileSystemType property
      setPropertyValue(CPN_FILESYSTEMTYPE, CIMDataType.STRING_T,
                       pFileSystemType);
   }

   /**************************************************************************
    * Gets the value of FileSystemType in the enclosed CIMInstance.
    *
    * @return Returns FileSystemType.
    *************************************************************************/
   public String getFileSystemType(){
      return (String)mCimInstance.getPropertyValue(CPN_FILESYSTEMTYPE);
   }

   /**************************************************************************
    * Sets the value of PersistenceType in the enclosed CIMInstance.
    *
    * @param pPersistenceType PersistenceType to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setPersistenceType(UnsignedInteger16 pPersistenceType)
                                     throws IllegalArgumentException{
      // Check for null value
      if(pPersistenceType == null)
         throw new IllegalArgumentException();

      // Set the PersistenceType property
      setPropertyValue(CPN_PERSISTENCETYPE, CIMDataType.UINT16_T,
                       pPersistenceType);
   }

   /**************************************************************************
    * Gets the value of PersistenceType in the enclosed CIMInstance.
    *
    * @return Returns PersistenceType.
    *************************************************************************/
   public UnsignedInteger16 getPersistenceType(){
      return (UnsignedInteger16)
                   mCimInstance.getPropertyValue(CPN_PERSISTENCETYPE);
   }

   /**************************************************************************
    * Sets the value of OtherPersistenceType in the enclosed CIMInstance.
    *
    * @param pOtherPersistenceType OtherPersistenceType to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setOtherPersistenceType(String pOtherPersistenceType)
                                          throws IllegalArgumentException{
      // Check for null value
      if(pOtherPersistenceType == null)
         throw new IllegalArgumentException();

      // Set the OtherPersistenceType property
      setPropertyValue(CPN_OTHERPERSISTENCETYPE, CIMDataType.STRING_T,
                       pOtherPersistenceType);
   }

   /**************************************************************************
    * Gets the value of OtherPersistenceType in the enclosed CIMInstance.
    *
    * @return Returns OtherPersistenceType.
    *************************************************************************/
   public String getOtherPersistenceType(){
      return (String)mCimInstance.getPropertyValue(CPN_OTHERPERSISTENCETYPE);
   }

   /**************************************************************************
    * Sets the value of NumberOfFiles in the enclosed CIMInstance.
    *
    * @param pNumberOfFiles NumberOfFiles to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setNumberOfFiles(UnsignedInteger64 pNumberOfFiles)
                                    throws IllegalArgumentException{
      // Check for null value
      if(pNumberOfFiles == null)
         throw new IllegalArgumentException();

      // Set the NumberOfFiles property
      setPropertyValue(CPN_NUMBEROFFILES, CIMDataType.UINT64_T,
                       pNumberOfFiles);
   }

   /**************************************************************************
    * Gets the value of NumberOfFiles in the enclosed CIMInstance.
    *
    * @return Returns NumberOfFiles.
    *************************************************************************/
   public UnsignedInteger64 getNumberOfFiles(){
      return (UnsignedInteger64)
                   mCimInstance.getPropertyValue(CPN_NUMBEROFFILES);
   }

   /**************************************************************************
    * Sets the value of EnabledState in the enclosed CIMInstance.
    *
    * @param pEnabledState EnabledState to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setEnabledState(UnsignedInteger16 pEnabledState)
                                 throws IllegalArgumentException{
      // Check for null value
      if(pEnabledState == null)
         throw new IllegalArgumentException();

      // Set the EnabledState property
      setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
                       pEnabledState);
   }

   /**************************************************************************
    * Gets the value of EnabledState in the enclosed CIMInstance.
    *
    * @return Returns EnabledState.
    *************************************************************************/
   public UnsignedInteger16 getEnabledState(){
      return (UnsignedInteger16)
                   mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   }

   /**************************************************************************
    * Sets the value of OtherEnabledState in the enclosed CIMInstance.
    *
    * @param pOtherEnabledState OtherEnabledState to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setOtherEnabledState(String pOtherEnabledState)
                                          throws IllegalArgumentException{
      // Check for null value
      if(pOtherEnabledState == null)
         throw new IllegalArgumentException();

      // Set the OtherEnabledState property
      setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
                       pOtherEnabledState);
   }

   /**************************************************************************
    * Gets the value of OtherEnabledState in the enclosed CIMInstance.
    *
    * @return Returns OtherEnabledState.
    *************************************************************************/
   public String getOtherEnabledState(){
      return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   }

   /**************************************************************************
    * Sets the value of RequestedState in the enclosed CIMInstance.
    *
    * @param pRequestedState RequestedState to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setRequestedState(UnsignedInteger16 pRequestedState)
                                    throws IllegalArgumentException{
      // Check for null value
      if(pRequestedState == null)
         throw new IllegalArgumentException();

      // Set the RequestedState property
      setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
                       pRequestedState);
   }

   /**************************************************************************
    * Gets the value of RequestedState in the enclosed CIMInstance.
    *
    * @return Returns RequestedState.
    *************************************************************************/
   public UnsignedInteger16 getRequestedState(){
      return (UnsignedInteger16)
                   mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   }

   /**************************************************************************
    * Sets the value of EnabledDefault in the enclosed CIMInstance.
    *
    * @param pEnabledDefault EnabledDefault to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
                                    throws IllegalArgumentException{
      // Check for null value
      if(pEnabledDefault == null)
         throw new IllegalArgumentException();

      // Set the EnabledDefault property
      setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
                       pEnabledDefault);
   }

   /**************************************************************************
    * Gets the value of EnabledDefault in the enclosed CIMInstance.
    *
    * @return Returns EnabledDefault.
    *************************************************************************/
   public UnsignedInteger16 getEnabledDefault(){
      return (UnsignedInteger16)
                   mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   }

   /**************************************************************************
    * Sets the value of TimeOfLastStateChange in the enclosed CIMInstance.
    *
    * @param pTimeOfLastStateChange TimeOfLastStateChange to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
                                            throws IllegalArgumentException{
      // Check for null value
      if(pTimeOfLastStateChange == null)
         throw new IllegalArgumentException();

      // Set the TimeOfLastStateChange property
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                       pTimeOfLastStateChange);
   }

   /**************************************************************************
    * Gets the value of TimeOfLastStateChange in the enclosed CIMInstance.
    *
    * @return Returns TimeOfLastStateChange.
    *************************************************************************/
   public CIMDateTime getTimeOfLastStateChange(){
      // For WS-Man clients this is a CIMDateTimeAbsolute, or null when the value was missing or
      // did not parse.
      return (CIMDateTime)
                   mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }

   /**************************************************************************
    * Sets the value of InstallDate in the enclosed CIMInstance.
    *
    * @param pInstallDate InstallDate to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setInstallDate(CIMDateTime pInstallDate)
                                throws IllegalArgumentException{
      // Check for null value
      if(pInstallDate == null)
         throw new IllegalArgumentException();

      // Set the InstallDate property
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                       pInstallDate);
   }

   /**************************************************************************
    * Gets the value of InstallDate in the enclosed CIMInstance.
    *
    * @return Returns InstallDate.
    *************************************************************************/
   public CIMDateTime getInstallDate(){
      return (CIMDateTime)
                   mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }

   /**************************************************************************
    * Sets the value of OperationalStatus in the enclosed CIMInstance.
    *
    * @param pOperationalStatus OperationalStatus to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
                                       throws IllegalArgumentException{
      // Check for null value
      if(pOperationalStatus == null)
         throw new IllegalArgumentException();

      // Set the OperationalStatus property
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                       pOperationalStatus);
   }

   /**************************************************************************
    * Gets the value of OperationalStatus in the enclosed CIMInstance.
    *
    * @return Returns OperationalStatus.
    *************************************************************************/
   public UnsignedInteger16[] getOperationalStatus(){
      // For WS-Man clients this follows the same array rules as CodeSet. It is null after a parse
      // failure.
      return (UnsignedInteger16[])
                   mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }

   /**************************************************************************
    * Sets the value of StatusDescriptions in the enclosed CIMInstance.
    *
    * @param pStatusDescriptions StatusDescriptions to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setStatusDescriptions(String[] pStatusDescriptions)
                                         throws IllegalArgumentException{
      // Check for null value
      if(pStatusDescriptions == null)
         throw new IllegalArgumentException();

      // Set the StatusDescriptions property
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                       pStatusDescriptions);
   }

   /**************************************************************************
    * Gets the value of StatusDescriptions in the enclosed CIMInstance.
    *
    * @return Returns StatusDescriptions.
    *************************************************************************/
   public String[] getStatusDescriptions(){
      return (String[])
                   mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }

   /**************************************************************************
    * Sets the value of Status in the enclosed CIMInstance.
    *
    * @param pStatus Status to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setStatus(String pStatus)
                          throws IllegalArgumentException{
      // Check for null value
      if(pStatus == null)
         throw new IllegalArgumentException();

      // Set the Status property
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   /**************************************************************************
    * Gets the value of Status in the enclosed CIMInstance.
    *
    * @return Returns Status.
    *************************************************************************/
   public String getStatus(){
      return (String)mCimInstance.getPropertyValue(CPN_STATUS);
   }

   /**************************************************************************
    * Sets the value of HealthState in the enclosed CIMInstance.
    *
    * @param pHealthState HealthState to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setHealthState(UnsignedInteger16 pHealthState)
                                 throws IllegalArgumentException{
      // Check for null value
      if(pHealthState == null)
         throw new IllegalArgumentException();

      // Set the HealthState property
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   /**************************************************************************
    * Gets the value of HealthState in the enclosed CIMInstance.
    *
    * @return Returns HealthState.
    *************************************************************************/
   public UnsignedInteger16 getHealthState(){
      return (UnsignedInteger16)
                   mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }

   /**************************************************************************
    * Sets the value of InstanceID in the enclosed CIMInstance.
    *
    * @param pInstanceID InstanceID to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setInstanceID(String pInstanceID)
                                throws IllegalArgumentException{
      // Check for null value
      if(pInstanceID == null)
         throw new IllegalArgumentException();

      // Set the InstanceID property
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /**************************************************************************
    * Gets the value of InstanceID in the enclosed CIMInstance.
    *
    * @return Returns InstanceID.
    *************************************************************************/
   public String getInstanceID(){
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   /**************************************************************************
    * Sets the value of Caption in the enclosed CIMInstance.
    *
    * @param pCaption Caption to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setCaption(String pCaption)
                          throws IllegalArgumentException{
      // Check for null value
      if(pCaption == null)
         throw new IllegalArgumentException();

      // Set the Caption property
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   /**************************************************************************
    * Gets the value of Caption in the enclosed CIMInstance.
    *
    * @return Returns Caption.
    *************************************************************************/
   public String getCaption(){
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   /**************************************************************************
    * Sets the value of Description in the enclosed CIMInstance.
    *
    * @param pDescription Description to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setDescription(String pDescription)
                               throws IllegalArgumentException{
      // Check for null value
      if(pDescription == null)
         throw new IllegalArgumentException();

      // Set the Description property
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   /**************************************************************************
    * Gets the value of Description in the enclosed CIMInstance.
    *
    * @return Returns Description.
    *************************************************************************/
   public String getDescription(){
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   /**************************************************************************
    * Sets the value of ElementName in the enclosed CIMInstance.
    *
    * @param pElementName ElementName to be set.
    *
    * @throws IllegalArgumentException In case of failure.
    *************************************************************************/
   public void setElementName(String pElementName)
                                 throws IllegalArgumentException{
      // Check for null value
      if(pElementName == null)
         throw new IllegalArgumentException();

      // Set the ElementName property
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   /**************************************************************************
    * Gets the value of ElementName in the enclosed CIMInstance.
    *
    * @return Returns ElementName.
    *************************************************************************/
   public String getElementName(){
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /**
	 * Provider initialization hook; nothing needs to be set up here.
	 *
	 * @param aProviderHandle The provider handle of the provider.  
	 * 
	 * @throws WBEMException Declared for providers; not thrown here.
	 */
	public void initialize(ProviderHandle aProviderHandle)
		throws WBEMException 
	{
	}   
	
	/**
	 * Rebuilds the instance for WS-Man clients so that each listed non-string property holds the
	 * typed value its getter casts to. Each entry's value comes from one of the helpers below. A
	 * property that is missing or fails conversion gets an entry with a null value, so its getter
	 * returns null instead of throwing ClassCastException. String properties are not listed and
	 * keep whatever value arrived.
	 */
	private void typeConversion(CIMInstance inst)
	{
	    // Each type here must match the cast in the matching getter. For example, BlockSize is
	    // read as UnsignedInteger64, so it is built as UINT64_T. Changing one side without the
	    // other makes the getter throw ClassCastException. The names are literals that repeat the
	    // CPN_ constants, so a rename must be made in both places. Dates are built as
	    // CIMDateTimeAbsolute, which the CIMDateTime getters accept.
	    CIMProperty<?>[] propList =new CIMProperty<?>[] { new CIMProperty<Object>("BlockSize", CIMDataType.UINT64_T, getUnsignedInteger64Value(inst,"BlockSize")),
	    		new CIMProperty<Object>("FileSystemSize", CIMDataType.UINT64_T, getUnsignedInteger64Value(inst,"FileSystemSize")),
	    		new CIMProperty<Object>("AvailableSpace", CIMDataType.UINT64_T, getUnsignedInteger64Value(inst,"AvailableSpace")),
	    		new CIMProperty<Object>("ReadOnly", CIMDataType.BOOLEAN_T, getBooleanValue(inst,"ReadOnly")),
	    		new CIMProperty<Object>("CaseSensitive", CIMDataType.BOOLEAN_T, getBooleanValue(inst,"CaseSensitive")),
	    		new CIMProperty<Object>("CasePreserved", CIMDataType.BOOLEAN_T, getBooleanValue(inst,"CasePreserved")),
	    		new CIMProperty<Object>("CodeSet", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(inst,"CodeSet")),
	    		new CIMProperty<Object>("MaxFileNameLength", CIMDataType.UINT32_T, getUnsignedInteger32Value(inst,"MaxFileNameLength")),
	    		new CIMProperty<Object>("ClusterSize", CIMDataType.UINT32_T, getUnsignedInteger32Value(inst,"ClusterSize")),
	    		new CIMProperty<Object>("PersistenceType", CIMDataType.UINT16_T, getUnsignedInteger16Value(inst,"PersistenceType")),
	    		new CIMProperty<Object>("NumberOfFiles", CIMDataType.UINT64_T, getUnsignedInteger64Value(inst,"NumberOfFiles")),
	    		new CIMProperty<Object>("EnabledState", CIMDataType.UINT16_T, getUnsignedInteger16Value(inst,"EnabledState")),
	    		new CIMProperty<Object>("RequestedState", CIMDataType.UINT16_T, getUnsignedInteger16Value(inst,"RequestedState")),
	    		new CIMProperty<Object>("EnabledDefault", CIMDataType.UINT16_T, getUnsignedInteger16Value(inst,"EnabledDefault")),
	    		new CIMProperty<Object>("TimeOfLastStateChange", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(inst,"TimeOfLastStateChange")),
	    		new CIMProperty<Object>("InstallDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(inst,"InstallDate")),
	    		new CIMProperty<Object>("OperationalStatus", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(inst,"OperationalStatus")),
	    		new CIMProperty<Object>("HealthState", CIMDataType.UINT16_T, getUnsignedInteger16Value(inst,"HealthState")),
	    		new CIMProperty<String[]>("StatusDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(inst, "StatusDescriptions")),
	    };

	    // Derive a new instance using the new properties
	    CIMInstance tempInst = inst.deriveInstance(propList);

	    // Create the new properties for the object path
	    CIMProperty<?>[] keyProps =new CIMProperty<?>[] {
	        new CIMProperty<Object>("CSCreationClassName", CIMDataType.STRING_T, getStringValue(inst,"CSCreationClassName")),
	        new CIMProperty<Object>("CSName", CIMDataType.STRING_T, getStringValue(inst,"CSName")),
	        new CIMProperty<Object>("CreationClassName", CIMDataType.STRING_T, getStringValue(inst,"CreationClassName")),
	        new CIMProperty<Object>("Name", CIMDataType.STRING_T, getStringValue(inst,"Name")),
	    };

	    // The original path supplies the scheme, host, port, namespace, class name and schema
	    // name. Only its keys are replaced, by the string-typed key properties built above. The
	    // key names and their order match mKeys.
	    CIMObjectPath op = inst.getObjectPath();

	    // Derive a new object path using the new properties
	    CIMObjectPath derivedOP = new 
	    				CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
	    						              op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName()); 

	    // The order matters. Properties are derived first and the rebuilt path is attached last,
	    // so the instance handed to setCIMInstance carries both the converted values and the
	    // rebuilt keys. requestStateChange invokes methods on this path.
	    setCIMInstance(tempInst.deriveInstance(derivedOP));
	    
	}
	
	/**
	 * Reads a key property as a string for the rebuilt object path. A value of any other type
	 * fails the cast. The failure is printed and null is returned. A missing property also gives
	 * null, so that key then carries null in the path.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
	    String propertyValue = null;

	    CIMProperty<?> property = pInstance.getProperty(pPropName);

	    if (null != property)
	    {
	        try
	        {
	            // A non-string value fails this cast. The failure is printed and the key becomes
	            // null.
	            propertyValue = (String) property.getValue();
	        }
	        catch (Throwable th)
	        {
	            th.printStackTrace();
	        }
	    }	   

	    return propertyValue;

	}
	
	/**
	 * Reads a 64-bit unsigned property. A typed value passes through unchanged. Any other value is
	 * cast to a string and parsed, so "4096" becomes 4096. The following fail: a negative number,
	 * a number above 18446744073709551615, a non-numeric string, or a value of another type. In
	 * each case the failure is printed and null is returned.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
	{
	    UnsignedInteger64 propertyValue = null;

	    CIMProperty<?> property = pInstance.getProperty(pPropName);

	    if (null != property)
	    {
	    	// The pass-through branch keeps the value without reparsing. Only a value of some
	    	// other type goes on to the string cast and parse below.
	    	if (property.getValue() instanceof UnsignedInteger64)
	    		propertyValue = (UnsignedInteger64) property.getValue();
	    	else
	    		try
	    		{
	    			String strValue = (String) property.getValue();
	    			propertyValue = new UnsignedInteger64(strValue);
	    		}
	    		catch (Throwable th)
            {
	            th.printStackTrace();
            }

	    }	   
	    return propertyValue;

	}
	
	/**
	 * Reads a boolean property. A Boolean passes through unchanged. A string follows
	 * Boolean(String): only "true" in any letter case gives TRUE, so "yes", "1" or "" give FALSE. A
	 * property that is present but holds a null value, or a missing property, gives null. A value
	 * of some other type fails the cast, is printed, and leaves null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
	    Boolean propertyValue = null;

	    CIMProperty<?> property = pInstance.getProperty(pPropName);

	    if (null != property)
	    {
	        if (property.getValue() instanceof Boolean)
	        	propertyValue = (Boolean) property.getValue();
	        else
	        	try
	        	{
	        		String strValue = (String) property.getValue();
	        		propertyValue = (null == strValue) ? null : new Boolean(strValue);
	        	}
	        	catch (Throwable th)
            {
	            th.printStackTrace();
            }

	    }	   
	    return propertyValue;

	}
	
	 	/**
	 	 * Reads an array property. A typed array passes through unchanged. A string array is parsed
	 	 * element by element. Any other value is cast to a single string and wrapped as a
	 	 * one-element array, so "2" becomes [2]. A failed parse gives null. For example, ["2", "x",
	 	 * "3"] yields null, and so does a single unparsable string. An element outside 0 to 65535,
	 	 * such as "65536", fails the same way.
	 	 */
	 	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	    {
		    UnsignedInteger16[] propertyValue = null;

		    CIMProperty<?> property = pInstance.getProperty(pPropName);

		    if (null != property)
		    {
		        if (property.getValue() instanceof UnsignedInteger16[])
		        	propertyValue = (UnsignedInteger16[]) property.getValue();
		        else
		        	try
		        	{
		        		// Checked before the single-string branch, because a string array would
		        		// fail the String cast below.
		        		if (property.getValue() instanceof String [] )
		        		{
		        		  String[] strValueArr = (String[]) property.getValue();
		  		          if ( strValueArr  != null)
		  		          {
		  		        	  propertyValue = new UnsignedInteger16[strValueArr.length];
		  		        	  for (int ndx = 0; ndx < propertyValue.length; ndx++ )
		  		        	  {
		  		        		  // A failure at this index ends the loop, and the result is null.
		  		        		  propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
	 		        	   }
	 		        	  }
		        		}
		        		else
	 		        	{
		        		String strValue = (String) property.getValue();
		        		propertyValue = new UnsignedInteger16[1];
		        		propertyValue[0] = new UnsignedInteger16(strValue);
	 		        	}
		        	}
		        	catch (Throwable th)
	            {
		            // The failure is only printed, and the null result is still returned to
		            // typeConversion.
		            th.printStackTrace();
		            propertyValue = null;
	            }

		    }	   
		    return propertyValue;

		}
	 	
	 	/**
	 	 * Reads a 32-bit unsigned property the same way. Parsed values must lie in 0 to
	 	 * 4294967295, so "4294967296" or "-1" fails, is printed, and leaves null.
	 	 */
	 	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
	    {
		    UnsignedInteger32 propertyValue = null;

		    CIMProperty<?> property = pInstance.getProperty(pPropName);

		    if (null != property)
		    {
		    	if (property.getValue() instanceof UnsignedInteger32)
		    		propertyValue = (UnsignedInteger32) property.getValue();
		    	else
		    		try
		    		{
		    			String strValue = (String) property.getValue();
		    			propertyValue = new UnsignedInteger32(strValue);
		    		}
		    		catch (Throwable th)
	            {
		            th.printStackTrace();
	            }

		    }	   
		    return propertyValue;

		}	 	
	 	
	 	/**
	 	 * Reads a 16-bit unsigned property the same way. Parsed values must lie in 0 to 65535, so
	 	 * "65536" fails, is printed, and leaves null.
	 	 */
	 	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	    {
		    UnsignedInteger16 propertyValue = null;

		    CIMProperty<?> property = pInstance.getProperty(pPropName);

		    if (null != property)
		    {
		    	if (property.getValue() instanceof UnsignedInteger16)
		    		propertyValue = (UnsignedInteger16) property.getValue();
		    	else
		    		try
		    		{
		    			String strValue = (String) property.getValue();
		    			propertyValue = new UnsignedInteger16(strValue);
		    		}
		    		catch (Throwable th)
	            {
		            th.printStackTrace();
	            }

		    }	   
		    return propertyValue;

		}	 	

		 /**
		  * Reads a date-time property. A CIMDateTimeAbsolute passes through unchanged. A string
		  * must be in the CIM absolute date-time form. A string in interval form, a malformed
		  * string, or a value of another type fails, is printed, and leaves null.
		  */
		 private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
		    {
		    	CIMDateTimeAbsolute propertyValue = null;

			    CIMProperty<?> property = pInstance.getProperty(pPropName);

			    if (null != property)
			    {
			    	// The value is read twice here, once for the type check and once for the cast.
			    	// Both reads must return the same object for the pass-through branch to hold.
			    	if (property.getValue() instanceof CIMDateTimeAbsolute)
			    		propertyValue = (CIMDateTimeAbsolute) property.getValue();
			    	else
			    		try
			    		{
			    			// A null value reaches this cast and passes it. Whether the result is
			    			// null then depends on the constructor below rejecting that input.
			    			String strValue = (String) property.getValue();
			    			propertyValue = new CIMDateTimeAbsolute(strValue);
			    		}
			    		catch (Throwable th)
		            {
			            th.printStackTrace();
		            }

			    }	   
			    return propertyValue;

			}	 	
 	 
	/**
	 * Invokes RequestStateChange on the object path of the held instance. For WS-Man clients, this
	 * is the path rebuilt with string keys by typeConversion.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
			throws WBEMException {
		UnsignedInteger32 retType = null;  
		try
		{
			CIMArgument<?>[] inParams    = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams   = null;
			Object returnObject = null;
	
	
			returnObject =
	
				mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			
			// A null result passes this cast and is returned as null. A result of any other type
			// throws here and is reported through the catch below.
			retType = (UnsignedInteger32) returnObject;
		}
		catch(Throwable t)
		{
			// Every failure is rethrown as a new WBEMException with code 1, which is
			// CIM_ERR_FAILED. This includes a WBEMException from the client and a result that is
			// not an UnsignedInteger32. The original exception and its message are not kept.
			throw(new WBEMException(WBEMException.CIM_ERR_FAILED));
		}
		return retType;	
	}

	
}
