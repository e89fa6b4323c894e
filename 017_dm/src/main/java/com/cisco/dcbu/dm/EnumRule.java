package com.cisco.dcbu.dm;

/**
 * Rule that enables or disables a dependent form component when a source
 * form component has a given enum value.
 */
public final class EnumRule
{
    // index of the source component in form
    int _srcIndex;
    // enum of the source component the rule applies to
    String _enum;
    // index of the dependent component in form
    int _dstIndex;
    // enable dependent, or disable
    boolean _enabled;

    /**
     * No check is made that the indexes are within the form or that the enum is non-null.
     */
    public EnumRule(int srcIndex, String en, int dstIndex, boolean enabled)
    {
        _srcIndex = srcIndex;
        _enum = en;
        _dstIndex = dstIndex;
        _enabled = enabled;
    }
}
