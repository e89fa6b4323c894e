/*
 * Wraps one association instance that links a memory element (Antecedent) to a logical element
 * (Dependent) and describes the cache between them: its level, policies, type, line size, flush
 * timer and associativity. The constructor chooses the stored instance. For a client whose
 * toString contains WSManClient, typeConversion rebuilds the numeric and reference properties from
 * values that may arrive as strings, and also rebuilds the object path keys. For any other client
 * the instance is kept as received. Every getter then casts a value read from mCimInstance, and
 * every setter rejects null before writing through setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The instance chosen by the constructor is the one every accessor below works on, so a change to
 * how it is built affects all of them.
 */
public class AssociatedCacheMemory
	extends CIMBase
	implements CIM_AssociatedCacheMemory
{

	private static final String		mClassVersion					= "2.8.0";
	/**
	 * Key property names; they are the same two references that typeConversion rebuilds into the
	 * object path. The same array object is returned to every caller.
	 */
	private static final String[]	mKeys									= new String[] { "Antecedent", "Dependent" };
	// Property names.
	private static final String		CPN_LEVEL											= "Level";
	private static final String		CPN_OTHERLEVELDESCRIPTION							= "OtherLevelDescription";
	private static final String		CPN_WRITEPOLICY										= "WritePolicy";
	private static final String		CPN_OTHERWRITEPOLICYDESCRIPTION						= "OtherWritePolicyDescription";
	private static final String		CPN_CACHETYPE										= "CacheType";
	private static final String		CPN_OTHERCACHETYPEDESCRIPTION						= "OtherCacheTypeDescription";
	private static final String		CPN_LINESIZE										= "LineSize";
	private static final String		CPN_REPLACEMENTPOLICY								= "ReplacementPolicy";
	private static final String		CPN_OTHERREPLACEMENTPOLICYDESCRIPTION				= "OtherReplacementPolicyDescription";
	private static final String		CPN_READPOLICY										= "ReadPolicy";
	private static final String		CPN_OTHERREADPOLICYDESCRIPTION						= "OtherReadPolicyDescription";
	private static final String		CPN_FLUSHTIMER										= "FlushTimer";
	private static final String		CPN_ASSOCIATIVITY									= "Associativity";
	private static final String		CPN_OTHERASSOCIATIVITYDESCRIPTION					= "OtherAssociativityDescription";
	private static final String		CPN_ANTECEDENT										= "Antecedent";
	private static final String		CPN_DEPENDENT										= "Dependent";
	
	public AssociatedCacheMemory( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
		super( pWBEMClient, pCIMInstance );
		// The client's toString text decides the path. Only when it contains WSManClient are the
		// values converted to typed objects; otherwise the instance is stored unchanged.
		// typeConversion stores its own result, so each branch ends in exactly one setCIMInstance
		// call.
		if( pWBEMClient.toString().contains( "WSManClient" )) {
			typeConversion( pCIMInstance );
		} else {
			setCIMInstance( pCIMInstance );
		}
	}

	public String getClassVersion( ) { 
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames( ) {
		return mKeys;
	}

	@Override
	public void setLevel(UnsignedInteger16 pLevel) throws IllegalArgumentException {
		// Null is rejected before anything is written, so the setters can change a property but
		// never clear it. Every setter below opens with the same check.
		if (pLevel == null)
			throw new IllegalArgumentException();
		
		// The type constant passed with each value matches the Java type its getter casts to:
		// UINT16_T here, STRING_T for the descriptions and UINT32_T for LineSize and FlushTimer.
		setPropertyValue( CPN_LEVEL, CIMDataType.UINT16_T, pLevel );
	}

	@Override
	public UnsignedInteger16 getLevel( ) {
		// Returns null when the instance has no Level property. A stored value of any other Java
		// type makes this cast throw ClassCastException, and the same holds for each getter below.
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_LEVEL );
	}

	@Override
	public void setOtherLevelDescription(String pOtherLevelDescription) throws IllegalArgumentException {
		if (pOtherLevelDescription == null)
			throw new IllegalArgumentException();
		
		setPropertyValue( CPN_OTHERLEVELDESCRIPTION, CIMDataType.STRING_T, pOtherLevelDescription );
	}

	@Override
	public String getOtherLevelDescription( ) {
		return (String)mCimInstance.getPropertyValue( CPN_OTHERLEVELDESCRIPTION );
	}

	@Override
	public void setWritePolicy(UnsignedInteger16 pWritePolicy) throws IllegalArgumentException {
		if (pWritePolicy == null)
			throw new IllegalArgumentException();
		
		setPropertyValue( CPN_WRITEPOLICY, CIMDataType.UINT16_T, pWritePolicy );
	}

	@Override
	public UnsignedInteger16 getWritePolicy( ) {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_WRITEPOLICY );
	}

	@Override
	public void setOtherWritePolicyDescription(String pOtherWritePolicyDescription) throws IllegalArgumentException {
		if (pOtherWritePolicyDescription == null)
			throw new IllegalArgumentException();
		
		setPropertyValue( CPN_OTHERWRITEPOLICYDESCRIPTION, CIMDataType.STRING_T, pOtherWritePolicyDescription );
	}

	@Override
	public String getOtherWritePolicyDescription( ) {
		return (String)mCimInstance.getPropertyValue( CPN_OTHERWRITEPOLICYDESCRIPTION );
	}

	@Override
	public void setCacheType(UnsignedInteger16 pCacheType) throws IllegalArgumentException {
		if (pCacheType == null)
			throw new IllegalArgumentException();
		
		setPropertyValue( CPN_CACHETYPE, CIMDataType.UINT16_T, pCacheType );
	}

	@Override
	public UnsignedInteger16 getCacheType( ) {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_CACHETYPE );
	}

	@Override
	public void setOtherCacheTypeDescription(String pOtherCacheTypeDescription) throws IllegalArgumentException {
		if (pOtherCacheTypeDescription == null)
			throw new IllegalArgumentException();
		
		setPropertyValue( CPN_OTHERCACHETYPEDESCRIPTION, CIMDataType.STRING_T, pOtherCacheTypeDescription );
	}

	@Override
	public String getOtherCacheTypeDescription( ) {
		return (String)mCimInstance.getPropertyValue( CPN_OTHERCACHETYPEDESCRIPTION );
	}

	@Override
	public void setLineSize(UnsignedInteger32 pLineSize) throws IllegalArgumentException {
		if (pLineSize == null)
			throw new IllegalArgumentException();
		
		// LineSize and FlushTimer are the only 32-bit properties. typeConversion reads both
		// through getUnsignedInteger32Value so that they keep this width.
		setPropertyValue( CPN_LINESIZE, CIMDataType.UINT32_T, pLineSize );
	}

	@Override
	public UnsignedInteger32 getLineSize( ) {
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_LINESIZE );
	}

	@Override
	public void setReplacementPolicy(UnsignedInteger16 pReplacementPolicy) throws IllegalArgumentException {
		if (pReplacementPolicy == null)
			throw new IllegalArgumentException();
		
		setPropertyValue( CPN_REPLACEMENTPOLICY, CIMDataType.UINT16_T, pReplacementPolicy );
	}

	@Override
	public UnsignedInteger16 getReplacementPolicy( ) {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_REPLACEMENTPOLICY );
	}

	@Override
	public void setOtherReplacementPolicyDescription(String pOtherReplacementPolicyDescription) throws IllegalArgumentException {
		if (pOtherReplacementPolicyDescription == null)
			throw new IllegalArgumentException();
		
		setPropertyValue( CPN_OTHERREPLACEMENTPOLICYDESCRIPTION, CIMDataType.STRING_T, pOtherReplacementPolicyDescription );
	}

	@Override
	public String getOtherReplacementPolicyDescription( ) {
		return (String)mCimInstance.getPropertyValue( CPN_OTHERREPLACEMENTPOLICYDESCRIPTION );
	}

	@Override
	public void setReadPolicy(UnsignedInteger16 pReadPolicy) throws IllegalArgumentException {
		if (pReadPolicy == null)
			throw new IllegalArgumentException();
		
		setPropertyValue( CPN_READPOLICY, CIMDataType.UINT16_T, pReadPolicy );
	}

	@Override
	public UnsignedInteger16 getReadPolicy( ) {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_READPOLICY );
	}

	@Override
	public void setOtherReadPolicyDescription(String pOtherReadPolicyDescription) throws IllegalArgumentException {
		if (pOtherReadPolicyDescription == null)
			throw new IllegalArgumentException();
		
		setPropertyValue( CPN_OTHERREADPOLICYDESCRIPTION, CIMDataType.STRING_T, pOtherReadPolicyDescription );
	}

	@Override
	public String getOtherReadPolicyDescription( ) {
		return (String)mCimInstance.getPropertyValue( CPN_OTHERREADPOLICYDESCRIPTION );
	}

	@Override
	public void setFlushTimer(UnsignedInteger32 pFlushTimer) throws IllegalArgumentException {
		if (pFlushTimer == null)
			throw new IllegalArgumentException();
		
		setPropertyValue( CPN_FLUSHTIMER, CIMDataType.UINT32_T, pFlushTimer );
	}

	@Override
	public UnsignedInteger32 getFlushTimer( ) {
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_FLUSHTIMER );
	}

	@Override
	public void setAssociativity(UnsignedInteger16 pAssociativity) throws IllegalArgumentException {
		if (pAssociativity == null)
			throw new IllegalArgumentException();
		
		setPropertyValue( CPN_ASSOCIATIVITY, CIMDataType.UINT16_T, pAssociativity );
	}

	@Override
	public UnsignedInteger16 getAssociativity( ) {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ASSOCIATIVITY );
	}

	@Override
	public void setOtherAssociativityDescription(String pOtherAssociativityDescription) throws IllegalArgumentException {
		if (pOtherAssociativityDescription == null)
			throw new IllegalArgumentException();
		
		setPropertyValue( CPN_OTHERASSOCIATIVITYDESCRIPTION, CIMDataType.STRING_T, pOtherAssociativityDescription );
	}

	@Override
	public String getOtherAssociativityDescription( ) {
		return (String)mCimInstance.getPropertyValue( CPN_OTHERASSOCIATIVITYDESCRIPTION );
	}

	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null)
			throw new IllegalArgumentException();
		
	// Antecedent is stored with a reference type naming CIM_Memory, the same type typeConversion
	// gives it.
	setPropertyValue( CPN_ANTECEDENT, new CIMDataType("CIM_Memory"), pAntecedent );
	}

	@Override
	public CIMObjectPath getAntecedent( ) {
		return (CIMObjectPath)mCimInstance.getPropertyValue( CPN_ANTECEDENT );
	}

	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null)
			throw new IllegalArgumentException();
		
	// Dependent is stored with a reference type naming CIM_LogicalElement, matching
	// typeConversion.
	setPropertyValue( CPN_DEPENDENT, new CIMDataType("CIM_LogicalElement"), pDependent );
	}

	@Override
	public CIMObjectPath getDependent( ) {
		return (CIMObjectPath)mCimInstance.getPropertyValue( CPN_DEPENDENT );
	}

	public void initialize( ProviderHandle pHandle ) throws WBEMException {
	}

    /**
     * Builds typed copies of the eight numeric properties and the two references from pInstance,
     * derives an instance carrying them, then gives that instance an object path whose keys are
     * the converted references. The Other...Description properties are not in the list. A property
     * whose value cannot be converted gets a null value instead of stopping construction.
     */
    private void typeConversion( CIMInstance pInstance ) {
        final CIMProperty<?>[] propList = new CIMProperty<?>[] {
            new CIMProperty<UnsignedInteger16>( "Level", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, "Level" )),
            new CIMProperty<UnsignedInteger16>( "WritePolicy", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, "WritePolicy" )),
            new CIMProperty<UnsignedInteger16>( "CacheType", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, "CacheType" )),
            new CIMProperty<UnsignedInteger32>( "LineSize", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, "LineSize" )),
            new CIMProperty<UnsignedInteger16>( "ReplacementPolicy", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, "ReplacementPolicy" )),
            new CIMProperty<UnsignedInteger16>( "ReadPolicy", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, "ReadPolicy" )),
            new CIMProperty<UnsignedInteger32>( "FlushTimer", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, "FlushTimer" )),
            new CIMProperty<UnsignedInteger16>( "Associativity", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, "Associativity" )),
            new CIMProperty<CIMObjectPath>( "Antecedent", new CIMDataType("CIM_Memory"), getCIMObjectPathValue( pInstance, "Antecedent" )),
            new CIMProperty<CIMObjectPath>( "Dependent", new CIMDataType("CIM_LogicalElement"), getCIMObjectPathValue( pInstance, "Dependent" ))
        };
        // deriveInstance returns a new instance and leaves pInstance unchanged. The object path is
        // not updated by this step, which is why it is rebuilt below.
        final CIMInstance tempInst = pInstance.deriveInstance( propList );

        // The key values are converted again from pInstance instead of being read from tempInst. A
        // reference that failed to parse therefore also becomes a null-valued key.
        final CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
            new CIMProperty<CIMObjectPath>( "Antecedent", new CIMDataType("CIM_Memory"), getCIMObjectPathValue( pInstance, "Antecedent" )),
            new CIMProperty<CIMObjectPath>( "Dependent", new CIMDataType("CIM_LogicalElement"), getCIMObjectPathValue( pInstance, "Dependent" ))
        };
        final CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path; only the keys are replaced.
        final CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
        
        // The path is attached last. The result is the single instance that all getters and
        // setters then use.
        setCIMInstance( tempInst.deriveInstance( derivedOP ));
    }
    
    /**
     * Returns the named property as an UnsignedInteger16. The result is null when pInstance lacks
     * the property, the value itself when it is already typed, and otherwise the value parsed as a
     * String. For example, "8" gives 8, while "70000" lies outside 0 to 65535, so the constructor
     * throws, the trace is printed and null is returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName ) {
        UnsignedInteger16 propertyValue = null; 
        final CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property ) {
            if( property.getValue() instanceof UnsignedInteger16 ) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    // A value that is neither UnsignedInteger16 nor String throws
                    // ClassCastException here, and the catch below turns that into null as well.
                    final String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16( strValue );
                } catch( Throwable th ) {
                    // Because the catch takes Throwable, no cast or parse failure leaves this
                    // helper; the caller only sees null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Follows the same steps as getUnsignedInteger16Value with the 32-bit range 0 to 4294967295.
     * For example, a LineSize of "64" becomes 64.
     */
    private UnsignedInteger32 getUnsignedInteger32Value( CIMInstance pInstance, String pPropName ) {
        UnsignedInteger32 propertyValue = null; 
        final CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property ) {
            if( property.getValue() instanceof UnsignedInteger32 ) {
                propertyValue = (UnsignedInteger32)property.getValue();
            } else {
                try {
                    final String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32( strValue );
                } catch( Throwable th ) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Uses the same lookup for references. A CIMObjectPath value is returned as is, and a String
     * is parsed with the CIMObjectPath(String) constructor. A missing property, a value of another
     * type or a string that fails to parse gives null.
     */
    private CIMObjectPath getCIMObjectPathValue( CIMInstance pInstance, String pPropName ) {
        CIMObjectPath propertyValue = null; 
        final CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property ) {
            if( property.getValue() instanceof CIMObjectPath ) {
                propertyValue = (CIMObjectPath)property.getValue();
            } else {
                try {
                    final String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath( strValue );
                } catch( Throwable th ) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
}
