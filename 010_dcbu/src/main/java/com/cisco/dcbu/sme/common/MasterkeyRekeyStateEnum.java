package com.cisco.dcbu.sme.common;

/**
 * @exclude This enumerated type indicates the current status of processing the keys of a cluster in a
 *          <code>rekey</code> request. </p> <code>None
 *          </code> - When no rekey operation has been performed. </p> <code>Initializing </code> - A rekey
 *          operation has been issued and is waiting to start processing the keys. </p> <code>Active
 *          </code> - A rekey operation has been issued and the active keys are being re-wrapped.</p>
 *          <code>ActiveComplete </code> - A rekey operation has been issued and all active keys have been
 *          re-wrapped</p> <code> Archived </code> - A rekey operation has been issued and the archived keys are being re-wrapped.</p>
 *          <code>ArchivedComplete </code> - A rekey operation has been issued and all archived keys have been
 *          re-wrapped</p>
 */
public enum MasterkeyRekeyStateEnum
{
   /**
    * Declared in the order a rekey moves through, from None to ArchivedComplete, so ordinal
    * comparison follows progress; a state inserted in the middle shifts all later ordinals.
    */
   None, Initializing, Active, ActiveComplete, Archived, ArchivedComplete
}
