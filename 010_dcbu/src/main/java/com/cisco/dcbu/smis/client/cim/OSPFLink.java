/*
 * Wraps a CIM instance describing an OSPF link and exposes typed getters and setters for its
 * properties, keyed by InstanceID. When the client's toString contains "WSManClient",
 * typeConversion rebuilds the instance, converting LinkType, MulticastForwarding and
 * ConnectivityStatus to UnsignedInteger16 and HelloInterval and RouterDeadInterval to
 * UnsignedInteger32. With any other client the instance is stored unchanged. Setters refuse null
 * and write through the inherited setPropertyValue, while getters cast the stored value with no
 * conversion of their own.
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

public class OSPFLink  extends CIMBase
                       implements CIM_OSPFLink
{
   private static final    String mClassVersion = "2.7.0";

   /**
    * The single key name; it is the same property that typeConversion places in the rebuilt object
    * path. It can name CPN_INSTANCEID before that constant's declaration because the constant is
    * qualified by the class name and is a compile-time constant.
    */
   private static final String [] mKeys = { OSPFLink.CPN_INSTANCEID };

   private static final        String CPN_LINKTYPE            = "LinkType";
   private static final        String CPN_HELLOINTERVAL       = "HelloInterval";
   private static final        String CPN_ROUTERDEADINTERVAL  = "RouterDeadInterval";
   private static final        String CPN_MULTICASTFORWARDING = "MulticastForwarding";
   private static final        String CPN_CONNECTIVITYSTATUS  = "ConnectivityStatus";
   private static final        String CPN_INSTANCEID          = "InstanceID";
   private static final        String CPN_CAPTION             = "Caption";
   private static final        String CPN_DESCRIPTION         = "Description";
   private static final        String CPN_ELEMENTNAME         = "ElementName";

   public OSPFLink( WBEMClient    pWBEMClient,
            CIMInstance   pCIMInstance )
   {
      super( pWBEMClient, pCIMInstance );
      // Chosen by substring match on the client's toString, so the conversion runs for any client
      // whose string form contains this text.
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
   public void setLinkType( final UnsignedInteger16  pLinkType )
            throws IllegalArgumentException
   {
      // Null is refused with IllegalArgumentException before any write; every setter in this class
      // uses the same check, so none of them can store a null.
      if ( pLinkType == null )
      {
         throw new IllegalArgumentException();
      }

      this.setPropertyValue( CPN_LINKTYPE, CIMDataType.UINT16_T,
               pLinkType );

   }

   @Override
   public UnsignedInteger16 getLinkType()
   {
      // The cast assumes the value is already an UnsignedInteger16, which holds after
      // typeConversion or when the client supplied typed values. An absent property yields null.
      return( (UnsignedInteger16 )
               mCimInstance.getPropertyValue( CPN_LINKTYPE ) );
   }

   @Override
   public void setHelloInterval( final UnsignedInteger32  pHelloInterval )
            throws IllegalArgumentException
   {
      if ( pHelloInterval == null )
      {
         throw new IllegalArgumentException();
      }

      // HelloInterval is written as UINT32, the same type typeConversion assigns to it, so values
      // set here and values converted on load share one type.
      this.setPropertyValue( CPN_HELLOINTERVAL, CIMDataType.UINT32_T,
               pHelloInterval );

   }

   @Override
   public UnsignedInteger32 getHelloInterval()
   {
      return( (UnsignedInteger32 )
               mCimInstance.getPropertyValue( CPN_HELLOINTERVAL ) );
   }

   @Override
   public void setRouterDeadInterval( final UnsignedInteger32  pRouterDeadInterval )
            throws IllegalArgumentException
   {
      if ( pRouterDeadInterval == null )
      {
         throw new IllegalArgumentException();
      }

      this.setPropertyValue( CPN_ROUTERDEADINTERVAL, CIMDataType.UINT32_T,
               pRouterDeadInterval );

   }

   @Override
   public UnsignedInteger32 getRouterDeadInterval()
   {
      return( (UnsignedInteger32 )
               mCimInstance.getPropertyValue( CPN_ROUTERDEADINTERVAL ) );
   }

   @Override
   public void setMulticastForwarding( final UnsignedInteger16  pMulticastForwarding )
            throws IllegalArgumentException
   {
      if ( pMulticastForwarding == null )
      {
         throw new IllegalArgumentException();
      }

      this.setPropertyValue( CPN_MULTICASTFORWARDING, CIMDataType.UINT16_T,
               pMulticastForwarding );

   }

   @Override
   public UnsignedInteger16 getMulticastForwarding()
   {
      return( (UnsignedInteger16 )
               mCimInstance.getPropertyValue( CPN_MULTICASTFORWARDING ) );
   }

   @Override
   public void setConnectivityStatus( final UnsignedInteger16  pConnectivityStatus )
            throws IllegalArgumentException
   {
      if ( pConnectivityStatus == null )
      {
         throw new IllegalArgumentException();
      }

      this.setPropertyValue( CPN_CONNECTIVITYSTATUS, CIMDataType.UINT16_T,
               pConnectivityStatus );

   }

   @Override
   public UnsignedInteger16 getConnectivityStatus()
   {
      return( (UnsignedInteger16 )
               mCimInstance.getPropertyValue( CPN_CONNECTIVITYSTATUS ) );
   }

   @Override
   public void setInstanceID( final String  pInstanceID )
            throws IllegalArgumentException
   {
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
      // Returns null when the instance has no InstanceID property.
      return( (String ) mCimInstance.getPropertyValue( CPN_INSTANCEID ) );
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
    * Has an empty body, so calling it has no effect on the wrapped instance.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException {
   }
   
   private void typeConversion(CIMInstance pInstance) {
       // Caption, Description, ElementName and InstanceID are not listed, so deriveInstance keeps
       // them exactly as they were in pInstance.
       CIMProperty<?>[] propList = {
                                    new CIMProperty(CPN_LINKTYPE,CIMDataType.UINT16_T, this.getUnsignedInteger16Value(pInstance,CPN_LINKTYPE)),
                                    new CIMProperty(CPN_HELLOINTERVAL,CIMDataType.UINT32_T, this.getUnsignedInteger32Value(pInstance,CPN_HELLOINTERVAL)),
                                    new CIMProperty(CPN_ROUTERDEADINTERVAL,CIMDataType.UINT32_T, this.getUnsignedInteger32Value(pInstance,CPN_ROUTERDEADINTERVAL)),
                                    new CIMProperty(CPN_MULTICASTFORWARDING,CIMDataType.UINT16_T, this.getUnsignedInteger16Value(pInstance,CPN_MULTICASTFORWARDING)),
                                    new CIMProperty(CPN_CONNECTIVITYSTATUS,CIMDataType.UINT16_T, this.getUnsignedInteger16Value(pInstance,CPN_CONNECTIVITYSTATUS)),
      };

       // This builds a new instance with the listed properties replaced; pInstance itself is left
       // unmodified.
       CIMInstance tempInst = pInstance.deriveInstance(propList);
       
       // The key is rebuilt as a string property. If InstanceID cannot be read as a String, the
       // key carries a null value.
       CIMProperty<?>[] keyProps = { 
                         new CIMProperty(CPN_INSTANCEID,CIMDataType.STRING_T, this.getStringValue(pInstance,CPN_INSTANCEID))
                                   };
                                    
       CIMObjectPath op = pInstance.getObjectPath();
       // Every part of the original path except its key properties is copied, so the derived path
       // still names the same namespace and class.
       CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),op.getObjectName(),(CIMProperty[])keyProps,op.getXmlSchemaName());
       // Deriving from tempInst instead of pInstance keeps the converted values; the stored
       // instance therefore has both the typed properties and the rebuilt path.
       this.setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
   
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
       UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if (null != property)
        {
            // Values already of the target type pass through untouched. Any other value is cast to
            // String and parsed.
            if (property.getValue() instanceof javax.cim.UnsignedInteger16)
            {
                propertyValue = (javax.cim.UnsignedInteger16)property.getValue();
            } else
            {
                try {
                    String strValue = (String)property.getValue();
                    // For example "1" gives UnsignedInteger16 1. A value outside 0 to 65535,
                    // non-numeric text, or a non-String value throws; the throwable is printed and
                    // null returned.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
   }
   
   private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
       UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if (null != property)
        {
            if (property.getValue() instanceof javax.cim.UnsignedInteger32)
            {
                propertyValue = (javax.cim.UnsignedInteger32)property.getValue();
            } else
            {
                try {
                    String strValue = (String)property.getValue();
                    // The accepted range is 0 to 4294967295. For example a HelloInterval of "10"
                    // parses to 10, while "-5" throws and the property ends up stored as null.
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
   }
   
   private String getStringValue(CIMInstance pInstance, String pPropName) {
       String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if (null != property)
        {
            try {
                // A value that is not a String fails this cast; the failure is printed and null is
                // returned instead of being propagated.
                propertyValue = (String)property.getValue();
            } catch (Throwable th)
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
   }
   
}
