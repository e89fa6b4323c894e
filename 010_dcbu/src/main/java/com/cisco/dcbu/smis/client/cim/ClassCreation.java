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
 * Wrapper class for CIM_ClassCreation, version 2.6.0.
 *
 */
public class ClassCreation extends CIMBase implements CIM_ClassCreation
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
   public ClassCreation(WBEMClient pWBEMClient,CIMInstance pCIMInstance)
   {
      super(pWBEMClient,pCIMInstance);

      // A WS-Man client is recognised only by its toString text. Any other client stores the
      // instance exactly as received.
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
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassCreation#getClassVersion()
    */
   public String getClassVersion()
   {
      // Fixed schema version of CIM_ClassCreation that this wrapper follows.
      return mClassVersion;
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassCreation#setClassDefinition(java.lang.String)
    */
   public void setClassDefinition(String pClassDefinition) throws IllegalArgumentException
   {
      // Null is rejected before the instance is touched, so these setters never store a null
      // value.
      if (pClassDefinition == null)
            throw new IllegalArgumentException();
         setPropertyValue(CPN_CLASSDEFINITION, CIMDataType.STRING_T, pClassDefinition);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassCreation#getClassDefinition()
    */
   public String getClassDefinition()
   {
      return (String)mCimInstance.getPropertyValue(CPN_CLASSDEFINITION);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassCreation#setIndicationIdentifier(java.lang.String)
    */
   public void setIndicationIdentifier(String pIndicationIdentifier) throws IllegalArgumentException
   {
      if (pIndicationIdentifier == null)
            throw new IllegalArgumentException();
         setPropertyValue(CPN_INDICATIONIDENTIFIER, CIMDataType.STRING_T, pIndicationIdentifier);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassCreation#getIndicationIdentifier()
    */
   public String getIndicationIdentifier()
   {
      return (String)mCimInstance.getPropertyValue(CPN_INDICATIONIDENTIFIER);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassCreation#setCorrelatedIndications(java.lang.String[])
    */
   public void setCorrelatedIndications(String[] pCorrelatedIndications) throws IllegalArgumentException
   {
      if (pCorrelatedIndications == null)
            throw new IllegalArgumentException();
         setPropertyValue(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, pCorrelatedIndications);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassCreation#getCorrelatedIndications()
    */
   public String[] getCorrelatedIndications()
   {
      return (String[])mCimInstance.getPropertyValue(CPN_CORRELATEDINDICATIONS);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassCreation#setIndicationTime(javax.cim.CIMDateTime)
    */
   public void setIndicationTime(CIMDateTime pIndicationTime) throws IllegalArgumentException
   {
      if (pIndicationTime == null)
            throw new IllegalArgumentException();
         setPropertyValue(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, pIndicationTime);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassCreation#getIndicationTime()
    */
   public CIMDateTime getIndicationTime()
   {
      // After conversion the value is a CIMDateTimeAbsolute, a CIMDateTime subtype, so the cast
      // holds. An unconverted String would fail it.
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INDICATIONTIME);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassCreation#setPerceivedSeverity(javax.cim.UnsignedInteger16)
    */
   public void setPerceivedSeverity(UnsignedInteger16 pPerceivedSeverity) throws IllegalArgumentException
   {
      if (pPerceivedSeverity == null)
          throw new IllegalArgumentException();
      setPropertyValue(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, pPerceivedSeverity);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassCreation#getPerceivedSeverity()
    */
   public UnsignedInteger16 getPerceivedSeverity()
   {
      // This cast relies on the constructor having turned a WS-Man String into an
      // UnsignedInteger16.
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PERCEIVEDSEVERITY);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassCreation#setOtherSeverity(java.lang.String)
    */
   public void setOtherSeverity(String pOtherSeverity) throws IllegalArgumentException
   {
      if (pOtherSeverity == null)
            throw new IllegalArgumentException();
         setPropertyValue(CPN_OTHERSEVERITY, CIMDataType.STRING_T, pOtherSeverity);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_ClassCreation#getOtherSeverity()
    */
   public String getOtherSeverity()
   {
      return (String)mCimInstance.getPropertyValue(CPN_OTHERSEVERITY);
   }


   
   /**
    * Nothing to prepare; the wrapped instance is fully set up by the constructor.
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
       // Only IndicationTime, PerceivedSeverity and CorrelatedIndications are re-typed. Every other
       // property keeps the value delivered by WS-Man.
       CIMProperty[] propList = {
		new CIMProperty(CPN_INDICATIONTIME, CIMDataType.DATETIME_T,
				getCIMDateTimeAbsoluteValue(pInstance, CPN_INDICATIONTIME)),
		new CIMProperty(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, CPN_PERCEIVEDSEVERITY)),
		new CIMProperty(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CORRELATEDINDICATIONS)) };
	   // deriveInstance swaps in the three typed properties. A value that was missing or failed to
	   // parse is still written, with a null value.
	   CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty[] keyProps = {};
		CIMObjectPath op = pInstance.getObjectPath();
		// The rebuilt path keeps scheme, host, port, namespace, class name and XML schema name but
		// gets an empty key array, so the stored instance's path carries no key properties.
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
		// A property absent from the instance yields null, not an exception.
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
					// A value that is neither a CIMDateTimeAbsolute nor a String fails this cast.
					// The ClassCastException is then handled below like a parse error.
					String cimInstStr = (String) prop.getValue();
					ret = new CIMDateTimeAbsolute(cimInstStr);
				}
				catch (Throwable e)
				{
					// Failures are only printed and the method returns null, so a bad
					// IndicationTime never stops construction.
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
					// A non-String value, or text outside the UnsignedInteger16 range of 0 to
					// 65535, throws here.
					String str = (String) prop.getValue();
					ret = new UnsignedInteger16(str);
				}
				catch (Throwable e)
				{
					// The result is null on any failure, which leaves PerceivedSeverity null in
					// the converted instance.
					e.printStackTrace();
				}
			}
		}
		
		return ret;
   }
}
