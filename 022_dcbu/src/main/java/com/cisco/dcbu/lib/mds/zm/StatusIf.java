/*
 * Callbacks through which an action reports progress, errors and completion.
 */
package com.cisco.dcbu.lib.mds.zm;

public interface StatusIf
{
   public void setStatus(String message);
   public void handleError(Exception []errors);
   public void dispose();
   public void  actionFinished();
}
