package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wrapper for CIM_FIFOPipeFile.
 * It is a File that implements a FIFO (First In-First Out) Pipe-like interface to data storage. I/O to the file can simultaneously occur, but reads will empty the file such that the same data can not be read twice.
 */
public class FIFOPipeFile extends CIMBase implements CIM_FIFOPipeFile {

	/**
	 * Version of the CIM schema that defines this CIM Client Wrapper
	 */
	static private final String mClassVersion = "2.6.0";

	/**
	 * The names of all properties in the "key" qualifier.
	 */
	static private final String[] mKeys = new String[] { 
		FIFOPipeFile.CPN_CSCREATIONCLASSNAME,
		FIFOPipeFile.CPN_CSNAME,
		FIFOPipeFile.CPN_FSCREATIONCLASSNAME,
		FIFOPipeFile.CPN_FSNAME,
		FIFOPipeFile.CPN_CREATIONCLASSNAME,
		FIFOPipeFile.CPN_NAME,	
	};

	/**
	 * Constructor for the FIFOPipeFile from a CIMClient and a CIMInstance.
	 */
	public FIFOPipeFile(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
		super(pWBEMClient, pCIMInstance);
		// Only a client whose string form contains "WSManClient" gets its values rebuilt into CIM
		// types; any other client's instance is stored exactly as received. A null client fails
		// here with a NullPointerException, after the superclass has already been given it.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	}


	
	public String getClassVersion(){
		return mClassVersion;
	}

	
	/**
	 * Get the names of the properties in the "key" qualifier.
	 * @return The names of the properties in the "key" qualifier.
	 */
		public String[] getKeyPropertyNames(){
		// This returns the shared static array itself, so writing into it changes the key names
		// for every instance of this class.
		return mKeys;
	}

/*
	 * Constants for all Property names.
	 */
		private static final String CPN_CSCREATIONCLASSNAME = "CSCreationClassName";
		private static final String CPN_CSNAME = "CSName";
		private static final String CPN_FSCREATIONCLASSNAME = "FSCreationClassName";
		private static final String CPN_FSNAME = "FSName";
	    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
		private static final String CPN_NAME = "Name";
	    

	
	    private static final String CPN_FILESIZE = "FileSize";
	    private static final String CPN_CREATIONDATE = "CreationDate";
	    private static final String CPN_LASTMODIFIED = "LastModified";
	    private static final String CPN_LASTACCESSED = "LastAccessed";
	    private static final String CPN_READABLE = "Readable";
	    private static final String CPN_WRITEABLE = "Writeable";
	    private static final String CPN_EXECUTABLE = "Executable";
	    private static final String CPN_COMPRESSIONMETHOD = "CompressionMethod";
	    private static final String CPN_ENCRYPTIONMETHOD = "EncryptionMethod";
	    private static final String CPN_INUSECOUNT = "InUseCount";

	    private static final String CPN_INSTALLDATE = "InstallDate";
	    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	    private static final String CPN_STATUS = "Status";
	    private static final String CPN_HEALTHSTATE = "HealthState";

	    private static final String CPN_INSTANCEID = "InstanceID";
	    private static final String CPN_CAPTION = "Caption";
	    private static final String CPN_DESCRIPTION = "Description";
	    private static final String CPN_ELEMENTNAME = "ElementName";
	    

	/**
	 * Set CSCreationClassName
	 */
		public void setCSCreationClassName(String pCSCreationClassName)
		throws IllegalArgumentException{
				// Null is rejected for every setter with a message-less IllegalArgumentException,
				// so a property cannot be cleared through these methods.
				if(pCSCreationClassName==null) {
					throw(new IllegalArgumentException());
				}
				// CSCreationClassName is a key, but setting it changes only the property value;
				// the stored object path is not rebuilt here.
				setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName);

	}

