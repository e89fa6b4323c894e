package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 *  <pre>
 *  Encapsulates the statistics related to running the Spanning Tree protocol
 *  for one STP instance (or tree) in a switch. The
 *  SAP association indicates in which switch this instance of the Spanning
 *  Tree statistics runs.
 *  </pre>
 */
public class SpanningTreeStatistics extends CIMBase implements CIM_SpanningTreeStatistics {
	private static final String mClassVersion = "2.7.0";
	/**
	 * Order matches the key list built in typeConversion, so both describe the same six keys in
	 * the same sequence.
	 */
	private static final String[] mKeys = {
		"SystemCreationClassName",
		"SystemName",
		"ServiceCreationClassName",
		"ServiceName",
		"CreationClassName",
		"Name",
	};
	private static final String CPN_TIMESINCETOPOLOGYCHANGE = "TimeSinceTopologyChange";
	private static final String CPN_TOPCHANGES = "TopChanges";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_SERVICECREATIONCLASSNAME = "ServiceCreationClassName";
	private static final String CPN_SERVICENAME = "ServiceName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * @param pWBEMClient client used to make requests
	 * @param pCIMInstance instance to use as the base representation
	 */
	public SpanningTreeStatistics (WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance); // call the parents constructor
		// The transport is detected only from the client's toString text. A client whose text
		// lacks "WSManClient" has its instance stored unchanged, so its values must already carry
		// CIM types.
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

	/**
	 * Value is in hundredths of a second: 6000 means 60 seconds since the last change.
	 */
	public void setTimeSinceTopologyChange (UnsignedInteger32 pTimeSinceTopologyChange) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: TimeSinceTopologyChange
		// Property Type: uint32
		// Modifier: 
		//	<pre>
		//		Elapsed time, in hundredths of a second, since a STP topology change was
		//		detected.
		//	</pre>
		if (pTimeSinceTopologyChange == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_TIMESINCETOPOLOGYCHANGE, CIMDataType.UINT32_T, pTimeSinceTopologyChange);
	}

	/**
	 * The cast relies on typeConversion having already turned WSMAN string values into
	 * UnsignedInteger32. An instance stored without conversion that still holds a String here
	 * makes this cast throw ClassCastException.
	 */
	public UnsignedInteger32 getTimeSinceTopologyChange () {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: TimeSinceTopologyChange
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_TIMESINCETOPOLOGYCHANGE);
	}

	public void setTopChanges (UnsignedInteger32 pTopChanges) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: TopChanges
		// Property Type: uint32
		// Modifier: 
		//	<pre>
		//		Number of times the topology changed for this spanning tree.
		//	</pre>
		if (pTopChanges == null)
			throw new IllegalArgumentException();

		// Counts up to the uint32 limit of 4294967295.
		setPropertyValue(CPN_TOPCHANGES, CIMDataType.UINT32_T, pTopChanges);
	}

	public UnsignedInteger32 getTopChanges () {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: TopChanges
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_TOPCHANGES);
	}

	public void setSystemCreationClassName (String pSystemCreationClassName) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: SystemCreationClassName
		// Key
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName () {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: SystemCreationClassName
		// Key
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName (String pSystemName) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: SystemName
		// Key
		if (pSystemName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName () {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: SystemName
		// Key
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setServiceCreationClassName (String pServiceCreationClassName) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: ServiceCreationClassName
		// Key
		if (pServiceCreationClassName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SERVICECREATIONCLASSNAME, CIMDataType.STRING_T, pServiceCreationClassName);
	}

	public String getServiceCreationClassName () {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: ServiceCreationClassName
		// Key
		return (String) mCimInstance.getPropertyValue(CPN_SERVICECREATIONCLASSNAME);
	}

	public void setServiceName (String pServiceName) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: ServiceName
		// Key
		if (pServiceName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SERVICENAME, CIMDataType.STRING_T, pServiceName);
	}

	public String getServiceName () {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: ServiceName
		// Key
		return (String) mCimInstance.getPropertyValue(CPN_SERVICENAME);
	}

	public void setCreationClassName (String pCreationClassName) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: CreationClassName
		// Key
		if (pCreationClassName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName () {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: CreationClassName
		// Key
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName (String pName) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: Name
		// Key
		if (pName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName () {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: Name
		// Key
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setInstanceID (String pInstanceID) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: InstanceID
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
		// CIMMetaClass: CIM_SpanningTreeStatistics :: InstanceID
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption (String pCaption) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: Caption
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
		// CIMMetaClass: CIM_SpanningTreeStatistics :: Caption
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription (String pDescription) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: Description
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
		// CIMMetaClass: CIM_SpanningTreeStatistics :: Description
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName (String pElementName) throws IllegalArgumentException {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: ElementName
		// Property Type: string
		// Modifier: 
		//	<pre>
		//		The user-friendly name for this instance of SpanningTreeStatistics. In 
		//		addition, the user-friendly name can be used as a key property.
		//	</pre>
		if (pElementName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName () {
		// CIMMetaClass: CIM_SpanningTreeStatistics :: ElementName
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Nothing to prepare. This client keeps no provider state.
	 */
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
		// Only the uint32 properties are rebuilt, because those can arrive as strings. String
		// properties stay as received. A property that is missing or cannot be parsed is rebuilt
		// with a null value rather than failing construction.
		final CIMProperty<?>[] propList = {
			new CIMProperty<UnsignedInteger32>(CPN_TIMESINCETOPOLOGYCHANGE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_TIMESINCETOPOLOGYCHANGE)),
			new CIMProperty<UnsignedInteger32>(CPN_TOPCHANGES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_TOPCHANGES))
		};
		final CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys are rebuilt from the received instance's properties, not from its object path. A
		// key with no matching property, or a non-string value, becomes a null key value in the
		// new path.
		final CIMProperty<?>[] keyProps = {
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
			new CIMProperty<String>(CPN_SERVICECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SERVICECREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SERVICENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SERVICENAME)),
			new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
		};
		final CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are kept from the received
		// path; only the key list is replaced.
		final CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
			op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName());
		// The new path is applied to the already converted instance, so the stored instance
		// carries both the typed properties and the rebuilt keys. It is stored only after both
		// steps complete.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Method to return the UnsignedInteger32 value of the property
	 * @param pInstance Instance to be used to retrieve the value
	 * @param pPropName String representing the name of the property
	 * @return UnsignedInteger32 representing the value requested
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(final CIMInstance pInstance, final String pPropName) {
		// Returns null for an absent property or an unparsable value. Failures are printed, never
		// thrown, so one bad value cannot stop the object from being built.
		UnsignedInteger32 propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		// make sure the property exists
		if (null != property) {
			// check to see if the cast will work
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				try {
					// could be a string we need to parse
					final String strValue = (String) property.getValue();
					// Parses decimal text, e.g. "42" gives 42. Text outside 0..4294967295 or not
					// numeric throws, which is caught and leaves null.
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					// just print the stack trace....no exception
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Method to return the String value of the property
	 * @param pInstance Instance to be used to retrieve the value
	 * @param pPropName String representing the name of the property
	 * @return String representing the value requested
	 */
	private String getStringValue(final CIMInstance pInstance, final String pPropName) {
		String propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		// make sure the property exists
		if (null != property) {
			// A value that is not a String fails the cast with ClassCastException, which is caught
			// and yields null instead of a text form of the value.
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
}
