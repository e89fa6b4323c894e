/*
 * Holds a tabular result as column names plus DBRowAdvDO rows, with an error code and cause for a
 * failed result. JAXB binds the fields directly.
 */
package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DBEntryAdv")
@XmlAccessorType(XmlAccessType.FIELD)
public class DBEntryAdvDO implements Serializable
{
	String [] column;
  	DBRowAdvDO [] row;
  	/**
  	 * errCode and errorCause are set only by the two-argument constructor or by JAXB; this class
  	 * has no getters for them.
  	 */
  	int errCode = 0;
  	String errorCause = null;

  	public DBEntryAdvDO(){
	}

  	public DBEntryAdvDO(int err,String cause){
  		errCode = err;
  		errorCause = cause;
  	}

	public String [] getColumn(){
		return column;
	}
 
 	public void setColumn(String [] col){
 		column = col;
 	}

 	public void setRow(DBRowAdvDO [] row){
 		this.row = row;
 	}

 	/**
 	 * Returns 0 when no rows were set, so callers can size loops without a null check; getRows
 	 * still returns null in that case.
 	 */
 	public int getRowSize(){
 		if (row == null)
 			return 0;
 		return row.length;
 	}

 	public DBRowAdvDO[] getRows(){
 		return row;
 	}
}
