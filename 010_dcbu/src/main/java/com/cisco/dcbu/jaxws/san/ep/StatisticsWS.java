/*
 * Serves SAN performance statistics over SOAP, drawing on three sources. End-device figures come
 * from direct SQL on the STATISTICS and END_PORT tables. Live FC, Ethernet, TCP and IP port
 * counters come from SNMP gets against a switch located by its WWN key. Paged lists, row counts,
 * chart data and printable or exported tables are delegated to singleton handler classes or to the
 * PM reached through ClusterProcessor. The class keeps no per-call state: the OID prefix arrays,
 * SQL strings and logger are static and shared. Each public method opens and releases its own
 * resources, and most convert failures into the service exceptions after logging.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.helper.SanHelper;
import com.cisco.dcbu.jaxws.san.helper.SnmpHelper;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.EthPortStatisticsDO;
import com.cisco.dcbu.jaxws.san.wo.FcPortStatisticsDO;
import com.cisco.dcbu.jaxws.san.wo.IPEndPointStatisticsDO;
import com.cisco.dcbu.jaxws.san.wo.N3KBufferStatDataDO;
import com.cisco.dcbu.jaxws.san.wo.N3KBufferStatItemDataDO;
import com.cisco.dcbu.jaxws.san.wo.StatDO;
import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchIntKeyDO;
import com.cisco.dcbu.jaxws.san.wo.TCPEndPointStatisticsDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.jaxws.wo.NameValueDO;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.pm.N3KBufferIfCountData;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.pm.PmChart;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.inventory.EndDeviceStatHandler;
import com.cisco.dcbu.sm.server.web.inventory.FlowStatHandler;
import com.cisco.dcbu.sm.server.web.inventory.GigEStatHandler;
import com.cisco.dcbu.sm.server.web.inventory.HostEnclHandler;
import com.cisco.dcbu.sm.server.web.inventory.IslStatHandler;
import com.cisco.dcbu.sm.server.web.inventory.N3KBufferStatHandler;
import com.cisco.dcbu.sm.server.web.inventory.NpvLinkStatHandler;
import com.cisco.dcbu.sm.server.web.inventory.OidStatHandler;
import com.cisco.dcbu.sm.server.web.inventory.PortGroupStatHandler;
import com.cisco.dcbu.sm.server.web.inventory.SwitchBandwidthHandler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot = "/StatisticsWSService",
			   urlPattern="/StatisticsWS")
@WebService(
					name = "Statistics",
					serviceName = "StatisticsService", 
					endpointInterface = "com.cisco.dcbu.jaxws.san.ep.StatisticsSEI")
@Stateless
public class StatisticsWS implements StatisticsSEI
{
	/**
	 * One static logger under the "fms.ws" category receives every warning and error this endpoint
	 * logs, whatever method name the message text mentions.
	 */
	static Logger logger = LogManager.getLogger("fms.ws");
	
	
	//per-interface counter OIDs; the ifIndex is appended to each
	public static final String[] fcpmoids = {"1.3.6.1.2.1.31.1.1.1.6.",
        "1.3.6.1.2.1.31.1.1.1.10.",
        "1.3.6.1.2.1.2.2.1.13.",
        "1.3.6.1.2.1.2.2.1.19.",
        "1.3.6.1.2.1.2.2.1.14.",
        "1.3.6.1.2.1.2.2.1.20.",
        "1.3.6.1.2.1.2.2.1.11.",
        "1.3.6.1.2.1.2.2.1.17.",
        "1.3.6.1.4.1.9.9.289.1.2.1.1.6.",
        "1.3.6.1.2.1.75.1.3.1.1.1."};
	
	/**
	 * The nine TCP counter OID prefixes, each ending in a dot; getTcpStatsOids strips the dot and
	 * appends the port index. getTcpPortStats reads the replies purely by position 0..8, so
	 * reordering, adding or removing an entry changes which counter lands in which setter.
	 */
	public static final String[] tcpoids = {"1.3.6.1.2.1.6.5.",
			"1.3.6.1.2.1.6.6.",
			 "1.3.6.1.2.1.6.7.",
			 "1.3.6.1.2.1.6.8.",
			 "1.3.6.1.2.1.6.9.",
			 "1.3.6.1.2.1.6.10.",
			 "1.3.6.1.2.1.6.11.",
			 "1.3.6.1.2.1.6.14.",
			 "1.3.6.1.2.1.6.15."};
			 	
	
	/**
	 * The seventeen IP counter OID prefixes used by getIpStatsOids. getIpPortStats maps reply
	 * positions 0..16 to its setters in this exact order, so this array and that mapping must be
	 * edited together.
	 */
	public static final String[] ipoids = {
							    "1.3.6.1.2.1.4.3.",
								"1.3.6.1.2.1.4.4.",
							    "1.3.6.1.2.1.4.5.",
							    "1.3.6.1.2.1.4.6.",
							    "1.3.6.1.2.1.4.7.",
							    "1.3.6.1.2.1.4.8.",
							    "1.3.6.1.2.1.4.9.",
							    "1.3.6.1.2.1.4.10.",
							    "1.3.6.1.2.1.4.11.",
							    "1.3.6.1.2.1.4.12.",
								"1.3.6.1.2.1.4.14.",
							    "1.3.6.1.2.1.4.15.",
							    "1.3.6.1.2.1.4.16.",
							    "1.3.6.1.2.1.4.17.",
							    "1.3.6.1.2.1.4.18.",
							    "1.3.6.1.2.1.4.19.",
							    "1.3.6.1.2.1.4.23."};
	
	//for getEndDeviceStatisticsByAlias and getEndDeviceStatistics
	private static String querySQL = "SELECT " +
			"S.SRC_ID,S.DEST_ID," +
			"S.AVG_RX , S.AVG_TX, " +
			"S.MAX_RX,S.MAX_TX,  " +
			"S.LAST_WEEK_AVG_RX, S.LAST_WEEK_AVG_TX, " +
			" S.LAST_WEEK_MAX_RX, S.LAST_WEEK_MAX_TX, " +
			" S.LAST_MONTH_AVG_RX, S.LAST_MONTH_AVG_TX, " +
			" S.LAST_MONTH_MAX_RX, S.LAST_MONTH_MAX_TX, " +
			" S.LAST_YEAR_AVG_RX, S.LAST_YEAR_AVG_TX, " +
			" S.LAST_YEAR_MAX_RX, S.LAST_YEAR_MAX_TX, " +
			" END_PORT.ID, END_PORT.ALIAS," +
			" END_PORT.WWN " +
			" FROM STATISTICS S," +
			" END_PORT " +
			" WHERE ( END_PORT.WWN=? ) AND " +
			" (S.SRC_ID=END_PORT.ID) AND " +
			"(( S.TYPE=3) OR (S.TYPE=4))";
	/**
	 * Selects the same 21 columns as querySQL but matches END_PORT.ALIAS, so one alias can yield
	 * several rows, one per matching port and statistics row with TYPE 3 or 4. getStat reads
	 * columns 1 to 18 and 20 by position, and getEndDeviceStatisticsByAlias reads column 21, so
	 * the column order must not change.
	 */
	private static String querySQLByAlias ="SELECT " +
			"S.SRC_ID,S.DEST_ID," +
			"S.AVG_RX , S.AVG_TX, " +
			"S.MAX_RX,S.MAX_TX,  " +
			"S.LAST_WEEK_AVG_RX, S.LAST_WEEK_AVG_TX, " +
			" S.LAST_WEEK_MAX_RX, S.LAST_WEEK_MAX_TX, " +
			" S.LAST_MONTH_AVG_RX, S.LAST_MONTH_AVG_TX, " +
			" S.LAST_MONTH_MAX_RX, S.LAST_MONTH_MAX_TX, " +
			" S.LAST_YEAR_AVG_RX, S.LAST_YEAR_AVG_TX, " +
			" S.LAST_YEAR_MAX_RX, S.LAST_YEAR_MAX_TX," +
			" END_PORT.ID, END_PORT.ALIAS," +
			" END_PORT.WWN " +
			" FROM STATISTICS S," +
			" END_PORT " +
			" WHERE ( END_PORT.ALIAS=? ) AND " +
			" (S.SRC_ID=END_PORT.ID) AND " +
			"(( S.TYPE=3) OR (S.TYPE=4))";
	
	/**
	 * Looks up an end device's statistics by its port WWN. Only the first matching row is used. No
	 * row gives InvalidArgumentException, and a database failure is turned into
	 * InvalidArgumentException carrying only the SQL message.
	 */
	@Override
	@WebMethod(operationName = "getEndDeviceStatistics")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO getEndDeviceStatistics(
			@WebParam(name="swKey", partName="swKey") WwnKeyDO swKey
		) throws InvalidArgumentException, SanNotFoundException
	{
		// Declared as null outside the try so the finally block can close whichever of the three
		// resources were actually opened before a failure.
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		StatisticsDataDO ret = null; 
		try
		{
			// Each call takes its own connection and returns it in the finally block; nothing is
			// kept between calls.
			conn = ConnectionManager.getConnection();
			stmt = conn.prepareStatement(StatisticsWS.querySQL);
			// The parameter is bound as the raw WWN bytes, matching the byte comparison on
			// END_PORT.WWN. A null swKey throws NullPointerException here, which none of the
			// catches below convert.
			stmt.setBytes(1, swKey.getWwn().toWwn().getValue());		
			rs = stmt.executeQuery();
			// Only the first row is mapped even if the WWN matches several statistics rows; later
			// rows are ignored.
			if(rs.next())
			{
				ret = getStat(swKey, rs);
			}else
			{
				// This InvalidArgumentException is not caught by the handlers below, so it leaves
				// the method unlogged, unlike the SanNotFoundException path.
				throw new InvalidArgumentException("can not find stats for :"+swKey.toString());
			}
			if (ret == null)
			{
				throw new SanNotFoundException("can not find stats for :"+swKey.toString());
			}
		}catch (SanNotFoundException e)
		{
			// A not-found result is logged at warn level and rethrown unchanged so the client
			// still sees the declared exception type.
			logger.warn("StatisticsWS caught exception in getEndDeviceStatistics():", e);
			throw e;
		}catch (SQLException ex)
		{
			// Any SQL error is reported to the client as an invalid argument built from the
			// message string alone.
			throw new InvalidArgumentException(ex.getMessage());
		}finally
		{
			// Runs on every path, including the exception paths, so the statement, result set and
			// connection are released whether or not a row was found.
			DbUtil.close(stmt);
			DbUtil.close(rs);
			DbUtil.close(conn);
		}
		return ret;
	}
	/**
	 * Copies the current row of a STATISTICS/END_PORT join into a new StatisticsDataDO by column
	 * position. It does not advance the cursor, so the caller must already have called next().
	 * Columns 1 and 2 (SRC_ID, DEST_ID) go to the constructor. Columns 3 to 18 fill the day, week,
	 * month and year average and maximum pairs, with the unprefixed AVG and MAX columns stored as
	 * the last-day values. Columns 19 and 21 are not read here.
	 */
	private StatisticsDataDO getStat(WwnKeyDO swKey, ResultSet rs) throws SQLException	{
		StatisticsDataDO ret = new StatisticsDataDO(rs.getLong(1), rs.getLong(2));
		ret.setLastDayAvgRx(rs.getDouble(3));
		ret.setLastDayAvgTx(rs.getDouble(4));
		ret.setLastDayMaxRx(rs.getDouble(5));
		ret.setLastDayMaxTx(rs.getDouble(6));
		ret.setLastWeekAvgRx(rs.getDouble(7));
		ret.setLastWeekAvgTx(rs.getDouble(8));
		ret.setLastWeekMaxRx(rs.getDouble(9));
		ret.setLastWeekMaxTx(rs.getDouble(10));
		ret.setLastMonthAvgRx(rs.getDouble(11));
		ret.setLastMonthAvgTx(rs.getDouble(12));
		ret.setLastMonthMaxRx(rs.getDouble(13));
		ret.setLastMonthMaxTx(rs.getDouble(14));
		ret.setLastYearAvgRx(rs.getDouble(15));
		ret.setLastYearAvgTx(rs.getDouble(16));
		ret.setLastYearMaxRx(rs.getDouble(17));
		ret.setLastYearMaxTx(rs.getDouble(18));
		// Builds the title from the alias column and the key's WWN. An alias of "hostA" gives
		// "hostA:" followed by the WWN's string form. A SQL NULL alias makes getString return
		// null, giving "null:" as the prefix.
		ret.setTitle(rs.getString(20)+":"+swKey.getWwn());	
		return ret;
	}

	/**
	 * Returns every statistics row whose end port has the given alias, in result-set order. The
	 * key used for each title is rebuilt from that row's own WWN column, not from the argument. An
	 * unknown alias yields an empty array rather than an exception; only SQL failures raise
	 * InvalidArgumentException.
	 */
	@Override
	@WebMethod(operationName = "getEndDeviceStatisticsByAlias")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getEndDeviceStatisticsByAlias( 
			@WebParam(name="deviceAlias", partName="deviceAlias")String alias) 
			throws InvalidArgumentException
	{
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List<StatisticsDataDO> ret = new ArrayList<StatisticsDataDO>();
		try
		{
			conn = ConnectionManager.getConnection();
			stmt = conn.prepareStatement(StatisticsWS.querySQLByAlias);
			stmt.setString(1, alias);			
			rs = stmt.executeQuery();
			// Each pass turns one row into one element, so several ports sharing an alias each
			// contribute their own entries.
			while(rs.next()){
				// column 21 is END_PORT.WWN
				Wwn wwn = new Wwn(rs.getBytes(21));
				// The row's WWN bytes are wrapped step by step into the WwnKeyDO form that getStat
				// needs for the title.
				WwnKey key = new WwnKey(wwn);
				WwnKeyDO keyDo = new WwnKeyDO(key);
				ret.add(getStat(keyDo, rs));
			}
		}catch (SQLException ex)
		{
			// As in the WWN lookup, SQL errors surface as InvalidArgumentException with the
			// message only.
			throw new InvalidArgumentException(ex.getMessage());
		}finally
		{
			// Closing happens in finally so an exception mid-loop still releases the connection.
			DbUtil.close(stmt);
			DbUtil.close(rs);
			DbUtil.close(conn);
		}
		// Returns a zero-length array instead of null when the alias matched nothing.
		return ret.size()!=0? ret.
				toArray(new StatisticsDataDO[ret.size()]):new StatisticsDataDO[0];
	}
	
	/**
	 * Reads live FC counters for one port. The key's swKey is the switch WWN as a hex string and
	 * its index is the port's ifIndex. Any failure inside the try, including a missing switch or
	 * an SNMP error, is rethrown as InvalidArgumentException with the original as cause.
	 */
	@Override
	@WebMethod(operationName = "getFcPortStatisticsByKey")
	@WebResult(name="result",partName="result")
    public FcPortStatisticsDO  getFcPortStatisticsByKey(@WebParam(name="fcPortKey", partName="fcPortKey")SwitchIntKeyDO key) throws InvalidArgumentException
    {
		FcPortStatisticsDO ret = null;
   	    // Hex decoding happens before the try, so a malformed key string fails with whatever
   	    // decoding throws, not with the wrapped "failed" message.
   	    byte[] bytes = SnmpString.fromHexString(key.getSwKey());
        WwnKey sKey = new WwnKey(new Wwn(bytes));
        int ifindex =  key.getIndex();
	    try{
	        // The returned object carries the caller's key back unchanged, so results can be
	        // matched to requests.
	        ret = getFcPortStatistics(sKey, ifindex);
	    	ret.setFcPortKey(key);
	    }catch(Exception ex){
	    	throw new InvalidArgumentException("getFcPortStatisticsByKey failed:" , ex);
	    }
		return ret;
    }
	
	/**
	 * Performs one SnmpHelper.get for the OIDs that FcPortStatisticsDO.getOid builds for this
	 * ifIndex, then maps the replies by position. The switch is looked up inside this method, so
	 * callers only pass the WWN key. statisticTime is the server clock read after the get returns,
	 * not a device timestamp.
	 */
	private FcPortStatisticsDO getFcPortStatistics(WwnKey sKey, int ifindex) throws SnmpException, SanNotFoundException
	{
		FcPortStatisticsDO ret = new FcPortStatisticsDO();
		SwitchImpl sw = SanHelper.findSwitch(sKey);
	    SnmpOID[] oids = FcPortStatisticsDO.getOid(ifindex);
	    VarBindList vbl =SnmpHelper.get(sw, oids);
	    try{
		    // A reply with fewer than eight bindings is treated as "port not found" and raised as
		    // SanNotFoundException, after logging in the catch just below.
		    if (vbl.size()<8)
		    {
		    	throw new SanNotFoundException("Cannot find varBindList :"+vbl.toString());		    	
		    }
	    }catch (SanNotFoundException e) {
	    	logger.warn("StatisticsWS caught exception in getFcPortStatistics():", e);
	    	throw e;
		}
	    // The timestamp is taken after the SNMP round trip, so it marks when the values arrived
	    // rather than when the request was sent.
	    ret.setStatisticTime(System.currentTimeMillis());
	    // Positions 0 to 7 are octet and frame counters read as long. The order here must match
	    // the order in which FcPortStatisticsDO.getOid lists its OIDs.
	    ret.setFcIfC2OutOctets(vbl.get(0).longValue());
	    ret.setFcIfC3OutOctets(vbl.get(1).longValue());
	    ret.setFcIfC2InOctets(vbl.get(2).longValue());
	    ret.setFcIfC3InOctets(vbl.get(3).longValue());
	    ret.setFcIfC2OutFrames(vbl.get(4).longValue());
	    ret.setFcIfC3OutFrames(vbl.get(5).longValue());
	    ret.setFcIfC2InFrames(vbl.get(6).longValue());
	    ret.setFcIfC3InFrames(vbl.get(7).longValue());
	    // From position 8 on, the error and event counters are read as int. Positions 26 and 27,
	    // the multicast packet counts, are read as long again.
	    ret.setFcIfLipF8In(vbl.get(8).intValue());
	    ret.setFcIfNOSIn(vbl.get(9).intValue());
	    ret.setFcIfFramingErrorFrames(vbl.get(10).intValue());
	    ret.setFcIfFramesDiscard(vbl.get(11).intValue());
	    ret.setFcIfLinkFailures(vbl.get(12).intValue());
	    ret.setFcIfSigLosses(vbl.get(13).intValue());
	    ret.setFcIfSyncLosses(vbl.get(14).intValue());
	    ret.setFcIfPrimSeqProtoErrors(vbl.get(15).intValue());
	    ret.setFcIfInvalidCrcs(vbl.get(16).intValue());
	    ret.setFcIfInvalidTxWords(vbl.get(17).intValue());
	    ret.setFcIfFramesTooShort(vbl.get(18).intValue());
	    ret.setFcIfFramesTooLong(vbl.get(19).intValue());
	    ret.setFcIfAddressIdErrors(vbl.get(20).intValue());
	    ret.setFcIfBBCreditTransistionFromZero(vbl.get(21).intValue());
	    ret.setFcIfDelimiterErrors(vbl.get(22).intValue());
	    ret.setFcIf8b10bDisparityErrors(vbl.get(23).intValue());
	    ret.setFcIfLinkResetIns(vbl.get(24).intValue());
	    ret.setFcIfLinkResetOuts(vbl.get(25).intValue());
	    ret.setIfInMulticastPkts(vbl.get(26).longValue());
	    ret.setIfOutMulticastPkts(vbl.get(27).longValue());
	    ret.setFcIfC2FbsyFrames(vbl.get(28).intValue());
	    ret.setFcIfC2PBSYFrames(vbl.get(29).intValue());
	    ret.setFcIfC2FrjtFrames(vbl.get(30).intValue());
	    ret.setFcIfC2PRJTFrames(vbl.get(31).intValue());
	    ret.setFcIfC2Discards(vbl.get(32).intValue());
	    ret.setFcIfC3Discards(vbl.get(33).intValue());
	    
	    
	    
		return ret;
	}
	
	/**
	 * Builds one OID per ipoids entry for the given index. The trailing dot is dropped so the
	 * prefix parses as a plain OID, then SnmpOID(value, index) places the index after it. For
	 * index 5, "1.3.6.1.2.1.4.3." becomes "1.3.6.1.2.1.4.3" and then ends in .5. The result keeps
	 * ipoids order, which getIpPortStats relies on.
	 */
	private SnmpOID[] getIpStatsOids(int index)
	{
		SnmpOID[] ret = new SnmpOID[ipoids.length];
		for(int i=0; i< ret.length; i++)
		{
			SnmpOID tmp;
			// Entries without a trailing dot are accepted unchanged, so either spelling in the
			// array yields the same OID.
			if (ipoids[i].endsWith("."))
			{
				tmp = new SnmpOID(ipoids[i].substring(0, ipoids[i].length()-1));
			}
			else
			{
				tmp = new SnmpOID(ipoids[i]);
			}
			ret[i] = new SnmpOID(tmp.getValue(), index);
		}
		return ret;
	}
	
	/**
	 * Same construction as getIpStatsOids but over tcpoids; the output order is what
	 * getTcpPortStats maps by position.
	 */
	private SnmpOID[] getTcpStatsOids(int index)
	{
		SnmpOID[] ret = new SnmpOID[tcpoids.length];
		for(int i=0; i< ret.length; i++)
		{
			SnmpOID tmp;
			if (tcpoids[i].endsWith("."))
			{
				tmp = new SnmpOID(tcpoids[i].substring(0, tcpoids[i].length()-1));
			}
			else
			{
				tmp = new SnmpOID(tcpoids[i]);
			}
			ret[i] = new SnmpOID(tmp.getValue(), index);
		}
		return ret;
	}
	
	/**
	 * Same construction over fcpmoids. Despite the array's name, its only caller here is
	 * getEthPortStats, which reads six of the ten positions.
	 */
	private SnmpOID[] getFCStatsOids(int index)
	{
		SnmpOID[] ret = new SnmpOID[fcpmoids.length];
		for(int i=0; i< ret.length; i++)
		{
			SnmpOID tmp;
			if (fcpmoids[i].endsWith("."))
			{
				tmp = new SnmpOID(fcpmoids[i].substring(0, fcpmoids[i].length()-1));
			}
			else
			{
				tmp = new SnmpOID(fcpmoids[i]);
			}
			ret[i] = new SnmpOID(tmp.getValue(), index);
		}
		return ret;
	}
	
	/**
	 * Reads live counters for one Ethernet-type port given as a hex switch WWN plus ifIndex.
	 * Unlike the FC variant, the switch lookup runs before the try, so a lookup failure is not
	 * wrapped in the "failed" InvalidArgumentException.
	 */
	@Override
	@WebMethod(operationName = "getEthPortStatisticsByKey")
	@WebResult(name="result",partName="result")
    public EthPortStatisticsDO   getEthPortStatisticsByKey(@WebParam(name="ethPortKey", partName="ethPortKey")SwitchIntKeyDO key) throws InvalidArgumentException
    {
		EthPortStatisticsDO ret = null;
   	    byte[] bytes = SnmpString.fromHexString(key.getSwKey());
        WwnKey sKey = new WwnKey(new Wwn(bytes));
        SwitchImpl sw = SanHelper.findSwitch(sKey);
        int intf =  key.getIndex();
        try{
	        // SNMP failures and any runtime error while mapping are wrapped below into
	        // InvalidArgumentException with the cause kept.
	        ret = getEthPortStats(sw, intf);
	    	ret.setEthPortKey(key);
	    }catch(Exception ex){
	    	throw new InvalidArgumentException("getEthPortStatisticsByKey failed:" , ex);
	    }
		return ret;
    }
	
	
	/**
	 * Issues one SnmpHelper.get with the ten fcpmoids OIDs for this interface and copies six
	 * replies. Position 0 is bytes received, 1 bytes sent, 6 and 7 packets received and sent, 8
	 * CRC errors and 9 link failures. Positions 2 to 5 are fetched but not stored. The timestamp
	 * is taken after the reply.
	 */
	private EthPortStatisticsDO  getEthPortStats( SwitchImpl sw, int intf) throws SnmpException
	{
		EthPortStatisticsDO ret = new EthPortStatisticsDO();
		SnmpOID[] oids = getFCStatsOids(intf);
		VarBindList vbl = SnmpHelper.get(sw, oids);
		ret.setBytesReceived(vbl.get(0).longValue());
		ret.setBytesTransmitted(vbl.get(1).longValue());
		ret.setPacketsReceived(vbl.get(6).longValue());
		ret.setPacketsTransmitted(vbl.get(7).longValue());
		ret.setCrcErrors(vbl.get(8).longValue());
		ret.setLinkFailures(vbl.get(9).longValue());
		ret.setStatisticTime(System.currentTimeMillis());
		return ret;
	}
	
	/**
	 * Fetches the seventeen ipoids counters for the index in one get and stores reply i in the
	 * i-th setter below. The setter order mirrors the ipoids order.
	 */
	private IPEndPointStatisticsDO  getIpPortStats( SwitchImpl sw, int intf) throws SnmpException
	{
		IPEndPointStatisticsDO ret = new IPEndPointStatisticsDO();
		SnmpOID[] oids = getIpStatsOids(intf);
		VarBindList vbl = SnmpHelper.get(sw, oids);
		ret.setReceivedPDUs(vbl.get(0).longValue());
		ret.setReceivedPDUHeaderErrors(vbl.get(1).longValue());
		ret.setReceivedPDUAddressErrors(vbl.get(2).longValue());
		ret.setReceivedPDUForwards(vbl.get(3).longValue());
		ret.setReceivedPDUUnknownProtocolErrors(vbl.get(4).longValue());
		ret.setReceivedPDUDiscards(vbl.get(5).longValue());
		ret.setPDUDelivers(vbl.get(6).longValue());
		ret.setSentPDUs(vbl.get(7).longValue());
		ret.setSentPDUDiscards(vbl.get(8).longValue());
		ret.setSentPDUNoRouteErrors(vbl.get(9).longValue());
		ret.setReassemblyRequireds(vbl.get(10).longValue());
		ret.setReassembledPackets(vbl.get(11).longValue());
		ret.setReassemblyFailed(vbl.get(12).longValue());
		ret.setFragmentation(vbl.get(13).longValue());
		ret.setFragmentedPDUCreates(vbl.get(14).longValue());
		ret.setFragmentationFaileds(vbl.get(15).longValue());
		ret.setRouteEntriesDiscards(vbl.get(16).longValue());
		ret.setStatisticTime(System.currentTimeMillis());
		return ret;
	}
	
	/**
	 * Fetches the nine tcpoids counters for the index in one get and maps replies 0 to 8 by
	 * position. The index is appended to each TCP OID exactly as for the IP ones.
	 */
	private TCPEndPointStatisticsDO  getTcpPortStats( SwitchImpl sw, int intf) throws SnmpException
	{
		TCPEndPointStatisticsDO ret = new TCPEndPointStatisticsDO();
		SnmpOID[] oids = getTcpStatsOids(intf);
		VarBindList vbl = SnmpHelper.get(sw, oids);
		ret.setActiveOpenConnections(vbl.get(0).longValue());
		ret.setPassiveOpenConnections(vbl.get(1).longValue());
		ret.setAttemptsFail(vbl.get(2).longValue());		
		ret.setEstablishedResets(vbl.get(3).longValue());
		ret.setEstablishedConnections(vbl.get(4).longValue());
		ret.setReceivedSegments(vbl.get(5).longValue());
		ret.setSentSegments(vbl.get(6).longValue());
		ret.setReceivedSegmentsInError(vbl.get(7).longValue());
		ret.setSentResetSegments(vbl.get(8).longValue());
		ret.setStatisticTime(System.currentTimeMillis());
		return ret;
	}
	
	/**
	 * Collects live FC statistics for every FC port on one switch, one SnmpHelper.get per port.
	 * Any failure on any port aborts the whole call with InvalidArgumentException, so callers get
	 * all ports or none. A switch whose ports are all skipped returns an empty array.
	 */
	@Override
	@WebMethod(operationName = "getFcPortStatisticsBySwitch")
	@WebResult(name="result",partName="result")
    public FcPortStatisticsDO[]  getFcPortStatisticsBySwitch(@WebParam(name="key", partName="key")WwnKeyDO key) throws InvalidArgumentException
    {
		WwnKey sKey = key.toWwnKey();
		SwitchImpl sw = SanHelper.findSwitch(sKey);
		List<FcPortBase> fcPorts = sw.findFcPorts();
		List<FcPortStatisticsDO> portstats = new ArrayList<FcPortStatisticsDO>();
		try{
			for(int i=0; i<fcPorts.size(); i++)
			{	
				// Ports whose interface name starts with "fcip" or "channel" are left out. A name
				// of "fcip3" is skipped while "fc1/1" is queried.
				if (fcPorts.get(i).getIfname().startsWith("fcip") ||
						fcPorts.get(i).getIfname().startsWith("channel"))
					continue;
				FcPortStatisticsDO stat = getFcPortStatistics(sKey, fcPorts.get(i).getIfIndex());
				// Only non-null results get a key and are added.
				if (stat!=null)
				{
					// Encodes the switch WWN as a hex string, the same form the ByKey methods
					// decode with fromHexString, so a returned port key can be sent back to
					// getFcPortStatisticsByKey.
					String str = SnmpString.toHexString(sKey._wwn.getValue(), 0, sKey._wwn.getValue().length);
					SwitchIntKeyDO portkey = new SwitchIntKeyDO(str, fcPorts.get(i).getIfIndex());
			        stat.setFcPortKey(portkey);
					portstats.add(stat);
				}
			}
		}catch (Exception ex) {
			// The first failing port ends the loop; statistics already gathered for earlier ports
			// are discarded.
			throw new InvalidArgumentException("getFcPortStatisticsBySwitch failed:" , ex);
		}
		return portstats.size()!=0? portstats.
				toArray(new FcPortStatisticsDO[portstats.size()]):new FcPortStatisticsDO[0];
    }
	
	/**
	 * List-returning twin of getFcPortStatisticsBySwitch for a switch already in hand, used when
	 * walking every switch. It applies the same "fcip"/"channel" skip and all-or-nothing error
	 * rule. Because this method declares no checked exceptions, the InvalidArgumentException it
	 * throws reaches callers as an unchecked exception.
	 */
	private List<FcPortStatisticsDO> getFcStatsBySwitchImpl(WwnKey sKey, SwitchImpl sw) {
		List<FcPortBase> fcPorts = sw.findFcPorts();
		List<FcPortStatisticsDO> portstats = new ArrayList<FcPortStatisticsDO>();
		try{
			for(int i=0; i<fcPorts.size(); i++){
				if (fcPorts.get(i).getIfname().startsWith("fcip") ||
						fcPorts.get(i).getIfname().startsWith("channel"))
					continue;
				FcPortStatisticsDO stat = getFcPortStatistics(sKey, fcPorts.get(i).getIfIndex());
				if (stat!=null){
					String str = SnmpString.toHexString(sKey._wwn.getValue(), 0, sKey._wwn.getValue().length);
					SwitchIntKeyDO portkey = new SwitchIntKeyDO(str, fcPorts.get(i).getIfIndex());
			        stat.setFcPortKey(portkey);
					portstats.add(stat);
				}
			}
		}catch (Exception ex) {
			throw new InvalidArgumentException("getFcPortStatisticsBySwitch failed:" , ex);
		}
		return portstats;		
	}
	
	
	/**
	 * Gathers Ethernet statistics for a switch's gigabit Ethernet, non-IPS Ethernet and management
	 * ports in that order. It adds the later lists into the list returned by findGigaEthPorts, so
	 * that list must be modifiable and non-null. The other two may be null and are then skipped.
	 * Ports returned by more than one finder are queried and reported once per occurrence.
	 */
	private List<EthPortStatisticsDO> getEthStatsBySwitchImpl(WwnKey sKey, SwitchImpl sw) {
		List<FcPortBase> etherports = sw.findGigaEthPorts();
		List<FcPortBase> tmp = sw.findNonIPSEthPorts();
		if (tmp!=null){
			etherports.addAll(tmp);
		}
		tmp = sw.findMgmtPorts();
		if (tmp!=null){
			etherports.addAll(tmp);
		}
		List<EthPortStatisticsDO> portstats = new ArrayList<EthPortStatisticsDO>();
		try{
			// One SNMP get per port; the first failure stops the loop and is rethrown as
			// InvalidArgumentException with the cause attached.
			for(int i=0; i<etherports.size(); i++){
				EthPortStatisticsDO stat = getEthPortStats(sw, etherports.get(i).getIfIndex());
				if (stat!=null){
					String str = SnmpString.toHexString(sKey._wwn.getValue(), 0, sKey._wwn.getValue().length);
					SwitchIntKeyDO portkey = new SwitchIntKeyDO(str, etherports.get(i).getIfIndex());
			        stat.setEthPortKey(portkey);
					portstats.add(stat);
				}
			}
		}catch (Exception ex) {
			throw new InvalidArgumentException("getFcPortStatisticsBySwitch failed:" , ex);
		}
		return portstats;		
	}
	
	/**
	 * Resolves the switch from the WWN key and returns its Ethernet port statistics as an array,
	 * empty when the switch has no such ports.
	 */
	@Override
	@WebMethod(operationName = "getEthPortStatisticsBySwitch")
	@WebResult(name="result",partName="result")
    public EthPortStatisticsDO[]  getEthPortStatisticsBySwitch(@WebParam(name="key", partName="key")WwnKeyDO key) throws InvalidArgumentException
    {
		WwnKey sKey = key.toWwnKey();
		SwitchImpl sw = SanHelper.findSwitch(sKey);
		List<EthPortStatisticsDO> portstats = getEthStatsBySwitchImpl(sKey, sw);
		return portstats.size()!=0? portstats.
				toArray(new EthPortStatisticsDO[portstats.size()]):new EthPortStatisticsDO[0];
    }
	
	/**
	 * Walks every switch known to the SanManager singleton and concatenates their FC port
	 * statistics in switch order. Each switch's own primary key is used as the WWN key for its
	 * port keys. An exception from any switch ends the call, so no partial fabric result is
	 * returned.
	 */
	@Override
	@WebMethod(operationName = "getFcPortStatistics")
	@WebResult(name="result",partName="result")
	public FcPortStatisticsDO[] getFcPortStatistics() throws InvalidArgumentException {
		SanManager san = SanManager.getInstance();
		SwitchImpl[] sws = san.getSwitches();
		List<FcPortStatisticsDO> portstats = new ArrayList<FcPortStatisticsDO>();
		for(int i=0; i<sws.length; i++) {
			// The SNMP work is sequential: total time grows with the number of switches times
			// their FC ports.
			portstats.addAll(getFcStatsBySwitchImpl(sws[i].getSwitchPK(), sws[i]));
		}
		return portstats.size()!=0? portstats.
				toArray(new FcPortStatisticsDO[portstats.size()]):new FcPortStatisticsDO[0];
	}
	
	/**
	 * Reads TCP counters for each FCIP port on the switch, one get per port, and tags each result
	 * with a hex switch key plus the port's ifIndex. One failing port aborts the whole call.
	 */
	@Override
	@WebMethod(operationName = "getTCPEndPointStatisticsBySwitch")
	@WebResult(name="result",partName="result")
    public TCPEndPointStatisticsDO[]  getTCPEndPointStatisticsBySwitch(@WebParam(name="key", partName="key")WwnKeyDO key) throws InvalidArgumentException
    {
		WwnKey sKey = key.toWwnKey();
		SwitchImpl sw = SanHelper.findSwitch(sKey);
		List<FcPortBase> etherports = sw.findFcipPorts();
		List<TCPEndPointStatisticsDO> portstats = new ArrayList<TCPEndPointStatisticsDO>();
		try{
			for(int i=0; i<etherports.size(); i++)
			{	
				// The port's ifIndex becomes the last OID component for every TCP counter
				// requested.
				TCPEndPointStatisticsDO stat = getTcpPortStats(sw, etherports.get(i).getIfIndex());
				if (stat!=null)
				{
					String str = SnmpString.toHexString(sKey._wwn.getValue(), 0, sKey._wwn.getValue().length);
					SwitchIntKeyDO portkey = new SwitchIntKeyDO(str, etherports.get(i).getIfIndex());
					stat.setPortKey(portkey);
					portstats.add(stat);
				}
			}
		}catch (Exception ex) {
			throw new InvalidArgumentException("getFcPortStatisticsBySwitch failed:" , ex);
		}
		return portstats.size()!=0? portstats.
				toArray(new TCPEndPointStatisticsDO[portstats.size()]):new TCPEndPointStatisticsDO[0];
    }
	
	/**
	 * Reads TCP counters for a single port identified by hex switch WWN and index. The hex
	 * decoding and switch lookup run before the try, so only SNMP and mapping failures are
	 * wrapped.
	 */
	@Override
	@WebMethod(operationName = "getTCPEndPointStatisticsByKey")
	@WebResult(name="result",partName="result")
    public TCPEndPointStatisticsDO  getTCPEndPointStatisticsByKey(@WebParam(name="portKey", partName="portKey")SwitchIntKeyDO key) throws InvalidArgumentException
    {
		TCPEndPointStatisticsDO ret = null;
   	    byte[] bytes = SnmpString.fromHexString(key.getSwKey());
        WwnKey sKey = new WwnKey(new Wwn(bytes));
        SwitchImpl sw = SanHelper.findSwitch(sKey);
        int intf =  key.getIndex();
        try{
	        ret = getTcpPortStats(sw, intf);
	    	ret.setPortKey(key);
	    }catch(Exception ex){
	    	throw new InvalidArgumentException("getTCPEndPointStatisticsByKey failed:" , ex);
	    }
		return ret;
    }
	 
	
	/**
	 * IP counterpart of getTCPEndPointStatisticsBySwitch: it walks the same FCIP ports and fetches
	 * the seventeen IP counters for each. One failing port aborts the call.
	 */
	@Override
	@WebMethod(operationName = "getIPEndPointStatisticsBySwitch")
	@WebResult(name="result",partName="result")
    public IPEndPointStatisticsDO[]  getIPEndPointStatisticsBySwitch(@WebParam(name="key", partName="key")WwnKeyDO key) throws InvalidArgumentException
    {
		WwnKey sKey = key.toWwnKey();
		SwitchImpl sw = SanHelper.findSwitch(sKey);
		List<FcPortBase> etherports = sw.findFcipPorts();
		List<IPEndPointStatisticsDO> portstats = new ArrayList<IPEndPointStatisticsDO>();
		try{
			for(int i=0; i<etherports.size(); i++)
			{	
				IPEndPointStatisticsDO stat = getIpPortStats(sw, etherports.get(i).getIfIndex());
				if (stat!=null)
				{
					String str = SnmpString.toHexString(sKey._wwn.getValue(), 0, sKey._wwn.getValue().length);
					SwitchIntKeyDO portkey = new SwitchIntKeyDO(str, etherports.get(i).getIfIndex());
					stat.setPortKey(portkey);
					portstats.add(stat);
				}
			}
		}catch (Exception ex) {
			throw new InvalidArgumentException("getFcPortStatisticsBySwitch failed:" , ex);
		}
		return portstats.size()!=0? portstats.
				toArray(new IPEndPointStatisticsDO[portstats.size()]):new IPEndPointStatisticsDO[0];
    }
	
	/**
	 * Reads the IP counters for one port. As with the TCP variant, key decoding and switch lookup
	 * happen outside the try.
	 */
	@Override
	@WebMethod(operationName = "getIPEndPointStatisticsByKey")
	@WebResult(name="result",partName="result")
    public IPEndPointStatisticsDO  getIPEndPointStatisticsByKey(@WebParam(name="portKey", partName="portKey")SwitchIntKeyDO key) throws InvalidArgumentException
    {
		IPEndPointStatisticsDO ret = null;
   	    byte[] bytes = SnmpString.fromHexString(key.getSwKey());
        WwnKey sKey = new WwnKey(new Wwn(bytes));
        SwitchImpl sw = SanHelper.findSwitch(sKey);
        int intf =  key.getIndex();
        try{
	        ret = getIpPortStats(sw, intf);
	    	ret.setPortKey(key);
	    }catch(Exception ex){
	    	throw new InvalidArgumentException("getIPEndPointStatisticsByKey failed:" , ex);
	    }
		return ret;
    }

	/**
	 * Returns one page of ISL statistics from IslStatHandler for the filter and interval, starting
	 * at startIdx. The array is sized to the smaller of recordSize and the rows returned. A
	 * request for 50 rows that yields 12 gives a 12-element array with no null tail.
	 * getIslStatDataLength gives the total used to page through.
	 */
	@Override
	@WebMethod(operationName = "getIslStatList")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getIslStatList(DbFilterDO dbFilter, String interval, int startIdx, int recordSize) throws SanServiceException {
		try{
			ArrayList<StatisticsDataDO> statList = IslStatHandler.getInstance().
					getIslStatList(dbFilter, interval, startIdx, recordSize, false);
			if (statList.size() < recordSize) 
				recordSize = statList.size();
			StatisticsDataDO[] retEP = new StatisticsDataDO[recordSize];
			for(int i=0; i < statList.size(); i++){
				retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getIslStatList():", e);
			throw new SanServiceException("Cannot isl stat in san",e);
		}
	}
	
	/**
	 * Returns the statistics rows that IslStatHandler.getPcMemList gives for one ISL id and
	 * interval, copied unchanged into an array of the same length.
	 */
	@Override
	@WebMethod(operationName = "getPmPcMem")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getPmPcMem(long islId, String interval) throws SanServiceException {
		try{
			ArrayList<StatisticsDataDO> statList = IslStatHandler.getInstance().getPcMemList(islId, interval);
			StatisticsDataDO[] retEP = new StatisticsDataDO[statList.size()];
			for(int i=0; i < statList.size(); i++){
					retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getIslStatList():", e);
			throw new SanServiceException("Cannot isl stat in san",e);
		}
	}

	
	/**
	 * Row count matching getIslStatList for the same filter and interval; clients use it to work
	 * out how many pages to request.
	 */
	@Override
	@WebMethod(operationName = "getIslStatDataLength")
	@WebResult(name="result",partName="result")
	public int getIslStatDataLength(DbFilterDO dbFilter, String interval) throws SanServiceException {
		try{
			return IslStatHandler.getInstance().getIslStatDataLength(dbFilter, interval);
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getIslStatDataLength():", e);
			throw new SanServiceException("Cannot get all isl stat length in san",e);
		}
	}

	/**
	 * Delegates enclosure chart data to HostEnclHandler. An InvalidArgumentException passes
	 * through unchanged after logging. Any other Throwable becomes a SanServiceException built
	 * from the message string only, so its stack trace reaches the client only through the log.
	 */
	@Override
	@WebMethod(operationName = "getEnclChartData")
	@WebResult(name="result",partName="result")
	public CallResultDO getEnclChartData(long encId, int pmType, int chartType) throws SanServiceException, InvalidArgumentException 
	{
		try {
			return HostEnclHandler.getInstance().getEnclChartData(encId, pmType, chartType);
		}catch (InvalidArgumentException e){
			logger.warn("SanWS caught exception in getEnclChartData():",e);
			throw e;
		}catch (Throwable e) 
		{
			logger.warn("SanWS caught exception in getEnclChartData():",e);
			throw new SanServiceException("SanWS caught exception in getEnclChartData():"+e.getMessage());
		}
	}
	
	/**
	 * Chart data for the flow between a source and a destination id, from HostEnclHandler. It uses
	 * the same pass-through and message-only wrapping of errors as getEnclChartData.
	 */
	@Override
	@WebMethod(operationName = "getEnclChartData")
	@WebResult(name="result",partName="result")
	public CallResultDO getEnclFlowChartData(long srcId, long desId, int chartType) throws SanServiceException, InvalidArgumentException 
	{
		try 
		{
			return HostEnclHandler.getInstance().getEnclFlowChartData(srcId, desId, chartType);
		}catch (InvalidArgumentException e)
		{
			logger.warn("SanWS caught exception in getEnclFlowChartData():",e);
			throw e;
		}catch (Throwable e) 
		{
			logger.warn("SanWS caught exception in getEnclFlowChartData():",e);
			throw new SanServiceException("SanWS caught exception in getEnclChartData():"+e.getMessage());
		}
	}
	
	/**
	 * Returns the raw two-dimensional data array that EndDeviceStatHandler builds for an
	 * enclosure, PM type and chart type, without reshaping it.
	 */
	@Override
	@WebMethod(operationName = "getEnclDataArray")
	@WebResult(name="result",partName="result")
	public double[][] getEnclDataArray(long encId, int pmType, int chartType) throws SanServiceException, InvalidArgumentException {
		try {
			return EndDeviceStatHandler.getInstance().getDataInEnclosure(encId, pmType, chartType);
		}catch (InvalidArgumentException e){
			logger.warn("SanWS caught exception in getEnclDataArray():",e);
			throw e;
		}catch (Throwable e) {
			logger.warn("SanWS caught exception in getEnclDataArray():",e);
			throw new SanServiceException("SanWS caught exception in getEnclDataArray():"+e.getMessage());
		}
	}
	/**
	 * VM chart data keyed by the host's IP string, VM type and host id, fetched from
	 * HostEnclHandler. Invalid arguments pass through; other failures are wrapped with the message
	 * only.
	 */
	@Override
	@WebMethod(operationName = "getVmChartData")
	@WebResult(name="result",partName="result")
	public CallResultDO getVmChartData(String ipAddrStr, String vmType,int chartType, long vhostId) throws SanServiceException, InvalidArgumentException
	{
		try 
		{
			return HostEnclHandler.getInstance().getVmChartData(ipAddrStr, vmType, chartType, vhostId);
		}catch (InvalidArgumentException e) 
		{
			logger.warn("SanWS caught exception in getVmChartData():",e);
			throw e;
		}catch (Throwable e) {
			logger.warn("SanWS caught exception in getVmChartData():",e);
			throw new SanServiceException("SanWS caught exception in getVmChartData():"+e.getMessage());
		}
	}
	
	/**
	 * Disk I/O chart data for a VM host, with the same argument set and error handling as
	 * getVmChartData.
	 */
	@Override
	@WebMethod(operationName = "getVmDiskIOData")
	@WebResult(name="result",partName="result")
	public CallResultDO getVmDiskIOData(String ipAddrStr, String vmType, int chartType, long vhostId) throws SanServiceException, InvalidArgumentException
	{
		try{
			return HostEnclHandler.getInstance().getVmDiskIOData(ipAddrStr, vmType, chartType, vhostId);
		}catch (InvalidArgumentException e) 
		{
			logger.warn("SanWS caught exception in getVmChartData():",e);
			throw e;
		}catch (Throwable e) 
		{
			logger.warn("SanWS caught exception in getVmChartData():",e);
			throw new SanServiceException("SanWS caught exception in getVmChartData():"+e.getMessage());
		}
	}
	/**
	 * Network I/O chart data for a VM host, delegated with the same argument set and error
	 * handling as getVmChartData.
	 */
	@Override
	@WebMethod(operationName = "getVHostNetworkIOData")
	@WebResult(name="result",partName="result")
	public CallResultDO getVHostNetworkIOData(String ipAddrStr, String vmType, int chartType, long vhostId) throws SanServiceException, InvalidArgumentException
	{
		try{
			return HostEnclHandler.getInstance().getVHostNetworkIOData(ipAddrStr, vmType, chartType, vhostId);
		}catch (InvalidArgumentException e) 
		{
			logger.warn("SanWS caught exception in getVHostNetworkIOData():",e);
			throw e;
		}catch (Throwable e) 
		{
			logger.warn("SanWS caught exception in getVHostNetworkIOData():",e);
			throw new SanServiceException("SanWS caught exception in getVHostNetworkIOData():"+e.getMessage());
		}
	}
	/**
	 * Latency chart data for a VM host, delegated with the same argument set and error handling as
	 * getVmChartData.
	 */
	@Override
	@WebMethod(operationName = "getVHostLatencyData")
	@WebResult(name="result",partName="result")
	public CallResultDO getVHostLatencyData(String ipAddrStr, String vmType, int chartType, long vhostId) throws SanServiceException, InvalidArgumentException
	{
		try{
			return HostEnclHandler.getInstance().getVHostLatencyData(ipAddrStr, vmType, chartType, vhostId);
		}catch (InvalidArgumentException e) 
		{
			logger.warn("SanWS caught exception in getVHostLatencyData():",e);
			throw e;
		}catch (Throwable e) 
		{
			logger.warn("SanWS caught exception in getVHostLatencyData():",e);
			throw new SanServiceException("SanWS caught exception in getVHostLatencyData():"+e.getMessage());
		}
	}
	
	/**
	 * Fetches chart rows for an RRD file from the PM instance of LAN id fid. A null rrdFile gives
	 * InvalidArgumentException and a null result gives SanNotFoundException. Both are logged and
	 * rethrown as they are. Anything else becomes SanServiceException with the message only.
	 */
	@Override
	@WebMethod(operationName = "getPmChartData")
	@WebResult(name="result",partName="result")
	public double[][] getPmChartData(String rrdFile, int pmType, int fid, int interval) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try{
			if(rrdFile == null)
			{
				throw new InvalidArgumentException();
			}
			// The PM is chosen per call from the fid argument, so each request can target a
			// different LAN's performance store.
			PMRif pmRif = ClusterProcessor.getInstance().getPMByPK(new LanPK(fid));
			// The chart data is requested once for the null test and again for the return value,
			// so the PM does the work twice. The returned data comes from the second call.
			if(pmRif.getPmChartData(rrdFile, pmType, interval)==null){
				throw new SanNotFoundException("can not data in getPmChartData");
			}
			return pmRif.getPmChartData(rrdFile, pmType, interval);
		}catch (SanNotFoundException e){
			logger.warn("StatisticsWS caught exception in getPmChartData():", e);
			throw e;
		}catch(InvalidArgumentException e){
			logger.error("SanWS caught exception in getPmChartData():", e);
			throw e;
		}catch(Throwable e){
			logger.error("SanWS caught exception in getPmChartData():", e);
			throw new SanServiceException("SanWS caught exception in getPmChartData():"+e.getMessage());
		}
	}
	
	/**
	 * Looks up an interface's PM settings and returns its chart as StatDO rows inside a
	 * CallResultDO. Status 1 means the interface has no PM entries, and status 2 means entries
	 * exist but no data has been collected yet. On success the status is left as CallResultDO sets
	 * it by default and only the stats are filled.
	 */
	@Override
	@WebMethod(operationName = "getInterfacePmChartData")
	@WebResult(name="result",partName="result")
	public CallResultDO getInterfacePmChartData(long interfaceDbId, int fid, int interval)
			throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		CallResultDO result = new CallResultDO();
		try{
			NameValueDO[] nv = EndDeviceStatHandler.getInstance().getInterfacePmData(interfaceDbId);
			if(nv==null || nv.length==0)
			{
				result.setResultMessage("No performance data for this interface.");
				result.setResultStatus(1);
				return result;
			}
			StatDO[] statArr = null;
			// The name/value array is read by fixed position: element 0 holds the RRD file and
			// element 1 the PM type.
			String rrdFile = nv[0].getValue();
			// A non-numeric PM type throws NumberFormatException, which the last catch turns into
			// SanServiceException.
			int pmType = Integer.parseInt(nv[1].getValue());
			PMRif pmRif = ClusterProcessor.getInstance().getPMByPK(new LanPK(fid));
			double[][] stats = pmRif.getPmChartData(rrdFile, pmType, interval);
			if(stats == null || stats.length==0)
			{
				result.setResultMessage("Performance data not yet available for this interface.");
				result.setResultStatus(2);
				return result; 
			}
			// Each data row needs at least three values. The first three become one StatDO and any
			// further columns are dropped.
			statArr = new StatDO[stats.length];
			for(int i=0; i < stats.length; i++){
				statArr[i] = new StatDO(stats[i][0], stats[i][1], stats[i][2]);
			}
			result.setResultStats(statArr);
			return result;
		}catch (SanNotFoundException e){
			logger.warn("SatisticsWS caught exception in getInterfacePmChartData():", e);
			throw e;
		}catch(InvalidArgumentException e){
			logger.error("SanWS caught exception in getPmChartData():", e);
			throw e;
		}catch(Throwable e){
			logger.error("SanWS caught exception in getPmChartData():", e);
			throw new SanServiceException("SanWS caught exception in getPmChartData():"+e.getMessage());
		}
	}
	
	/**
	 * Same flow as getInterfacePmChartData, but the PM entries are scanned to pick which RRD file
	 * and PM type to chart. Status codes 1 and 2 have the same meaning as there. The interface id
	 * is resolved through EndDeviceStatHandler exactly as for a single interface.
	 */
	@Override
	@WebMethod(operationName = "getISLPmChartData")
	@WebResult(name="result",partName="result")
	public CallResultDO getISLPmChartData(long interfaceDbId, int fid, int interval)
			throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		CallResultDO result = new CallResultDO();
		try{
			NameValueDO[] nv = EndDeviceStatHandler.getInstance().getInterfacePmData(interfaceDbId);
			if(nv==null || nv.length==0)
			{
				result.setResultMessage("No performance data for this ISL.");
				result.setResultStatus(1);
				return result;
			}
			StatDO[] statArr = null;
			String rrdFile = "";
			int pmType = 0;
			// entries come in pairs: rrd file, then pm type
			for(int i=0; i < nv.length; i++){
				rrdFile = nv[i].getValue();
				pmType = Integer.parseInt(nv[++i].getValue());
				if(pmType == 1 || pmType == 10) {
					break;
				}
			}
			// An empty file value from the chosen pair is treated as "not yet available" and
			// returns status 2 without contacting the PM.
			if("".equals(rrdFile)){
				result.setResultMessage("Performance data not yet available for this ISL.");
				result.setResultStatus(2);
				return result; 
			}
			// The PM of LAN id fid serves the chart once file and type are settled; a null or
			// empty result also yields status 2.
			PMRif pmRif = ClusterProcessor.getInstance().getPMByPK(new LanPK(fid));
			double[][] stats = pmRif.getPmChartData(rrdFile, pmType, interval);
			if(stats == null || stats.length==0)
			{
				result.setResultMessage("Performance data not yet available for this ISL.");
				result.setResultStatus(2);
				return result; 
			}
			statArr = new StatDO[stats.length];
			for(int i=0; i < stats.length; i++){
				statArr[i] = new StatDO(stats[i][0], stats[i][1], stats[i][2]);
			}
			result.setResultStats(statArr);
			return result;
		}catch (SanNotFoundException e){
			logger.warn("SatisticsWS caught exception in getISLPmChartData():", e);
			throw e;
		}catch(InvalidArgumentException e){
			logger.error("SanWS caught exception in getPmChartData():", e);
			throw e;
		}catch(Throwable e){
			logger.error("SanWS caught exception in getPmChartData():", e);
			throw new SanServiceException("SanWS caught exception in getPmChartData():"+e.getMessage());
		}
	}
	
	/**
	 * Like getPmChartData but limited to the time window from start to end. The same null checks
	 * apply, the data is again fetched twice, and the second result is returned.
	 */
	@Override
	@WebMethod(operationName = "getCustomPmChartData")
	@WebResult(name="result",partName="result")
	public double[][] getCustomPmChartData(String rrdFile, int pmType, int fid, int interval, long start, long end) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try{
			if(rrdFile == null)
			{
				throw new InvalidArgumentException();
			}
			PMRif pmRif = ClusterProcessor.getInstance().getPMByPK(new LanPK(fid));
			if(pmRif.getPmChartData(rrdFile, pmType, interval, start, end)==null){
				throw new SanNotFoundException("can not data in getPmChartData");
			}
			return pmRif.getPmChartData(rrdFile, pmType, interval, start, end);
		}catch (SanNotFoundException e){
			logger.warn("StatisticsWS caught exception in getCustomPmChartData():", e);
			throw e;
		}catch(InvalidArgumentException e){
			logger.error("SanWS caught exception in getPmChartData():", e);
			throw e;
		}catch(Throwable e){
			logger.error("SanWS caught exception in getPmChartData():", e);
			throw new SanServiceException("SanWS caught exception in getPmChartData():"+e.getMessage());
		}
	}
	
	
	/**
	 * Pages NPV link statistics from NpvLinkStatHandler. The array is trimmed to the rows actually
	 * returned when fewer than recordSize come back.
	 */
	@Override
	@WebMethod(operationName = "getNpvLinkStatList")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getNpvLinkStatList(DbFilterDO dbFilter, String interval, int startIdx, int recordSize) throws SanServiceException {
		try{
			ArrayList<StatisticsDataDO> statList = NpvLinkStatHandler.getInstance().
					getNpvLinkStatList(dbFilter, interval, startIdx, recordSize);
			if (statList.size() < recordSize) 
				recordSize = statList.size();
			StatisticsDataDO[] retEP = new StatisticsDataDO[recordSize];
			for(int i=0; i < statList.size(); i++){
				retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getNpvLinkStatList():", e);
			throw new SanServiceException("Cannot get NPV Link stat in san",e);
		}
	}

	
	/**
	 * Total row count for NPV link statistics under the same filter and interval, for paging with
	 * getNpvLinkStatList.
	 */
	@Override
	@WebMethod(operationName = "getNpvLinkStatDataLength")
	@WebResult(name="result",partName="result")
	public int getNpvLinkStatDataLength(DbFilterDO dbFilter, String interval) throws SanServiceException {
		try{
			return NpvLinkStatHandler.getInstance().getNpvLinkStatDataLength(dbFilter, interval);
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getNpvLinkStatDataLength():", e);
			throw new SanServiceException("Cannot get all NPV Link stat length in san",e);
		}
	}
	
	/**
	 * Member statistics of one NPV link for an interval, copied one-for-one from
	 * NpvLinkStatHandler.getPcMemList.
	 */
	@Override
	@WebMethod(operationName = "getNpvLinkPmPcMem")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getNpvLinkPmPcMem(long linkId, String interval) throws SanServiceException {
		try{
			ArrayList<StatisticsDataDO> statList = NpvLinkStatHandler.getInstance().getPcMemList(linkId, interval);
			StatisticsDataDO[] retEP = new StatisticsDataDO[statList.size()];
			for(int i=0; i < statList.size(); i++){
					retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getNpvLinkPmPcMem():", e);
			throw new SanServiceException("Cannot isl stat in san",e);
		}
	}
	
	/**
	 * Pages switch bandwidth statistics from SwitchBandwidthHandler, trimming the array as in
	 * getIslStatList. Any Throwable becomes SanServiceException with its cause.
	 */
	@Override
	@WebMethod(operationName = "getSwitchBandwidthStatList")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getSwitchBandwidthStatList(DbFilterDO dbFilter, String interval, int startIdx, int recordSize) throws SanServiceException {
		try{
			ArrayList<StatisticsDataDO> statList = SwitchBandwidthHandler.getInstance().
					getSwitchBandwidthStatList(dbFilter, interval, startIdx, recordSize);
			if (statList.size() < recordSize) 
				recordSize = statList.size();
			StatisticsDataDO[] retEP = new StatisticsDataDO[recordSize];
			for(int i=0; i < statList.size(); i++){
				retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getSwitchBandwidthStatList():", e);
			throw new SanServiceException("Cannot get NPV Link stat in san",e);
		}
	}
	
	/**
	 * Row count behind getSwitchBandwidthStatList, for working out pages.
	 */
	@Override
	@WebMethod(operationName = "getSwitchBandwidthStatDataLength")
	@WebResult(name="result",partName="result")
	public int getSwitchBandwidthStatDataLength(DbFilterDO dbFilter, String interval) throws SanServiceException {
		try{
			return SwitchBandwidthHandler.getInstance().getSwitchBandwidthStatDataLength(dbFilter, interval);
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getNpvLinkStatDataLength():", e);
			throw new SanServiceException("Cannot get all NPV Link stat length in san",e);
		}
	}
	
	/**
	 * Pages end-device statistics of the given type. The array is sized to the list the handler
	 * returns, with no recordSize trimming here.
	 */
	@Override
	@WebMethod(operationName = "getEndDeviceStatList")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getEndDeviceStatList(DbFilterDO dbFilter, String type, String interval, int startIdx, int recordSize) throws SanServiceException {
		try{
			List<StatisticsDataDO> statList = EndDeviceStatHandler.getInstance().
					getEndDeviceStatList(dbFilter, type, interval, startIdx, recordSize, false);
			StatisticsDataDO[] retEP = new StatisticsDataDO[statList.size()];
			for(int i=0; i < statList.size(); i++){
				retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getEndDeviceStatList():", e);
			throw new SanServiceException("Cannot get all end device stat length in san",e);
		}
	}

	
	/**
	 * Row count of end-device statistics for the filter, type and interval; it pairs with
	 * getEndDeviceStatList for paging.
	 */
	@Override
	@WebMethod(operationName = "getEndDeviceStatDataLength")
	@WebResult(name="result",partName="result")
	public int getEndDeviceStatDataLength(DbFilterDO dbFilter, String type, String interval) throws SanServiceException {
		try{
			return EndDeviceStatHandler.getInstance().getEndDeviceStatDataLength(dbFilter, type, interval);
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getEndDeviceStatData():", e);
			throw new SanServiceException("Cannot get all end device stat in san",e);
		}
	}
	
	/**
	 * Pages port group statistics of the given type, returning exactly the rows
	 * PortGroupStatHandler supplies.
	 */
	@Override
	@WebMethod(operationName = "getPortGroupStatList")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getPortGroupStatList(DbFilterDO dbFilter, String type, String interval, int startIdx, int recordSize) throws SanServiceException {
		try{
			List<StatisticsDataDO> statList = PortGroupStatHandler.getInstance().
					getPortGroupStatList(dbFilter, type, interval, startIdx, recordSize);
			StatisticsDataDO[] retEP = new StatisticsDataDO[statList.size()];
			for(int i=0; i < statList.size(); i++){
				retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getPortGroupStatList():", e);
			throw new SanServiceException("Cannot get all port group stat in san",e);
		}
	}

	
	/**
	 * Row count behind getPortGroupStatList for the same filter, type and interval.
	 */
	@Override
	@WebMethod(operationName = "getPortGroupStatDataLength")
	@WebResult(name="result",partName="result")
	public int getPortGroupStatDataLength(DbFilterDO dbFilter, String type, String interval) throws SanServiceException {
		try{
			return PortGroupStatHandler.getInstance().getPortGroupStatDataLength(dbFilter, type, interval);
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getPortGroupStatDataLength():", e);
			throw new SanServiceException("Cannot get all port group stat in san",e);
		}
	}
	

	/**
	 * Port group member statistics for an id and interval, copied from
	 * PortGroupStatHandler.getPgMemList.
	 */
	@Override
	@WebMethod(operationName = "getPmPgMem")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getPmPgMem(long encId, String interval) throws SanServiceException {
		try{
			List<StatisticsDataDO> statList = PortGroupStatHandler.getInstance().getPgMemList(encId, interval);
			StatisticsDataDO[] retEP = new StatisticsDataDO[statList.size()];
			for(int i=0; i < statList.size(); i++){
					retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getIslStatList():", e);
			throw new SanServiceException("Cannot isl stat in san",e);
		}
	}
	

	/**
	 * Row count of GigE statistics for paging with getGigEStatList.
	 */
	@Override
	@WebMethod(operationName = "getGigEStatDataLength")
	@WebResult(name="result",partName="result")
	public int getGigEStatDataLength(DbFilterDO dbFilter, String interval) throws SanServiceException {
		try{
			return GigEStatHandler.getInstance().getGigEStatDataLength(dbFilter, interval);
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getGigEStatDataLength():", e);
			throw new SanServiceException("Cannot get all GigE stats", e);
		}
	}
	
	/**
	 * Pages GigE statistics, trimming the array to the returned row count when fewer than
	 * recordSize rows come back.
	 */
	@Override
	@WebMethod(operationName = "getGigEStatList")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getGigEStatList(DbFilterDO dbFilter, String interval, int startIdx, int recordSize) throws SanServiceException {
		try{
			List<StatisticsDataDO> statList = GigEStatHandler.getInstance().
					getGigEStatList(dbFilter, interval, startIdx,  recordSize, false);
			if (statList.size() < recordSize) 
				recordSize = statList.size();
			StatisticsDataDO[] retEP = new StatisticsDataDO[recordSize];
			for(int i=0; i < statList.size(); i++){
				retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getGigEStatList():", e);
			throw new SanServiceException("Cannot get all GigE stats", e);
		}
	}
	
	/**
	 * FCIP statistics for one switch database id and ifIndex over an interval, passed through from
	 * GigEStatHandler as an array.
	 */
	@Override
	@WebMethod(operationName = "getFcipStats")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getFcipStats(long switchDbId, int ifIndex, String interval) throws SanServiceException {
		try{
			List<StatisticsDataDO> statList = GigEStatHandler.getInstance().
					getFcipStats(switchDbId, ifIndex, interval);
			StatisticsDataDO[] retEP = new StatisticsDataDO[statList.size()];
			for(int i=0; i < statList.size(); i++){
					retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getFcipStats():", e);
			throw new SanServiceException("Cannot get all FCIP stats", e);
		}
	}
	
	/**
	 * Member statistics for one port group on one switch, copied from
	 * PortGroupStatHandler.getPgMemForPortGroup into a same-length array.
	 */
	@Override
	@WebMethod(operationName = "getPortGroupPgMem")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getPortGroupPgMem(long switchId, long pgId, String interval)
			throws SanServiceException {
		try {
			List<StatisticsDataDO> statList = PortGroupStatHandler.getInstance()
													.getPgMemForPortGroup(switchId, pgId, interval);
			StatisticsDataDO[] retEP = new StatisticsDataDO[statList.size()];
			for (int i = 0; i < statList.size(); i++) {
				retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getFcipStats():", e);
			throw new SanServiceException("Cannot get all FCIP stats", e);
		}
	}
	
	/**
	 * Reads the latest values for an RRD file and PM type from the PmChart singleton. A null
	 * result becomes SanNotFoundException. The values are fetched twice, once for the test and
	 * once for the return, and the second result is returned.
	 */
	@Override
	@WebMethod(operationName = "getRealTimeStats")
	@WebResult(name="result",partName="result")
	public long[] getRealTimeStats(String rrdFile, int pmType) throws SanServiceException, SanNotFoundException {
		try{
			if(PmChart.getInstance().getRealTimeStats(rrdFile, pmType)==null){
				throw new SanNotFoundException("No performance data for this interface");
			}
			return PmChart.getInstance().getRealTimeStats(rrdFile, pmType);
		}catch(SanNotFoundException se){
			logger.warn("StatisticsWS caught exception in getRealTimeStats():", se);
			throw se;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getRealTimeStats():", e);
			throw new SanServiceException("Cannot get all real time stat in san",e);
		}
	}
	
	/**
	 * CPU statistics page via OidStatHandler with TYPE_CPU. The array is sized to the full list
	 * the handler returns, so the recordSize comparison above does not change the result length.
	 */
	@Override
	@WebMethod(operationName = "getCpuStatList")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getCpuStatList(DbFilterDO dbFilter, String interval, int startIdx, int recordSize) throws SanServiceException {
		try{
			ArrayList<StatisticsDataDO> statList = OidStatHandler.getInstance().
					getOidStatList(dbFilter, interval, startIdx, recordSize, OidStatHandler.TYPE_CPU);
			if (statList.size() < recordSize) 
				recordSize = statList.size();
			StatisticsDataDO[] retEP = new StatisticsDataDO[statList.size()];
			for(int i=0; i < statList.size(); i++){
				retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getOisStatList():", e);
			throw new SanServiceException("Cannot get Oid stat in san",e);
		}
	}
	
	/**
	 * Row count of CPU OID statistics, from the same handler and type as getCpuStatList.
	 */
	@Override
	@WebMethod(operationName = "getCpuStatDataLength")
	@WebResult(name="result",partName="result")
	public int getCpuStatDataLength(DbFilterDO dbFilter, String interval) throws SanServiceException {
		try{
			return OidStatHandler.getInstance().getOidStatDataLength(dbFilter, interval, OidStatHandler.TYPE_CPU);
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getOidStatDataLength():", e);
			throw new SanServiceException("Cannot get all Oid stat length in san",e);
		}
	}
	
	/**
	 * Memory statistics page via OidStatHandler with TYPE_MEMORY; the result length equals the
	 * handler's list length.
	 */
	@Override
	@WebMethod(operationName = "getMemoryStatList")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getMemoryStatList(DbFilterDO dbFilter, String interval, int startIdx, int recordSize) throws SanServiceException {
		try{
			ArrayList<StatisticsDataDO> statList = OidStatHandler.getInstance().
					getOidStatList(dbFilter, interval, startIdx, recordSize, OidStatHandler.TYPE_MEMORY);
			if (statList.size() < recordSize) 
				recordSize = statList.size();
			StatisticsDataDO[] retEP = new StatisticsDataDO[statList.size()];
			for(int i=0; i < statList.size(); i++){
				retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getOisStatList():", e);
			throw new SanServiceException("Cannot get Oid stat in san",e);
		}
	}
	
	/**
	 * Row count of memory OID statistics for paging with getMemoryStatList.
	 */
	@Override
	@WebMethod(operationName = "getMemoryStatDataLength")
	@WebResult(name="result",partName="result")
	public int getMemoryStatDataLength(DbFilterDO dbFilter, String interval) throws SanServiceException {
		try{
			return OidStatHandler.getInstance().getOidStatDataLength(dbFilter, interval, OidStatHandler.TYPE_MEMORY);
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getOidStatDataLength():", e);
			throw new SanServiceException("Cannot get all Oid stat length in san",e);
		}
	}
	
	/**
	 * Page over OID statistics of every type (TYPE_ALL), returned at the handler's list length.
	 */
	@Override
	@WebMethod(operationName = "getOidStatList")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getOidStatList(DbFilterDO dbFilter, String interval, int startIdx, int recordSize) throws SanServiceException {
		try{
			ArrayList<StatisticsDataDO> statList = OidStatHandler.getInstance().
					getOidStatList(dbFilter, interval, startIdx, recordSize, OidStatHandler.TYPE_ALL);
			if (statList.size() < recordSize) 
				recordSize = statList.size();
			StatisticsDataDO[] retEP = new StatisticsDataDO[statList.size()];
			for(int i=0; i < statList.size(); i++){
					retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getOisStatList():", e);
			throw new SanServiceException("Cannot get Oid stat in san",e);
		}
	}
	
	/**
	 * Page over OID statistics of TYPE_OTHER, returned at the handler's list length.
	 */
	@Override
	@WebMethod(operationName = "getOidOtherStatList")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getOidOtherStatList(DbFilterDO dbFilter, String interval, int startIdx, int recordSize) throws SanServiceException {
		try{
			ArrayList<StatisticsDataDO> statList = OidStatHandler.getInstance().
					getOidStatList(dbFilter, interval, startIdx, recordSize, OidStatHandler.TYPE_OTHER);
			if (statList.size() < recordSize) 
				recordSize = statList.size();
			StatisticsDataDO[] retEP = new StatisticsDataDO[statList.size()];
			for(int i=0; i < statList.size(); i++){
					retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getOisStatList():", e);
			throw new SanServiceException("Cannot get Oid stat in san",e);
		}
	}
	
	/**
	 * Row count for TYPE_ALL OID statistics under the filter and interval.
	 */
	@Override
	@WebMethod(operationName = "getOidStatDataLength")
	@WebResult(name="result",partName="result")
	public int getOidStatDataLength(DbFilterDO dbFilter, String interval) throws SanServiceException {
		try{
			return OidStatHandler.getInstance().getOidStatDataLength(dbFilter, interval, OidStatHandler.TYPE_ALL);
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getOidStatDataLength():", e);
			throw new SanServiceException("Cannot get all Oid stat length in san",e);
		}
	}
	
	/**
	 * Row count for TYPE_OTHER OID statistics under the filter and interval.
	 */
	@Override
	@WebMethod(operationName = "getOidOtherStatDataLength")
	@WebResult(name="result",partName="result")
	public int getOidOtherStatDataLength(DbFilterDO dbFilter, String interval) throws SanServiceException {
		try{
			return OidStatHandler.getInstance().getOidStatDataLength(dbFilter, interval, OidStatHandler.TYPE_OTHER);
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getOidStatDataLength():", e);
			throw new SanServiceException("Cannot get all Oid stat length in san",e);
		}
	}
	
	/**
	 * Pages flow statistics from FlowStatHandler, trimming the array when the handler returns
	 * fewer than recordSize rows.
	 */
	@Override
	@WebMethod(operationName = "getFlowStatList")
	@WebResult(name="result",partName="result")
	public StatisticsDataDO[] getFlowStatList(DbFilterDO dbFilter, String interval, int startIdx, int recordSize) throws SanServiceException {
		try{
			ArrayList<StatisticsDataDO> statList = FlowStatHandler.getInstance().getFlowStatList(dbFilter, interval, startIdx, recordSize);
			if (statList.size() < recordSize) 
				recordSize = statList.size();
			StatisticsDataDO[] retEP = new StatisticsDataDO[recordSize];
			for(int i=0; i < statList.size(); i++){
				retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getFlowStatList():", e);
			throw new SanServiceException("Cannot get flow stat in san",e);
		}
	}
	
	/**
	 * Row count behind getFlowStatList for the same filter and interval.
	 */
	@Override
	@WebMethod(operationName = "getFlowStatDataLength")
	@WebResult(name="result",partName="result")
	public int getFlowStatDataLength(DbFilterDO dbFilter, String interval) throws SanServiceException {
		try{
			return FlowStatHandler.getInstance().getFlowStatDataLength(dbFilter, interval);
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getFlowStatDataLength():", e);
			throw new SanServiceException("Cannot get all flow stat length in san",e);
		}
	}
	
	/**
	 * Pages N3K buffer statistics; there is no interval argument here, only the filter and page
	 * bounds. The array is trimmed like the other paged lists.
	 */
	@Override
	@WebMethod(operationName = "getN3KBufferStatList")
	@WebResult(name="result",partName="result")
	public N3KBufferStatDataDO[] getN3KBufferStatList(DbFilterDO dbFilter, int startIdx, int recordSize) throws SanServiceException {
		try{
			ArrayList<N3KBufferStatDataDO> statList = N3KBufferStatHandler.getInstance().getN3KBufferStatList(dbFilter, startIdx, recordSize);
			if (statList.size() < recordSize) 
				recordSize = statList.size();
			N3KBufferStatDataDO[] retEP = new N3KBufferStatDataDO[recordSize];
			for(int i=0; i < statList.size(); i++){
				retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getN3KBufferStatList():", e);
			throw new SanServiceException("Cannot get flow stat in san",e);
		}
	}
	
	/**
	 * Row count of N3K buffer statistics for the filter, used to page getN3KBufferStatList.
	 */
	@Override
	@WebMethod(operationName = "getN3KBufferStatDataLength")
	@WebResult(name="result",partName="result")
	public int getN3KBufferStatDataLength(DbFilterDO dbFilter) throws SanServiceException {
		try{
			return N3KBufferStatHandler.getInstance().getN3KBufferStatDataLength(dbFilter);
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getN3KBufferStatDataLength():", e);
			throw new SanServiceException("Cannot get all N3K Buffer stat length.",e);
		}
	}
	
	/**
	 * Returns the N3K buffer item rows for one switch id and ifIndex, copied one-for-one from
	 * N3KBufferStatHandler.
	 */
	@Override
	@WebMethod(operationName = "getN3KBufferStatList")
	@WebResult(name="result",partName="result")
	public N3KBufferStatItemDataDO[] getN3KBufferStatItem(long switchId, long ifIndex) throws SanServiceException {
		try{
			ArrayList<N3KBufferStatItemDataDO> statList = N3KBufferStatHandler.getInstance().getN3KBufferStatItem(switchId, ifIndex);
			N3KBufferStatItemDataDO[] retEP = new N3KBufferStatItemDataDO[statList.size()];
			for(int i=0; i < statList.size(); i++){
				retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(Throwable e){
			logger.warn("StatisticsWS caught exception in getN3KBufferStatList():", e);
			throw new SanServiceException("Cannot get flow stat in san",e);
		}
	}
	
	/**
	 * Asks the PM instance of the given LAN id for N3K buffer interface counts at a timestamp. An
	 * InvalidArgumentException is rethrown as is; anything else becomes SanServiceException
	 * carrying only the message.
	 */
	@Override
	@WebMethod(operationName = "getN3KBufferIfCount")
	@WebResult(name="result",partName="result")
	public N3KBufferIfCountData[] getN3KBufferIfCount(int lanId, long switchId, long ifIndex, long timestamp) throws SanServiceException, InvalidArgumentException {
		try{
			PMRif pmRif = ClusterProcessor.getInstance().getPMByPK(new LanPK(lanId));
			ArrayList<N3KBufferIfCountData> statList = pmRif.getN3KBufferIfCount(switchId, ifIndex, timestamp);
			N3KBufferIfCountData[] retEP = new N3KBufferIfCountData[statList.size()];
			for(int i=0; i < statList.size(); i++){
				retEP[i] = statList.get(i);
			}
			return retEP;
		}catch(InvalidArgumentException e){
			logger.error("SanWS caught exception in getN3KBufferIfCount():", e);
			throw e;
		}catch(Throwable e){
			logger.error("SanWS caught exception in getN3KBufferIfCount():", e);
			throw new SanServiceException("SanWS caught exception in getN3KBufferIfCount():"+e.getMessage());
		}
	}
	


	/**
	 * The print and export table methods below add no handling of their own. Whatever the handler
	 * throws, checked or not, reaches the caller unlogged and unwrapped, unlike the list methods
	 * above. This one passes TYPE_CPU so the table holds CPU OID rows.
	 */
	@Override
	public String printCpuStatTable(DbFilterDO dbFilter, String interval,
			int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return OidStatHandler.getInstance().printOidStatTable(dbFilter, interval, 
				startIdx, recordSize, OidStatHandler.TYPE_CPU, columnHeader);	
	}
	/**
	 * Export form of the CPU table; same arguments and type as printCpuStatTable, but routed to
	 * exportOidStatTable.
	 */
	@Override
	public String exportCpuStatTable(DbFilterDO dbFilter, String interval,
			int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return OidStatHandler.getInstance().exportOidStatTable(dbFilter, interval, 
				startIdx, recordSize, OidStatHandler.TYPE_CPU, columnHeader);
	}	

	/**
	 * Printable memory OID table built with TYPE_MEMORY, given the same page bounds and column
	 * headers as the list call.
	 */
	@Override
	public String printMemoryStatTable(DbFilterDO dbFilter, String interval,
			int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return OidStatHandler.getInstance().printOidStatTable(dbFilter, interval, 
				startIdx, recordSize, OidStatHandler.TYPE_MEMORY, columnHeader);
	}
	/**
	 * Export form of the memory OID table with TYPE_MEMORY.
	 */
	@Override
	public String exportMemoryStatTable(DbFilterDO dbFilter, String interval,
			int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return OidStatHandler.getInstance().exportOidStatTable(dbFilter, interval, 
				startIdx, recordSize, OidStatHandler.TYPE_MEMORY, columnHeader);
	}

	/**
	 * Printable table of TYPE_OTHER OID rows, built by OidStatHandler.
	 */
	@Override
	public String printOidOtherStatTable(DbFilterDO dbFilter, String interval,
			int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return OidStatHandler.getInstance().printOidStatTable(dbFilter, interval, 
				startIdx, recordSize, OidStatHandler.TYPE_OTHER, columnHeader);
	}
	/**
	 * Export form of the TYPE_OTHER OID table.
	 */
	@Override
	public String exportOidOtherStatTable(DbFilterDO dbFilter, String interval,
			int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return OidStatHandler.getInstance().exportOidStatTable(dbFilter, interval, 
				startIdx, recordSize, OidStatHandler.TYPE_OTHER, columnHeader);
	}
	
	/**
	 * Printable switch bandwidth table; the arguments go straight to SwitchBandwidthHandler.
	 */
	@Override
	public String printSwitchBandwidthStatTable(DbFilterDO dbFilter,
			String interval, int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return SwitchBandwidthHandler.getInstance().printSwitchBandwidthStatTable(dbFilter, interval, 
				startIdx, recordSize, columnHeader);
	}
	/**
	 * Export form of the switch bandwidth table.
	 */
	@Override
	public String exportSwitchBandwidthStatTable(DbFilterDO dbFilter,
			String interval, int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return SwitchBandwidthHandler.getInstance().exportSwitchBandwidthStatTable(dbFilter, interval, 
				startIdx, recordSize, columnHeader);
	}
	
	/**
	 * Printable ISL statistics table built by IslStatHandler from the filter, interval, page
	 * bounds and headers.
	 */
	@Override
	public String printIslStatTable(DbFilterDO dbFilter, String interval,
			int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return IslStatHandler.getInstance().printIslStatTable(dbFilter, interval, 
				startIdx, recordSize, columnHeader);
	}
	/**
	 * Export form of the ISL statistics table.
	 */
	@Override
	public String exportIslStatTable(DbFilterDO dbFilter, String interval,
			int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return IslStatHandler.getInstance().exportIslStatTable(dbFilter, interval, 
				startIdx, recordSize, columnHeader);
	}
	
	/**
	 * Printable NPV link statistics table from NpvLinkStatHandler.
	 */
	@Override
	public String printNpvLinkStatTable(DbFilterDO dbFilter,
			String interval, int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return NpvLinkStatHandler.getInstance().printNpvLinkStatTable(dbFilter, interval, 
				startIdx, recordSize, columnHeader);
	}
	/**
	 * Export form of the NPV link statistics table.
	 */
	@Override
	public String exportNpvLinkStatTable(DbFilterDO dbFilter,
			String interval, int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return NpvLinkStatHandler.getInstance().exportNpvLinkStatTable(dbFilter, interval, 
				startIdx, recordSize, columnHeader);
	}
	
	/**
	 * Printable GigE statistics table from GigEStatHandler.
	 */
	@Override
	public String printGigEStatTable(DbFilterDO dbFilter,
			String interval, int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return GigEStatHandler.getInstance().printGigEStatTable(dbFilter, interval, 
				startIdx, recordSize, columnHeader);
	}
	/**
	 * Export form of the GigE statistics table.
	 */
	@Override
	public String exportGigEStatTable(DbFilterDO dbFilter,
			String interval, int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return GigEStatHandler.getInstance().exportGigEStatTable(dbFilter, interval, 
				startIdx, recordSize, columnHeader);
	}
	
	
	/**
	 * Printable flow statistics table from FlowStatHandler.
	 */
	@Override
	public String printFlowStatTable(DbFilterDO dbFilter,
			String interval, int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return FlowStatHandler.getInstance().printFlowStatTable(dbFilter, interval, 
				startIdx, recordSize, columnHeader);
	}
	/**
	 * Export form of the flow statistics table.
	 */
	@Override
	public String exportFlowStatTable(DbFilterDO dbFilter,
			String interval, int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return FlowStatHandler.getInstance().exportFlowStatTable(dbFilter, interval, 
				startIdx, recordSize, columnHeader);
	}
	
	/**
	 * Printable end-device table; the type argument is passed along as in getEndDeviceStatList.
	 */
	@Override
	public String printEndDeviceStatTable(DbFilterDO dbFilter,
			String type, String interval, int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return EndDeviceStatHandler.getInstance().printEndDeviceStatTable(dbFilter, type, interval,
				startIdx, recordSize, columnHeader);
	}
	/**
	 * Export form of the end-device table, with the same type argument.
	 */
	@Override
	public String exportEndDeviceStatTable(DbFilterDO dbFilter,
			String type, String interval, int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return EndDeviceStatHandler.getInstance().exportEndDeviceStatTable(dbFilter, type, interval,
				startIdx, recordSize, columnHeader);
	}
	
	/**
	 * Printable port group table for the given type, built by PortGroupStatHandler.
	 */
	@Override
	public String printPortGroupStatTable(DbFilterDO dbFilter,
			String type, String interval, int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return PortGroupStatHandler.getInstance().printPortGroupStatTable(dbFilter, type, interval,
				startIdx, recordSize, columnHeader);
	}
	/**
	 * Export form of the port group table.
	 */
	@Override
	public String exportPortGroupStatTable(DbFilterDO dbFilter,
			String type, String interval, int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return PortGroupStatHandler.getInstance().exportPortGroupStatTable(dbFilter, type, interval,
				startIdx, recordSize, columnHeader);
	}
	
	/**
	 * Printable N3K buffer table; like its list method it takes no interval.
	 */
	@Override
	public String printN3KBufferStatTable(DbFilterDO dbFilter,
			int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return N3KBufferStatHandler.getInstance().printN3KBufferStatTable(dbFilter, 
				startIdx, recordSize, columnHeader);
	}
	/**
	 * Export form of the N3K buffer table, with the same filter, page bounds and headers.
	 */
	@Override
	public String exportN3KBufferStatTable(DbFilterDO dbFilter,
			int startIdx, int recordSize, String[] columnHeader)
			throws SanServiceException {
		return N3KBufferStatHandler.getInstance().exportN3KBufferStatTable(dbFilter, 
				startIdx, recordSize, columnHeader);
	}
	
}
