/*
 * Identifies an AAA application entry by three enums: application type, sub-type and function. The
 * int constructor maps raw numbers through each enum's valueOf(int), so an unmatched number
 * becomes UNKNOWN instead of failing. toString joins the three descriptions.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AaaAppServerKey")
public class AaaAppServerKeyDO implements Serializable 
{
	AaaAppTypeDO type;
	AaaAppSubTypeDO subtype;
	AaaFunctionDO function;

	/**
	 * This constructor is for JAXB and subclasses, and it leaves all three fields null.
	 */
	protected AaaAppServerKeyDO() {}

	/**
	 * Example: (2, 1, 3) gives LOGIN, ALL, ACCOUNTING, and (9, 1, 3) gives UNKNOWN, ALL,
	 * ACCOUNTING.
	 */
	public AaaAppServerKeyDO(int tVal, int sVal, int fVal) {
		this.type = AaaAppTypeDO.valueOf(tVal);
		this.subtype = AaaAppSubTypeDO.valueOf(sVal);
		this.function = AaaFunctionDO.valueOf(fVal);
	}

	public AaaAppServerKeyDO(AaaAppTypeDO type, AaaAppSubTypeDO subtype, AaaFunctionDO function) {
		this.type = type;
		this.subtype = subtype;
		this.function = function;
	}

	public AaaAppTypeDO getType() {
		return type;
	}

	public void setType(AaaAppTypeDO type) {
		this.type = type;
	}

	public AaaAppSubTypeDO getSubtype() {
		return subtype;
	}

	public void setSubtype(AaaAppSubTypeDO subtype) {
		this.subtype = subtype;
	}

	public AaaFunctionDO getFunction() {
		return function;
	}

	public void setFunction(AaaFunctionDO function) {
		this.function = function;
	}
	
	/**
	 * Example: LOGIN, ALL, ACCOUNTING prints "login, all, accounting". All three fields must be
	 * non-null, which the int constructor guarantees because valueOf never returns null.
	 */
	@Override
	public String toString() {
		return type.getDescription() + ", " + subtype.getDescription() + ", " + function.getDescription(); 
	}

}
