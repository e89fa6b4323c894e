/*
 * Applies the ESP configuration held in an ESPDto to both ends of an inter-switch link over SNMP,
 * and reports progress and outcome through the sender. run resolves both switches from the server
 * cache and picks the ifIndexes to touch on each side: one port, or every port-channel member when
 * the link is a port channel and that switch is older than BOGOTA_VERSION. If the link is not yet
 * secured, the ports are disabled, ESP rows are created on both sides and the ports are
 * re-enabled. A link that is already secured is rekeyed in place through an ordered series of
 * single-variable SETs. _currentOperationOnSw is updated before each switch's work, so the final
 * response names the switch that was being worked on.
 */
package com.cisco.dcbu.sm.server.esp;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.ESPDto;
import com.cisco.dcbu.sm.common.dto.QueueResponseBaseModelObject;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.model.ChannelMemberIsl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ISLSetESPRunnable extends BaseRunnable {
    static Logger _logger = LogManager.getLogger("fms.esp");

    /**
     * Threshold passed to isVersionGreaterThanEqual; a switch below it makes a port-channel link
     * be handled member by member.
     */
    public static final String BOGOTA_VERSION = "5.0(0)";

    /**
     * Column OID of ifAdminStatus, resolved once at class load; setPortAdminStatus appends the
     * port ifIndex as the instance.
     */
    static final int[] _ifAdminStatusOid = MibNode.get("ifAdminStatus").getOid();

    /**
     * Values written to ifAdminStatus, following the IF-MIB up(1)/down(2) convention.
     */
    public static final int PORT_ADMIN_STATUS_ENABLE = 1;
    public static final int PORT_ADMIN_STATUS_DISABLE = 2;

    /**
     * Key-generation method value that setESP always writes when it creates a row.
     */
    public static final int MANUAL = 2;

    /**
     * Written into an ingress slot to empty it once the peer no longer sends the old value.
     */
    public static final int CLEAR = 0;

    /**
     * Switch the current step targets, copied into the success or failure response; it stays null
     * if the fabric lookup fails before any switch is chosen.
     */
    private SwitchBase _currentOperationOnSw = null;
    private SwitchBase _sw1Base;
    private SwitchBase _sw2Base;
    private IslBase _isl;
    private ESPDto _dto;

    /**
     * Set in run before getPortsToOperateOn, which reads them to choose between single-port and
     * per-member handling.
     */
    boolean sw1PreBogotaVersion = false;
    boolean sw2PreBogotaVersion = false;

    /**
     * Only stores the ISL and the requested configuration; the switches and SNMP peers are
     * resolved later, in run.
     */
    public ISLSetESPRunnable(long requestId, FMUser user, IslBase isl, ESPDto dto, CommunicationObjectSender sender) {
        super(requestId, user, sender);
        this._isl = isl;
        this._dto = dto;
    }

    @Override
    public void run() {
        try {

            QueueResponseBaseModelObject result;
            // Status 3 "In Progress" is sent before any lookup, with no switch attached yet.
            result = new QueueResponseBaseModelObject(this._requestId, this._isl, null, 3, "In Progress", null);
            this._sender.send(result);

            SanManager sanMan = SanManager.getInstance();
            FabricPK fabPk = this._isl.getFabricPK();
            if (fabPk == null) {
                throw new Exception("Unable to find a fabric for the ISL in the FM server cache.");
            }
            SwitchImpl swImpl1 = sanMan.findSwitch(this._isl.getSwitch1PK()._wwn, fabPk);
            SwitchImpl swImpl2 = sanMan.findSwitch(this._isl.getSwitch2PK()._wwn, fabPk);
            // Negated, so true means the switch runs a version below BOGOTA_VERSION.
            this.sw1PreBogotaVersion = !swImpl1.isVersionGreaterThanEqual(BOGOTA_VERSION);
            this.sw2PreBogotaVersion = !swImpl2.isVersionGreaterThanEqual(BOGOTA_VERSION);

            this._sw1Base = (SwitchBase) swImpl1.getBaseObject();
            this._sw2Base = (SwitchBase) swImpl2.getBaseObject();
            // Recorded before getPeer so that a failure to obtain a peer is reported against the
            // right switch.
            this._currentOperationOnSw = this._sw1Base;
            SnmpPeer peerSw1 = getPeer(swImpl1);
            this._currentOperationOnSw = this._sw2Base;
            SnmpPeer peerSw2 = getPeer(swImpl2);

            // Must follow the flag and base assignments above, because getPortsToOperateOn
            // compares the switch with _sw1Base to choose which version flag applies.
            int[] sw1PortsToSet = this.getPortsToOperateOn(this._isl, this._sw1Base);
            int[] sw2PortsToSet = this.getPortsToOperateOn(this._isl, this._sw2Base);
            if (this.isIslSecure(this._isl)) {
                // The per-member rekey is used when either end is older, even if the other end is
                // not.
                if (this._isl.isPortChannel() && (this.sw1PreBogotaVersion || this.sw2PreBogotaVersion)) {
                    this.modifyExistingPCAnkBogIsl(peerSw1, sw1PortsToSet, peerSw2, sw2PortsToSet);
                } else {
                    this.modifyExistingIsl(peerSw1, peerSw2);
                }
            } else {
                // The ISL is not secured yet.

                // Disable the ports, then set config on both switches, then enable ports.
                this._currentOperationOnSw = this._sw1Base;
                // Both sides are disabled before any ESP row is created; if disabling sw2 fails,
                // sw1's ports are re-enabled and the original SnmpException is rethrown.
                this.setMultiPortAdminStatus(peerSw1, sw1PortsToSet, PORT_ADMIN_STATUS_DISABLE);
                this._currentOperationOnSw = this._sw2Base;
                try {
                    this.setMultiPortAdminStatus(peerSw2, sw2PortsToSet, PORT_ADMIN_STATUS_DISABLE);
                } catch (SnmpException e) {
                    this.enablePortsQuietly(peerSw1, sw1PortsToSet);
                    throw e;
                }

                try {
                    // If row creation fails, both sides are re-enabled and only logged errors
                    // result from that; setESPForMultiISLPorts has already destroyed sw1's rows
                    // when the sw2 step failed.
                    this.setESPForMultiISLPorts(peerSw1, sw1PortsToSet, peerSw2, sw2PortsToSet);
                } catch (Exception e) {
                    this._currentOperationOnSw = this._sw1Base;
                    this.enablePortsQuietly(peerSw1, sw1PortsToSet);
                    this._currentOperationOnSw = this._sw2Base;
                    this.enablePortsQuietly(peerSw2, sw2PortsToSet);
                    throw e;
                }

                this._currentOperationOnSw = this._sw1Base;
                // A failure while re-enabling goes to the outer catch like any other error.
                this.setMultiPortAdminStatus(peerSw1, sw1PortsToSet, PORT_ADMIN_STATUS_ENABLE);
                this._currentOperationOnSw = this._sw2Base;
                this.setMultiPortAdminStatus(peerSw2, sw2PortsToSet, PORT_ADMIN_STATUS_ENABLE);
            }

            // Status 1 "Successful" carries the last switch recorded, which is sw2 on either path
            // that completes.
            result = new QueueResponseBaseModelObject(this._requestId, this._isl, this._currentOperationOnSw,
                1, "Successful", null);
            this._sender.send(result);
        } catch (Exception re) {
            // Every exception, including the ones raised explicitly for cache lookups and
            // inconsistent configuration, ends as status 4 with the exception attached.
            if (_logger.isDebugEnabled()) {
                _logger.debug("Unable to set ESP config for isl:" + this._isl.toString() + " received error: " + re.getMessage());
            }
            QueueResponseBaseModelObject result = new QueueResponseBaseModelObject(this._requestId, this._isl, this._currentOperationOnSw,
                4, null, re);
            this._sender.send(result);
        }
    }

    /**
     * The initial true is always overwritten by the ISL's cached ESP-secure flag, so the result
     * reflects only that flag.
     */
    protected boolean isIslSecure(IslBase isl) {
        boolean result = true;
        result = isl.getEspSecure();
        return result;
    }

    /**
     * Sends one SET per port on ifAdminStatus.ifIndex, with the set count ignored.
     */
    protected void setPortAdminStatus(SnmpPeer peerSw, int portIfIndex, int portStatus) throws SnmpException {
        VarBindList varList = new VarBindList();
        varList.add(_ifAdminStatusOid, portIfIndex, new SnmpInt(portStatus));
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);
        pdu.setIgnoreSetCount(true);
        peerSw.set(pdu);
    }

    /**
     * Swallows SnmpException so that a failed rollback can't replace the error the caller is about
     * to rethrow.
     */
    private void enablePortsQuietly(SnmpPeer peerSw, int[] portIfIndexes) {
        try {
            this.setMultiPortAdminStatus(peerSw, portIfIndexes, PORT_ADMIN_STATUS_ENABLE);
        } catch (SnmpException se) {
            _logger.error("Unable to enable ports on switch " + peerSw + " recieved error:" + se);
        }
    }

    /**
     * Ports are set one at a time and the loop stops at the first failure, so earlier ports keep
     * the new status.
     */
    protected void setMultiPortAdminStatus(SnmpPeer peerSw, int[] portIfIndexes, int portStatus) throws SnmpException {
        for (int nextIfIndex : portIfIndexes) {
            this.setPortAdminStatus(peerSw, nextIfIndex, portStatus);
        }
    }

    /**
     * Example: a three-member port channel on an older switch yields an int[3] with each member's
     * ifIndex on this switch's side; in every other case the result is an int[1] holding the ISL's
     * own port on this switch.
     */
    private int[] getPortsToOperateOn(IslBase islBase, SwitchBase swbase) throws Exception {
        int[] swPortsToSet;

        // Any switch that isn't equal to _sw1Base gets sw2's flag.
        boolean isPreBogotaVersions = swbase.equals(this._sw1Base) ? this.sw1PreBogotaVersion : this.sw2PreBogotaVersion;
        if (islBase.isPortChannel() && isPreBogotaVersions) {
            FabricImpl fab = SanManager.getInstance().findFabric(this._isl.getFabricPK());
            if (fab == null) {
                throw new Exception("Unable to find a fabric for the ISL in the FM server cache.");
            }
            // The cached ISL is looked up by switch 1's int key, so a purged ISL is reported as an
            // exception rather than being skipped.
            IslImpl islImpl = fab.findIsl(this._isl.getIslPK().getSwitchIntKey1());
            if (islImpl == null) {
                throw new Exception("Unable to find the ISL in FM server cache, isl might have been purged.");
            }
            List<ChannelMemberIsl> pcIsls = islImpl.getPCMemberLinks();
            if (pcIsls == null || pcIsls.size() == 0) {
                throw new Exception("No members found in the port channel.");
            }

            swPortsToSet = new int[pcIsls.size()];
            int index = 0;
            int memberIfIndex;
            for (ChannelMemberIsl nextMember : pcIsls) {
                // Picks each member's end that belongs to this switch by comparing the member's
                // switch 1 with swbase.
                if (swbase.equals(nextMember.getSwitch1().getBaseObject())) {
                    memberIfIndex = nextMember.getIfIndex1();
                } else {
                    memberIfIndex = nextMember.getIfIndex2();
                }
                swPortsToSet[index++] = memberIfIndex;
            }

        } else {
            swPortsToSet = new int[1];
            int ifIndex;
            // For a single link, the switch keys decide whether ifIndex1 or ifIndex2 is this
            // switch's port.
            if (swbase.getSwitchPK().equals(islBase.getSwitch1PK())) {
                ifIndex = islBase.getIfIndex1();
            } else {
                ifIndex = islBase.getIfIndex2();
            }
            swPortsToSet[0] = ifIndex;
        }

        return swPortsToSet;
    }

    /**
     * Example: with egress 100 and ingress 200, sw1 ports get egress 100 and ingress SA1 200, and
     * sw2 ports get egress 200 and ingress SA1 100. Each side's ingress then matches the other
     * side's egress, and ingress SA2 is left out of the PDU because it is null.
     */
    private void setESPForMultiISLPorts(SnmpPeer peerSw1, int[] sw1PortsToSet, SnmpPeer peerSw2, int[] sw2PortsToSet) throws Exception {
        int mode = this._dto.getEspMode();
        Integer egress = this._dto.getEgress();
        Integer ingress = this._dto.getIngress1();
        this._currentOperationOnSw = this._sw1Base;
        for (int nextIfIndex : sw1PortsToSet) {
            this.setESP(peerSw1, nextIfIndex, mode, egress, ingress, null);
        }
        try {
            this._currentOperationOnSw = this._sw2Base;
            for (int nextIfIndex : sw2PortsToSet) {
                this.setESP(peerSw2, nextIfIndex, mode, ingress, egress, null);
            }
        } catch (SnmpException e) {
            // Only an SnmpException on sw2 triggers this rollback. It destroys sw1's rows so that
            // no half-configured link remains, logs any delete failure, and rethrows the sw2
            // error.
            try {
                for (int nextIfIndex : sw1PortsToSet) {
                    this.deleteESP(peerSw1, nextIfIndex);
                }
            } catch (SnmpException se) {
                _logger.error("Unable to delete ESP from switch,port " + peerSw1 + "," + this._isl.getIfIndex1() + " recieved error:" + se);
            }
            throw e;
        }

    }

    private void modifyExistingPCAnkBogIsl(SnmpPeer peerSw1, int[] sw1PortsToSet, SnmpPeer peerSw2, int[] sw2PortsToSet) throws Exception {

        // Reads every member's current configuration on both switches before anything is written,
        // so an inconsistent channel fails with nothing changed.
        Map<Integer, ESPDto> sw1Dtos = this.getFcspEsp(peerSw1, this._sw1Base, sw1PortsToSet);
        Map<Integer, ESPDto> sw2Dtos = this.getFcspEsp(peerSw2, this._sw2Base, sw2PortsToSet);

        // The size check also catches duplicate ifIndexes: ports {5,5} give a map of size 1, which
        // is not 2, so an exception is thrown.
        if (sw1Dtos == null || sw1Dtos.size() != sw1PortsToSet.length) {
            this._currentOperationOnSw = this._sw1Base;
            throw new Exception("Unable to modify existing ESP configuraton: Unable to retrieve existing configuration for all Port Channel ISL ports.");
        }
        if (sw2Dtos == null || sw2Dtos.size() != sw2PortsToSet.length) {
            this._currentOperationOnSw = this._sw2Base;
            throw new Exception("Unable to modify existing ESP configuraton: Unable to retrieve existing configuration for all Port Channel ISL ports.");
        }

        // For each member, true means ingress slot 1 is free for the new value and slot 2 holds
        // the value now in use; false means the reverse.
        Map<Integer, Boolean> sw1EmptyInI1Map = new HashMap<Integer, Boolean>();
        Map<Integer, Boolean> sw2EmptyInI1Map = new HashMap<Integer, Boolean>();
        boolean sw1IngressChanged = true;
        boolean sw2IngressChanged = true;
        boolean sw1EgressChanged = true;
        boolean sw2EgressChanged = true;

        // The changed and unchanged decisions are taken from the first member only, and the whole
        // channel is then treated alike.
        ESPDto existingDtoSw1 = sw1Dtos.get(sw1PortsToSet[0]); // All ports should share the same ESP configuration, select the first for reference
        if ((this._dto.getIngress1().equals(existingDtoSw1.getIngress1()) || this._dto.getIngress1().equals(existingDtoSw1.getIngress2()))) {
            sw1IngressChanged = false;
        }

        ESPDto existingDtoSw2 = sw2Dtos.get(sw2PortsToSet[0]); // All ports should share the same ESP configuration, select the first for reference
        // sw2's ingress has to match sw1's new egress, so the requested egress is compared with
        // sw2's two ingress slots.
        if (this._dto.getEgress().equals(existingDtoSw2.getIngress1()) || this._dto.getEgress().equals(existingDtoSw2.getIngress2())) {
            sw2IngressChanged = false;
        }

        if (this._dto.getEgress().equals(existingDtoSw1.getEgress())) {
            sw1EgressChanged = false;
        }
        // sw2 sends what sw1 receives, so sw2's egress is compared with the requested ingress.
        if (this._dto.getIngress1().equals(existingDtoSw2.getEgress())) {
            sw2EgressChanged = false;
        }

        if (sw1IngressChanged) {
            // Verify that the existing ISL isn't currently corrupted, i.e. that both
            // sides of the ISL agree on ingress/egress configuration.
            ESPDto nextDto1;
            for (int nextIfIndex : sw1PortsToSet) {
                nextDto1 = sw1Dtos.get(nextIfIndex);
                // Example: a member with ingress SA1 200 facing sw2 egress 200 gives false, so the
                // new value goes into slot 2 and slot 1 is cleared later; a member matching in
                // neither slot aborts before any SET.
                if (nextDto1.getIngress1().equals(existingDtoSw2.getEgress())) {
                    sw1EmptyInI1Map.put(nextIfIndex, false);
                } else if (nextDto1.getIngress2().equals(existingDtoSw2.getEgress())) {
                    sw1EmptyInI1Map.put(nextIfIndex, true);
                } else {
                    throw new Exception(
                        "Unable to modify existing ESP configuraton: At least one of the Port Channel members Ingress SA1/Ingress SA2 doesn't match the connected ports Egress.");
                }
            }
        }
        if (sw2IngressChanged) {
            ESPDto nextDto2;
            for (int nextIfIndex : sw2PortsToSet) {
                nextDto2 = sw2Dtos.get(nextIfIndex);
                if (nextDto2.getIngress1().equals(existingDtoSw1.getEgress())) {
                    sw2EmptyInI1Map.put(nextIfIndex, false);
                } else if (nextDto2.getIngress2().equals(existingDtoSw1.getEgress())) {
                    sw2EmptyInI1Map.put(nextIfIndex, true);
                } else {
                    throw new Exception(
                        "Unable to modify existing ESP configuraton: At least one of the Port Channel members Ingress SA1/Ingress SA2 doesn't match the connected ports Egress.");
                }
            }
        }

        // do the sets in the correct order
        if (sw1IngressChanged) { // sw1 unused ingress slot --> new value
            // The new ingress goes into the free slot before the peer's egress moves to it, and
            // the old slot is cleared only after that, so at each step the receiving side still
            // accepts the value the sender is using.
            for (int nextIfIndex : sw1PortsToSet) {
                this._currentOperationOnSw = this._sw1Base;
                // This unboxing relies on the check above having put an entry for every member
                // whenever sw1IngressChanged is true.
                if (sw1EmptyInI1Map.get(nextIfIndex)) {
                    this.setIngress1Only(peerSw1, nextIfIndex, this._dto.getIngress1());
                } else {
                    this.setIngress2Only(peerSw1, nextIfIndex, this._dto.getIngress1());
                }
            }
        }

        if (sw2EgressChanged) { // sw2 egress --> new value
            for (int nextIfIndex : sw2PortsToSet) {
                this._currentOperationOnSw = this._sw2Base;
                // sw2's egress takes the requested ingress, which sw1 now accepts in one of its
                // slots.
                this.setEgressOnly(peerSw2, nextIfIndex, this._dto.getIngress1());
            }
        }

        if (sw1IngressChanged) { // clear the old SPI from sw1
            for (int nextIfIndex : sw1PortsToSet) {
                this._currentOperationOnSw = this._sw1Base;
                // Clears the slot opposite the one chosen for the new value, which is the slot
                // that held the old one.
                if (!sw1EmptyInI1Map.get(nextIfIndex)) {
                    this.setIngress1Only(peerSw1, nextIfIndex, CLEAR);
                } else {
                    this.setIngress2Only(peerSw1, nextIfIndex, CLEAR);
                }
            }
        }

        if (sw2IngressChanged) { // update sw2 ingress
            for (int nextIfIndex : sw2PortsToSet) {
                this._currentOperationOnSw = this._sw2Base;
                if (sw2EmptyInI1Map.get(nextIfIndex)) {
                    // sw2 receives sw1's new egress, so it is written into sw2's free slot before
                    // sw1's egress changes below.
                    this.setIngress1Only(peerSw2, nextIfIndex, this._dto.getEgress());
                } else {
                    this.setIngress2Only(peerSw2, nextIfIndex, this._dto.getEgress());
                }
            }
        }

        if (sw1EgressChanged) { // sw1 egress --> new value
            for (int nextIfIndex : sw1PortsToSet) {
                this._currentOperationOnSw = this._sw1Base;
                // sw1 switches only after sw2 can accept the new value, and sw2's old slot is
                // cleared last.
                this.setEgressOnly(peerSw1, nextIfIndex, this._dto.getEgress());
            }
        }

        if (sw2IngressChanged) { // clear the old SPI from sw2
            for (int nextIfIndex : sw2PortsToSet) {
                this._currentOperationOnSw = this._sw2Base;
                if (!sw2EmptyInI1Map.get(nextIfIndex)) {
                    this.setIngress1Only(peerSw2, nextIfIndex, CLEAR);
                } else {
                    this.setIngress2Only(peerSw2, nextIfIndex, CLEAR);
                }
            }
        }
    }

    /**
     * Single-port version of the same rekey sequence, working on the ISL's ifIndex1 on sw1 and
     * ifIndex2 on sw2.
     */
    private void modifyExistingIsl(SnmpPeer peerSw1, SnmpPeer peerSw2) throws Exception {
        boolean sw1EmptyInI1 = false;
        boolean sw2EmptyInI1 = false;

        ESPDto dto1 = this.getFcspEsp(peerSw1, this._sw1Base, this._isl.getIfIndex1());
        ESPDto dto2 = this.getFcspEsp(peerSw2, this._sw2Base, this._isl.getIfIndex2());

        // A missing configuration on either side stops the method before any SET and names the
        // failing switch.
        if (dto1 == null) {
            this._currentOperationOnSw = this._sw1Base;
            throw new Exception("Unable to modify existing ESP configuraton: Unable to retrieve existing configuration for both ISL ports.");
        }

        if (dto2 == null) {
            this._currentOperationOnSw = this._sw2Base;
            throw new Exception("Unable to modify existing ESP configuraton: Unable to retrieve existing configuration for both ISL ports.");
        }

        boolean sw1IngressChanged = true;
        boolean sw2IngressChanged = true;
        boolean sw1EgressChanged = true;
        boolean sw2EgressChanged = true;
        // A side counts as unchanged when its requested ingress already sits in either of its
        // ingress slots, so repeating a request skips the ingress and clear steps for that side.
        if ((this._dto.getIngress1().equals(dto1.getIngress1()) || this._dto.getIngress1().equals(dto1.getIngress2()))) {
            sw1IngressChanged = false;
        }

        if ((this._dto.getEgress().equals(dto2.getIngress1()) || this._dto.getEgress().equals(dto2.getIngress2()))) {
            sw2IngressChanged = false;
        }

        if (this._dto.getEgress().equals(dto1.getEgress())) {
            sw1EgressChanged = false;
        }

        if (this._dto.getIngress1().equals(dto2.getEgress())) {
            sw2EgressChanged = false;
        }

        if (sw1IngressChanged) {
            // Verify that the existing ISL isn't currently corrupted, i.e. that both
            // sides of the ISL agree on ingress/egress configuration.
            if (dto1.getIngress1().equals(dto2.getEgress())) {
                sw1EmptyInI1 = false;
            } else if (dto1.getIngress2().equals(dto2.getEgress())) {
                sw1EmptyInI1 = true;
            } else {
                throw new Exception(
                    "Unable to modify existing ESP configuraton: One of the ISLs ports Ingress SA1/Ingress SA2 doesn't match the connected ports Egress.");
            }
        }
        if (sw2IngressChanged) {

            if (dto2.getIngress1().equals(dto1.getEgress())) {
                sw2EmptyInI1 = false;
            } else if (dto2.getIngress2().equals(dto1.getEgress())) {
                sw2EmptyInI1 = true;
            } else {
                throw new Exception(
                    "Unable to modify existing ESP configuraton: One of the ISLs ports Ingress SA1/Ingress SA2 doesn't match the connected ports Egress.");
            }
        }

        // do the sets in the correct order
        if (sw1IngressChanged) { // sw1 unused ingress slot --> new value
            // The SETs follow the same order as the port-channel path: add the new ingress, move
            // the peer's egress, clear the old ingress, then the same for the other direction.
            this._currentOperationOnSw = this._sw1Base;
            if (sw1EmptyInI1) {
                this.setIngress1Only(peerSw1, this._isl.getIfIndex1(), this._dto.getIngress1());
            } else {
                this.setIngress2Only(peerSw1, this._isl.getIfIndex1(), this._dto.getIngress1());
            }
        }

        if (sw2EgressChanged) { // sw2 egress --> new value
            this._currentOperationOnSw = this._sw2Base;
            this.setEgressOnly(peerSw2, this._isl.getIfIndex2(), this._dto.getIngress1());
        }

        if (sw1IngressChanged) { // clear the old SPI from sw1
            this._currentOperationOnSw = this._sw1Base;
            if (!sw1EmptyInI1) {
                this.setIngress1Only(peerSw1, this._isl.getIfIndex1(), CLEAR);
            } else {
                this.setIngress2Only(peerSw1, this._isl.getIfIndex1(), CLEAR);
            }
        }

        if (sw2IngressChanged) { // update sw2 ingress
            this._currentOperationOnSw = this._sw2Base;
            if (sw2EmptyInI1) {
                this.setIngress1Only(peerSw2, this._isl.getIfIndex2(), this._dto.getEgress());
            } else {
                this.setIngress2Only(peerSw2, this._isl.getIfIndex2(), this._dto.getEgress());
            }
        }

        if (sw1EgressChanged) { // sw1 egress --> new value
            this._currentOperationOnSw = this._sw1Base;
            this.setEgressOnly(peerSw1, this._isl.getIfIndex1(), this._dto.getEgress());
        }

        if (sw2IngressChanged) { // clear the old SPI from sw2
            this._currentOperationOnSw = this._sw2Base;
            if (!sw2EmptyInI1) {
                this.setIngress1Only(peerSw2, this._isl.getIfIndex2(), CLEAR);
            } else {
                this.setIngress2Only(peerSw2, this._isl.getIfIndex2(), CLEAR);
            }
        }
    }

    /**
     * A single-variable SET on ingress slot 1 with no retries, used both to write a new value and
     * to clear one with CLEAR.
     */
    private void setIngress1Only(SnmpPeer peerSw, int portIfIndex, Integer spi) throws SnmpException {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setIgnoreSetCount(true);
        pdu.setRetries(0);
        pdu.addVar(new SnmpOID(_CfcspIngressSA1Oid, portIfIndex), new SnmpInt(spi));

        peerSw.set(pdu);
    }

    /**
     * Same as setIngress1Only but for ingress slot 2.
     */
    private void setIngress2Only(SnmpPeer peerSw, int portIfIndex, Integer spi) throws SnmpException {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setIgnoreSetCount(true);
        pdu.setRetries(0);
        pdu.addVar(new SnmpOID(_CfcspIngressSA2Oid, portIfIndex), new SnmpInt(spi));

        peerSw.set(pdu);
    }

    /**
     * Changes only the egress value, leaving both ingress slots as they are.
     */
    private void setEgressOnly(SnmpPeer peerSw, int portIfIndex, Integer spi) throws SnmpException {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setIgnoreSetCount(true);
        pdu.setRetries(0);
        pdu.addVar(new SnmpOID(_CfcspEgressSAOid, portIfIndex), new SnmpInt(spi));

        peerSw.set(pdu);
    }

    /**
     * Creates the row with CREATE_AND_GO and sets its columns in one PDU, so the row and its
     * values go in a single request; ingress values are included only when non-null.
     */
    private void setESP(SnmpPeer peerSw, int portIfIndex, Integer mode, Integer egress, Integer ingress1, Integer ingress2) throws SnmpException {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setIgnoreSetCount(true);
        pdu.setRetries(0);
        pdu.addVar(new SnmpOID(_CfcspEspRowStatus, portIfIndex), CREATE_AND_GO);
        if (ingress1 != null) {
            pdu.addVar(new SnmpOID(_CfcspIngressSA1Oid, portIfIndex), new SnmpInt(ingress1));
        }
        if (ingress2 != null) {
            pdu.addVar(new SnmpOID(_CfcspIngressSA2Oid, portIfIndex), new SnmpInt(ingress2));
        }
        pdu.addVar(new SnmpOID(_CfcspEgressSAOid, portIfIndex), new SnmpInt(egress));
        pdu.addVar(new SnmpOID(_CfcspESPModeOid, portIfIndex), new SnmpInt(mode));
        pdu.addVar(new SnmpOID(_CfcspEspSAMethod, portIfIndex), new SnmpInt(MANUAL));

        peerSw.set(pdu);
    }

    /**
     * Destroys the port's ESP row with a single row-status SET and no retries.
     */
    private void deleteESP(SnmpPeer peerSw, int portIfIndex) throws SnmpException {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setIgnoreSetCount(true);
        pdu.setRetries(0);
        pdu.addVar(new SnmpOID(_CfcspEspRowStatus, portIfIndex), DESTROY);

        peerSw.set(pdu);
    }

    /**
     * Keyed by ifIndex, so duplicate ports collapse into one entry; the caller compares the size
     * with the array length.
     */
    private Map<Integer, ESPDto> getFcspEsp(SnmpPeer peer, SwitchBase sw, int[] ifIndexes) throws SnmpException {
        Map<Integer, ESPDto> results = new HashMap<Integer, ESPDto>();
        for (int nextIfIndex : ifIndexes) {
            results.put(nextIfIndex, this.getFcspEsp(peer, sw, nextIfIndex));
        }
        return results;
    }

    private ESPDto getFcspEsp(SnmpPeer peer, SwitchBase sw, int ifIndex) throws SnmpException {
        // The five variables are read back by
        // position, so the order of the addNull calls must match the intValue indexes below.
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(5));
        pdu.addNull(new SnmpOID(_CfcspESPModeOid, ifIndex));
        pdu.addNull(new SnmpOID(_CfcspIngressSA1Oid, ifIndex));
        pdu.addNull(new SnmpOID(_CfcspIngressSA2Oid, ifIndex));
        pdu.addNull(new SnmpOID(_CfcspEgressSAOid, ifIndex));
        pdu.addNull(new SnmpOID(_CfcspEspSAMethod, ifIndex));

        // The response bindings are read by index 0–4, in the same order as the requests above.
        VarBindList resp = peer.send(pdu).getVariables();

        int espMode = resp.intValue(0);
        int ingressSa1 = resp.intValue(1);
        int ingressSa2 = resp.intValue(2);
        int egressSa = resp.intValue(3);
        int keyGenMethod = resp.intValue(4);

        // The DTO is tagged with the switch it was read from and with the ifIndex it describes.
        return new ESPDto(sw, espMode, ingressSa1, ingressSa2, egressSa, ifIndex, keyGenMethod);
    }
}
