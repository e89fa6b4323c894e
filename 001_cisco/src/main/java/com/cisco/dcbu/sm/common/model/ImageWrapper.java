/*
 * Serializable holder that pairs a switch key with an image type string; both stay null until set.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.Serializable;

public class ImageWrapper implements Serializable {
	/**
	 * Package-private, so classes in this package can read the fields directly as well as through
	 * the accessors.
	 */
	WwnKey _switchPK = null;
	String _imageType = null;
	
	public String getImageType() {
		return _imageType;
	}
	public void setImageType(String imageType) {
		_imageType = imageType;
	}
	public WwnKey getSwitchPK() {
		return _switchPK;
	}
	public void setSwitchPK(WwnKey switchPK) {
		_switchPK = switchPK;
	}
}
