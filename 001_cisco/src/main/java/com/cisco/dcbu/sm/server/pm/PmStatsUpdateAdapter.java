/*
 * Writes each E-port and F-port stats update as one pipe-separated line, such as
 * "swip|ifName|peer|millis|tx|rx", to the "STAT" logger.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.sm.common.pm.PmStatsUpdate;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class PmStatsUpdateAdapter implements PmStatsUpdate{
        /**
         * Public, so other code can log to the same STAT stream.
         */
        public static Logger _Logger = LogManager.getLogger("STAT");

        @Override
        public void updateEPortStats(String swip, String ifName, String islName,
                        long millsSec, double tx, double rx) {
                _Logger.info(swip+"|"+ifName+"|"+islName+"|"+millsSec+"|"+tx+"|"+rx);
        }

        @Override
        public void updateFPortStats(String swip, String ifName,
                        String deviceName, long millsSec, double tx, double rx) {
                _Logger.info(swip+"|"+ifName+"|"+deviceName+"|"+millsSec+"|"+tx+"|"+rx);
        }

}
