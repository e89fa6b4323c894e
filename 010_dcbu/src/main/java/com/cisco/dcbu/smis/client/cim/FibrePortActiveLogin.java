/*
 * Wraps a CIM instance describing an active login between two fibre ports and exposes typed
 * getters and setters for its eleven properties. The constructor chooses between two paths. If the
 * client's string form contains "WSManClient", the incoming values, which may arrive as strings,
 * are converted into typed CIM values and a rebuilt instance and object path are stored. For any
 * other client, the instance is stored as given. Setters reject null and write through the
 * inherited setPropertyValue, while getters read the inherited mCimInstance and cast.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class FibrePortActiveLogin extends CIMBase implements CIM_FibrePortActiveLogin {
   /**
    * Returned unchanged by getClassVersion.
    */
   private static final String mClassVersion = "2.10.0";

   private static final String CPN_LOGINORIGINATOR = "LoginOriginator";
   private static final String CPN_LOGINRESPONDER = "LoginResponder";
   private static final String CPN_NEGOTIATEDCOS = "NegotiatedCOS";
   private static final String CPN_NEGOTIATEDFRAMESIZE = "NegotiatedFrameSize";
   private static final String CPN_NEGOTIATEDSPEED = "NegotiatedSpeed";
   private static final String CPN_ACKMODEL = "ACKModel";
   private static final String CPN_BUFFERTOBUFFERMODEL = "BufferToBufferModel";
   private static final String CPN_ORIGINATORBUFFERCREDIT = "OriginatorBufferCredit";
   private static final String CPN_RESPONDERBUFFERCREDIT = "ResponderBufferCredit";
   private static final String CPN_ORIGINATORENDCREDIT = "OriginatorEndCredit";
   private static final String CPN_RESPONDERENDCREDIT = "ResponderEndCredit";

   /**
    * Key property names in the order getKeyPropertyNames reports them. typeConversion builds the
    * same three names into the keys of the rebuilt object path, so a change here must be mirrored
    * there. The same array object is returned on every call.
    */
   private static final String[] mKeys = new String[]{CPN_LOGINORIGINATOR, CPN_LOGINRESPONDER, CPN_NEGOTIATEDCOS};

   /**
    * super runs first, so the inherited client reference exists before either branch stores an
    * instance.
    */
   public FibrePortActiveLogin(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
      super(pWBEMClient, pCIMInstance);
      // The branch is chosen by text match on toString. For example, a client whose string is
      // "...WSManClient@1a2b" goes through typeConversion, and any other client skips conversion.
      if (pWBEMClient.toString().contains("WSManClient")) {
         typeConversion(pCIMInstance);
      } else {
         // This path assumes the client already delivered typed values, so the getters' casts
         // apply to them directly.
         setCIMInstance(pCIMInstance);
      }
   }

   @Override
   public String getClassVersion() {
      return mClassVersion;
   }

   @Override
   public String[] getKeyPropertyNames() {
      return mKeys;
   }

   @Override
   public void setLoginOriginator(CIMObjectPath pLoginOriginator)
      throws IllegalArgumentException {
      // A null argument throws IllegalArgumentException and nothing is written. A non-null path is
      // stored with the reference type "CIM_FibrePort", the same type typeConversion uses.
      if (pLoginOriginator != null)
         setPropertyValue(CPN_LOGINORIGINATOR, new CIMDataType("CIM_FibrePort"), pLoginOriginator);
      else
         throw new IllegalArgumentException();
   }

   @Override
   public CIMObjectPath getLoginOriginator() {
      // The cast assumes the stored value is a CIMObjectPath. On the WS-Man path
      // getCIMObjectPathValue produces that type, and on the other path the client must have
      // supplied it.
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_LOGINORIGINATOR);
   }

   @Override
   public void setLoginResponder(CIMObjectPath pLoginResponder)
      throws IllegalArgumentException {
      if (pLoginResponder != null)
         setPropertyValue(CPN_LOGINRESPONDER, new CIMDataType("CIM_FibrePort"), pLoginResponder);
      else
         throw new IllegalArgumentException();
   }

   @Override
   public CIMObjectPath getLoginResponder() {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_LOGINRESPONDER);
   }

   @Override
   public void setNegotiatedCOS(UnsignedInteger16 pNegotiatedCOS)
      throws IllegalArgumentException {
      // NegotiatedCOS is one of the three keys, but this setter writes only the property value
      // through setPropertyValue, exactly as it does for non-key properties.
      if (pNegotiatedCOS != null)
         setPropertyValue(CPN_NEGOTIATEDCOS, CIMDataType.UINT16_T, pNegotiatedCOS);
      else
         throw new IllegalArgumentException();
   }

   @Override
   public UnsignedInteger16 getNegotiatedCOS() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NEGOTIATEDCOS);
   }

   @Override
   public void setNegotiatedFrameSize(UnsignedInteger64 pNegotiatedFrameSize)
      throws IllegalArgumentException {
      // Frame size, speed and the four credit fields are all stored as UINT64_T, matching the
      // UnsignedInteger64 casts in their getters.
      if (pNegotiatedFrameSize != null)
         setPropertyValue(CPN_NEGOTIATEDFRAMESIZE, CIMDataType.UINT64_T, pNegotiatedFrameSize);
      else
         throw new IllegalArgumentException();
   }

   @Override
   public UnsignedInteger64 getNegotiatedFrameSize() {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_NEGOTIATEDFRAMESIZE);
   }

   @Override
   public void setNegotiatedSpeed(UnsignedInteger64 pNegotiatedSpeed)
      throws IllegalArgumentException {
      if (pNegotiatedSpeed != null)
         setPropertyValue(CPN_NEGOTIATEDSPEED, CIMDataType.UINT64_T, pNegotiatedSpeed);
      else
         throw new IllegalArgumentException();
   }

   @Override
   public UnsignedInteger64 getNegotiatedSpeed() {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_NEGOTIATEDSPEED);
   }

   @Override
   public void setACKModel(UnsignedInteger16 pACKModel)
      throws IllegalArgumentException {
      // ACKModel and BufferToBufferModel are UINT16_T, like NegotiatedCOS, and so go through the
      // 16-bit helper in typeConversion.
      if (pACKModel != null)
         setPropertyValue(CPN_ACKMODEL, CIMDataType.UINT16_T, pACKModel);
      else
         throw new IllegalArgumentException();
   }

   @Override
   public UnsignedInteger16 getACKModel() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACKMODEL);
   }

   @Override
   public void setBufferToBufferModel(UnsignedInteger16 pBufferToBufferModel)
      throws IllegalArgumentException {
      if (pBufferToBufferModel != null)
         setPropertyValue(CPN_BUFFERTOBUFFERMODEL, CIMDataType.UINT16_T, pBufferToBufferModel);
      else
         throw new IllegalArgumentException();
   }

   @Override
   public UnsignedInteger16 getBufferToBufferModel() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_BUFFERTOBUFFERMODEL);
   }

   @Override
   public void setOriginatorBufferCredit(UnsignedInteger64 pOriginatorBufferCredit)
      throws IllegalArgumentException {
      if (pOriginatorBufferCredit != null)
         setPropertyValue(CPN_ORIGINATORBUFFERCREDIT, CIMDataType.UINT64_T, pOriginatorBufferCredit);
      else
         throw new IllegalArgumentException();
   }

   @Override
   public UnsignedInteger64 getOriginatorBufferCredit() {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_ORIGINATORBUFFERCREDIT);
   }

   @Override
   public void setResponderBufferCredit(UnsignedInteger64 pResponderBufferCredit)
      throws IllegalArgumentException {
      if (pResponderBufferCredit != null)
         setPropertyValue(CPN_RESPONDERBUFFERCREDIT, CIMDataType.UINT64_T, pResponderBufferCredit);
      else
         throw new IllegalArgumentException();
   }

   @Override
   public UnsignedInteger64 getResponderBufferCredit() {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_RESPONDERBUFFERCREDIT);
   }

   @Override
   public void setOriginatorEndCredit(UnsignedInteger64 pOriginatorEndCredit)
      throws IllegalArgumentException {
      if (pOriginatorEndCredit != null)
         setPropertyValue(CPN_ORIGINATORENDCREDIT, CIMDataType.UINT64_T, pOriginatorEndCredit);
      else
         throw new IllegalArgumentException();
   }

   @Override
   public UnsignedInteger64 getOriginatorEndCredit() {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_ORIGINATORENDCREDIT);
   }

   @Override
   public void setResponderEndCredit(UnsignedInteger64 pResponderEndCredit)
      throws IllegalArgumentException {
      if (pResponderEndCredit != null)
         setPropertyValue(CPN_RESPONDERENDCREDIT, CIMDataType.UINT64_T, pResponderEndCredit);
      else
         throw new IllegalArgumentException();
   }

   @Override
   public UnsignedInteger64 getResponderEndCredit() {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_RESPONDERENDCREDIT);
   }

   /**
    * The body is empty, so calling this leaves the wrapped instance as it was.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException {
   }

   /**
    * Runs in two steps whose order matters. First every property is replaced by a typed copy
    * through deriveInstance. Then a new object path is built from the original path's scheme,
    * host, port, namespace, class name and schema, with the three typed keys, and attached by a
    * second deriveInstance. A property whose value cannot be converted ends up null rather than
    * stopping construction.
    */
   @SuppressWarnings({ "unchecked", "rawtypes" })
   private void typeConversion(CIMInstance pInstance) {
      CIMProperty[] propList = new CIMProperty[] {
         new CIMProperty(CPN_LOGINORIGINATOR, new CIMDataType("CIM_FibrePort"), getCIMObjectPathValue(pInstance, CPN_LOGINORIGINATOR)),
         new CIMProperty(CPN_LOGINRESPONDER, new CIMDataType("CIM_FibrePort"), getCIMObjectPathValue(pInstance, CPN_LOGINRESPONDER)),
         new CIMProperty(CPN_NEGOTIATEDCOS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NEGOTIATEDCOS)),
         new CIMProperty(CPN_NEGOTIATEDFRAMESIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_NEGOTIATEDFRAMESIZE)),
         new CIMProperty(CPN_NEGOTIATEDSPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_NEGOTIATEDSPEED)),
         new CIMProperty(CPN_ACKMODEL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACKMODEL)),
         new CIMProperty(CPN_BUFFERTOBUFFERMODEL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_BUFFERTOBUFFERMODEL)),
         new CIMProperty(CPN_ORIGINATORBUFFERCREDIT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ORIGINATORBUFFERCREDIT)),
         new CIMProperty(CPN_RESPONDERBUFFERCREDIT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_RESPONDERBUFFERCREDIT)),
         new CIMProperty(CPN_ORIGINATORENDCREDIT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ORIGINATORENDCREDIT)),
         new CIMProperty(CPN_RESPONDERENDCREDIT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_RESPONDERENDCREDIT))
      };
      // The derived instance keeps the original object path at this point. That is why the second
      // deriveInstance below is needed before the result is stored.
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // These three entries repeat the first three of propList, so the path's keys hold the same
      // typed values as the properties.
      CIMProperty[] keyProps = new CIMProperty[] {
         new CIMProperty(CPN_LOGINORIGINATOR, new CIMDataType("CIM_FibrePort"), getCIMObjectPathValue(pInstance, CPN_LOGINORIGINATOR)),
         new CIMProperty(CPN_LOGINRESPONDER, new CIMDataType("CIM_FibrePort"), getCIMObjectPathValue(pInstance, CPN_LOGINRESPONDER)),
         new CIMProperty(CPN_NEGOTIATEDCOS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NEGOTIATEDCOS)),
      };
      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
            op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

      // Only the instance carrying both the typed properties and the rebuilt path is stored; the
      // intermediate tempInst is dropped.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   /**
    * Returns null when the property is absent. An existing CIMObjectPath value is passed through,
    * and any other value is treated as a string and parsed into a path.
    */
   private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
      CIMObjectPath propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof CIMObjectPath) {
            propertyValue = (CIMObjectPath) property.getValue();
         } else {
            try {
               // The String cast sits inside the try block. A value that is neither a
               // CIMObjectPath nor a String therefore raises ClassCastException here and is caught
               // below rather than escaping the constructor.
               String strValue = (String) property.getValue();
               propertyValue = new CIMObjectPath(strValue);
            } catch (Throwable th) {
               // Catching Throwable means any parse or cast failure only prints a stack trace, and
               // the method returns null.
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

   /**
    * Works the same way as the path helper for 16-bit values. For example, "8" becomes
    * UnsignedInteger16 8, while "70000" lies outside 0 to 65535, so the constructor throws, the
    * trace is printed and null is returned.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
      UnsignedInteger16 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof UnsignedInteger16) {
            propertyValue = (UnsignedInteger16) property.getValue();
         } else {
            try {
               String strValue = (String) property.getValue();
               propertyValue = new UnsignedInteger16(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

   /**
    * Works the same way for 64-bit values. For example, "18446744073709551615", which is above
    * Long.MAX_VALUE, still parses, because UnsignedInteger64 covers 0 to 2^64 minus 1.
    */
   private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
      UnsignedInteger64 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof UnsignedInteger64) {
            propertyValue = (UnsignedInteger64) property.getValue();
         } else {
            try {
               String strValue = (String) property.getValue();
               // Text that is not a plain unsigned decimal number, such as "-1" or "", fails here
               // and leads to a null return.
               propertyValue = new UnsignedInteger64(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

}
