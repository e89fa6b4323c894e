/*
 * Wraps a CIM instance keyed by a single string property, PRSUniqueName, with further string
 * properties and two unsigned 8-bit properties, SolutionType and DirtyFlag. The constructor gives
 * the instance to CIMBase and then stores it through setCIMInstance. For a client whose toString
 * contains "WSManClient", it is first rebuilt in typeConversion. There, getUnsignedInteger8Value
 * turns string values of the two unsigned properties into UnsignedInteger8, and getStringValue
 * supplies the key for a rebuilt object path. Every getter casts a value read from the inherited
 * mCimInstance, and every setter rejects null before calling the inherited setPropertyValue with a
 * fixed CIM type.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Solution extends CIMBase implements PRS_Solution
{
   private static final String mClassVersion = "2.6.0";
   /**
    * A one-element key list. typeConversion builds the object path from this same property,
    * PRSUniqueName, as a string key. The qualified name allows a reference to a constant declared
    * further down.
    */
   private static final String[] mKeys       = {Solution.CPN_PRSUNIQUENAME };

   // Constructors
   public Solution( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
   {
       super( pWBEMClient, pCIMInstance );

       // If instance is retrieved using wsman, then some of the properties need
       // to be typeconverted since wsman returns CIMDataType.STRING_T for non-string properties
       if( pWBEMClient.toString().contains("WSManClient") )
       {
          // Taken only when the client's toString contains "WSManClient". The rebuilt instance
          // then holds UnsignedInteger8 values for SolutionType and DirtyFlag, which the getters
          // below cast to.
          this.typeConversion(pCIMInstance);
       }
       else
       {
          // Other clients' instances are stored unchanged, so getSolutionType and getDirtyFlag
          // depend on those clients already supplying UnsignedInteger8 values.
          this.setCIMInstance(pCIMInstance);
       }
   } // ctor

   public String getClassVersion()
   {
       return mClassVersion;
   } // getClassVersion

   public String[] getKeyPropertyNames()
   {
       // Returns the shared static array, not a copy, so a caller that writes into it changes the
       // key name every instance reports.
       return mKeys;
   } // getKeyPropertyNames

   //--------------------------
   // Property name and getters/setters

   // Property name: Title
   private static final String CPN_TITLE = "Title";

   public void setTitle( String pTitle) throws IllegalArgumentException
   {
       if (pTitle == null)
       {
           // Every setter in this class refuses null with IllegalArgumentException before writing,
           // so none of them can clear a property.
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_TITLE, CIMDataType.STRING_T, pTitle );
   } // setTitle

   public String getTitle()
   {
       return (String) mCimInstance.getPropertyValue( CPN_TITLE );
   } // getTitle

   // Property name: SolutionAbstract
   private static final String CPN_SOLUTIONABSTRACT = "SolutionAbstract";

   public void setSolutionAbstract( String pSolutionAbstract) throws IllegalArgumentException
   {
       if (pSolutionAbstract == null)
       {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_SOLUTIONABSTRACT, CIMDataType.STRING_T, pSolutionAbstract );
   } // setSolutionAbstract

   public String getSolutionAbstract()
   {
       return (String) mCimInstance.getPropertyValue( CPN_SOLUTIONABSTRACT );
   } // getSolutionAbstract

   // Property name: SolutionType
   private static final String CPN_SOLUTIONTYPE = "SolutionType";

   public void setSolutionType( UnsignedInteger8 pSolutionType) throws IllegalArgumentException
   {
       if (pSolutionType == null)
       {
           throw new IllegalArgumentException();
       }
       // UINT8_T holds values 0 to 255. The argument is already an UnsignedInteger8, so range
       // checking happens when the caller builds it, not here.
       setPropertyValue( CPN_SOLUTIONTYPE, CIMDataType.UINT8_T, pSolutionType );
   } // setSolutionType

   public UnsignedInteger8 getSolutionType()
   {
       // Throws ClassCastException if SolutionType is stored as another type, such as the String a
       // client might return before conversion.
       return (UnsignedInteger8) mCimInstance.getPropertyValue( CPN_SOLUTIONTYPE );
   } // getSolutionType

   // Property name: PRSUniqueName
   private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";

   public void setPRSUniqueName( String pPRSUniqueName) throws IllegalArgumentException
   {
       if (pPRSUniqueName == null)
       {
           throw new IllegalArgumentException();
       }
       // PRSUniqueName is the key named in mKeys. This setter updates the property value only, and
       // the object-path key is set only by typeConversion.
       setPropertyValue( CPN_PRSUNIQUENAME, CIMDataType.STRING_T, pPRSUniqueName );
   } // setPRSUniqueName

   public String getPRSUniqueName()
   {
       return (String) mCimInstance.getPropertyValue( CPN_PRSUNIQUENAME );
   } // getPRSUniqueName

   // Property name: DirtyFlag
   private static final String CPN_DIRTYFLAG = "DirtyFlag";

   public void setDirtyFlag( UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException
   {
       if (pDirtyFlag == null)
       {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_DIRTYFLAG, CIMDataType.UINT8_T, pDirtyFlag );
   } // setDirtyFlag

   public UnsignedInteger8 getDirtyFlag()
   {
       return (UnsignedInteger8) mCimInstance.getPropertyValue( CPN_DIRTYFLAG );
   } // getDirtyFlag

   // Property name: InstanceID
   private static final String CPN_INSTANCEID = "InstanceID";

   public void setInstanceID( String pInstanceID) throws IllegalArgumentException
   {
       if (pInstanceID == null)
       {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
   } // setInstanceID

   public String getInstanceID()
   {
       return (String) mCimInstance.getPropertyValue( CPN_INSTANCEID );
   } // getInstanceID

   // Property name: Caption
   private static final String CPN_CAPTION = "Caption";

   public void setCaption( String pCaption) throws IllegalArgumentException
   {
       if (pCaption == null)
       {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
   } // setCaption

   public String getCaption()
   {
       return (String) mCimInstance.getPropertyValue( CPN_CAPTION );
   } // getCaption


   // Property name: Description
   private static final String CPN_DESCRIPTION = "Description";

   public void setDescription( String pDescription) throws IllegalArgumentException
   {
       if (pDescription == null)
       {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
   } // setDescription

   public String getDescription()
   {
       return (String) mCimInstance.getPropertyValue( CPN_DESCRIPTION );
   } // getDescription

   // Property name: ElementName
   private static final String CPN_ELEMENTNAME = "ElementName";

    
   public void setElementName( String pElementName) throws IllegalArgumentException
   {
       if (pElementName == null)
       {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
   } // setElementName

   public String getElementName()
   {
       return (String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
   } // getElementName

   //--------------------------

   public void initialize(ProviderHandle pHandle)
      throws WBEMException
   {
   } // initialize
   
   private void typeConversion(CIMInstance pInstance)
   {
      // Only SolutionType and DirtyFlag are converted. Title, SolutionAbstract, InstanceID,
      // Caption, Description and ElementName already arrive as strings and pass through
      // deriveInstance unchanged.
      CIMProperty<?>[] propList = new CIMProperty< ? >[] {
          new CIMProperty( CPN_SOLUTIONTYPE,
                                CIMDataType.UINT8_T,
                                getUnsignedInteger8Value(pInstance, CPN_SOLUTIONTYPE)),
                                
         new CIMProperty( CPN_DIRTYFLAG,
                                CIMDataType.UINT8_T,
                                getUnsignedInteger8Value(pInstance, CPN_DIRTYFLAG))
      };                                 
                             
      // Produces a new instance in which the two unsigned properties carry their converted values,
      // which may be null. pInstance itself is not altered.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
         
      // The key is taken as a string through getStringValue, since PRSUniqueName needs no numeric
      // conversion. If its value is not a String, the key value is null.
      CIMProperty<?>[] keyProps = new CIMProperty< ? >[] { 
          new CIMProperty( CPN_PRSUNIQUENAME, 
                                CIMDataType.STRING_T, 
                                getStringValue(pInstance, CPN_PRSUNIQUENAME))
       };

     
      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
                                                  op.getObjectName(), keyProps, op.getXmlSchemaName());
   
      // Attaches the rebuilt path to tempInst, so the stored instance keeps both the converted
      // unsigned values and the PRSUniqueName key.
      this.setCIMInstance(tempInst.deriveInstance(derivedOP));  
   }
   
   /**
    * Retrieves the UnsignedInteger8 property of pPropName from the pInstance.
    * 
    * @param pInstance CIMInstance specifying the instance
    * @param pPropName Property name 
    * @return UnsignedInteger8 value of the pPropName property. null value for property that 
    *                       does not have a value.
    */
   private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
   {
     // Remains null when the property is missing or its value cannot be turned into an
     // UnsignedInteger8.
     UnsignedInteger8 propertyValue = null;
     CIMProperty< ?> property = pInstance.getProperty(pPropName);
    
     if( null != property)
     {
        // A value already typed as UnsignedInteger8 is returned as it is, without parsing.
        if( property.getValue() instanceof UnsignedInteger8 )
        {
           propertyValue = (UnsignedInteger8) property.getValue();
        }
        else
        {
           try
           {
                String strValue = (String)property.getValue();
                // Parses decimal text within 0 to 255. For example, "5" yields 5, while "300" is
                // out of range and "abc" is not a number; both throw NumberFormatException, which
                // is caught below and leaves null.
                propertyValue = new UnsignedInteger8(strValue);
           }
           catch ( Throwable th )
           {
                // Prints and swallows every Throwable, covering a failed String cast and a failed
                // parse, so conversion never aborts the constructor.
                th.printStackTrace();
           }
        }
     }
     
     return propertyValue;
   }
   
   /**
    * Retrieves the String property of pPropName from the pInstance.
    * 
    * @param pInstance CIMInstance specifying the instance
    * @param pPropName Property name 
    * @return String value of the pPropName property. null value for property that 
    *                       does not have a value.
    */
   private String getStringValue(CIMInstance pInstance, String pPropName)
   {
      // Stays null for a missing property, a null value, or a value that is not a String.
      String propertyValue = null;
      CIMProperty< ?> property = pInstance.getProperty(pPropName);
   
      if( null != property)
      {
         try
         {
              // Only a cast, no conversion. A value of another type throws ClassCastException
              // here, which the catch turns into a null result.
              propertyValue = ((String) property.getValue());
         }
         catch( Throwable th )
         {
              th.printStackTrace();
         }
      }
   
      return propertyValue;
   }

} // Solution
