/*
 * Central table of shared codes for the performance-monitoring code: entity type codes, chart
 * range codes, SNMP OID prefixes, FC4 feature bit flags, run-state codes, time spans in seconds,
 * and the directory that holds round-robin database files. Nothing here has behavior except
 * RRDPATH, which is built once when the class is first loaded.
 */
package com.cisco.dcbu.sm.common.pm;

import com.cisco.dcbu.sm.server.pm.PmCollect;

import java.io.File;

public class Constant {
	/**
	 * Entity type codes are distinct ints from 1 to 15, with UNKNOWN as 0. Only some of them have
	 * a matching short string name further down, and the two sets must be kept in step by hand.
	 */
	public static final int ISL = 1;
	public static final int FLOW = 2;

	public static final int INITIATOR = 3;
	public static final int TARGET = 4;
	public static final int OTHER = 5;
	public static final int GIGE = 6;

	public static final int SWITCH_BANDWIDTH = 7;

    public static final int NPVLINK = 8;
	public static final int CHANNEL = 9;
	public static final int ETHER_ISL = 10;

	public static final int ETHER_INTF = 11;

	public static final int HOST_ENCLOSURE    = 12;
	public static final int STORAGE_ENCLOSURE = 13;
	public static final int PORT_GROUP        = 14;

	public static final int ETHER_OTHER = 15;   // non ISL ethernet links
	
	public static final int UNKNOWN = 0;

	public static final String ISL_STR = "isl";
	public static final String FLOW_STR = "flow";
	public static final String INITIATOR_STR = "init";
	public static final String TARGET_STR = "target";
	public static final String OTHER_STR = "other";
	public static final String GIGE_STR = "gige";

    public static final String NPVLINK_STR = "npv";
    public static final String CHANNEL_STR = "channel";
    public static final String ETHER_ISL_STR = "ethisl";
	public static final String ETHER_INTF_STR = "ethintf";
	public static final String ETHER_OTHER_STR = "ethother";

	public static final int ALL_CHART = 0;
	public static final int DAY_CHART = 1;
	public static final int WEEK_CHART = 2;
	public static final int MONTH_CHART = 3;
	public static final int YEAR_CHART = 4;
	public static final int CUSTOM_CHART = 5;

	/**
	 * OID prefixes that end in a dot expect an instance index to be appended, such as an interface
	 * index. The two system utilization OIDs below end in .0 and are used whole.
	 */
	public static final String IFHCINOCTETS = "1.3.6.1.2.1.31.1.1.1.6.";
	public static final String IFHCOUTOCTETS = "1.3.6.1.2.1.31.1.1.1.10.";
	
	public static final String FCROUTEFLOWBYTES = "1.3.6.1.4.1.9.9.284.1.2.1.1.9.";
	
	public static final String IFINDISCARDS  = "1.3.6.1.2.1.2.2.1.13.";
	public static final String IFOUTDISCARDS = "1.3.6.1.2.1.2.2.1.19.";
	public static final String IFINERRORS    = "1.3.6.1.2.1.2.2.1.14.";
	public static final String IFOUTERRORS   = "1.3.6.1.2.1.2.2.1.20.";
	
    /* system memory and CPU utilization */
    public static final String SYSMEMUTILIZATION = "1.3.6.1.4.1.9.9.305.1.1.2.0";
    public static final String SYSCPUUTILIZATION = "1.3.6.1.4.1.9.9.305.1.1.1.0";

	public static final String IFINUCASTPKTS = "1.3.6.1.2.1.2.2.1.11.";
	public static final String IFOUTUCASTPKTS = "1.3.6.1.2.1.2.2.1.17.";
	public static final String FCIfINVALIDCRCS = "1.3.6.1.4.1.9.9.289.1.2.1.1.6.";
	public static final String FCFXPORTLINKFAILURES = "1.3.6.1.2.1.75.1.3.1.1.1.";
	
    /**
     * Each FC4 feature value is a single bit, so a device's features can be OR-ed into one int and
     * tested with a mask; for example 0x1 | 0x2 = 0x3 marks both target and initiator.
     */
    public static final int FC4_FEATURE_TARGET       =  0x1;
    public static final int FC4_FEATURE_INIT         =  0x2;
    public static final int FC4_FEATURE_FICON_CUP    =  0x4;
    public static final int FC4_FEATURE_FICON_CU     =  0x8;
    public static final int FC4_FEATURE_FICON_CH     =  0x10;
    public static final int FC4_FEATURE_VIRT_TRAP    =  0x20;
    public static final int FC4_FEATURE_VIRT_VEP     =  0x40;
    public static final int FC4_FEATURE_VIRT_VOL     =  0x80;
    public static final int FC4_FEATURE_VIRT_IPFC    =  0x100;
    public static final int FC4_FEATURE_VIRT_INT_DPP =  0x200;
    public static final int FC4_FEATURE_VIRT_INT_CPP =  0x400;
    
	public static final int NONE = 0;
	public static final int RUNNING = 1;
	public static final int FAILED = 2;
	
	/**
	 * The products are computed in int and then widened; the largest, 364 days = 31,449,600
	 * seconds, stays well inside int range. A month here is exactly four weeks (2,419,200 s) and a
	 * year is 52 weeks.
	 */
	public static final long DAY_SECS = 24 * 60 * 60;
	public static final long WEEK_SECS = 7 * 24 * 60 * 60;
	public static final long MONTH_SECS = 28 * 24 * 60 * 60;
	public static final long YEAR_SECS = 364 * 24 * 60 * 60;

	public static final String UNKNOWN_STAT = "n/a";
	
	/**
	 * Evaluated during class initialization, so the first use of any Constant field calls
	 * PmCollect.getPmDir(). The path ends with a separator, so file names can be appended
	 * directly.
	 */
	public static final String RRDPATH = PmCollect.getPmDir() + File.separator + "db" +
	File.separator;

	public static final Character UNIT = 'B';
	public static final Character UNIT_b = 'b';			
}
