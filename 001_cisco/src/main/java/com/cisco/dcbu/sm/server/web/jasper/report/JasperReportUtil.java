/*
 * Static helpers that turn report column definitions into the forms the builders need.
 * "title:property" header strings are split into titles and properties, nested ColumnSet trees are
 * counted or matched to bean property descriptors, and DBEntryDO column names are found by title.
 * File paths are resolved under the mds.nmsRoot system property. Apart from the logger and the
 * delimiter, no state is kept.
 */
package com.cisco.dcbu.sm.server.web.jasper.report;

import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.sm.common.model.TableColumn;
import com.cisco.dcbu.sm.server.web.report.ColumnSet;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.util.Collection;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

public class JasperReportUtil {
	
	private static Logger _Logger = Logger.getLogger("fms");
	
	/**
	 * split takes a regex, and ':' has no special meaning in one, so it matches literally.
	 */
	public static final String DELIMITER = ":";
	
	/**
	 * Returns true at the first ColumnSet whose header is non-empty; a null collection is logged
	 * as an error and gives false.
	 */
	public static boolean isNestedColumn(Collection<ColumnSet> columnSets) {
		if (_Logger.isTraceEnabled()) {
			_Logger.info("inside isNestedColumn()");
		}
		if (columnSets != null) {
			for (ColumnSet column : columnSets) {
				if (column.getHeader() != null && !column.getHeader().equals("")) {
					_Logger.info("Nested Column true !!!!");
					return true;
				}
			}
		} else {
			_Logger.error("isNestedColumn() -> columnSets null !!!");
		}
		return false;
	}
	public static boolean isNestedColumn(String[] columnHeader) {
		if (_Logger.isTraceEnabled()) {
			_Logger.info("inside isNestedColumn()");
		}
		if (columnHeader != null) {
			for (int idx=0;idx<columnHeader.length;idx++) {
				// Each entry must contain the delimiter; "Name" alone splits into one element and
				// index 1 throws. "Name:null" has the property "null" and counts as nested.
				String[] strArray = columnHeader[idx].split(DELIMITER);
				String property = strArray[1];
				
				if (property == null || property.equals("null")) {
					return true;
				}	
			}
		} else {
			_Logger.error("isNestedColumn() -> columnHeader[] null !!!");
		}
		return false;
	}
	/**
	 * Takes the second part of each entry, so "Port:portName" gives "portName" and "a:b:c" gives
	 * "b"; the result keeps the input order.
	 */
	public static String[] getColumnProperty(String[] columnHeader) {
		if (_Logger.isTraceEnabled()) {
			_Logger.info("Inside getColumnProperty() !!!");
			_Logger.info("columnHeader.length: " + columnHeader.length);
		}
		String[] columnProperty = new String[columnHeader.length];
		
		if (columnHeader != null) {
			for (int idx=0;idx<columnHeader.length;idx++) {
				String[] strArray = columnHeader[idx].split(DELIMITER);
				columnProperty[idx] = strArray[1];	
			}
		} 
		return columnProperty;
	}
	/**
	 * Takes the part before the first delimiter, so "Port:portName" gives "Port".
	 */
	public static String[] getColumnTitle(String[] columnHeader) {
		if (_Logger.isTraceEnabled()) {
			_Logger.info("Inside getColumnTitle() !!!");
			_Logger.info("columnHeader.length: " + columnHeader.length);
		}
		String[] columnTitle = new String[columnHeader.length];
		
		if (columnHeader != null) {
				for (int idx=0;idx<columnHeader.length;idx++) {
					String[] strArray = columnHeader[idx].split(DELIMITER);
					columnTitle[idx] = strArray[0];	
			}
		} 
		return columnTitle;
	}

	/**
	 * Counts TableColumn leaves at any depth and adds them to the starting size. With size 0,
	 * [TableColumn, ColumnSet{TableColumn, TableColumn}] gives 3, and other element types add
	 * nothing.
	 */
	public static int getColumnSetsSize(Collection columnSets, int size) {
		
		if(columnSets == null){
			return size;
		}
		for(Object column: columnSets){
			if(column instanceof TableColumn) {
				size ++;
			}  else if(column instanceof ColumnSet) {
				size = getColumnSetsSize(((ColumnSet)column).getColumnSet(), size);
			}
		}
		return size;
	}

	/**
	 * Fills the properties array in place, depth first, putting each TableColumn's descriptor into
	 * the first null slot. When the array is full, further columns are skipped. Any element that
	 * is not a TableColumn is cast to ColumnSet, and an exception is logged and stops the walk.
	 */
	public static void updateColumnProperty(Collection columnSetCol, PropertyDescriptor[] properties, Object dataObj) {
		
		try {
			for(Object obj: columnSetCol) {
				if(obj instanceof TableColumn) {
					for(int idx=0; idx<properties.length; idx++) {
						if (properties[idx]==null) {
							properties[idx] = PropertyUtils.getPropertyDescriptor(dataObj, ((TableColumn)obj).getProperty());
							break;
						} else {
							continue;
						}
					}
				} else {
					updateColumnProperty(((ColumnSet)obj).getColumnSet(),properties, dataObj);
				}
			}
		} catch (Exception ex) {
			_Logger.error(ex.getMessage(), ex);
		}
	}
	
	/**
	 * The match ignores case, and the first match wins; -1 means no column has that title.
	 */
	public static int getColumnIndex(DBEntryDO dbEntryDO, String columnTitle) {
		
		//"Scope" is looked up as the Network column
		if (columnTitle.equalsIgnoreCase("Scope")) {
			columnTitle = "Network";
		}
		
		String[] columns = dbEntryDO.getColumn();
		int columnIndex = -1;
		
		for(int idx=0; idx<columns.length; idx++) {
			if (columns[idx].equalsIgnoreCase(columnTitle)) {
				columnIndex = idx;
				break;
			}
		} 
		return columnIndex;
	}
	
	public static int getColumnIndex(DBEntryDO dbEntryDO, String columnTitle, int rowIndex) {
		
		// Needs a Network column. A row whose Network cell is "SAN" in any case gets the Fabric
		// column's index; any other value gets the Network column's own index.
		int columnIndex = JasperReportUtil.getColumnIndex(dbEntryDO, "Network");
		
		String value = dbEntryDO.getRows()[rowIndex].getEntry()[columnIndex];
		if (value.equalsIgnoreCase("SAN")) {
			columnIndex = JasperReportUtil.getColumnIndex(dbEntryDO, "Fabric");
		}
		return columnIndex;
	}
	
    public static String getFullPath(String fileName) {
    	// The root and the name are joined with no separator added, then backslashes become
    	// slashes: "C:\root\" plus "a.png" gives "C:/root/a.png".
    	String fileLocation = System.getProperty("mds.nmsRoot") + fileName;
		fileLocation = fileLocation.replace('\\', '/');
		return fileLocation;
	}
    /**
     * The path is deleted only if it exists, and a failed delete is not reported.
     */
    public static void deleteExistingReport(String exportFileName) {
        
    	File tempFile = new File(exportFileName);
    	
    	if (tempFile.exists()) {
    		tempFile.delete();
    	}
    }

}
