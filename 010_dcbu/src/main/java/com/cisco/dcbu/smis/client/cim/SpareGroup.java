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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 *  <pre>
 *  An aggregation of online spare assignments that are able to be 
 *  swapped in as needed. A SpareGroup may be supported by none, one or 
 *  more physical drives. It is sharable, that is, can be assigned to 
 *  more than one NSetAssignedToUnit.
 *  </pre>
 */
public class SpareGroup extends CIMBase implements CIM_SpareGroup  {
	private static final String mClassVersion = "2.13.0";
	/**
	 * Order matches the key list built in typeConversion.
	 */
	private static final String[] mKeys = {
		"CreationClassName",
		"Name",
	};
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_REDUNDANCYSTATUS = "RedundancyStatus";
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
	 * @param pWBEMClient client used to make requests
	 * @param pCIMInstance instance to use as the base representation
	 */
	public SpareGroup (WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance); // call the parents constructor
		// Same transport test as the other CIM wrappers. Only a client whose toString contains
		// "WSManClient" gets its values coerced.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}
	
	public String getClassVersion () {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames () {
		return mKeys;
	}

	public void setCreationClassName (String pCreationClassName) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpareGroup :: CreationClassName
		// Key
		if (pCreationClassName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName () {
		// CIMMetaClass: CIM_SpareGroup :: CreationClassName
		// Key
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName (String pName) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpareGroup :: Name
		// Key
		if (pName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName () {
		// CIMMetaClass: CIM_SpareGroup :: Name
		// Key
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * uint16 range is 0..65535.
	 */
	public void setRedundancyStatus (UnsignedInteger16 pRedundancyStatus) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpareGroup :: RedundancyStatus
		// Property Type: uint16
		// Modifier: 
		//	<pre>
		//		Current state of a redundancy group ("create" methods).
		//	</pre>
		if (pRedundancyStatus == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_REDUNDANCYSTATUS, CIMDataType.UINT16_T, pRedundancyStatus);
	}

	public UnsignedInteger16 getRedundancyStatus () {
		// CIMMetaClass: CIM_SpareGroup :: RedundancyStatus
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REDUNDANCYSTATUS);
	}

	/**
	 * Accepts any CIMDateTime. The WSMAN conversion always produces the CIMDateTimeAbsolute
	 * subtype, so the getter's cast holds for converted instances.
	 */
	public void setInstallDate (CIMDateTime pInstallDate) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpareGroup :: InstallDate
		// Property Type: datetime
		if (pInstallDate == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate () {
		// CIMMetaClass: CIM_SpareGroup :: InstallDate
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setOperationalStatus (UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpareGroup :: OperationalStatus
		// Property Type: uint16[]
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * For a converted WSMAN instance this is an UnsignedInteger16 array, even when the transport
	 * sent a single string, or null when a value failed to parse.
	 */
	public UnsignedInteger16[] getOperationalStatus () {
		// CIMMetaClass: CIM_SpareGroup :: OperationalStatus
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions (String[] pStatusDescriptions) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpareGroup :: StatusDescriptions
		// Property Type: string[]
		// Modifier: 
		//	<pre>
		//		Strings describing the various OperatonalStatus array values.
		//	</pre>
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions () {
		// CIMMetaClass: CIM_SpareGroup :: StatusDescriptions
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus (String pStatus) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpareGroup :: Status
		// Property Type: string
		// Modifier: 
		//	<pre>
		//		A free form string providing more detailed explanation of any of the 
		//		OperationalStatus array values. Note that the free form string is 
		//		intended to supplement the OperationalStatus property, and not to 
		//		take its place. As such, no IDs or unique/pre-defined codes are to be 
		//		defined as a Status string value.
		//	</pre>
		if (pStatus == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus () {
		// CIMMetaClass: CIM_SpareGroup :: Status
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState (UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpareGroup :: HealthState
		// Property Type: uint16
		// Modifier: 
		//	<pre>
		//		The HealthState property represents the containing unit&apos;s Health. It 
		//		expresses a judgment of the unit&apos;s ability to do work.
		//	</pre>
		if (pHealthState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState () {
		// CIMMetaClass: CIM_SpareGroup :: HealthState
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID (String pInstanceID) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpareGroup :: InstanceID
		// Property Type: string
		// Modifier: 
		//	<pre>
		//		Within the scope of the instantiating Namespace, InstanceID opaquely and 
		//		uniquely identifies an instance of this class. In order to ensure 
		//		uniqueness within the NameSpace, the value of InstanceID SHOULD be
		//		constructed using the following &quot;preferred&quot; algorithm: 
		//		&lt;OrgID&gt;:&lt;LocalID&gt; 
		//		Where &lt;OrgID&gt; and &lt;LocalID&gt; are separated by a colon ':', 
		//		and where &lt;OrgID&gt; MUST include a copyrighted, trademarked or 
		//		otherwise unique name that is owned by the business entity creating/defining 
		//		the InstanceID, or is a registered ID that is assigned to the business 
		//		entity by a recognized global authority. (This is similar to the 
		//		&lt;Schema Name&gt;_&lt;Class Name&gt; structure of Schema class names.) 
		//		In addition, to ensure uniqueness &lt;OrgID&gt; MUST NOT contain a colon 
		//		(':'). When using this algorithm, the first colon to appear in InstanceID  
		//		MUST appear between &lt;OrgID&gt; and &lt;LocalID&gt;.&#10;&#10;&lt;LocalID&gt; 
		//		is chosen by the business entity and SHOULD not be re-used to identify 
		//		different underlying (real-world) elements. If the above &quot;preferred&quot; 
		//		algorithm is not used, the defining entity MUST assure that the resultant 
		//		InstanceID is not re-used across any InstanceIDs produced by this or other 
		//		providing entities for this instance's NameSpace.&#10;&#10;For DMTF defined 
		//		instances, the &quot;preferred&quot; algorithm MUST be used with the 
		//		initial &lt;OrgID&gt; set to &apos;CIM&apos;. 
		//	</pre>
		if (pInstanceID == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID () {
		// CIMMetaClass: CIM_SpareGroup :: InstanceID
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption (String pCaption) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpareGroup :: Caption
		// Property Type: string
		// Modifier: 
		//	<pre>
		//		The Caption property is a short textual description (one- line string) of
		//		the object.
		//	</pre>
		if (pCaption == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption () {
		// CIMMetaClass: CIM_SpareGroup :: Caption
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription (String pDescription) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpareGroup :: Description
		// Property Type: string
		// Modifier: 
		//	<pre>
		//		The Description property provides a textual description of the object.  
		//	</pre>
		if (pDescription == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription () {
		// CIMMetaClass: CIM_SpareGroup :: Description
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName (String pElementName) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpareGroup :: ElementName
		// Property Type: string
		// Modifier: 
		//	<pre>
		//		The user-friendly name for this instance of SpareGroup. In addition,
		//		the user-friendly name can be used as a key property.
		//	</pre>
		if (pElementName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName () {
		// CIMMetaClass: CIM_SpareGroup :: ElementName
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize (ProviderHandle pHandle) throws WBEMException {}
	
	/**
	 * This method handles the type conversion required for the WSMAN transport. Certain
	 * parameter types will be returned as strings whereas this client requires and parses
	 * those specific types. This would be typical for DateTime, uint* types and EPRs. We 
	 * basically have to copy the CIMProperties and coerce the appropriate types for the 
	 * property and key lists. We then create a CIMInstance with the converted types and
	 * continue.
	 * 
	 * @param pInstance instance received over the WSMAN transport
	 */
	private void typeConversion (CIMInstance pInstance) {
		// Only the uint16, datetime, uint16 array and string array properties are rebuilt. Status
		// and the other scalar string properties stay as received.
		final CIMProperty<?>[] propList = {
			new CIMProperty<UnsignedInteger16>(CPN_REDUNDANCYSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REDUNDANCYSTATUS)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// A property that is missing or unparsable goes in with a null value rather than aborting
		// the conversion.
		final CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys come from the instance's properties. A key that is missing or not a String becomes
		// null in the new object path.
		final CIMProperty<?>[] keyProps = {
			new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
		};
		final CIMObjectPath op = pInstance.getObjectPath();
		// Everything except the key list is carried over from the received path.
		final CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
			op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName());
		// The path is applied after the property conversion, so the stored instance holds both the
		// typed values and the rebuilt keys.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Method to return the String value of the property
	 * @param pInstance Instance to be used to retrieve the value
	 * @param pPropName String representing the name of the property
	 * @return String representing the value requested
	 */
	private String getStringValue(final CIMInstance pInstance, final String pPropName) {
		// Never throws. A non-String value fails the cast inside the try and the method returns
		// null.
		String propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		// make sure the property exists
		if (null != property) {
			try {
				// the value is expected to already be a string
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				// just print the stack trace....no exception
				th.printStackTrace();
			}
		}

		return propertyValue;
	}
	
	/**
	 * Method to return the UnsignedInteger16 value of the property
	 * @param pInstance Instance to be used to retrieve the value
	 * @param pPropName String representing the name of the property
	 * @return UnsignedInteger16 representing the value requested
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(final CIMInstance pInstance, final String pPropName) {
		// Returns null for a missing property, a null value, or text that is not a number in
		// 0..65535.
		UnsignedInteger16 propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		// make sure the property exists
		if (null != property) {
			// check to see if the cast will work
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					// could be a string we need to parse
					final String strValue = (String) property.getValue();
					// Decimal text such as "3" becomes 3. Out-of-range or non-numeric text throws,
					// which is caught and leaves null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					// just print the stack trace....no exception
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	
	/**
	 * Method to return the CIMDateTimeAbsolute value of the property
	 * @param pInstance Instance to be used to retrieve the value
	 * @param pPropName String representing the name of the property
	 * @return CIMDateTimeAbsolute representing the value requested
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(final CIMInstance pInstance, final String pPropName) {
		// Returns null when the property is missing or its text cannot be parsed as an absolute
		// CIM datetime.
		CIMDateTimeAbsolute propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		// make sure the property exists
		if (null != property) {
			// check to see if the cast will work
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					// could be a string we need to parse
					final String strValue = (String) property.getValue();
					// An interval-form datetime string does not parse as an absolute time, so it
					// also yields null here.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					// just print the stack trace....no exception
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	
	/**
	 * Method to return the UnsignedInteger16 Array value of the property
	 * @param pInstance Instance to be used to retrieve the value
	 * @param pPropName String representing the name of the property
	 * @return UnsignedInteger16 array representing the value requested
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(final CIMInstance pInstance, final String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		// make sure the property exists
		if (null != property) {
			// Three input shapes are accepted. An already typed array is returned as is. A String
			// array is converted element by element. A single String becomes a one-element array.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						final String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// Each element is parsed in place, e.g. {"2","5"} gives the values 2
							// and 5 in the same order. An empty String array gives an empty
							// result, not null.
							for (int ndx=0; ndx < propertyValue.length; ndx++)
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					} else {
						// could be a string we need to parse
						final String strValue = (String) property.getValue();
						// A scalar string is wrapped so callers always receive an array, e.g. "2"
						// gives a one-element array holding 2.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					// just print the stack trace....no exception
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}

	/**
	 * <pre>
	 *  This method realizes the failover operation to swap in drives from 
	 *  a SpareGroup one after another as a spare is needed.
	 *  </pre>
	 * 
	 * @param pFailoverFrom element to fail over from
	 * @param pFailoverTo element to fail over to
	 */
	public UnsignedInteger32 failover (CIMObjectPath pFailoverFrom, CIMObjectPath pFailoverTo) throws WBEMException {
		// Every failure, including a server WBEMException or a result of the wrong type, is
		// reported as CIM_ERR_FAILED. Callers cannot tell these apart.
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<CIMObjectPath>("FailoverFrom", new CIMDataType("CIM_ManagedSystemElement"), pFailoverFrom),
				new CIMArgument<CIMObjectPath>("FailoverTo", new CIMDataType("CIM_ManagedSystemElement"), pFailoverTo)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			// The method is invoked on this instance's own object path, so a WSMAN instance uses
			// the path rebuilt by typeConversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Failover", inParams, outParams);

			// A null result passes the cast and is returned as null. A result of any other type
			// throws here and ends up as CIM_ERR_FAILED.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// The caught Throwable is not attached to the new exception, so its original message
			// and stack are lost.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
