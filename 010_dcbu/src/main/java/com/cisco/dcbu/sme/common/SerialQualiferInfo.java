/*
 * Abstract base for serial qualifiers; it holds only the type tag that each subclass sets when
 * constructed.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public abstract class SerialQualiferInfo implements Serializable {
	private SerialQualifierTypeEnum type;

	public SerialQualifierTypeEnum getType() {
		return type;
	}

	public void setType(SerialQualifierTypeEnum type) {
		this.type = type;
	}
}
