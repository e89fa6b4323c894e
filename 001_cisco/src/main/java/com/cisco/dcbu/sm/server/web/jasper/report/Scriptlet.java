/*
 * Rewinds the report's bean collection data source to its first record once report initialization
 * finishes; when the data source parameter is null, nothing is moved.
 */
package com.cisco.dcbu.sm.server.web.jasper.report;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class Scriptlet extends JRDefaultScriptlet{

	public void afterReportInit() throws JRScriptletException {
		JRBeanCollectionDataSource dataSource = (JRBeanCollectionDataSource)this.getParameterValue("REPORT_DATA_SOURCE");
		System.out.println("dataSource>>>>" + dataSource);
		if(dataSource != null){
			System.out.println("Moving data record to first !!!!");
			dataSource.moveFirst();
		}
	}

}
