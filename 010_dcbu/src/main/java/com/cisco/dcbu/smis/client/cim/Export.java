/*
 * Wraps one CIM_Export association instance, whose keys are references to a CIM_LocalFileSystem
 * and a CIM_Directory, plus an ExportedDirectoryName string. The constructor stores the instance
 * as given, or, for a client whose toString mentions WSManClient, rebuilds it so both references
 * are CIMObjectPath values in the properties and in the object path keys. Setters reject null and
 * write typed values; getters cast what the held instance returns.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Export extends CIMBase implements CIM_Export {
  private static final String mClassVersion = "2.6.0";
  private static final String[] mKeys = {
  		"LocalFS", 
		"Directory", 
  	};

  private static final String CPN_LOCALFS = "LocalFS";
  private static final String CPN_DIRECTORY = "Directory";
  private static final String CPN_EXPORTEDDIRECTORYNAME = "ExportedDirectoryName";

  /** Constructor. */
  public Export(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    // Get everything setup
    super(pWBEMClient, pCIMInstance);
    
    // Check for WSManClient
    if (pWBEMClient.toString().contains("WSManClient")) {
    	// WS-Management instances go through typeConversion so both reference keys become
    	// CIMObjectPath objects before anything reads them.
    	typeConversion(pCIMInstance);
    } else {
    	setCIMInstance(pCIMInstance);
    }
  } // end ctor

  @Override
  public String getClassVersion() {
    return mClassVersion;
  }

  @Override
  public String[] getKeyPropertyNames() {
    return mKeys;
  }

  // LocalFS
  @Override
  public void setLocalFS(CIMObjectPath pLocalFS) throws IllegalArgumentException {
    if(pLocalFS == null) {
      throw new IllegalArgumentException();
    }
    // The data type names the referenced class, so the property is stored as a reference to
    // CIM_LocalFileSystem rather than as a string.
    setPropertyValue(CPN_LOCALFS, new CIMDataType("CIM_LocalFileSystem"), pLocalFS);
  }

  @Override
  public CIMObjectPath getLocalFS() {
    // Returns null when LocalFS is absent; a String value left unconverted would fail this cast.
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_LOCALFS);
  }

  // Directory
  @Override
  public void setDirectory(CIMObjectPath pDirectory) throws IllegalArgumentException {
    if(pDirectory == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DIRECTORY, new CIMDataType("CIM_Directory"), pDirectory);
  }

  @Override
  public CIMObjectPath getDirectory() {
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DIRECTORY);
  }

  // ExportedDirectoryName
  @Override
  public void setExportedDirectoryName(String pExportedDirectoryName) throws IllegalArgumentException {
    if(pExportedDirectoryName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_EXPORTEDDIRECTORYNAME, CIMDataType.STRING_T, pExportedDirectoryName);
  }

  @Override
  public String getExportedDirectoryName() {
    return (String)mCimInstance.getPropertyValue(CPN_EXPORTEDDIRECTORYNAME);
  }

  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }

	/***
	 * WS management has issues with keys, so fix them as necessary
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
		// First the property list
		CIMProperty<?>[] propList = {
				new CIMProperty<CIMObjectPath>(CPN_LOCALFS, new CIMDataType("CIM_LocalFileSystem"), getCIMObjectPathValue(pInstance, CPN_LOCALFS)),
				new CIMProperty<CIMObjectPath>(CPN_DIRECTORY, new CIMDataType("CIM_Directory"), getCIMObjectPathValue(pInstance, CPN_DIRECTORY)),
		};

		// Only the two references are retyped; ExportedDirectoryName is left as it came.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Then the Key list
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(CPN_LOCALFS, new CIMDataType("CIM_LocalFileSystem"), getCIMObjectPathValue(pInstance, CPN_LOCALFS)),
				new CIMProperty<CIMObjectPath>(CPN_DIRECTORY, new CIMDataType("CIM_Directory"), getCIMObjectPathValue(pInstance, CPN_DIRECTORY)),
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// The new path copies every part of the original except the keys, which become the two
		// typed references; a key that was missing or failed to convert is carried with a null
		// value.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// Applying the path after the property pass leaves both typed properties and typed keys in
		// the stored instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that is already a reference passes through. Otherwise it must be a String
			// that CIMObjectPath can build a path from; any failure there, including a non-String
			// value, is printed and leaves null.
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

}
