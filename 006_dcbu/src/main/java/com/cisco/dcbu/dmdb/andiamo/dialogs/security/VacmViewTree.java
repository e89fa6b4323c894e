package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.lib.snmp.SnmpVar;

/**
 * One row of the SNMP view-based access control view tree family: a view name, the subtree OID
 * it covers, the subtree mask and the type (1 include, 2 exclude).
 */
public class VacmViewTree {
    String _viewName;
    int[] _subTree;
    SnmpVar _mask;
    SnmpVar _type;

    public VacmViewTree(String viewName, int[] subTree, SnmpVar mask, SnmpVar type) {
        _viewName = viewName;
        _subTree = subTree;
        _mask = mask;
        _type = type;
    }

    public String getViewName() {
        return _viewName;
    }

    public int[] getSubTree() {
        return _subTree;
    }

    public SnmpVar getMask() {
        return _mask;
    }

    public SnmpVar getType() {
        return _type;
    }
}
