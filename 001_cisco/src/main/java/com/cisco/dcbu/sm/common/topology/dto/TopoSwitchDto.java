/*
 * Switch data object that copies model type, platform flags, VSAN ids and feature flags from a
 * SwitchBase, and answers model questions by passing the model type to TopoUtility.
 */
package com.cisco.dcbu.sm.common.topology.dto;

import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.topology.utility.TopoUtility;

public class TopoSwitchDto extends TopoNodeDto {
	
	private static final long serialVersionUID = 1L;
	
    /**
     * Kept only when the constructor receives a null base; otherwise replaced by the base's model
     * type.
     */
    protected int		 modelType = 380;
	protected boolean	 isMDS = false;
	
	/**
	 * Indexed directly by feature number in isFeatureEnabled.
	 */
	protected boolean _featureFlags[];

	private boolean isN5K = false;
	private boolean isUCS = false;
	private boolean isVdc = false;
	private boolean isN7K = false;
	
	public TopoSwitchDto(SwitchBase switchBase) {
		super(switchBase);
		if (switchBase != null) {
			setIconName("switch.gif");
			setModelType(switchBase.getModelType());
			setMDS(switchBase.isMDS());
			setN5K(switchBase.isN5K());
			setUCS(switchBase.isUCS());
			setN7K(switchBase.isN7K());
			setVdc(switchBase.isVdc());
			setVsanIds(switchBase.getVsanIds());
			setFeatureFlags(switchBase.getFeatureFlags());
		}
	}

	public int getModelType() {
		return modelType;
	}

	public void setModelType(int modelType) {
		this.modelType = modelType;
	}

	public boolean isMDS() {
		return isMDS;
	}

	public void setMDS(boolean isMDS) {
		this.isMDS = isMDS;
	}

	// TopoUtility Methods
	public boolean isQuail() {
		// These three results follow whatever setModelType last stored, not the base object.
		return TopoUtility.isQuail(modelType);
	}

	public boolean isMdsDirector() {
		return TopoUtility.isMdsDirector(modelType);
	}

	public boolean isSN5428() {
		return TopoUtility.isSN5428( modelType );
	}

	public boolean isN5K() {
		return isN5K;
	}

	public void setN5K(boolean isN5K) {
		this.isN5K = isN5K;
	}

	public boolean isUCS() {
		return isUCS;
	}

	public void setUCS(boolean isUCS) {
		this.isUCS = isUCS;
	}

	public boolean isVdc() {
		return isVdc;
	}

	public void setVdc(boolean isVdc) {
		this.isVdc = isVdc;
	}

	public boolean isN7K() {
		return isN7K;
	}

	public void setN7K(boolean isN7K) {
		this.isN7K = isN7K;
	}
	
	public boolean isMemberOfGroup(GroupBase group) {
		// Membership is tested with the key from getPK, so the group must be non-null.
		if (group.hasMember(getPK())) {
			return true;
		}
		return false;
	}
	
	public boolean isFeatureEnabled(int featureMask) {
		// featureMask is an array index, not a bit mask: the flags array must be set and longer
		// than the index, e.g. index 3 needs length 4, or an exception is thrown.
		return _featureFlags[featureMask];
	}
	
	public void setFeatureFlags(boolean flags[]) {
		// The caller's array itself is stored, so later changes to it show up in isFeatureEnabled.
		this._featureFlags = flags;
	}

} /* End of Class TopoSwitchDto */
