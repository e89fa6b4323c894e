package com.cisco.dcbu.jaxws.san.ep;
import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.helper.SanHelper;
import com.cisco.dcbu.jaxws.san.helper.SnmpHelper;
import com.cisco.dcbu.jaxws.san.wo.FcPortDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.san.wo.VsanDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import java.util.HashMap;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jws.HandlerChain;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.EndpointConfig;
import org.jboss.ws.api.annotation.WebContext;

@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebService(name = "San", serviceName = "SanService", endpointInterface = "com.cisco.dcbu.jaxws.san.ep.SanSEI")
@WebContext(contextRoot = "/SanWSService", urlPattern = "/SanWS")
@EndpointConfig(configName = "Standard WSSecurity Endpoint")
@Stateless
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class SanWS implements SanSEI {

    static Logger logger = LogManager.getLogger("fms.ws");

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // switch operations
    // /////////////////////////////////////////////////////////////////////////////////////////////

    public void setPortSpeed(FcPortDO key) throws SanServiceException, InvalidArgumentException {
        try {
            if (key == null)
                throw new InvalidArgumentException("Invalid fcport key:" + key);
            WwnKey wwnkey = new WwnKey(key.getSwWwn().toWwn());

            SwitchImpl sw = SanHelper.findSwitch(wwnkey);
            if (sw == null)
                throw new SanServiceException("Failed to get switch by:" + key.getSwWwn().getValue());

            // SnmpHelper takes an array of ifIndexes, so the single port is wrapped in a
            // one-element array.
            int[] idx = { key.getIfIndex() };
            // The switch is changed over SNMP first. The cached port is updated only if that call
            // returns without throwing, so a failed set leaves the cache unchanged.
            SnmpHelper.setPortSpeed(sw, idx, key.getFcIfAdminSpeed());

            FcPortBase fpb = sw.findPort(key.getIfIndex());
            // A port that is not in the cached switch model is skipped; the change on the switch
            // itself still stands.
            if (fpb != null) {
                fpb.setFcIfAdminSpeed(key.getFcIfAdminSpeed());
            }
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in setPortSpeed():", e);
            throw e;
        } catch (Throwable t) {
            // Any other failure, including the SanServiceException thrown above for a missing
            // switch, is wrapped in a new SanServiceException with the cause attached.
            logger.warn("SanWS caught exception in setPortSpeed():", t);
            throw new SanServiceException("Failed to change port speed " + key.getIfIndex()
                    + " for swtich name for switch key:" + key.getSwWwn().getValue(), t);
        }

    }

    public void setPortType(FcPortDO key) throws SanServiceException, InvalidArgumentException {
        try {
            if (key == null)
                throw new InvalidArgumentException("Invalid fcport key:" + key);
            WwnKey wwnkey = new WwnKey(key.getSwWwn().toWwn());

            SwitchImpl sw = SanHelper.findSwitch(wwnkey);
            if (sw == null)
                throw new SanServiceException("Failed to get switch by:" + key.getSwWwn().getValue());

            int[] idx = { key.getIfIndex() };
            SnmpHelper.setPortType(sw, idx, key.getFcIfAdminMode());

            FcPortBase fpb = sw.findPort(key.getIfIndex());
            if (fpb != null) {
                // The admin mode is narrowed to short for the cached model.
                fpb.setFcifAdminMode((short) key.getFcIfAdminMode());
            }
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in setPortType():", e);
            throw e;
        } catch (Throwable t) {
            logger.warn("SanWS caught exception in setPortType():", t);
            throw new SanServiceException("Failed to change port type " + key.getIfIndex()
                    + " for swtich name for switch key:" + key.getSwWwn().getValue(), t);
        }

    }

    /**
     * This method and the switch operations below always throw, whatever the argument.
     */
    public void disableSwitch(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
        throw new SanServiceException("Operation not supported");
    }

    public void setSwitchPreferedDomainId(SwitchDO key) throws SanServiceException, InvalidArgumentException {
        throw new SanServiceException("Operation not supported");
    }

    public void setSwitchPrinPriority(SwitchDO key) throws SanServiceException, InvalidArgumentException {
        throw new SanServiceException("Operation not supported");
    }

    public void enableSwitch(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
        throw new SanServiceException("Operation not supported");
    }

    public void lockSwitchDomainId(SwitchDO key) throws SanServiceException, InvalidArgumentException {
        throw new SanServiceException("Operation not supported");
    }

    public void resetSwitch(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
        throw new SanServiceException("Operation not supported");
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // Fabric operations
    // /////////////////////////////////////////////////////////////////////////////////////////////

    public VsanDO getVsanByPrinwwn(WwnKeyDO key) throws SanServiceException, SanNotFoundException {
        VsanDO vsan = null;

        try {
            FabricImpl[] fabrics = SanManager.getInstance().getFabrics();
            for (int i = 0; i < fabrics.length; i++) {
                // The first fabric that reports a vsan for this principal wwn decides the result.
                // If that vsan cannot be found, the call fails without checking the remaining
                // fabrics.
                VsanPK vsankey = fabrics[i].getVsanByPrinwwn(key.getWwn().toWwn());
                if (vsankey != null) {
                    VsanImpl vs = SanManager.getInstance().findVsan(vsankey);
                    if (vs == null)
                        throw new SanNotFoundException("Cannot find vsan");

                    vsan = new VsanDO((VsanBase) vs.getBaseObject());
                    return vsan;
                }
            }

            // This is also reached when there are no fabrics at all.
            throw new SanNotFoundException("Cannot find fabrics");
        } catch (SanNotFoundException e) {
            // SanNotFoundException is passed through unchanged. Every other failure is turned into
            // SanServiceException carrying only its text.
            logger.warn("Exception caught in getVsanByPrinwwn" + e);
            throw e;
        } catch (Throwable t) {
            logger.warn("Exception caught in getVsanByPrinwwn" + t);
            throw new SanServiceException("Exception caught in getVsanByPrinwwn" + t);
        }
    }

    public SwitchDO getSwitchByVsanPrinwwn(WwnKeyDO key) throws SanServiceException, SanNotFoundException {
        try {
            FabricImpl[] fabrics = SanManager.getInstance().getFabrics();
            for (int i = 0; i < fabrics.length; i++) {
                // This uses the same lookup as getVsanByPrinwwn but returns the vsan's principal
                // switch.
                VsanPK vsankey = fabrics[i].getVsanByPrinwwn(key.getWwn().toWwn());
                if (vsankey != null) {
                    VsanImpl vs = SanManager.getInstance().findVsan(vsankey);
                    if (vs == null)
                        throw new SanNotFoundException("Cannot find vsan");

                    return new SwitchDO(vs.getPrincipalSwitch());
                }
            }

            throw new SanNotFoundException("Cannot find fabrics");
        } catch (SanNotFoundException e) {
            logger.warn("Exception caught in getSwitchByPrinwwn" + e);
            throw e;
        } catch (Throwable t) {
            logger.warn("Exception caught in getSwitchByPrinwwn" + t);
            throw new SanServiceException("Exception caught in getSwitchByPrinwwn" + t);
        }
    }

    // query the switch by vsan wwn
    public SwitchDO getSwitchbyVsanWwn(WwnKeyDO key) throws SanServiceException, InvalidArgumentException,
            SanNotFoundException {
        try {
            // for a Cisco wwn that is *not* a quail switch, the switch wwn is
            // calculated from the vsan wwn;
            // otherwise the vsan wwns of all switches are searched
            byte[] vwwn = key.getWwn().getValue().getBytes();
            // Only the first 8 bytes of the value's string bytes are used; a shorter value makes
            // the copy throw, which is reported as SanServiceException.
            if (WwnDictionary.isCiscoWwn(vwwn) && !WwnDictionary.isQuailWwn(vwwn)) {
                byte[] bswwn = new byte[8];
                System.arraycopy(vwwn, 0, bswwn, 0, 8);
                // The return value is ignored, and the derived switch wwn is read back from bswwn.
                WwnDictionary.vsanWwnToSwwn(bswwn);

                return getSwitch(new WwnDO(bswwn));
            }

            SwitchImpl sw;
            SwitchImpl[] sws = SanManager.getInstance().getSwitches();
            for (int i = 0; i < sws.length; i++) {
                sw = sws[i];

                short[] vsanids = sw.getVsanIds();
                // Switches that report no vsan ids are skipped, not treated as errors.
                if (vsanids == null || vsanids.length == 0)
                    continue;

                for (int j = 0; j < vsanids.length; j++) {
                    // Matching is by exact string equality with toHexString(true), so the
                    // requested value must use that same formatting. The first switch and vsan
                    // that match win.
                    if (sw.getVsanWwn(vsanids[j]).toHexString(true).equals(key.getWwn().getValue())) {
                        return new SwitchDO(sw);
                    }
                }
            }

            throw new SanNotFoundException("Cannot Find Switch");
        } catch (SanNotFoundException e) {
            logger.warn("Exception caught in getSwitcbyhVsanWwn" + e);
            throw e;
        } catch (Throwable t) {
            logger.warn("Exception caught in getSwitcbyhVsanWwn" + t);
            throw new SanServiceException("Exception caught in getSwitcbyhVsanWwn" + t);
        }

    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // private/protected methods
    // /////////////////////////////////////////////////////////////////////////////////////////////

    private HashMap parseList(String[] excludedSwList) throws Exception {
        // Callers get null, never an empty map, when there is nothing to exclude.
        if (excludedSwList == null || excludedSwList.length == 0)
            return null;

        HashMap list = new HashMap();
        for (int i = 0; i < excludedSwList.length; i++) {
            // Blank entries are ignored. Any other entry must parse as a long, or
            // NumberFormatException reaches the caller.
            if (excludedSwList[i].equals(""))
                continue;

            // Only the keys matter, and duplicate ids collapse into one entry. For example, {"12",
            // "", "12"} gives one key, 12.
            list.put(new Long(Long.parseLong(excludedSwList[i])), "");
        }

        // A list made only of blanks also yields null.
        if (list.size() == 0)
            list = null;

        return list;
    }

}
