/*
 * Wraps a CIM instance describing an OSPF area configuration and exposes typed getters and setters
 * for its properties, keyed by InstanceID alone. The constructor chooses a path by client. If the
 * client's toString contains "WSManClient", typeConversion rebuilds the instance so that
 * string-valued properties become the unsigned integer, datetime and array types the getters cast
 * to. Otherwise the instance is stored unchanged. Setters reject null and hand the property name
 * and CIM data type to the inherited setPropertyValue. The private get*Value helpers each read one
 * property of the incoming instance and yield null when it is absent or cannot be parsed.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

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

public class OSPFAreaConfiguration  extends CIMBase
                                    implements CIM_OSPFAreaConfiguration
{
   private static final    String mClassVersion = "2.19.0";

   /**
    * Referred to through the class name because CPN_INSTANCEID is declared further down; as a
    * compile-time constant its value is already available when this array is built. It holds the
    * same single key that typeConversion puts into the derived object path.
    */
   private static final String [] mKeys = { OSPFAreaConfiguration.CPN_INSTANCEID };

   /**
    * These names must match the CIM property names exactly, since both the setters and the
    * conversion helpers look properties up by these strings.
    */
   private static final        String CPN_INSTANCEID          = "InstanceID";
   private static final        String CPN_STUBDEFAULTCOST     = "StubDefaultCost";
   private static final        String CPN_STUBMETRICTYPE      = "StubMetricType";
   private static final        String CPN_INSTALLDATE         = "InstallDate";
   private static final        String CPN_NAME                = "Name";
   private static final        String CPN_OPERATIONALSTATUS   = "OperationalStatus";
   private static final        String CPN_STATUSDESCRIPTIONS  = "StatusDescriptions";
   private static final        String CPN_STATUS              = "Status";
   private static final        String CPN_HEALTHSTATE         = "HealthState";
   private static final        String CPN_CAPTION             = "Caption";
   private static final        String CPN_DESCRIPTION         = "Description";
   private static final        String CPN_ELEMENTNAME         = "ElementName";

   public OSPFAreaConfiguration( WBEMClient    pWBEMClient,
            CIMInstance   pCIMInstance )
   {
      // The superclass receives the raw instance first; one of the two branches below then stores
      // either a converted copy or the instance itself.
      super( pWBEMClient, pCIMInstance );
      // The test matches on the client's string form, so any client whose toString contains this
      // text takes the conversion path.
      if ( pWBEMClient.toString().contains("WSManClient") )
      {
          this.typeConversion(pCIMInstance);
      }
      else 
      {
          this.setCIMInstance( pCIMInstance );
      }
   }

   @Override
   public String getClassVersion()
   {
      return mClassVersion;
   }

   @Override
   public String[] getKeyPropertyNames()
   {
      return mKeys;
   }

   @Override
   public void setInstanceID( final String  pInstanceID )
            throws IllegalArgumentException
   {
      // Null is refused before any write, so no setter in this class can store a null value; every
      // setter below follows this pattern.
      if ( pInstanceID == null )
      {
         throw new IllegalArgumentException();
      }

      this.setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T,
               pInstanceID );

   }

   @Override
   public String getInstanceID()
   {
      // CIMInstance.getPropertyValue returns null when the property is absent, so each getter
      // yields null rather than throwing for a missing property.
      return( (String ) mCimInstance.getPropertyValue( CPN_INSTANCEID ) );
   }

   @Override
   public void setStubDefaultCost( final UnsignedInteger32  pStubDefaultCost )
            throws IllegalArgumentException
   {
      if ( pStubDefaultCost == null )
      {
         throw new IllegalArgumentException();
      }

      this.setPropertyValue( CPN_STUBDEFAULTCOST, CIMDataType.UINT32_T,
               pStubDefaultCost );

   }

   @Override
   public UnsignedInteger32 getStubDefaultCost()
   {
      return( (UnsignedInteger32 )
               mCimInstance.getPropertyValue( CPN_STUBDEFAULTCOST ) );
   }

   @Override
   public void setStubMetricType( final UnsignedInteger16  pStubMetricType )
            throws IllegalArgumentException
   {
      if ( pStubMetricType == null )
      {
         throw new IllegalArgumentException();
      }

      this.setPropertyValue( CPN_STUBMETRICTYPE, CIMDataType.UINT16_T,
               pStubMetricType );

   }

   @Override
   public UnsignedInteger16 getStubMetricType()
   {
      return( (UnsignedInteger16 )
               mCimInstance.getPropertyValue( CPN_STUBMETRICTYPE ) );
   }

   @Override
   public void setInstallDate( final CIMDateTime  pInstallDate )
            throws IllegalArgumentException
   {
      if ( pInstallDate == null )
      {
         throw new IllegalArgumentException();
      }

      this.setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T,
               pInstallDate );

   }

   @Override
   public CIMDateTime getInstallDate()
   {
      return( (CIMDateTime ) mCimInstance.getPropertyValue( CPN_INSTALLDATE ) );
   }

   @Override
   public void setName( final String  pName )
            throws IllegalArgumentException
   {
      if ( pName == null )
      {
         throw new IllegalArgumentException();
      }

      this.setPropertyValue( CPN_NAME, CIMDataType.STRING_T,
               pName );

   }

   @Override
   public String getName()
   {
      return( (String ) mCimInstance.getPropertyValue( CPN_NAME ) );
   }

   /**
    * Only a null array is refused; an empty array passes the check and is stored as an empty
    * UINT16 array.
    */
   @Override
   public void setOperationalStatus( final UnsignedInteger16  [] pOperationalStatus )
            throws IllegalArgumentException
   {
      if ( pOperationalStatus == null )
      {
         throw new IllegalArgumentException();
      }

      this.setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
               pOperationalStatus );

   }

   @Override
   public UnsignedInteger16  [] getOperationalStatus()
   {
      return( (UnsignedInteger16  []) mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS ) );
   }

   @Override
   public void setStatusDescriptions( final String  [] pStatusDescriptions )
            throws IllegalArgumentException
   {
      if ( pStatusDescriptions == null )
      {
         throw new IllegalArgumentException();
      }

      this.setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
               pStatusDescriptions );

   }

   @Override
   public String  [] getStatusDescriptions()
   {
      return( (String  []) mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS ) );
   }

   @Override
   public void setStatus( final String  pStatus )
            throws IllegalArgumentException
   {
      if ( pStatus == null )
      {
         throw new IllegalArgumentException();
      }

      this.setPropertyValue( CPN_STATUS, CIMDataType.STRING_T,
               pStatus );

   }

   @Override
   public String getStatus()
   {
      return( (String ) mCimInstance.getPropertyValue( CPN_STATUS ) );
   }

   @Override
   public void setHealthState( final UnsignedInteger16  pHealthState )
            throws IllegalArgumentException
   {
      if ( pHealthState == null )
      {
         throw new IllegalArgumentException();
      }

      this.setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T,
               pHealthState );

   }

   @Override
   public UnsignedInteger16 getHealthState()
   {
      return( (UnsignedInteger16 )
               mCimInstance.getPropertyValue( CPN_HEALTHSTATE ) );
   }

   @Override
   public void setCaption( final String  pCaption )
            throws IllegalArgumentException
   {
      if ( pCaption == null )
      {
         throw new IllegalArgumentException();
      }

      this.setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T,
               pCaption );

   }

   @Override
   public String getCaption()
   {
      return( (String ) mCimInstance.getPropertyValue( CPN_CAPTION ) );
   }

   @Override
   public void setDescription( final String  pDescription )
            throws IllegalArgumentException
   {
      if ( pDescription == null )
      {
         throw new IllegalArgumentException();
      }

      this.setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T,
               pDescription );

   }

   @Override
   public String getDescription()
   {
      return( (String ) mCimInstance.getPropertyValue( CPN_DESCRIPTION ) );
   }

   @Override
   public void setElementName( final String  pElementName )
            throws IllegalArgumentException
   {
      if ( pElementName == null )
      {
         throw new IllegalArgumentException();
      }

      this.setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T,
               pElementName );

   }

   @Override
   public String getElementName()
   {
      return( (String ) mCimInstance.getPropertyValue( CPN_ELEMENTNAME ) );
   }
   
   /**
    * Has an empty body, so calling it leaves the wrapped instance unchanged.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException {
   }
   
   /**
    * Only StubDefaultCost, StubMetricType, InstallDate, OperationalStatus, HealthState and
    * StatusDescriptions are converted. A helper that cannot convert returns null, and the
    * property is then stored with a null value rather than omitted.
    */
   private void typeConversion(CIMInstance pInstance) {
       // String properties such as Name, Caption or Status are not listed, so deriveInstance
       // leaves them with the values already in pInstance.
       CIMProperty<?>[] propList = {
                                    new CIMProperty(CPN_STUBDEFAULTCOST,CIMDataType.UINT32_T, this.getUnsignedInteger32Value(pInstance,CPN_STUBDEFAULTCOST)),
                                    new CIMProperty(CPN_STUBMETRICTYPE,CIMDataType.UINT16_T, this.getUnsignedInteger16Value(pInstance,CPN_STUBMETRICTYPE)),
                                    new CIMProperty(CPN_INSTALLDATE,CIMDataType.DATETIME_T,  this.getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
                                    new CIMProperty(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T, this.getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
                                    new CIMProperty(CPN_HEALTHSTATE,CIMDataType.UINT16_T, this.getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
                                    new CIMProperty(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T, this.getStringArrValue(pInstance,CPN_STATUSDESCRIPTIONS)),
      };

       // deriveInstance returns a new instance in which the listed properties replace those of the
       // same name, so pInstance itself is not modified.
       CIMInstance tempInst = pInstance.deriveInstance(propList);
       
       // The key value is read as a string. If InstanceID is missing or not a String,
       // getStringValue returns null and the key is built with a null value.
       CIMProperty<?>[] keyProps = { 
                         new CIMProperty(CPN_INSTANCEID,CIMDataType.STRING_T, this.getStringValue(pInstance,CPN_INSTANCEID))
                                   };
                                    
       CIMObjectPath op = pInstance.getObjectPath();
       // Scheme, host, port, namespace, class name and schema name are copied from the incoming
       // path, and only the key properties are replaced.
       CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),op.getObjectName(),(CIMProperty[])keyProps,op.getXmlSchemaName());
       // The path is derived from tempInst rather than pInstance, so the converted property values
       // carried by tempInst are kept in the stored instance.
       this.setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
   
   
   private String getStringValue(CIMInstance pInstance, String pPropName) {
       String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if (null != property)
        {
            try {
                // A non-String value makes this cast throw; the throwable is printed and the
                // method returns null.
                propertyValue = (String)property.getValue();
            } catch (Throwable th)
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
   }

   private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
       UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if (null != property)
        {
            // A value that already has the target type is used as is; any other value is treated
            // as its string form.
            if (property.getValue() instanceof javax.cim.UnsignedInteger32)
            {
                propertyValue = (javax.cim.UnsignedInteger32)property.getValue();
            } else
            {
                try {
                    String strValue = (String)property.getValue();
                    // For example "10" becomes UnsignedInteger32 10. Text that is not a number, or
                    // lies outside 0 to 4294967295, makes the constructor throw, and the method
                    // returns null.
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
   }
   
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
       UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if (null != property)
        {
            if (property.getValue() instanceof javax.cim.UnsignedInteger16)
            {
                propertyValue = (javax.cim.UnsignedInteger16)property.getValue();
            } else
            {
                try {
                    String strValue = (String)property.getValue();
                    // The accepted range is 0 to 65535. For example "3" gives 3, while "70000" or
                    // "abc" throws and leaves the result null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
   }
   
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
       CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if (null != property)
        {
            if (property.getValue() instanceof javax.cim.CIMDateTimeAbsolute)
            {
                propertyValue = (javax.cim.CIMDateTimeAbsolute)property.getValue();
            } else
            {
                try {
                    String strValue = (String)property.getValue();
                    // The string is parsed as an absolute CIM datetime. A string the constructor
                    // rejects ends in the catch block, so the property is stored as null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
   }
   
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
       UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (javax.cim.UnsignedInteger16[])property.getValue();
            } else {
                try {
                    // Three input shapes are accepted: an UnsignedInteger16 array, a String array
                    // converted element by element, and a single string wrapped as a one-element
                    // array.
                    if (property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[])property.getValue();
                        if (strValueArr != null) {
                            // If one element fails, the result is null, e.g. {"2","x"} gives null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx=0; ndx < propertyValue.length;ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        String strValue = (String)property.getValue();
                        // For example a plain "2" becomes the array {2}, which matches the
                        // UINT16_ARRAY_T type declared in typeConversion.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th)
                {
                    th.printStackTrace();
                    // The array is allocated before the loop, so this reset is what makes a
                    // failure part-way through the loop return null instead of a partly filled
                    // array.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
   }
   
}
