/*
 * Wraps the SMISPoolDO array that sits at the top of the pool tree, bound by JAXB to the XML type
 * PoolList.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PoolList")
@XmlAccessorType(XmlAccessType.FIELD)
public class SMISPoolListDO implements Serializable 
{
    /**
     * JAXB binds this field as poolList whatever the accessor names are.
     */
    SMISPoolDO[] poolList;

	public SMISPoolListDO() {
		super();
	}

	public SMISPoolDO[] getpoolList() {
		return poolList;
	}

	public void setpoolList(SMISPoolDO [] poolList) {
		this.poolList = poolList;
	}
}
