package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wrapper class for CIM_ClassDeletion, version 2.6.0.
 *
 */
public class ClassDeletion extends CIMBase implements CIM_ClassDeletion
{
   //
   // Private Static Constants
   //

   /** classVersion */
   private static final String mClassVersion = "2.6.0";
   /** ClassDefinition */
   private static final String CPN_CLASSDEFINITION = "ClassDefinition";
   /** IndicationIdentifier */
   private static final String CPN_INDICATIONIDENTIFIER = "IndicationIdentifier";
   /** CorrelatedIndications */
   private static final String CPN_CORRELATEDINDICATIONS = "CorrelatedIndications";
   /** IndicationTime */
   private static final String CPN_INDICATIONTIME = "IndicationTime";
   /** PerceivedSeverity */
   private static final String CPN_PERCEIVEDSEVERITY = "PerceivedSeverity";
   /** OtherSeverity */
   private static final String CPN_OTHERSEVERITY = "OtherSeverity";


   /**
    * Main Constructor.
    *
    * @param pWBEMClient 
    * @param pCIMInstance
    */
   public ClassDeletion(WBEMClient pWBEMClient,CIMInstance pCIMInstance)
   {
      super(pWBEMClient,pCIMInstance);

      // WS-Man is detected only from the client's toString text. All other clients keep the
      // received instance unchanged.
      if (pWBEMClient.toString().contains("WSManClient"))
      {
         // Type Conversion.
         typeConversion(pCIMInstance);
      }
      else
      {
         setCIMInstance(pCIMInstance);
      }
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassDeletion#getClassVersion()
    */
   public String getClassVersion()
   {
      // Fixed schema version of CIM_ClassDeletion that this wrapper follows.
      return mClassVersion;
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassDeletion#setClassDefinition(java.lang.String)
    */
   public void setClassDefinition(String pClassDefinition) throws IllegalArgumentException
   {
      // Null is rejected before any write, so this wrapper never stores a null through its
      // setters.
      if (pClassDefinition == null)
            throw new IllegalArgumentException();
         setPropertyValue(CPN_CLASSDEFINITION, CIMDataType.STRING_T, pClassDefinition);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassDeletion#getClassDefinition()
    */
   public String getClassDefinition()
   {
      return (String)mCimInstance.getPropertyValue(CPN_CLASSDEFINITION);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassDeletion#setIndicationIdentifier(java.lang.String)
    */
   public void setIndicationIdentifier(String pIndicationIdentifier) throws IllegalArgumentException
   {
      if (pIndicationIdentifier == null)
            throw new IllegalArgumentException();
         setPropertyValue(CPN_INDICATIONIDENTIFIER, CIMDataType.STRING_T, pIndicationIdentifier);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassDeletion#getIndicationIdentifier()
    */
   public String getIndicationIdentifier()
   {
      return (String)mCimInstance.getPropertyValue(CPN_INDICATIONIDENTIFIER);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassDeletion#setCorrelatedIndications(java.lang.String[])
    */
   public void setCorrelatedIndications(String[] pCorrelatedIndications) throws IllegalArgumentException
   {
      if (pCorrelatedIndications == null)
            throw new IllegalArgumentException();
         setPropertyValue(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, pCorrelatedIndications);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassDeletion#getCorrelatedIndications()
    */
   public String[] getCorrelatedIndications()
   {
      return (String[])mCimInstance.getPropertyValue(CPN_CORRELATEDINDICATIONS);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassDeletion#setIndicationTime(javax.cim.CIMDateTime)
    */
   public void setIndicationTime(CIMDateTime pIndicationTime) throws IllegalArgumentException
   {
      if (pIndicationTime == null)
            throw new IllegalArgumentException();
         setPropertyValue(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, pIndicationTime);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassDeletion#getIndicationTime()
    */
   public CIMDateTime getIndicationTime()
   {
      // Converted values are CIMDateTimeAbsolute, a CIMDateTime subtype, so this cast holds. A raw
      // String left unconverted would fail it.
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INDICATIONTIME);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassDeletion#setPerceivedSeverity(javax.cim.UnsignedInteger16)
    */
   public void setPerceivedSeverity(UnsignedInteger16 pPerceivedSeverity) throws IllegalArgumentException
   {
      if (pPerceivedSeverity == null)
          throw new IllegalArgumentException();
      setPropertyValue(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, pPerceivedSeverity);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassDeletion#getPerceivedSeverity()
    */
   public UnsignedInteger16 getPerceivedSeverity()
   {
      // This cast depends on the constructor having turned a WS-Man String into an
      // UnsignedInteger16.
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PERCEIVEDSEVERITY);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassDeletion#setOtherSeverity(java.lang.String)
    */
   public void setOtherSeverity(String pOtherSeverity) throws IllegalArgumentException
   {
      if (pOtherSeverity == null)
            throw new IllegalArgumentException();
         setPropertyValue(CPN_OTHERSEVERITY, CIMDataType.STRING_T, pOtherSeverity);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassDeletion#getOtherSeverity()
    */
   public String getOtherSeverity()
   {
      return (String)mCimInstance.getPropertyValue(CPN_OTHERSEVERITY);
   }


   
   /**
    * No setup is needed; the constructor fully prepares the wrapped instance.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException
   {
   }


   /**
    * Does type conversion for the CIMInstance received by the client
    * from WS-Man Call.
    * javax.cim.CIMInstance has object value instead of CIMDateTimeAbsolute
    * & UnsignedInteger16 become Strings.  Recast it here.
    * @param pInstance CIMInstance
    */
   private void typeConversion(CIMInstance pInstance)
   {
       // Only these three properties are re-typed; the others keep the types WS-Man delivered.
       CIMProperty[] propList = {
		new CIMProperty(CPN_INDICATIONTIME, CIMDataType.DATETIME_T,
				getCIMDateTimeAbsoluteValue(pInstance, CPN_INDICATIONTIME)),
		new CIMProperty(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, CPN_PERCEIVEDSEVERITY)),
		new CIMProperty(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CORRELATEDINDICATIONS)) };
	   // The three typed properties replace the received ones. If a conversion returned null, the
	   // property stays present with a null value.
	   CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty[] keyProps = {};
		CIMObjectPath op = pInstance.getObjectPath();
		// The rebuilt path copies scheme, host, port, namespace, class name and XML schema name
		// but passes no keys, so the stored path has an empty key list.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,
				op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
   
   /**
    * Converts property value from String to CIMDateTimeAbsolute.
 * @param pInstance The instance to be parsed.
 * @param pPropName String name of the property.
 * @return CIMDateTimeAbsolute value.
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
   {
		CIMDateTimeAbsolute ret = null;
		CIMProperty<?> prop = pInstance.getProperty(pPropName);
		// A missing property returns null without raising an error.
		if (null != prop)
		{
			if (prop.getValue() instanceof CIMDateTimeAbsolute)
			{
				ret = (CIMDateTimeAbsolute) prop.getValue();
			}
			else
			{
				try
				{
					// A value that is neither a CIMDateTimeAbsolute nor a String fails this cast,
					// and the exception is caught below.
					String cimInstStr = (String) prop.getValue();
					ret = new CIMDateTimeAbsolute(cimInstStr);
				}
				catch (Throwable e)
				{
					// Any failure is printed and null is returned, so construction goes on with a
					// null IndicationTime.
					e.printStackTrace();
				}
			}
		}
		
		return ret;
   }

   /**
    * Converts property value from String to UnsignedInteger16.
 * @param pInstance The instance to be parsed.
 * @param pPropName String name of the property.
 * @return UnsignedInteger16 value.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
   {
		UnsignedInteger16 ret = null;
		CIMProperty<?> prop = pInstance.getProperty(pPropName);
		if (null != prop)
		{
			if (prop.getValue() instanceof UnsignedInteger16)
			{
				ret = (UnsignedInteger16) prop.getValue();
			}
			else
			{
				try
				{
					// A non-String value, or text that is not a number from 0 to 65535, throws
					// here.
					String str = (String) prop.getValue();
					ret = new UnsignedInteger16(str);
				}
				catch (Throwable e)
				{
					// A failure is printed and null returned, so PerceivedSeverity becomes null
					// instead of failing construction.
					e.printStackTrace();
				}
			}
		}
		
		return ret;
   }
}
