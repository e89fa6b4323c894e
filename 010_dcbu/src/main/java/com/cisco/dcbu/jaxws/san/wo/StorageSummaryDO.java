package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * parent element, contains information about all systems.
 *
 * @see com.cisco.dcbu.jaxws.san.wo.StorageSystemSummaryDO
 */
@XmlType(name = "StorageSummary")
@XmlAccessorType(XmlAccessType.FIELD)
public class StorageSummaryDO implements Serializable {
	
	/**
	 * Changing this value makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Public and marshalled by field. The getter hands out this same array, so changes a caller
	 * makes to its elements are seen here. It may be null when nothing was set.
	 */
	public StorageSystemSummaryDO[] systemList;
	
	/**
	 * Getter for the system summary list
	 * @return system summary list
	 */
	public StorageSystemSummaryDO[] getSystemList() {
		return systemList;
	}
	
	/**
	 * Setter for the system summary list
	 * @param list
	 */
	public void setSystemList(StorageSystemSummaryDO[] list) {
		this.systemList = list;
	}

}
