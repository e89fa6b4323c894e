package com.cisco.dcbu.sme.common;

/**
 * @exclude For each SME key, this enumerated type indicates the current status of the key.
 */
public enum KeyStatusEnum
{
   /**
    * Active keys are rekeyed before Archived keys, matching the rekey state order.
    */
   Active, Archived;
}
