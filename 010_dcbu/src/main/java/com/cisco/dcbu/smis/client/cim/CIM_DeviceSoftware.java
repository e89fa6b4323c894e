package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * CIM_DeviceSoftware CIM class.
 * <p>
 * Installed, probably running, software (including firmware) on a device or embedded within another piece of hardware
 * or software.
 * </p>
 *
 */
public interface CIM_DeviceSoftware extends CIMBaseInterface
{
   String getClassVersion();

   String[] getKeyPropertyNames();

   void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;

   CIMObjectPath getAntecedent();

   void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

   CIMObjectPath getDependent();

   /**
    * Purpose is a 16-bit code from 0 to 65535. PurposeDescription is a separate String, and
    * nothing here ties the two together.
    */
   void setPurpose(UnsignedInteger16 purpose) throws IllegalArgumentException;

   UnsignedInteger16 getPurpose();

   void setPurposeDescription(String purposeDescription) throws IllegalArgumentException;

   String getPurposeDescription();

   /**
    * LoadedOnDevice and UpgradeableOnDevice are Boolean wrappers, so null must be handled before
    * unboxing to avoid a NullPointerException.
    */
   void setLoadedOnDevice(Boolean loadedOnDevice) throws IllegalArgumentException;

   Boolean getLoadedOnDevice();

   void setUpgradeableOnDevice(Boolean upgradeableOnDevice) throws IllegalArgumentException;

   Boolean getUpgradeableOnDevice();
}
// end-of CIM_DeviceSoftware.java
