package com.cisco.dcbu.smis.test.cimparser;

public class CimAssociationNameInfo {

	public CimAssociationNameInfo() {
		
	}

	/**
	 * @return the associationclassName
	 */
	public String getassociationclassName() {
		return associationclassName;
	}

	/**
	 * @param associationclassName the associationclassName to set
	 */
	public void setassociationclassName(String associationclassName) {
		// Holds one association class name; CIMAssociationName creates one per setClassName call.
		this.associationclassName = associationclassName; 
	}

	/**
	 * Parsed values obtained from the input XML
	 */
	private String associationclassName;
}
