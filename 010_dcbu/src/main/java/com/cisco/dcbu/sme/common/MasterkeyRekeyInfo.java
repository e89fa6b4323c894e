package com.cisco.dcbu.sme.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class represents MasterKey Rekey information for a single cluster. <br/><br/>
 * <b>Usage Notes</b>: <br/>
 * <code>state</code> - The state of the rekey processing. The state can be </br> one of:
 * <ul>
 * <li>None - No rekey operation has been issued</li>
 * <li>Initializing - The rekey operation has been issued and is being initialized</li>
 * <li>Active - The rekey operation is being processed on Active keys</li>
 * <li>ActiveComplete - The rekey operation for Active keys has been completed</li>
 * <li>Archived - The rekey operation is being processed on Archived keys</li>
 * <li>ArchivedComplete - The rekey operation for Archived keys has been completed</li>
 * </ul>
 * <code>description</code> - The status description of the processing </p> <code>errorStatus</code> - The
 * failures that occurred while unwrapping or re-wrapping the keys </p> <code>oldMasterKeyGUID</code> - The
 * GUID of the old master key. </p> <code>newMasterKeyGUID</code> - The GUID of the new master key. </p>
 * <code>totalActiveKeys</code> - The total number of active keys to be wrapped. </p>
 * <code>processedActiveKeys</code> - The number of active keys processed </p> <code>totalArchivedKeys</code>
 * - The total number of archived keys to be wrapped. </p> <code>processedArchivedKeys</code> - The number of
 * archived keys processed </p> <code> errorFlag </code> - Whether an error has been flagged </p>
 */
public class MasterkeyRekeyInfo implements Serializable
{
   /**
    * Fixed at 1, so serialized forms stay readable only while field changes remain compatible.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Stays null until getErrorStatus or setErrorStatus is called.
    */
   private ArrayList<OperationStatus> errorStatus;

   /**
    * Starts null, not MasterkeyRekeyStateEnum.None, until setState is called.
    */
   private MasterkeyRekeyStateEnum state;

   private String description;

   private String oldMasterKeyGUID;

   private String newMasterKeyGUID;

   /**
    * The counts start at 0, and nothing here keeps processed at or below total or keeps them
    * non-negative.
    */
   private int totalActiveKeys;

   private int processedActiveKeys;

   private int totalArchivedKeys;

   private int processedArchivedKeys;

   /**
    * Set independently of errorStatus; adding entries to the error list does not set this flag.
    */
   private boolean errorFlag;

   /**
    * Retrieves the processing errors on the keys that are being re-wrapped, creating the list on first use.
    */
   public ArrayList<OperationStatus> getErrorStatus()
   {
      // The list is created on first use and the stored list itself is returned, so callers add
      // errors to it directly; after setErrorStatus(null) the next call creates a fresh empty
      // list.
      if ( errorStatus == null )
      {
         errorStatus = new ArrayList<OperationStatus>();
      }
      return errorStatus;
   }

   public void setErrorStatus( ArrayList<OperationStatus> errorStatus )
   {
      this.errorStatus = errorStatus;
   }

   public MasterkeyRekeyStateEnum getState()
   {
      return state;
   }

   public void setState( MasterkeyRekeyStateEnum state )
   {
      this.state = state;
   }

   public String getDescription()
   {
      return description;
   }

   public void setDescription( String description )
   {
      this.description = description;
   }

   public String getOldMasterKeyGUID()
   {
      return oldMasterKeyGUID;
   }

   public void setOldMasterKeyGUID( String oldMasterKeyGUID )
   {
      this.oldMasterKeyGUID = oldMasterKeyGUID;
   }

   public String getNewMasterKeyGUID()
   {
      return newMasterKeyGUID;
   }

   public void setNewMasterKeyGUID( String newMasterKeyGUID )
   {
      this.newMasterKeyGUID = newMasterKeyGUID;
   }

   public int getTotalActiveKeys()
   {
      return totalActiveKeys;
   }

   public void setTotalActiveKeys( int totalActiveKeys )
   {
      this.totalActiveKeys = totalActiveKeys;
   }

   public int getProcessedActiveKeys()
   {
      return processedActiveKeys;
   }

   public void setProcessedActiveKeys( int processedActiveKeys )
   {
      this.processedActiveKeys = processedActiveKeys;
   }

   public int getTotalArchivedKeys()
   {
      return totalArchivedKeys;
   }

   public void setTotalArchivedKeys( int totalArchivedKeys )
   {
      this.totalArchivedKeys = totalArchivedKeys;
   }

   public int getProcessedArchivedKeys()
   {
      return processedArchivedKeys;
   }

   public void setProcessedArchivedKeys( int processedArchivedKeys )
   {
      this.processedArchivedKeys = processedArchivedKeys;
   }

   public void setErrorFlag( boolean errorFlag )
   {
      this.errorFlag = errorFlag;
   }

   public boolean isErrorFlag()
   {
      return errorFlag;
   }
}
