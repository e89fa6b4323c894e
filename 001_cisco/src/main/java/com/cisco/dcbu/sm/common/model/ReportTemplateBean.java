/*
 * Carries a report template's selections as twenty-three String properties in three groups:
 * performance (perf prefix), report (report prefix) and event (event prefix). Each property has a
 * plain getter and setter pair. Every property starts as null, and the accessors neither validate
 * nor convert values, so a getter returns exactly what the last setter stored, including null or
 * an empty string. The class is Serializable with a fixed serialVersionUID, so instances can be
 * written out and read back whole.
 */
package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;

public class ReportTemplateBean implements Serializable
{
	
	/**
	 * Held fixed at 1 so serialized forms stay compatible while the field layout matches; changing
	 * it makes previously serialized instances fail to deserialize with an InvalidClassException.
	 */
	private static final long	serialVersionUID	= 1L;
	/**
	 * Performance group of nine properties; any that is still null was either never set or was set
	 * to null, and the class cannot tell which.
	 */
	private String				perfEndDevices		= null;
	private String				perfIsls			= null;
	private String				perfFlows			= null;
	private String				perfFilterType		= null;
	private String				perfSwtichBandwidth	= null;
	private String				perfUtilSummary		= null;
	private String				perfOid				= null;
	private String				perfGige			= null;
	private String				perfPerdict			= null; //Perdiction
	
	/**
	 * Report group of twelve properties; the detail variants of summary and switches are separate
	 * values and are not derived from their base properties.
	 */
	private String				reportSummary		= null;
	private String				reportSummaryDetail	= null;
	private String				reportVsans			= null;
	private String				reportSwitches		= null;
	private String				reportSwitchesDetail = null;
	private String				reportLicenses		= null;
	private String				reportModules		= null;
	private String				reportEndDevices	= null;
	private String				reportEndDeviceType	= null;
	private String				reportIsls			= null;
	private String				reportZones			= null;
	private String				reportVisio			= null;
	
	/**
	 * Event group of two properties, summary and details, which are set independently of each
	 * other.
	 */
	private String				eventSummary		= null;
	private String				eventDetails		= null;
	
	/**
	 * Each getter returns the stored reference directly, so it yields null until the matching
	 * setter has been called with a non-null value.
	 */
	public String getPerfEndDevices()
	{
		return perfEndDevices;
	}
	
	/**
	 * Each setter overwrites the previous value with no check, so passing null clears the
	 * property.
	 */
	public void setPerfEndDevices( String perfEndDevices )
	{
		this.perfEndDevices = perfEndDevices;
	}
	
	public String getPerfIsls()
	{
		return perfIsls;
	}
	
	public void setPerfIsls( String perfIsls )
	{
		this.perfIsls = perfIsls;
	}
	
	public String getPerfFlows()
	{
		return perfFlows;
	}
	
	public void setPerfFlows( String perfFlows )
	{
		this.perfFlows = perfFlows;
	}
	
	public String getPerfFilterType()
	{
		return perfFilterType;
	}
	
	public void setPerfFilterType( String perfFilterType )
	{
		this.perfFilterType = perfFilterType;
	}
	
	/**
	 * The accessor names follow the field spelling perfSwtichBandwidth. Introspection that derives
	 * property names from getters and setters sees that spelling, so renaming one accessor without
	 * the other splits the property in two.
	 */
	public String getPerfSwtichBandwidth()
	{
		return perfSwtichBandwidth;
	}
	
	public void setPerfSwtichBandwidth( String perfSwtichBandwidth )
	{
		this.perfSwtichBandwidth = perfSwtichBandwidth;
	}
	
	public String getPerfUtilSummary()
	{
		return perfUtilSummary;
	}
	
	public void setPerfUtilSummary( String perfUtilSummary )
	{
		this.perfUtilSummary = perfUtilSummary;
	}
	
	public String getPerfOid()
	{
		return perfOid;
	}
	
	public void setPerfOid( String perfOid )
	{
		this.perfOid = perfOid;
	}
	
	public String getPerfGige()
	{
		return perfGige;
	}
	
	public void setPerfGige( String perfGige )
	{
		this.perfGige = perfGige;
	}
	
	public String getPerfPerdict()
	{
		return perfPerdict;
	}
	
	public void setPerfPerdict( String perfPerdict )
	{
		this.perfPerdict = perfPerdict;
	}
	
	public String getReportSummary()
	{
		return reportSummary;
	}
	
	public void setReportSummary( String reportSummary )
	{
		this.reportSummary = reportSummary;
	}
	
	public String getReportSummaryDetail()
	{
		return reportSummaryDetail;
	}
	
	public void setReportSummaryDetail( String reportSummaryDetail )
	{
		this.reportSummaryDetail = reportSummaryDetail;
	}

	public String getReportVsans()
	{
		return reportVsans;
	}
	
	public void setReportVsans( String reportVsans )
	{
		this.reportVsans = reportVsans;
	}
	
	public String getReportSwitches()
	{
		return reportSwitches;
	}
	
	public void setReportSwitches( String reportSwitches )
	{
		this.reportSwitches = reportSwitches;
	}
	
	public String getReportSwitchesDetail()
	{
		return reportSwitchesDetail;
	}
	
	public void setReportSwitchesDetail( String reportSwitchesDetail )
	{
		this.reportSwitchesDetail = reportSwitchesDetail;
	}
	
	public String getReportLicenses()
	{
		return reportLicenses;
	}
	
	public void setReportLicenses( String reportLicenses )
	{
		this.reportLicenses = reportLicenses;
	}
	
	public String getReportModules()
	{
		return reportModules;
	}
	
	public void setReportModules( String reportModules )
	{
		this.reportModules = reportModules;
	}
	
	public String getReportEndDevices()
	{
		return reportEndDevices;
	}
	
	public void setReportEndDevices( String reportEndDevices )
	{
		this.reportEndDevices = reportEndDevices;
	}
	
	public String getReportEndDeviceType()
	{
		return reportEndDeviceType;
	}
	
	public void setReportEndDeviceType( String reportEndDeviceType )
	{
		this.reportEndDeviceType = reportEndDeviceType;
	}
	
	public String getReportIsls()
	{
		return reportIsls;
	}
	
	public void setReportIsls( String reportIsls )
	{
		this.reportIsls = reportIsls;
	}
	
	public String getReportZones()
	{
		return reportZones;
	}
	
	public void setReportZones( String reportZones )
	{
		this.reportZones = reportZones;
	}
	
	public String getReportVisio()
	{
		return reportVisio;
	}
	
	public void setReportVisio( String reportVisio )
	{
		this.reportVisio = reportVisio;
	}

	public String getEventSummary()
	{
		return eventSummary;
	}

	public void setEventSummary( String eventSummary )
	{
		this.eventSummary = eventSummary;
	}
	public String getEventDetails()
	{
		return eventDetails;
	}
	public void setEventDetails( String eventDetails )
	{
		this.eventDetails = eventDetails;
	}
	
	/**
	 * Static so the serialization version can be read without an instance; it returns the same
	 * constant that serialization uses.
	 */
	public static long getSerialVersionUID() 
	{
		return serialVersionUID;
	}

	
}
