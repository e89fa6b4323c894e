/*
 * Same shape as DBEntryAdvDO but with DBRowDO rows: column names, rows, and an error code and
 * cause for a failed result.
 */
package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DBEntry")
@XmlAccessorType(XmlAccessType.FIELD)
public class DBEntryDO implements Serializable
{
	String [] column;
  	DBRowDO [] row;
  	int errCode = 0;
  	String errorCause = null;

  	public DBEntryDO(){
	}

  	/**
  	 * Builds an error result in which column and row stay null, so getRowSize returns 0.
  	 */
  	public DBEntryDO(int err,String cause){
  		errCode = err;
  		errorCause = cause;
  	}

	public String [] getColumn(){
		return column;
	}
  
 	public void setColumn(String [] col){
 		column = col;
 	}

 	 public void setRow(DBRowDO [] row){
 		this.row = row;
 	}

 	public int getRowSize(){
 		if (row == null)
 			return 0;
 		return row.length;
 	}

 	public DBRowDO[] getRows(){
 		return row;
 	}
}
