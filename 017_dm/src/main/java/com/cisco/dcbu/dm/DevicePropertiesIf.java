package com.cisco.dcbu.dm;

public interface DevicePropertiesIf
{
    /**
     * Apply a new property to the device
     */
    void apply();

    /**
     * Select and show this page
     */
    void setVisible();
}
