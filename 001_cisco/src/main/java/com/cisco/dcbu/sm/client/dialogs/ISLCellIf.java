/*
 * Declares getPeerISLs, which returns a raw HashMap from each implementer.
 */
package com.cisco.dcbu.sm.client.dialogs;

import java.util.HashMap;

public interface ISLCellIf
{
    public HashMap getPeerISLs();
}
