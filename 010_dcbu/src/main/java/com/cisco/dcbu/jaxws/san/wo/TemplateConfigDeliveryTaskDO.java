package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.dcm.model.cfgtemplate.ConfigTemplate;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskSourceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TemplateConfigDeliveryTaskDO extends ConfigDeliveryTaskDO {
	
	/**
	 * Separates key=value pairs within one command line. The add, remove and parse methods must
	 * all use this same separator.
	 */
	private static final String KEY_SEP = "\t";
	
	// id of the source template used to define this task
	private String sourceTemplate;
	
	// config template reference
	private ConfigTemplate configTemplateRef;
	
	private String[] paramNames;

	
	/**
	 * Tags every instance with the TEMPLATE source-type keyword as soon as it is built.
	 */
	public TemplateConfigDeliveryTaskDO() {
		setConfigDeliveryTaskSourceType(ConfigDeliveryTaskSourceType.TEMPLATE.getKeyword());
	}

	/**
	 * This method will get the id of the Template object used to define 
	 * this task
	 * 
	 * @return String id of the Template
	 */
	public String getSourceTemplate() {
		return sourceTemplate;
	}

	/**
	 * This method will set the id of the Template object used to define 
	 * this task
	 * 
	 * @param sourceTemplate id of the Template
	 */
	public void setSourceTemplate(String sourceTemplate) {
		this.sourceTemplate = sourceTemplate;
	}

	public ConfigTemplate getConfigTemplateRef() {
		return configTemplateRef;
	}

	public void setConfigTemplateRef(ConfigTemplate template) {
		this.configTemplateRef = template;
	}

	/**
	 * This method will add a map representing a row in the template to the details
	 * data object.
	 * 
	 * @param row map representing the row
	 * @param deviceDetails details data object that will be updated with this row
	 */
	public static void addTemplateRow(Map<String, String> row, ConfigDeliveryTaskDeviceDetailsDO deviceDetails) {
		// A null or empty row adds nothing. A null deviceDetails is dereferenced, however, so it
		// must be non-null.
		if(row == null || row.size() == 0) {
			return;
		}
		
		Set<String> keys = row.keySet();
		StringBuffer buffer = new StringBuffer();
		
		// line: name=value[\t] etc.
		
		for(String key: keys) {
			// Each pair is written as key=value followed by a tab. For example {a=1,b=2} becomes
			// "a=1\tb=2\t" in the map's iteration order. A null value is written as the text
			// "null".
			buffer.append(key).append("=").append(row.get(key)).append(KEY_SEP);
		}
		
		deviceDetails.addConfigCommand(buffer.toString());
	}
	
	/**
	 * This method will add a list of maps representing rows in the template to the details
	 * data object.
	 * 
	 * @param rows list of maps representing rows in the template
	 * @param deviceDetails details data object that will be updated with these rows
	 */	
	public static void addTemplateRows(List<Map<String, String>> rows, ConfigDeliveryTaskDeviceDetailsDO deviceDetails) {	
		if(rows == null || rows.size() == 0) {
			return;
		}
		
		for(Map<String, String> row : rows) {
			addTemplateRow(row, deviceDetails);
		}
	}
	
	/**
	 * This method will remove a map representing a row in the template from the details
	 * data object.
	 * 
	 * @param row map representing the row
	 * @param deviceDetails details data object that will be updated with this row
	 */	
	public static void removeTemplateRow(Map<String, String> row, ConfigDeliveryTaskDeviceDetailsDO deviceDetails) {
		
		// Removal matches by the built text, so the row must yield exactly the string that was
		// added: the same pairs, the same key order and the trailing tab.
		if(row == null || row.size() == 0) {
			return;
		}
		
		Set<String> keys = row.keySet();
		StringBuffer buffer = new StringBuffer();
		
		for(String key: keys) {
			buffer.append(key).append("=").append(row.get(key)).append(KEY_SEP);
		}
		
		deviceDetails.removeConfigCommand(buffer.toString());
		
	}	
	
	/**
	 * This method will remove a list of maps representing rows in the template from the details
	 * data object.
	 * 
	 * @param rows list of maps representing rows in the template
	 * @param deviceDetails details data object that will be updated with these rows
	 */	
	public static void removeTemplateRows(List<Map<String, String>> rows, ConfigDeliveryTaskDeviceDetailsDO deviceDetails) {
		
		if(rows == null || rows.size() == 0) {
			return;
		}
		
		for(Map<String, String> row : rows) {
			removeTemplateRow(row, deviceDetails);
		}
		
	}
	
	/**
	 * This method will return a list of maps representing the rows of the template
	 * contained in the specified details data object
	 * @param deviceDetails details data object containing the template rows
	 * @return list of maps representing the rows of the template
	 */
	public static List<Map<String, String>> getTemplateRows(ConfigDeliveryTaskDeviceDetailsDO deviceDetails) {
		// Never returns null. When there are no commands the result is an empty mutable list.
		String[] rowStrings = deviceDetails.fetchConfigCommandsAsArray();
		if(rowStrings == null || rowStrings.length == 0) {
			return new ArrayList<Map<String, String>>();
		}
		
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for(String rowString : rowStrings) {
			// Lines that are null or contain only whitespace produce no row.
			if(rowString == null || rowString.trim().length() == 0) {
				continue;
			}
			
			Map<String, String> row = new HashMap<String, String>();
			
			// split drops trailing empty strings, so the final tab does not produce an empty pair.
			String props[] = rowString.split(KEY_SEP);
			for(String prop : props) {
				String[] keyValues = prop.split("=");
				// A pair with no "=" or with an empty value is skipped. A value that contains "="
				// keeps only the text before its first "=", so "k=a=b" gives k→a.
				if(keyValues != null && keyValues.length >= 2) {
					row.put(keyValues[0], keyValues[1]);
				}
			}
			// The row is added even if no pair survived, so a line of bad pairs yields an empty
			// map.
			rows.add(row);
		}
		
		return rows;
	}

    public String[] getParamNames() {
        return paramNames;
    }

    public void setParamNames(String[] paramNames) {
        this.paramNames = paramNames;
    }
}