	/**
	 * Get CSCreationClassName
	 */
	public String getCSCreationClassName(){
		// This returns null when the instance has no such property. On a non-WS-Man instance the
		// raw server value is cast, so a value of another type throws ClassCastException here.
		return ((String)mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME));

	}
	
	/**
	 * Set CSName
	 */
	
		public void setCSName(String pCSName)
			throws IllegalArgumentException{
		if(pCSName==null) {
			throw(new IllegalArgumentException());
		}
		// CSName is a key, but setting it changes only the property value; the stored object path
		// is not rebuilt here.
		setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);

	}

	/**
	 * Get CSName
	 */
		public String getCSName(){
		return ((String)mCimInstance.getPropertyValue(CPN_CSNAME));
	}
	


	/**
	 * Set FSCreationClassName
	 */
		public void setFSCreationClassName(String pFSCreationClassName)
		throws IllegalArgumentException{
		if(pFSCreationClassName==null) {
			throw(new IllegalArgumentException());
		}
		// FSCreationClassName is a key, but setting it changes only the property value; the stored
		// object path is not rebuilt here.
		setPropertyValue(CPN_FSCREATIONCLASSNAME, CIMDataType.STRING_T, pFSCreationClassName);

	}

	/**
	 * Get FSCreationClassName
	 */
		public String getFSCreationClassName(){
		return ((String)mCimInstance.getPropertyValue(CPN_FSCREATIONCLASSNAME));
	}
	/**
	 * Set FSName
	 */
		public void setFSName(String pFSName)
		throws IllegalArgumentException{
		if(pFSName==null) {
			throw(new IllegalArgumentException());
		}
		// FSName is a key, but setting it changes only the property value; the stored object path
		// is not rebuilt here.
		setPropertyValue(CPN_FSNAME, CIMDataType.STRING_T, pFSName);

	}

	/**
	 * Get FSName
	 */
		public String getFSName(){
		return ((String)mCimInstance.getPropertyValue(CPN_FSNAME));
	}

	
	/**
	 * Set CreationClassName
	 */
		public void setCreationClassName(String pCreationClassName)
		throws IllegalArgumentException{
		if(pCreationClassName==null) {
			throw(new IllegalArgumentException());
		}
		// CreationClassName is a key, but setting it changes only the property value; the stored
		// object path is not rebuilt here.
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);

	}

	/**
	 * Get CreationClassName
	 */
		public String getCreationClassName(){
		return ((String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}
	
	/**
	 * Set Name
	 */
	  public void setName(String pName)
		throws IllegalArgumentException{
		if(pName==null) {
			throw(new IllegalArgumentException());
		}
		// Name is a key, but setting it changes only the property value; the stored object path is
		// not rebuilt here.
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);

	}

	/**
	 * Get Name
	 */
		public String getName(){
		return ((String)mCimInstance.getPropertyValue(CPN_NAME));

		  }
	
	/**
	  * Set the value of the FileSize property.
	  * The size of the file in bytes.
	  */
	  public void setFileSize (UnsignedInteger64 pFileSize)
		throws IllegalArgumentException{
		if(pFileSize==null) {
			throw(new IllegalArgumentException());
		}
		// The size is stored as an unsigned 64-bit value, matching the UINT64_T type that the
		// WS-Man conversion produces.
		setPropertyValue( CPN_FILESIZE, CIMDataType.UINT64_T, pFileSize);
	  }

	/**
	  * Get the value of the FileSize property.
	  * The size of the file in bytes.
	  */
	  public UnsignedInteger64 getFileSize(){
		  // The cast holds for WS-Man instances after conversion. For others it depends on the
		  // server sending a uint64.
		  return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_FILESIZE);

    }

	/**
	  * Set the value of the CreationDate property.
	  * The date/time that the file was created.
	  */
	  public void setCreationDate (CIMDateTime pCreationDate)
		throws IllegalArgumentException{
		if(pCreationDate==null) {
			throw(new IllegalArgumentException());
		}
		setPropertyValue( CPN_CREATIONDATE, CIMDataType.DATETIME_T, pCreationDate);
	  }

	/**
	  * Get the value of the CreationDate property.
	  * The date/time that the file was created.
	  */
	  public CIMDateTime getCreationDate(){
   		// WS-Man conversion always yields a CIMDateTimeAbsolute here, while other clients may
   		// supply any CIMDateTime.
   		return 	  (CIMDateTime) mCimInstance.getPropertyValue( CPN_CREATIONDATE);
    }
	  
	  /**
		  * Set the value of the LastModified property.
		  * The date/time that the file was last modified.
		  */
		  public void setLastModified (CIMDateTime pLastModified)
			throws IllegalArgumentException{
			if(pLastModified==null) {
				throw(new IllegalArgumentException());
			}
			setPropertyValue( CPN_LASTMODIFIED, CIMDataType.DATETIME_T, pLastModified);
		  }

		/**
		  * Get the value of the LastModified property.
		  * The date/time that the file was last modified.
		  */
		  public CIMDateTime getLastModified(){
	   		return (CIMDateTime) mCimInstance.getPropertyValue( CPN_LASTMODIFIED);
	    }

		/**
		  * Set the value of the LastAccessed property.
		  * The date/time that the file was last accessed.
		  */
		  public void setLastAccessed (CIMDateTime pLastAccessed)
			throws IllegalArgumentException{
			if(pLastAccessed==null) {
				throw(new IllegalArgumentException());
			}
			setPropertyValue( CPN_LASTACCESSED, CIMDataType.DATETIME_T, pLastAccessed);
		  }

		/**
		  * Get the value of the LastAccessed property.
		  * The date/time that the file was last accessed.
		  */
		  public CIMDateTime getLastAccessed(){
	   		return 		 (CIMDateTime) mCimInstance.getPropertyValue( CPN_LASTACCESSED);

	    }

		/**
		  * Set the value of the Readable property.
		  * A boolean indicating if a file is "readable".
		  */
		  public void setReadable ( Boolean pReadable)
			throws IllegalArgumentException{
			if(pReadable==null) {
				throw(new IllegalArgumentException());
			}
			setPropertyValue( CPN_READABLE, CIMDataType.BOOLEAN_T, pReadable);
		  }

		/**
		  * Get the value of the Readable property.
		  * A boolean indicating if a file is "readable".
		  */
		  public Boolean getReadable(){
	   		return (Boolean)mCimInstance.getPropertyValue( CPN_READABLE);
	    }

		/**
		  * Set the value of the Writeable property.
		  * A boolean indicating if a file is "Writable".
		  */
		  public void setWriteable ( Boolean pWriteable)
			throws IllegalArgumentException{
			if(pWriteable==null) {
				throw(new IllegalArgumentException());
			}
			setPropertyValue( CPN_WRITEABLE, CIMDataType.BOOLEAN_T, pWriteable);
		  }

		/**
		  * Get the value of the Writeable property.
		  * A boolean indicating if a file is "Writable".
		  */
		  public Boolean getWriteable(){
	   		return 	 (Boolean)  mCimInstance.getPropertyValue( CPN_WRITEABLE);
	    }

		/**
		  * Set the value of the Executable property.
		  *  A boolean indicating if a file is "Executable".
		  */
		  public void setExecutable ( Boolean pExecutable)
			throws IllegalArgumentException{
			if(pExecutable==null) {
				throw(new IllegalArgumentException());
			}
			setPropertyValue( CPN_EXECUTABLE, CIMDataType.BOOLEAN_T, pExecutable);
		  }

		/**
		  * Get the value of the Executable property.
		  *  A boolean indicating if a file is "Executable".
		  */
		  public Boolean getExecutable(){
	   		return 	 (Boolean) mCimInstance.getPropertyValue( CPN_EXECUTABLE);
	    }

		/**
		  * Set the value of the CompressionMethod property.
		  * A string indicating the compression method used for the file such as GZIP.
		  */
		  public void setCompressionMethod (String pCompressionMethod)
			throws IllegalArgumentException{
			if(pCompressionMethod==null) {
				throw(new IllegalArgumentException());
			}
			setPropertyValue( CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
		  }

		/**
		  * Get the value of the CompressionMethod property.
		  * A string indicating the compression method used for the file such as GZIP.
		  */
		  public String getCompressionMethod(){
	   		return ((String)mCimInstance.getPropertyValue( CPN_COMPRESSIONMETHOD));
	    }

		/**
		  * Set the value of the EncryptionMethod property.
		  * A string indicating the encryption method used for the file such as DES.
		  */
		  public void setEncryptionMethod (String pEncryptionMethod)
			throws IllegalArgumentException{
			if(pEncryptionMethod==null) {
				throw(new IllegalArgumentException());
			}
			setPropertyValue( CPN_ENCRYPTIONMETHOD, CIMDataType.STRING_T, pEncryptionMethod);
		  }

		/**
		  * Get the value of the EncryptionMethod property.
		  * A string indicating the encryption method used for the file such as DES.
		  */
		  public String getEncryptionMethod(){
	   		return (String) mCimInstance.getPropertyValue( CPN_ENCRYPTIONMETHOD);
	    }

		/**
		  * Set the value of the InUseCount property.
		  * Indicates how many "writers" are open against the file. Used to determine when the file can be deleted.
		  */
		  public void setInUseCount (UnsignedInteger64 pInUseCount)
			throws IllegalArgumentException{
			if(pInUseCount==null) {
				throw(new IllegalArgumentException());
			}
			// InUseCount uses the same unsigned 64-bit type as FileSize, both here and in the
			// WS-Man conversion.
			setPropertyValue( CPN_INUSECOUNT, CIMDataType.UINT64_T, pInUseCount);
		  }

		/**
		  * Get the value of the InUseCount property.
		  * Indicates how many "writers" are open against the file. Used to determine when the file can be deleted.
		  */
		  public UnsignedInteger64 getInUseCount(){
	   		return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_INUSECOUNT);
	    }

	/**
	  * Set the value of the InstallDate property.
	  * A datetime value indicating when the object was installed. A lack of a value does not indicate that the object is not installed.
	  */
	  public void setInstallDate (CIMDateTime pInstallDate)
		throws IllegalArgumentException{
		if(pInstallDate==null) {
			throw(new IllegalArgumentException());
		}
		setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	  }

	/**
	  * Get the value of the InstallDate property.
	  * A datetime value indicating when the object was installed. A lack of a value does not indicate that the object is not installed.
	  */
	  public CIMDateTime getInstallDate(){
   		return (CIMDateTime) mCimInstance.getPropertyValue( CPN_INSTALLDATE);
    }

	/**
	  * Set the value of the OperationalStatus property.
	  * Indicates the current status(es) of the element. Various operational and non-operational statuses are defined. Many of the enumeration's values are van-explanatory. However, a few are not and are described here. "Stressed" indicates that the Element is functioning, but needs attention. Examples of "Stressed" states are overload, overheated, etc. "Predictive Failure" indicates that an element is functioning nominally but predicting a failure in the near future. "InService" describes an element being configured, maintained, cleaned, or otherwise administered. "Starting" describes an element being initialized. "Stopping" indicates that an Element is in the process of going to a stopped state. "Stopped" indicates that an element is stopped. "Aborted" indicates that an element is shutdown, but not in a clean or orderly manner. "Dormant" indicates any initialized, enabled state. "Completed" indicates that an element has completed its operation. This value should be combined with either OK, Error, or Degraded so that a client can tell if the complete operation Completed with OK (passed), Completed with Error (failed), or Completed with Degraded (the operation finished, but more attention is required. "Migrating" element is being moved between host elements. "Immigrating" element is being moved to new host element. "Emigrating" element is being moved away from host element. "Shutdown" element is shutdown. In this state, DMTF recommends to continue communicating with the managed element, but to expect no other images of life. "In Test" element is in a test state. "Transitioning" element is in a state between states. "In Service" element is being configured. For Example, "Motion/Vibration Problem", "Non-Recoverable Error", "No Contact", and "Lost Communication" indicate that the detection of the condition(s) is subject to some issues. For example, "Lost Communication" status SHOULD only be used when there are known communications issues to a RemoteService, but not all RemoteServiceEndPoints are associated with the RemoteService. To determine the status of an unreachable remote Element, one need only look at the aggregated status property of the remote Element itself, as opposed to the Element hosting its access point. Similarly, "No Contact" indicates that a complete loss of communication has occurred. It should not be used when one or more RemoteServiceEndPoints indicate a lack of communication. Only services hosted by the system in question are to be used when setting this property to "No Contact". For example, if System A has a "Fabric" Service while System B has a "Fraz" Service, System B's administrator could indicate that contact to System A has been lost by setting System A's Status to "No Contact". But, the administrator of System A should not set this property to indicate that contact to System B has been lost, unless there is no communication between the two Systems. Instead, the state is indicated in the LastErrorCode descriptions as well as on the RemoteServiceEndPoint itself. See those properties for more details. Note that some values have been marked as deprecated. This has occurred as a result of incompatibility with ISO/IEC 11404 or as a result of modifications to the Policy Model that required different semantics to be associated with an existing value. Also, note that "Stopped", "Started" and "Snapshotted" are deprecated. Instead, use the Started property in ManagedElement or related subclasses. The Started boolean is a more appropriate and clear way to convey the object state as Started or Stopped. For a Service, however, the operational status is valuable as it indicates if problems (indicated in Status) occurred while starting or stopping the service.
	  */
	  public void setOperationalStatus (UnsignedInteger16[] pOperationalStatus)
		throws IllegalArgumentException{
		if(pOperationalStatus==null) {
			throw(new IllegalArgumentException());
		}
		// The array is stored as given. Its length and order pair index by index with
		// StatusDescriptions.
		setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	  }

	/**
	  * Get the value of the OperationalStatus property.
	  * Indicates the current status(es) of the element. Various operational and non-operational statuses are defined. Many of the enumeration's values are van-explanatory. However, a few are not and are described here. "Stressed" indicates that the Element is functioning, but needs attention. Examples of "Stressed" states are overload, overheated, etc. "Predictive Failure" indicates that an element is functioning nominally but predicting a failure in the near future. "InService" describes an element being configured, maintained, cleaned, or otherwise administered. "Starting" describes an element being initialized. "Stopping" indicates that an Element is in the process of going to a stopped state. "Stopped" indicates that an element is stopped. "Aborted" indicates that an element is shutdown, but not in a clean or orderly manner. "Dormant" indicates any initialized, enabled state. "Completed" indicates that an element has completed its operation. This value should be combined with either OK, Error, or Degraded so that a client can tell if the complete operation Completed with OK (passed), Completed with Error (failed), or Completed with Degraded (the operation finished, but more attention is required. "Migrating" element is being moved between host elements. "Immigrating" element is being moved to new host element. "Emigrating" element is being moved away from host element. "Shutdown" element is shutdown. In this state, DMTF recommends to continue communicating with the managed element, but to expect no other images of life. "In Test" element is in a test state. "Transitioning" element is in a state between states. "In Service" element is being configured. For Example, "Motion/Vibration Problem", "Non-Recoverable Error", "No Contact", and "Lost Communication" indicate that the detection of the condition(s) is subject to some issues. For example, "Lost Communication" status SHOULD only be used when there are known communications issues to a RemoteService, but not all RemoteServiceEndPoints are associated with the RemoteService. To determine the status of an unreachable remote Element, one need only look at the aggregated status property of the remote Element itself, as opposed to the Element hosting its access point. Similarly, "No Contact" indicates that a complete loss of communication has occurred. It should not be used when one or more RemoteServiceEndPoints indicate a lack of communication. Only services hosted by the system in question are to be used when setting this property to "No Contact". For example, if System A has a "Fabric" Service while System B has a "Fraz" Service, System B's administrator could indicate that contact to System A has been lost by setting System A's Status to "No Contact". But, the administrator of System A should not set this property to indicate that contact to System B has been lost, unless there is no communication between the two Systems. Instead, the state is indicated in the LastErrorCode descriptions as well as on the RemoteServiceEndPoint itself. See those properties for more details. Note that some values have been marked as deprecated. This has occurred as a result of incompatibility with ISO/IEC 11404 or as a result of modifications to the Policy Model that required different semantics to be associated with an existing value. Also, note that "Stopped", "Started" and "Snapshotted" are deprecated. Instead, use the Started property in ManagedElement or related subclasses. The Started boolean is a more appropriate and clear way to convey the object state as Started or Stopped. For a Service, however, the operational status is valuable as it indicates if problems (indicated in Status) occurred while starting or stopping the service.
	  */
	  public UnsignedInteger16[] getOperationalStatus(){
   		// After WS-Man conversion this is never a partially typed value: either the whole array
   		// converted to UnsignedInteger16, or the result is null.
   		return 		  	  (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS);


    }

	/**
	  * Set the value of the StatusDescriptions property.
	  * Array of free-form strings providing more detailed explanations for any of the entries in the OperationalStatus array. Note, each entry of this array is related to the entry in the OperationalStatus array located at the same index.
	  */
	  public void setStatusDescriptions (String[] pStatusDescriptions)
		throws IllegalArgumentException{
		if(pStatusDescriptions==null) {
			throw(new IllegalArgumentException());
		}
		setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	  }

	/**
	  * Get the value of the StatusDescriptions property.
	  * Array of free-form strings providing more detailed explanations for any of the entries in the OperationalStatus array. Note, each entry of this array is related to the entry in the OperationalStatus array located at the same index.
	  */
	  public String[] getStatusDescriptions(){
   		return ((String[]) mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS));
    }

	/**
	  * Set the value of the Status property.
	  * A string indicating the current status of the object. Various operational and non-operational statuses can be defined. Examples of operational statuses are: "OK", "Degraded", and "Pred Fail" (an element may be functioning properly but predicting a failure in the near future). Examples of non-operational statuses are: "Error", "Starting", "Stopping", and "Service". The latter, "Service", could apply during mirror-resilvering of a disk, reload of a user permissions list, or other administrative work. Not all such work is on the "OK" status, but the distinction is worthwhile.
	  */
	  public void setStatus (String pStatus)
		throws IllegalArgumentException{
		if(pStatus==null) {
			throw(new IllegalArgumentException());
		}
		setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus);
	  }

	/**
	  * Get the value of the Status property.
	  * A string indicating the current status of the object. Various operational and non-operational statuses can be defined. Examples of operational statuses are: "OK", "Degraded", and "Pred Fail" (an element may be functioning properly but predicting a failure in the near future). Examples of non-operational statuses are: "Error", "Starting", "Stopping", and "Service". The latter, "Service", could apply during mirror-resilvering of a disk, reload of a user permissions list, or other administrative work. Not all such work is on the "OK" status, but the distinction is worthwhile.
	  */
	  public String getStatus(){
   		return ((String) mCimInstance.getPropertyValue( CPN_STATUS));
    }

	/**
	  * Set the value of the HealthState property.
	  * Indicates the current health of the element. Deprecated since its information is replaced by the combination of the OperationalStatus and Status properties.
	  */
	  public void setHealthState (UnsignedInteger16 pHealthState)
		throws IllegalArgumentException{
		if(pHealthState==null) {
			throw(new IllegalArgumentException());
		}
		// HealthState is a single UINT16 value, unlike OperationalStatus, which is an array.
		setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	  }

	/**
	  * Get the value of the HealthState property.
	  * Indicates the current health of the element. Deprecated since its information is replaced by the combination of the OperationalStatus and Status properties.
	  */
	  public UnsignedInteger16 getHealthState(){
   		return ((UnsignedInteger16) mCimInstance.getPropertyValue( CPN_HEALTHSTATE));
    }

	/**
	  * Set the value of the InstanceID property.
	  * Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an instance of this class. To ensure uniqueness, the recommended first word of InstanceID is IBM (i.e., registered), followed by ":"), and then by the name of the naming authority. This should be followed by ":" and IBM. This is followed by either the StorageSystem Name, DiskDrive Name, or StoragePool Name, which the file is part of. This should be followed by the local directory and file path name as a ";", or pathname. The preferred form for the second word is unique StorageSystem company name or AS (i.e., ":ASiogical name"). The first word is inherited from the more abstract superclass Capabilities, and the second form shall be used for instance elements of the Capabilities class.
	  */
	  public void setInstanceID (String pInstanceID)
		throws IllegalArgumentException{
		if(pInstanceID==null) {
			throw(new IllegalArgumentException());
		}
		setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	  }

	/**
	  * Get the value of the InstanceID property.
	  * Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an instance of this class. To ensure uniqueness, the recommended first word of InstanceID is IBM (i.e., registered), followed by ":"), and then by the name of the naming authority. This should be followed by ":" and IBM. This is followed by either the StorageSystem Name, DiskDrive Name, or StoragePool Name, which the file is part of. This should be followed by the local directory and file path name as a ";", or pathname. The preferred form for the second word is unique StorageSystem company name or AS (i.e., ":ASiogical name"). The first word is inherited from the more abstract superclass Capabilities, and the second form shall be used for instance elements of the Capabilities class.
	  */
	  public String getInstanceID(){
   		return ((String) mCimInstance.getPropertyValue( CPN_INSTANCEID));
    }

	/**
	  * Set the value of the Caption property.
	  * The Caption property is a short textual description (one- line string) of the object.
	  */
	  public void setCaption (String pCaption)
		throws IllegalArgumentException{
		if(pCaption==null) {
			throw(new IllegalArgumentException());
		}
		setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	  }

	/**
	  * Get the value of the Caption property.
	  * The Caption property is a short textual description (one- line string) of the object.
	  */
	  public String getCaption(){
   		return ((String) mCimInstance.getPropertyValue( CPN_CAPTION));
    }

	/**
	  * Set the value of the Description property.
	  * The Description property provides a textual description of the object.
	  */
	  public void setDescription (String pDescription)
		throws IllegalArgumentException{
		if(pDescription==null) {
			throw(new IllegalArgumentException());
		}
		setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	  }

	/**
	  * Get the value of the Description property.
	  * The Description property provides a textual description of the object.
	  */
	  public String getDescription(){
   		return ((String)mCimInstance.getPropertyValue( CPN_DESCRIPTION));
    }

	/**
	  * Set the value of the ElementName property.
	  * A user friendly name for the object. This property allows each instance to define a user friendly name in addition to its key properties, identity data, and description information. Note that the name of an object SHOULD be chosen to help a user identify and resource the object. The name might also persist across system hardware, firmware, or software upgrades, or be associated with the object through most "hardware repairs." However, the ElementName does not need to be unique within its namespace nor unique within a specific class or subclass - although this terminology was used in early specifications. An ElementName may include blanks (" ")., bottom. However, tools may choose to additionally assign more unique names. The Name property defines such an identifier but it not constrained to a "correct syntax" such as a unicode-only string. A heuristic may be available to determine a friendly name through an array of name properties (each with additional semantic information) or via a particular Name property that has been specified to have the role of ElementName - such as via the NameHierarchy property. But these are not covered by the generic ElementName property, and depending on the pragmatic usage/semantics of ElementName, they may or may not apply. For example, a file object may have a name of ftp.microsoft.com/Software/setup.exe. The ElementName is a name that is assigned by the user of or subscriber to this service. ElementName might be "Fred's FTP site".
	  */
	  public void setElementName (String pElementName)
		throws IllegalArgumentException{
		if(pElementName==null) {
			throw(new IllegalArgumentException());
		}
		setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	  }

	/**
	  * Get the value of the ElementName property.
	  * A user friendly name for the object. This property allows each instance to define a user friendly name in addition to its key properties, identity data, and description information. Note that the name of an object SHOULD be chosen to help a user identify and resource the object. The name might also persist across system hardware, firmware, or software upgrades, or be associated with the object through most "hardware repairs." However, the ElementName does not need to be unique within its namespace nor unique within a specific class or subclass - although this terminology was used in early specifications. An ElementName may include blanks (" ")., bottom. However, tools may choose to additionally assign more unique names. The Name property defines such an identifier but it not constrained to a "correct syntax" such as a unicode-only string. A heuristic may be available to determine a friendly name through an array of name properties (each with additional semantic information) or via a particular Name property that has been specified to have the role of ElementName - such as via the NameHierarchy property. But these are not covered by the generic ElementName property, and depending on the pragmatic usage/semantics of ElementName, they may or may not apply. For example, a file object may have a name of ftp.microsoft.com/Software/setup.exe. The ElementName is a name that is assigned by the user of or subscriber to this service. ElementName might be "Fred's FTP site".
	  */
	  public String getElementName(){
   		// Like the other plain string properties, ElementName is left out of the WS-Man conversion
   		// and is read back as received.
   		return ((String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME));
    }

	  
	/**
	 * This does nothing; the wrapper needs no provider setup.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	/*
	 * Rebuilds the instance with properly typed property values and key
	 * properties, for instances whose values arrive as strings (WS-Man).
	 */
	private void typeConversion(CIMInstance CIM_FIFOPipe)
	{
		 //Convert the properties to CIM types
		 CIMProperty<?>[] props = { 
				 new CIMProperty(CPN_FILESIZE,CIMDataType.UINT64_T,getUnsignedInteger64Value(CIM_FIFOPipe,CPN_FILESIZE)),
				 new CIMProperty(CPN_CREATIONDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(CIM_FIFOPipe,CPN_CREATIONDATE)),
				 new CIMProperty(CPN_LASTMODIFIED,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(CIM_FIFOPipe,CPN_LASTMODIFIED)),
				 new CIMProperty(CPN_LASTACCESSED,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(CIM_FIFOPipe,CPN_LASTACCESSED)),
				 new CIMProperty(CPN_READABLE,CIMDataType.BOOLEAN_T,getBooleanValue(CIM_FIFOPipe,CPN_READABLE)),
				 new CIMProperty(CPN_WRITEABLE,CIMDataType.BOOLEAN_T,getBooleanValue(CIM_FIFOPipe,CPN_WRITEABLE)),
				 new CIMProperty(CPN_EXECUTABLE,CIMDataType.BOOLEAN_T,getBooleanValue(CIM_FIFOPipe,CPN_EXECUTABLE)),
				 new CIMProperty(CPN_INUSECOUNT,CIMDataType.UINT64_T,getUnsignedInteger64Value(CIM_FIFOPipe,CPN_INUSECOUNT)),
				 new CIMProperty(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(CIM_FIFOPipe,CPN_INSTALLDATE)),
				 new CIMProperty(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(CIM_FIFOPipe,CPN_OPERATIONALSTATUS)),
				 new CIMProperty(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(CIM_FIFOPipe,CPN_HEALTHSTATE)),
				 new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(CIM_FIFOPipe, CPN_STATUSDESCRIPTIONS))
		 };
		 // The typed values replace the originals on a derived instance. The object path is
		 // applied afterwards, to that derived instance, so both the typed values and the new keys
		 // end up together in what is stored.
		 CIMInstance tempInst = CIM_FIFOPipe.deriveInstance(props);
		 // Key props
		 CIMProperty<?>[] keyprops;
		 // The key properties are rebuilt as strings for the object path. A key that is missing,
		 // or that holds a non-string value, goes into the path with a null value instead of
		 // failing.
		 keyprops = new CIMProperty[]{
				 new CIMProperty(CPN_CSCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue( CIM_FIFOPipe,CPN_CSCREATIONCLASSNAME)),
				 new CIMProperty(CPN_CSNAME,CIMDataType.STRING_T,getStringValue( CIM_FIFOPipe,CPN_CSNAME)),
				 new CIMProperty(CPN_FSCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue( CIM_FIFOPipe,CPN_FSCREATIONCLASSNAME)),
				 new CIMProperty(CPN_FSNAME,CIMDataType.STRING_T,getStringValue( CIM_FIFOPipe,CPN_FSNAME)),
				 new CIMProperty(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue( CIM_FIFOPipe,CPN_CREATIONCLASSNAME)),
				 new CIMProperty(CPN_NAME,CIMDataType.STRING_T,getStringValue( CIM_FIFOPipe,CPN_NAME))
		};
		CIMObjectPath op = CIM_FIFOPipe.getObjectPath();
		// This rebuilds the object path with the original scheme, host, port, namespace, class
		// name and schema name, and swaps in only the retyped keys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),
				 op.getObjectName(),keyprops,op.getXmlSchemaName());
		
		// This is the only place the converted instance is stored, so the constructor's WS-Man
		// branch needs no setCIMInstance call of its own.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * This returns the property's value as a String. It returns null when the property is absent
	 * or when its value is not a String, because the ClassCastException is caught and only
	 * printed.
	 */
	private String getStringValue(CIMInstance CIM_FIFOPipe, String key) {
		String propertyValue=null;
		CIMProperty<?> property = CIM_FIFOPipe.getProperty(key);
		if(null != property)
		{
			try
			{
				propertyValue = (String)property.getValue();
			}
			catch(Throwable th)
			{
				// Conversion failures are printed and then swallowed, never rethrown, so a
				// malformed property becomes a null value and construction still succeeds.
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}

	/**
	 * An UnsignedInteger64 value is passed through unchanged. Any other value is read as a decimal
	 * string. It returns null when the property is absent or the text does not parse. A negative
	 * number, or one of 2^64 or more, also gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance CIM_FIFOPipe, String key) {
		UnsignedInteger64 propertyValue=null;
		CIMProperty<?> property = CIM_FIFOPipe.getProperty(key);
		if(null != property)
		{
			// The instanceof check lets values that are already typed pass through, so the
			// conversion can safely run on an instance that is partly typed already.
			if(property.getValue() instanceof UnsignedInteger64)
			{
				propertyValue = 
					(UnsignedInteger64)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}

	/**
	 * A CIMDateTimeAbsolute value is passed through unchanged. Any other value must be a string in
	 * the DMTF absolute datetime form. An interval, an unparsable string, or a null value all give
	 * null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance CIM_FIFOPipe, String key) {
		
		CIMDateTimeAbsolute propertyValue=null;
		CIMProperty<?> property = CIM_FIFOPipe.getProperty(key);
		if(null != property)
		{
			// The value is checked against the absolute subtype, so a CIMDateTimeInterval falls
			// through to the string cast and ends up as null.
			if(property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}

	/**
	 * A Boolean value is passed through unchanged; otherwise the string form is converted. The
	 * result is null only when the property is absent or its value is null or neither a Boolean nor
	 * a String.
	 */
	private Boolean getBooleanValue(CIMInstance CIM_FIFOPipe, String key) {
		Boolean propertyValue=null;
		CIMProperty<?> property = CIM_FIFOPipe.getProperty(key);
		if(null != property)
		{
			if(property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// This yields true only for "true" in any letter case; any other text,
					// including "1" or "yes", yields false. A property that is present but has a
					// null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}

	/**
	 * An UnsignedInteger16 array is passed through unchanged. A string array is converted element
	 * by element, and a single string is wrapped as a one-element array. An absent property gives
	 * null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance CIM_FIFOPipe, String key) {
		UnsignedInteger16[] propertyValue=null;
		CIMProperty<?> property = CIM_FIFOPipe.getProperty(key);
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = 
					(UnsignedInteger16[])property.getValue();
			}
			else
			{
				try
				{
					// A multi-valued property can arrive as a string array, one entry per status
					// code. For example, {"2","5"} becomes {2, 5}.
					if(property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null)
						{
							// The output array has the same length as the input, so an empty
							// string array gives an empty array rather than null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						// A lone string is treated as a one-element array, so "2" becomes {2}. A
						// non-string value fails the cast, is caught, and leaves the result null.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
						
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		
		return propertyValue;
	}

	/**
	 * An UnsignedInteger16 value is passed through unchanged. A string must hold a decimal from 0
	 * to 65535. Anything outside that range, or not numeric, is caught and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance CIM_FIFOPipe, String key) {
		UnsignedInteger16 propertyValue=null;
		CIMProperty<?> property = CIM_FIFOPipe.getProperty(key);
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
}
