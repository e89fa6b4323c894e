/*
 * Feeds a DBEntryDO's rows to a JasperReports fill one at a time. next advances index,
 * getFieldValue reads that row's column, and moveFirst rewinds so the data can be filled again.
 */
package com.cisco.dcbu.sm.server.web.jasper.report;

import com.cisco.dcbu.jaxws.wo.DBEntryDO;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

public class DBEntryDODataSource implements JRRewindableDataSource{
	private DBEntryDO dbEntryDO;
	/**
	 * -1 before the first next, so the first call lands on row 0.
	 */
	private int index = -1;
	
	public DBEntryDODataSource(final DBEntryDO dbEntryDO){
		this.dbEntryDO = dbEntryDO;
	}

	/**
	 * Returns false for a null entry, null rows, or an index past getRowSize; index still
	 * advances.
	 */
	public boolean next(){
		index ++;
		
		if(dbEntryDO != null){
			if(dbEntryDO.getRows() != null){
				if( index >= dbEntryDO.getRowSize()){return false;};
			}else{
				return false;
			}
		}else{
			return false;
		}

		return true;
	}

	public Object getFieldValue(JRField jrField) throws JRException {
		
		String fieldName = jrField.getName();
		
		//The scope field is displayed differently according to the Network type 
		if(fieldName.equalsIgnoreCase("Scope")){
			
			//Need to know the network type
			int columnIndex = JasperReportUtil.getColumnIndex(dbEntryDO, "Network");	
			String value = dbEntryDO.getRows()[index].getEntry()[columnIndex];
			
			if (value.equalsIgnoreCase("SAN")){
				columnIndex = JasperReportUtil.getColumnIndex(dbEntryDO, "Fabric");	
				value = dbEntryDO.getRows()[index].getEntry()[columnIndex];
				
				return value;
			}
			
			return value;
		}
		
		int columnIndex = JasperReportUtil.getColumnIndex(dbEntryDO, fieldName);
		
		// Other fields are found by column name; -1 means unknown and throws.
		if(columnIndex != -1){
			return dbEntryDO.getRows()[index].getEntry()[columnIndex];
		}else{		
			throw new JRException("Unknown column name : " + fieldName);
		}
	}
	
	public void moveFirst() {
		index = -1;
		
	}
	
	public int getIndex(){
		return index;
	}
}
