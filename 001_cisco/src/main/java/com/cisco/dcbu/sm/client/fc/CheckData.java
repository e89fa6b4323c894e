package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

/**
 * This class holds information on a particular attribute type
 * which has to be checked for matching between the firmware in
 * the field and the stored policy file.
 */
public class CheckData {
    String[] _attrs;
    IndexCellRenderer _rndr;
    public CheckData(String[] att, IndexCellRenderer rndr)
    {
        _attrs = att;
        _rndr  = rndr;
    }

    public String toString()
    {
        return null;
    }
}
