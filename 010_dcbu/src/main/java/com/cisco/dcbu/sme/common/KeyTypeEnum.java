package com.cisco.dcbu.sme.common;

/**
 * For each SME key, this enumerated type indicates the type of the key. <br/><br/> <code> None </code> - A
 * key hasn't been created. <br/> <code> MasterKey </code> - A key used to encrypt and decrypt other keys.
 * <br/><br/> <code> MasterKeyShare </code> - A share of a master key. <br/><br/> <code>DiskKey </code> - This
 * key is used to encrypt volume data for a specific disk. <br/><br/> <code> DiskGroupSharedKey </code> - A
 * key shared by the disks of a disk group. <br/><br/> <code>
 * TapeVolumeGroupWrapKey </code> - A key used to wrap/unwrap the volume group key. <br/><br/> <code>
 * TapeVolumeGroupSharedKey </code> - This key is used to encrypt/decrypt volume data for a specific volume
 * group. <br/><br/> <code> TapeVolumeKey </code> - The key of a single tape volume. <br/><br/>
 */
public enum KeyTypeEnum
{
   /**
    * None marks a key not yet created. Declaration order fixes ordinal() and compareTo(), so
    * inserting a type before others shifts every later ordinal.
    */
   None, MasterKey, MasterKeyShare, DiskKey, DiskGroupSharedKey, TapeVolumeGroupWrapKey, TapeVolumeGroupSharedKey, TapeVolumeKey;
}
