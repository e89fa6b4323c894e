/*
 * Callback through which a date chooser hands the picked date to its owner.
 */
package com.cisco.dcbu.lib.jnm;

import java.util.Date;

public interface JCalendarCallbackIf
  {
  public void JCalendarCB( Date date );
  }
