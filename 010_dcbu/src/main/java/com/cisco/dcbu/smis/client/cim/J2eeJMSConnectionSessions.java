/*
 * Wraps one CIM_J2eeJMSConnectionSessions association instance, whose two reference properties,
 * Stats and RelatedStats, together form its key. Setters reject null and store each reference with
 * a reference type named after the class it points to. Getters cast the stored value back to
 * CIMObjectPath. For a WS-Man client, the constructor sends the instance through typeConversion,
 * which turns string-form references into object paths in both the instance properties and the key
 * list of its path. Any other instance is kept as received.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Represents CIM_J2eeJMSConnectionSessions.
 */
public class J2eeJMSConnectionSessions extends CIMBase implements CIM_J2eeJMSConnectionSessions {
	
	private static final String mClassVersion = "2.8.0";	
	/**
	 * Both references are keys, so an instance is identified only by the pair, never by either
	 * reference alone.
	 */
	private static final String[] mKeys = new String[] { "Stats","RelatedStats" };

	private static final String CPN_STATS = "Stats";
	private static final String CPN_RELATEDSTATS = "RelatedStats";
	private static final String CPN_DESCRIPTION = "Description";
	
	/**
	 * Constructor
	 */
	public J2eeJMSConnectionSessions(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client type is detected by a substring of its toString result; only a match takes
		// the conversion path.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	/**
	 * @see CIMBase#getClassVersion()
	 */
	public String getClassVersion() {
		return mClassVersion;
	}
	
	/**
	 * @see CIMBase#getKeyPropertyNames()
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	/**
	 * @see CIM_J2eeJMSConnectionSessions#setStats(CIMObjectPath)
	 */
	public void setStats(CIMObjectPath pStats) throws IllegalArgumentException {
		if( pStats == null ) {
			throw new IllegalArgumentException();
		}
		// The reference type names the class that Stats points to, CIM_J2eeJMSConnectionStats;
		// RelatedStats below uses CIM_J2eeJMSSessionStats instead.
		setPropertyValue(CPN_STATS, new CIMDataType("CIM_J2eeJMSConnectionStats"), pStats);
	}
	
	/**
	 * @see CIM_J2eeJMSConnectionSessions#getStats()
	 */
	public CIMObjectPath getStats() {
		// On the WS-Man path, this holds the path built by getCIMObjectPathValue, or null if that
		// conversion failed.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_STATS);
	}	
	
	/**
	 * @see CIM_J2eeJMSConnectionSessions#setRelatedStats(CIMObjectPath)
	 */
	public void setRelatedStats(CIMObjectPath pRelatedStats) throws IllegalArgumentException {
		if( pRelatedStats == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RELATEDSTATS, new CIMDataType("CIM_J2eeJMSSessionStats"), pRelatedStats);
	}
	
	/**
	 * @see CIM_J2eeJMSConnectionSessions#getRelatedStats()
	 */
	public CIMObjectPath getRelatedStats() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_RELATEDSTATS);
	}	
	
	/**
	 * @see CIM_J2eeJMSConnectionSessions#setDescription(String)
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if( pDescription == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	/**
	 * @see CIM_J2eeJMSConnectionSessions#getDescription()
	 */
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}	
		
	/**
	 * @see J2eeJMSConnectionSessions#initialize(ProviderHandle)
	 */	
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// --- No defaults for this class ---
	}
	
	// Rebuilds the instance with typed property values for WS-Man clients
	private void typeConversion(CIMInstance pInstance) {
		
		// ref:
		CIMProperty<?>[] propList = null;
		// Both references are read and converted here, and again for the key list below, so each
		// string form is parsed twice. A failed read gives a null reference in both places.
		propList = new CIMProperty[] {
				new CIMProperty<CIMObjectPath>(CPN_STATS, 
						new CIMDataType("CIM_J2eeJMSConnectionStats"), getCIMObjectPathValue(pInstance, CPN_STATS)),
				new CIMProperty<CIMObjectPath>(CPN_RELATEDSTATS, 
						new CIMDataType("CIM_J2eeJMSSessionStats"), getCIMObjectPathValue(pInstance, CPN_RELATEDSTATS)),
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(CPN_STATS, 
						new CIMDataType("CIM_J2eeJMSConnectionStats"), getCIMObjectPathValue(pInstance, CPN_STATS)),
				new CIMProperty<CIMObjectPath>(CPN_RELATEDSTATS, 
						new CIMDataType("CIM_J2eeJMSSessionStats"), getCIMObjectPathValue(pInstance, CPN_RELATEDSTATS)),
		};		

		// Only the key list of the path changes. Scheme, host, port, namespace, class name and XML
		// schema name are copied from the received path.
		CIMObjectPath op=pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort()
				, op.getNamespace(), op.getObjectName()
				, (CIMProperty[])keyProps, op.getXmlSchemaName());
		
		setCIMInstance( tempInst.deriveInstance(derivedOP) );
		
	}	
	
	/**
	 * A value that is already a CIMObjectPath passes through; any other value is cast to String
	 * and parsed into a path. A missing property, a non-String value or an unparsable string gives
	 * null, and the last two also print a stack trace.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			} else {
				try {
					// Otherwise parse the value from its string form
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch(Throwable t) {
					t.printStackTrace();
				}	
					
			}
		} 
		return propertyValue;
	}	

}
