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
 * Links a connection to the corresponding connection stats in the J2EE application server.
 */
public class J2eeJCANonpooledConnections extends CIMBase
                                         implements CIM_J2eeJCANonpooledConnections {
   private static final String mClassVersion = "2.8.0"; //$NON-NLS-1$
   /**
    * Both references together form the key, so both must be set for the object path to identify an
    * instance.
    */
   private static final String[] mKeys = {"Stats","RelatedStats"}; //$NON-NLS-1$

    /** The name of the property "Stats" */
    private static final String CPN_STATS = "Stats";
    /** The name of the property "RelatedStats" */
    private static final String CPN_RELATEDSTATS = "RelatedStats";
    /** The name of the property "Description" */
    private static final String CPN_DESCRIPTION = "Description";
     /**
     * Constructs a new instance of J2eeJCANonpooledConnections based on a CIM Instance.
     * Note that the constructor will not create a new instance in the server, but aggregate the
     * CIM Instance that must have been retrieved before from the WBEMClient.
     */
    public J2eeJCANonpooledConnections(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Same client test as in the other wrappers: WSMan instances have their reference
        // properties parsed from strings into object paths before being stored.
        if ( pWBEMClient.toString().contains("WSManClient") ){ //$NON-NLS-1$
           typeConversion( pCIMInstance );
        }
        else {
           setCIMInstance( pCIMInstance );
        }

    }

   /**
     * Returns the version of the class
     */
   @Override
   public String getClassVersion() {
      return mClassVersion;
   }

   /**
     * Returns an Array containing the Property Names of the key Properties.
     */
   @Override
   public String[] getKeyPropertyNames() {
      return mKeys;
   }


   /**
    * Sets the Stats reference.
    * @param pStats Stats
    * @throws IllegalArgumentException if pStats is null
    */
   @Override
   public void setStats(CIMObjectPath pStats) throws IllegalArgumentException {
      if (pStats == null) {
         throw new IllegalArgumentException();
      }
      // The reference class name given here must match the one typeConversion uses for Stats, so
      // the property and the key carry the same reference type.
      setPropertyValue(CPN_STATS, new CIMDataType("CIM_J2eeJCAStats"), pStats);
   }

   /**
    * Returns the Stats reference.
    * @return CIMObjectPath
    */
   @Override
   public CIMObjectPath getStats() {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_STATS);
   }

   /**
    * Sets the RelatedStats reference.
    * @param pRelatedStats RelatedStats
    * @throws IllegalArgumentException if pRelatedStats is null
    */
   @Override
   public void setRelatedStats(CIMObjectPath pRelatedStats) throws IllegalArgumentException {
      if (pRelatedStats == null) {
         throw new IllegalArgumentException();
      }
      // Must match the RelatedStats reference type in typeConversion.
      setPropertyValue(CPN_RELATEDSTATS, new CIMDataType("CIM_J2eeConnectionStats"), pRelatedStats);
   }

   /**
    * Returns the RelatedStats reference.
    * @return CIMObjectPath
    */
   @Override
   public CIMObjectPath getRelatedStats() {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_RELATEDSTATS);
   }

   /**
    * Sets the Description.
    * @param pDescription Description
    * @throws IllegalArgumentException if pDescription is null
    */
   @Override
   public void setDescription(String pDescription) throws IllegalArgumentException {
      if (pDescription == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   /**
    * Returns the Description.
    * @return String
    */
   @Override
   public String getDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }


   /**
    * Does nothing for this class.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    /**
     * The two references serve both as properties and as the whole key. Each is therefore parsed
     * twice, once for the instance and once for the rebuilt object path, and the two always carry
     * the same value. A reference that is absent or fails to parse becomes null in both places.
     */
    private void typeConversion(CIMInstance pInstance) {
      CIMProperty<?>[] propList = {
            new CIMProperty(CPN_STATS, new CIMDataType("CIM_J2eeJCAStats"), getCIMObjectPathValue(pInstance,CPN_STATS)),
            new CIMProperty(CPN_RELATEDSTATS, new CIMDataType("CIM_J2eeConnectionStats"), getCIMObjectPathValue(pInstance,CPN_RELATEDSTATS))

 };

       CIMInstance tempInst = pInstance.deriveInstance(propList);
       CIMProperty<?>[] keyProps = {
            new CIMProperty(CPN_STATS, new CIMDataType("CIM_J2eeJCAStats"), getCIMObjectPathValue(pInstance,CPN_STATS)),
            new CIMProperty(CPN_RELATEDSTATS, new CIMDataType("CIM_J2eeConnectionStats"), getCIMObjectPathValue(pInstance,CPN_RELATEDSTATS))
       };

       CIMObjectPath op = pInstance.getObjectPath();
       // Only the keys are replaced; scheme, host, port, namespace, class name and XML schema name
       // come from the original path.
       CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
       setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Accepts a typed object path or its string form. A string that CIMObjectPath cannot parse, or
     * a value that is not a String, yields null after the stack trace is printed.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
       CIMObjectPath propertyValue = null;
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       if ( null != property ) {
          if ( property.getValue() instanceof CIMObjectPath ) {
             propertyValue = (CIMObjectPath) property.getValue();
          }
          else {
             try {
                String strValue = (String) property.getValue();
                propertyValue = new CIMObjectPath(strValue);
             }
             catch ( Throwable th ) {
               th.printStackTrace();
             }
          }
       }
       return propertyValue;
    }

 }
