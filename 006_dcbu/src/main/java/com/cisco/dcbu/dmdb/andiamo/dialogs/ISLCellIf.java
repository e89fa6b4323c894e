package com.cisco.dcbu.dmdb.andiamo.dialogs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A table whose ISL column is edited with an ISLCellEditor: the editor hands back the ISL, switch
 * and NPV ISL lists it has fetched, so the table can keep them for its other cells.
 */
public interface ISLCellIf
{
    public void ISLCellEditorCB(HashMap ISLMap, HashMap switchHash, ArrayList npvISLList);
}
