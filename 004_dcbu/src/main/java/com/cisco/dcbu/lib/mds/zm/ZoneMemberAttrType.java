/*
 * Wraps a zoneMemberAttr value and renders its label from the MIB enums, which are loaded once at
 * class initialization; -1 means unset and renders as empty text.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

public class ZoneMemberAttrType {
    private int _type;
    public static final MibEnum[] TYPE_ENUM = MibNode.get("zoneMemberAttr").getEnums();

    public ZoneMemberAttrType(int prty) {
        _type = prty;
    }

    public String toString() {
        if (_type == -1) {
            return "";
        }

        return MibEnum.getLabel(TYPE_ENUM, _type);
    }

    public int getMemberAttrType() {
        return _type;
    }
}
