/*
 * Wraps a CIM_ClassIndication instance kept by CIMBase, giving typed getters and null-rejecting
 * setters for its six properties plus a fixed class version. The constructor picks the path: for a
 * WS-Man client the instance is re-typed and its object path rebuilt without keys before being
 * stored; otherwise it is stored unchanged. Getters read mCimInstance directly and cast, so they
 * rely on the constructor having stored correctly typed values. The conversion helpers return null
 * instead of throwing, so a bad WS-Man value shows up later as a null from a getter.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wrapper class for CIM_ClassIndication, version 2.6.0.
 *
 */
public class ClassIndication extends CIMBase implements CIM_ClassIndication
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
   public ClassIndication(WBEMClient pWBEMClient,CIMInstance pCIMInstance)
   {
      super(pWBEMClient,pCIMInstance);

      // The choice rests only on the client's toString text, so a client whose string form lacks
      // "WSManClient" keeps the raw instance with its received value types.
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

   public String getClassVersion()
   {
      return mClassVersion;
   }

   public void setClassDefinition(String pClassDefinition) throws IllegalArgumentException
   {
      // A null argument throws before anything is written, so the property keeps its previous
      // value; every setter below follows the same rule.
      if (pClassDefinition == null)
            throw new IllegalArgumentException();
         setPropertyValue(CPN_CLASSDEFINITION, CIMDataType.STRING_T, pClassDefinition);
   }

   public String getClassDefinition()
   {
      return (String)mCimInstance.getPropertyValue(CPN_CLASSDEFINITION);
   }

   public void setIndicationIdentifier(String pIndicationIdentifier) throws IllegalArgumentException
   {
      if (pIndicationIdentifier == null)
            throw new IllegalArgumentException();
         setPropertyValue(CPN_INDICATIONIDENTIFIER, CIMDataType.STRING_T, pIndicationIdentifier);
   }

   public String getIndicationIdentifier()
   {
      return (String)mCimInstance.getPropertyValue(CPN_INDICATIONIDENTIFIER);
   }

   public void setCorrelatedIndications(String[] pCorrelatedIndications) throws IllegalArgumentException
   {
      if (pCorrelatedIndications == null)
            throw new IllegalArgumentException();
         setPropertyValue(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, pCorrelatedIndications);
   }

   public String[] getCorrelatedIndications()
   {
      return (String[])mCimInstance.getPropertyValue(CPN_CORRELATEDINDICATIONS);
   }

   public void setIndicationTime(CIMDateTime pIndicationTime) throws IllegalArgumentException
   {
      if (pIndicationTime == null)
            throw new IllegalArgumentException();
         setPropertyValue(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, pIndicationTime);
   }

   public CIMDateTime getIndicationTime()
   {
      // On the WS-Man path this cast holds because typeConversion stored a CIMDateTimeAbsolute
      // here, or null if the string could not be parsed.
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INDICATIONTIME);
   }

   public void setPerceivedSeverity(UnsignedInteger16 pPerceivedSeverity) throws IllegalArgumentException
   {
      if (pPerceivedSeverity == null)
          throw new IllegalArgumentException();
      setPropertyValue(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, pPerceivedSeverity);
   }

   public UnsignedInteger16 getPerceivedSeverity()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PERCEIVEDSEVERITY);
   }

   public void setOtherSeverity(String pOtherSeverity) throws IllegalArgumentException
   {
      if (pOtherSeverity == null)
            throw new IllegalArgumentException();
         setPropertyValue(CPN_OTHERSEVERITY, CIMDataType.STRING_T, pOtherSeverity);
   }

   public String getOtherSeverity()
   {
      return (String)mCimInstance.getPropertyValue(CPN_OTHERSEVERITY);
   }

   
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
       // Each helper runs before its property is built, so a missing or bad value yields a
       // property carrying null rather than stopping construction.
       CIMProperty[] propList = {
		new CIMProperty(CPN_INDICATIONTIME, CIMDataType.DATETIME_T,
				getCIMDateTimeAbsoluteValue(pInstance, CPN_INDICATIONTIME)),
		new CIMProperty(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, CPN_PERCEIVEDSEVERITY)),
		new CIMProperty(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CORRELATEDINDICATIONS)) };
	   // The three named properties take the new typed values, and the rest of the received
	   // instance is carried over as it was.
	   CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The rebuilt path keeps scheme, host, port, namespace, class name and schema name, but
		// its key property array is empty.
		CIMProperty[] keyProps = {};
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,
				op.getXmlSchemaName());
		// The instance is stored only after both derivations, so mCimInstance is never set to the
		// partly converted tempInst.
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
		if (null != prop)
		{
			// A value that is already typed is returned as is, so converting an instance that was
			// converted before does no harm.
			if (prop.getValue() instanceof CIMDateTimeAbsolute)
			{
				ret = (CIMDateTimeAbsolute) prop.getValue();
			}
			else
			{
				try
				{
					String cimInstStr = (String) prop.getValue();
					// A non-String value fails the cast on the line above and reaches the same
					// catch as a parse error, so both cases give null.
					ret = new CIMDateTimeAbsolute(cimInstStr);
				}
				catch (Throwable e)
				{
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
					String str = (String) prop.getValue();
					// For example "3" gives 3, while "70000" is above the 16-bit limit of 65535,
					// throws, and leaves ret null.
					ret = new UnsignedInteger16(str);
				}
				catch (Throwable e)
				{
					// The failure is only printed, so the caller cannot tell a bad value from an
					// absent property, since both return null.
					e.printStackTrace();
				}
			}
		}
		
		return ret;
   }
}
