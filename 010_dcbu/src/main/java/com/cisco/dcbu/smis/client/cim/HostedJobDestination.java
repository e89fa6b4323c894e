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
 * Hosted Job Destination
 */
public class HostedJobDestination
	extends CIMBase
	implements CIM_HostedJobDestination {

   /** The current version. */
   private static final String mClassVersion = "2.8.0";
   /** Property name of Antecedent. */
   private static final String CPN_ANTECEDENT = "Antecedent";
   /** Property name of Dependent. */
   private static final String CPN_DEPENDENT = "Dependent";
   /** The Class' key property names. */
   private static final String[] mKeys =
      {CPN_ANTECEDENT, CPN_DEPENDENT};

	/**
	 * Constructs a <code>HostedJobDestination</code> object.
	 *
	 * @param wbemClient Communication object for connecting to the server.
	 * @param inst CIM Instance to be accessed through the class.
	 */
	public HostedJobDestination(final WBEMClient wbemClient,
	                          final CIMInstance inst) {
		super(wbemClient, inst);
      // The client kind is judged only from its toString text. Any other client gets the instance
      // stored as given, with its references left unconverted.
      if(wbemClient.toString().contains("WSManClient")){
         this.typeConversion(inst);
      }else{
         this.setCIMInstance(inst);
      }
	}
	
    /**
     * Returns the current version of this class.
     *
     * @return  The maximum version of this class.
     */
    public String getClassVersion() {
       return mClassVersion;
    }
    
    /**
     * Returns the names of the Class' properties that compose the Class key.
     *
     * @return  The names of the Class' key properties.
     */
    public String[] getKeyPropertyNames() {
       // Returns the shared static array. Altering it alters the key names for every instance.
       return mKeys;
    }
    
    /**
     * Sets the Antecedent property of a <code>HostedJobDestination</code> object.
     *
     * @param   prop              (Required) <code>CIM_System</code> 
     *                                       object path
     * @throws  IllegalArgumentException Thrown if a required parameter is missing.
     */ 
    public void setAntecedent(CIMObjectPath prop) throws IllegalArgumentException
    {
       // A null reference is rejected before the instance is touched. The exception has no
       // message.
       if (prop == null) {
          throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_System"), prop);
    }

    /**
     * Returns the value of the Antecedent property of a <code>HostedJobDestination</code> object.
     *
     * @return     An object reference to an object of type "CIM_System".
     */
    public CIMObjectPath getAntecedent() {
       return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT));
    }
    
    /**
     * Sets the Dependent property of a <code>HostedJobDestination</code> object.
     *
     * @param   prop              (Required) <code>CIM_JobDestination</code> object path
     * @throws  IllegalArgumentException Thrown if a required parameter is missing.
     */ 
    public void setDependent(CIMObjectPath prop) throws IllegalArgumentException
    {
       if (prop == null) {
          throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_JobDestination"), prop);
    }

    /**
     * Returns the value of the Dependent property of a <code>HostedJobDestination</code> object.
     *
     * @return  An object reference to an object of type "CIM_JobDestination".
     */
    public CIMObjectPath getDependent() {
       return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT));
    }
    
   /**
    * Method to be called any time an object is instantiated.
    *
    * @param ph A handle to the top level provider
    */
    public void initialize(ProviderHandle ph) throws WBEMException {
    }
    

   /* Rebuilds the instance and its object path with the references typed as object paths. */
   private void typeConversion(CIMInstance inst)
   {

      CIMProperty<?> props[] = {

         new CIMProperty<Object>(CPN_ANTECEDENT,
                               new CIMDataType("CIM_System"),
                               getCIMObjectPathValue(inst, CPN_ANTECEDENT)),

         new CIMProperty<Object>(CPN_DEPENDENT,
                               new CIMDataType("CIM_JobDestination"),
                               getCIMObjectPathValue(inst, CPN_DEPENDENT)),
         };

      // Both references are replaced first, typed as CIM_System and CIM_JobDestination. A
      // reference that cannot be converted stays in the instance as null.
      CIMInstance tempInst = inst.deriveInstance(props);

      // The keys resolve the references a second time, so a string value is parsed twice and a
      // failed parse is printed twice.
      CIMProperty<?> antecedent = new CIMProperty<Object>(CPN_ANTECEDENT,
                            new CIMDataType("CIM_System"),
                            getCIMObjectPathValue(inst, CPN_ANTECEDENT));
      CIMProperty<?> dependent = new CIMProperty<Object>(CPN_DEPENDENT,
                            new CIMDataType("CIM_JobDestination"),
                            getCIMObjectPathValue(inst, CPN_DEPENDENT));
      CIMProperty<?> keyProps[] = {
         antecedent,
         dependent,
         };

      /* Configure Object/Model path */
      CIMObjectPath op = inst.getObjectPath();
      // Only the keys change. Scheme, host, port, namespace, class name and XML schema name are
      // copied from the incoming path.
      CIMObjectPath derivedOP = new CIMObjectPath (op.getScheme(),
                                                   op.getHost(),
                                                   op.getPort(),
                                                   op.getNamespace(),
                                                   op.getObjectName(),
                                                   keyProps,
                                                   op.getXmlSchemaName());


      // The path goes onto the converted instance, not onto inst, so the typed references survive.
      this.setCIMInstance(
               tempInst.deriveInstance(derivedOP)
                           );

   }

   /**
    * Returns the named property as an object path. It is returned unchanged if it already is one,
    * and otherwise parsed from its string form. The result is null when the property is absent or
    * the value cannot be cast or parsed.
    */
   private CIMObjectPath getCIMObjectPathValue(  CIMInstance inst,
                                                 String propName) {

      CIMObjectPath propertyValue = null;

      CIMProperty<?> property = inst.getProperty(propName);

      if (null != property){
         if (property.getValue() instanceof CIMObjectPath){
            propertyValue = (CIMObjectPath) property.getValue();
         }
         else
         {
            // Any Throwable from the cast or the parse is printed and swallowed, leaving the
            // result null.
            try { 
               String strValue = (String) property.getValue();
               propertyValue = new CIMObjectPath(strValue);
            }
            catch (Throwable t) {
               t.printStackTrace();
            }        
         }
      }

      return propertyValue;
   }

}
