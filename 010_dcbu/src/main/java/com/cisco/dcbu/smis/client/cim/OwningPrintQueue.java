/*
 * Wraps one CIM instance that links a print queue (Antecedent) to a print job (Dependent) and also
 * carries a non-key QueuePosition number. The constructor stores the instance directly, unless the
 * client's toString contains "WSManClient". In that case typeConversion rebuilds it, using
 * getCIMObjectPathValue for the two references and getUnsignedInteger32Value for the position.
 * Setters refuse null and pass typed values to setPropertyValue from CIMBase, and getters cast the
 * values held in mCimInstance.
 */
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

public class OwningPrintQueue extends CIMBase implements CIM_OwningPrintQueue {

	/**
	 * Version that getClassVersion returns.
	 */
	private static final String	mClassVersion	= "2.14.0";
	/**
	 * Only the two references are keys; QueuePosition appears in the rebuilt instance but not in
	 * its object path.
	 */
	private static final String[]	mKeys		= { "Antecedent", "Dependent" };

	private static final String	CPN_ANTECEDENT	= "Antecedent";
	private static final String	CPN_DEPENDENT		= "Dependent";
	/**
	 * The one non-reference property, typed UINT32 both in the setter and during conversion.
	 */
	private static final String	CPN_QUEUEPOSITION	= "QueuePosition";


	/**
	 * The Constructor.
	 * 
	 * @param pWBEMClient
	 *            The WBEMClient.
	 * @param pCIMInstance
	 *            The CIMInstance.
	 */
	public OwningPrintQueue( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
		super(pWBEMClient, pCIMInstance);

		// Chosen purely from the client's string form.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			this.setCIMInstance(pCIMInstance);
		}
	}

	// Get the version of the CIM class represented by this class instance.
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	@Override
	public void setAntecedent( CIMObjectPath pAntecedent ) throws IllegalArgumentException {
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PrintQueue"), pAntecedent);
	}

	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setDependent( CIMObjectPath pDependent ) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PrintJob"), pDependent);
	}

	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	@Override
	public void setQueuePosition( UnsignedInteger32 pQueuePosition ) throws IllegalArgumentException {
		if (pQueuePosition == null) {
			throw new IllegalArgumentException();
		}

		// UnsignedInteger32 already limits the value to the unsigned 32-bit range, so the setter
		// checks only for null.
		this.setPropertyValue(CPN_QUEUEPOSITION, CIMDataType.UINT32_T, pQueuePosition);
	}

	@Override
	public UnsignedInteger32 getQueuePosition() {
		// Fails with ClassCastException if a non-null value of another type is stored, for example
		// text left in place when no conversion ran.
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_QUEUEPOSITION);
	}

	// Nothing to initialize.
	public void initialize( ProviderHandle pHandle ) throws WBEMException {
	}

	/**
	 * Builds three properties: the queue reference typed CIM_PrintQueue, the job reference typed
	 * CIM_PrintJob, and QueuePosition as UINT32. It derives an instance from them and then
	 * attaches a path whose keys are only the two converted references. The rest of the path comes
	 * from the source. For example, a position received as the text "3" ends up as
	 * UnsignedInteger32 3.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// create CIMDataType
		CIMDataType dt1 = new CIMDataType("CIM_PrintQueue");
		CIMDataType dt2 = new CIMDataType("CIM_PrintJob");

		// create property list
		CIMProperty<?>[] propList = { new CIMProperty(CPN_ANTECEDENT, dt1,
				getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, dt2, getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				new CIMProperty(CPN_QUEUEPOSITION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_QUEUEPOSITION)) };

		// create the new CIMInstance
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// create the key property list
		CIMProperty<?>[] keyProps = { new CIMProperty(CPN_ANTECEDENT, dt1,
				getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, dt2, getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

		// create the new CIMObjectPath
		CIMObjectPath op = pInstance.getObjectPath();		
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The second derive gives the rebuilt instance the new path, so its keys match the
		// converted Antecedent and Dependent values.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null if the property is missing, passes a CIMObjectPath through, and otherwise casts
	 * the value to String and parses it. Any failure is printed and results in null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {

		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return (propertyValue);
	}

	/**
	 * Same pattern for the position: an UnsignedInteger32 is returned as is, and anything else is
	 * cast to String and parsed. Text outside 0 to 4294967295, such as "-1", throws
	 * NumberFormatException in the UnsignedInteger32 constructor. It is caught and printed, so the
	 * property ends up null rather than stopping construction.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {

		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return (propertyValue);
	}

}
