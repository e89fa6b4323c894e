/*
 * Abstract topology node data object that adds an icon file name to TopoAbstractDto; the name
 * stays null until a subclass sets it.
 */
package com.cisco.dcbu.sm.common.topology.dto;

import com.cisco.dcbu.sm.common.model.BaseModelObject;

public abstract class TopoNodeDto extends TopoAbstractDto {

	protected String iconName = null;
	
	protected TopoNodeDto(BaseModelObject e) {
		super(e);
	}

	public String getIconName() {
		return iconName;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

} /* End of Class TopoNodeDto */
