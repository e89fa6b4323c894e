/*
 * Lists the twenty standard syslog facilities, each with its numeric code and a readable
 * description. valueOf(int) maps a received code back to its constant.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

//Type of local syslog facility messages
@XmlType(name = "SyslogFacility")
@XmlAccessorType(XmlAccessType.FIELD)
public enum SyslogFacilityDO implements Serializable {
   /**
    * The codes match the first twenty in SyslogExFacilityDO, so one code means the same facility
    * in both enums.
    */
   KERNEL(0, "Kernel"),
   USER(8, "User Level"),
   MAIL(16, "Mail System"),
   DAEMON(24, "System Daemon"),
   AUTH(32, "Security/Authorization"),
   SYSLOG(40, "Internal Syslogd"),
   LPR(48, "Line Printer subsystem"),
   NEWS(56, "Network New subsystem"),
   UUCP(64, "UUCP subsystem"),
   CRON(72, "Clock Daemon"),
   AUTHPRIV(80, "Security/Auth(private)"),
   FTP(88, "FTP Daemon"),
   LOCAL0(128, "Reserved local use"),
   LOCAL1(136, "Reserved local use"),
   LOCAL2(144, "Reserved local use"),
   LOCAL3(152, "Reserved local use"),
   LOCAL4(160, "Reserved local use"),
   LOCAL5(168, "Reserved local use"),
   LOCAL6(176, "Reserved local use"),
   LOCAL7(184, "Reserved local use.");

   /**
    * These fields are package-private, not private, so code in this package can read them directly
    * without the getters.
    */
   int value;
   String description;

   private SyslogFacilityDO(int val, String desc) {
      value = val;
      description = desc;
   }

   public int getValue() {
      return value;
   }
   public String getDescription() {
      return description;
   }

   /**
    * Performs a linear search by code and returns null when nothing matches. For example, 96 falls
    * between FTP (88) and LOCAL0 (128) and gives null.
    */
   public static SyslogFacilityDO valueOf(int val) {
        SyslogFacilityDO[] types = SyslogFacilityDO.values();
        for(SyslogFacilityDO e: types) {
            if ( e.value == val )
                return e;
        }
        return null;
   }
}
