package com.cisco.dcbu.sm.common.topology.dto;

import com.cisco.dcbu.sm.common.model.EthSwitchBase;

/**
 * This represents the topology object. The actual topology object that the
 * containment browser shows.
 */
public class TopoEthSwitchDto extends TopoNodeDto
{
    private static final long serialVersionUID = 1L;

    /**
     * Kept when the switch object is null.
     */
    protected int modelType                    = 380;
    protected boolean[] _featureFlags;

    // ----------------------------------------------------------------------------------
    // construction

    /**
     * constructor of the Ethernet switch Dto class
     * @param swt - the switch object that the Dto is based on
     */
    public TopoEthSwitchDto(EthSwitchBase swt)
    {
        super(swt);
        if (swt != null)
        {
            this.setIconName("switch.gif");
            this.setModelType(swt.getModelType());
            this.setFeatureFlags(swt.getFeatureFlags());
        }
    }

    // ----------------------------------------------------------------------------------
    // public methods

    public int getModelType()
    {
        return modelType;
    }

    public void setModelType(int modelType)
    {
        this.modelType = modelType;
    }

    public boolean isFeatureEnabled(int featureMask)
    {
        // featureMask is an array index, not a bit mask. The flags array must already be set,
        // which only a non-null switch or setFeatureFlags does, and must be longer than
        // featureMask.
        return _featureFlags[featureMask];
    }

    public void setFeatureFlags(boolean[] flags)
    {
        // Keeps the caller's array, so later changes to it show here.
        _featureFlags = flags;
    }
}
