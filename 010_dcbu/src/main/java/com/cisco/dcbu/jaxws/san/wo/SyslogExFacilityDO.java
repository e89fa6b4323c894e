/*
 * Maps extended syslog facility names to numeric codes for XML-bound data. Each constant stores
 * its code, which value() returns. valueOf(int) turns a received code back into a constant.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

//Type of local syslog facility messages
@XmlType(name = "SyslogExFacility")
public enum SyslogExFacilityDO implements Serializable {
	/**
	 * Codes rise in steps of eight with gaps, and several codes are absent, so a code that is not
	 * listed has no constant. The first twelve constants and LOCAL0 to LOCAL7 use the same codes
	 * as SyslogFacilityDO, so a standard facility code maps to the same name in both enums.
	 */
	KERNEL( 0), USER( 8), MAIL( 16), DAEMON( 24), AUTH( 32), SYSLOG( 40), LPR( 48),
	NEWS( 56), UUCP( 64), CRON( 72), AUTHPRIV( 80), FTP( 88),
	LOCAL0( 128), LOCAL1( 136), LOCAL2( 144), LOCAL3( 152),
	LOCAL4( 160), LOCAL5( 168), LOCAL6( 176), LOCAL7( 184),
	VSANMGR( 200), FSPF( 208), DOMAINMGR( 216), MTSDAEMON( 224),
	LINECARDMGR( 232), SYSMGR( 240), SYSMGRLIB( 248), ZONESERVER( 256),
	VIRTUALIFMGR( 264), IPCONFMGR( 272), IPFC( 280), XBARMGR( 288),
	FCDNS( 296), FABRICCONFMGR( 304), ACLMGR( 312), TLPORTMGR( 320),
	PORTMGR( 328), FPORTSERVER( 336), PORTCHMGR( 344), MPLS( 352),
	TFTPLIB( 360), WWNMGR( 368), FCC( 376), QOSMGR( 384), VHBA( 392),
	PROCMGR( 400), FCREDIRECT( 408), SPAN( 416), VRRPMGR( 424),
	FCFWD( 432), NTP( 440), PLTMFMMGR( 448), XBARCLIENT( 456),
	VRRPENGINE( 464), CALLHOME( 472), IPSMGR( 480), FC2( 488),
	DEBUGLIB( 496), VPM( 504), MCAST( 512), RDL( 520),
	RSCN( 536), BOOTVAR( 552), PSS( 576), SNMP( 584),
	SECURITY( 592), VHBAD( 608), DNS( 648), RIB( 656),
	VSHD( 672), FVPD( 688), PREFPATH( 704), MPLSTUNNEL( 816),
	CDPD( 848), OHMSD( 920), MIGD( 928), PORTSEC( 960),
	ETHPORTMGR( 976), ZBM( 992), IPACLMGR( 1016), FICONMGR( 1064),
	FICONCONTDEV( 1096), RLIR( 1128), FDMI( 1136), LICMGR( 1152),
	FCSPMGR( 1160), CONFCHECK( 1192), IVR( 1232), AAAD( 1240),
	TACACSD( 1248), RADIUSD( 1256), FC2D( 1320), LCOHMSD( 1336),
	ISNS( 1344), FICONSTAT( 1352), FEATUREMGR( 1360), LTTD( 1376),
	FCCLC( 1392), CFS( 1432), DSTATS( 1448), IPSEC( 1456),
	DPVM( 1480), IKE( 1488), DDAS( 1504), SCHEDULER( 1512),
	SANEXTTUNER( 1520), CLOUD( 1712), SMARTCARD( 1720), CERTENROLL( 1752),
	STP( 1768), ETHPM( 1784), IFMGR( 1816), ACL( 1936),
	PORTRESOURCES( 2072), VLANMGR( 2176), ACL_MGR( 2240), EVMS( 2400),
	EVMC( 2416), MONITOR( 2440), LACP( 2448), VDCMGR( 2528),
	SDV( 2592), XMLMA( 2616), VEDBMGR( 2704), CLUSTER( 2728),
	IPV6CONF( 2760), ETHPORTCHANNEL( 2840), OTM( 2848), L3VM( 2888),
	RPM( 2936), U6RIB( 2944), URIB( 2952), RESMGR( 2976),
	IP( 3048), IPV6( 3056), NPV( 3152), SME( 3248),
	MVSH( 3296), SIFMGR( 3888), FWM( 3904), ZSCHK( 3920),
	AFM( 3952), GATOSUSD( 3960), PFM( 3984), NICMGR( 4008),
	QD( 4024), NQOSM( 4032), ETHPC( 4040), FCPC( 4048),
	ENM( 4056), DCBX( 4064), ALTOS( 4072), NOHMS( 4088),
	SATMGR( 4096), SATCTRL( 4104), REDWOODUSD( 4112), FWMCTRL( 4120),
	QOSCTRL( 4128), NPPM( 4136), SATSYSLOG( 4144), FCOEMGR( 4152);
	/**
	 * Set once by the constructor and never changed, so a constant's code is fixed for the
	 * program's run.
	 */
	private int value;

	private SyslogExFacilityDO(int val) {
		value = val;
	}

	public int value() {
		return value;
	}
	
	/**
	 * Overloads the built-in name-based valueOf with a lookup by code. It scans values() in
	 * declaration order and returns the first match. For example, 200 gives VSANMGR, but 4 gives
	 * null because no constant has that code. Callers must check for null.
	 */
	public static SyslogExFacilityDO valueOf(int value) {
		SyslogExFacilityDO[] ss = SyslogExFacilityDO.values();
		for(SyslogExFacilityDO sev: ss) {
			if ( sev.value() == value )
				return sev;
		}
		return null;
		
	}
}
