/*
 * Holds one inter-switch link for transfer, together with a ready-made table row that describes
 * it. A row can be built in two ways. The IslImpl constructor wraps both switches and both ports
 * in new SwitchDO and FcPortDO objects and fills displayHdrs and displayValues from them. The
 * no-argument path instead expects the flat string fields (fabricName, vsanStr, fromSwitch and the
 * rest) to be set first and setupMapping() to be called afterwards. getScope() chooses between the
 * fabric name and the network label.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.server.model.IslImpl;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB bind the fields by their own names. So sp1Id and sp2Id travel under
 * those names, even though their accessors are called getSwitchPort1Id and getSwitchPort2Id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="Isl" )
public class IslDO implements Serializable{

    protected FabricKeyDO fabricKey;
    protected SwitchDO switch1;
    protected SwitchDO switch2;
    protected long sw1Id;
    protected long sw2Id;
    protected long lastScanTime;
    protected int numVsan;
    protected int operMode;
    protected String status;
    protected int operStatusCause;
    protected FcPortDO port1;
    protected FcPortDO port2;
    protected String speedStr;
    protected long speed;
    protected List<Short> vsanMembership;
    protected boolean isChannel;
    /**
     * displayHdrs and displayValues are parallel arrays: value i belongs under header i, and both
     * hold eight entries whenever this class fills them.
     */
    protected String[] displayHdrs=null;// ["Fabric", "Vsans", "From Switch", "From Interface", "To Switch", "To Interface", "Speed", "Status"] 
    protected String[] displayValues=null;//display row values
    
    protected int index;
    protected String fromSwitch;
    protected String toSwitch;
    protected String fromInterface;
    protected String toInterface;
    protected String fabricName;
    protected String vsanStr;
    protected String network;
    
    protected int fromInterfaceIndex;
    protected int toInterfaceIndex;
    
    protected WwnDO sw1Wwn;
    protected WwnDO sw2Wwn;
    
    protected long sp1Id;
    protected long sp2Id;
    protected String scope;
     
    
    /**
     * Stays null unless setMemberIsl is called; no code here fills it.
     */
    protected IslDO[] memberIsl = null;
    
    public IslDO(){}
    
    /**
     * Copies the link's scan time, VSAN count, mode, status, status cause, speed text, VSAN
     * membership and port-channel flag, and wraps each switch and port. A null isl throws a
     * NullPointerException at the first call.
     */
    public IslDO(IslImpl isl){
        switch1=new SwitchDO(isl.getSwitch1());
        switch2=new SwitchDO(isl.getSwitch2());
        lastScanTime= isl.getLastScanTime();
        numVsan = isl.getNumVsans();
        operMode=isl.getOperMode();
        status=isl.getStatus();
        operStatusCause=isl.getOperStatusCause();
        port1=new FcPortDO(isl.getPort1());
        port2=new FcPortDO(isl.getPort2());
        speedStr=isl.getSpeedStr();
        vsanMembership=isl.getVsanMembership();
        isChannel=isl.isPortChannel();
        // switch1, port1, switch2 and port2 must already be built at this point, because the row
        // reads the switch and interface names from them; the fabric name and VSAN text come
        // straight from isl. The flat fields such as fabricName and fromSwitch stay null on this
        // path. Calling setupMapping() afterwards would therefore replace this row with one in
        // which six of the eight values are null, leaving only speed and status.
        this.displayHdrs = new String[] {"Fabric", "Vsans", "From Switch", "From Interface", "To Switch", "To Interface", "Speed", "Status"} ;
        this.displayValues = new String[]{isl.getFabric().getFabricName(), isl.getVsansAsString(),switch1.getName(), port1.getIfName(), switch2.getName(), port2.getIfName(),speedStr, status};
    }
    
    
    public SwitchDO getSwitch1() {
        return switch1;
    }
    
    public IslDO[] getMemberIsl() {
		return memberIsl;
	}
	public void setMemberIsl(IslDO[] memberIsl) {
		this.memberIsl = memberIsl;
	}
	

    public void setSwitch1(SwitchDO switch1) {
        this.switch1 = switch1;
    }

    public SwitchDO getSwitch2() {
        return switch2;
    }
    
    public void setSwitch2(SwitchDO switch2) {
        this.switch2 = switch2;
    }
    
    public long getSw1Id() {
        return sw1Id;
    }

    public void setSw1Id(long sw1Id) {
        this.sw1Id = sw1Id;
    }

    public long getSw2Id() {
        return sw2Id;
    }

    public void setSw2Id(long sw2Id) {
        this.sw2Id = sw2Id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public FcPortDO getPort1() {
        return port1;
    }

    public void setPort1(FcPortDO port1) {
        this.port1 = port1;
    }

    public FcPortDO getPort2() {
        return port2;
    }

    public void setPort2(FcPortDO port2) {
        this.port2 = port2;
    }

    public String getSpeedStr() {
        return speedStr;
    }

    public void setSpeedStr(String speedStr) {
        this.speedStr = speedStr;
    }
    
    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed)  {
        this.speed = speed;
    }

    public List<Short> getVsanMembership() {
        return vsanMembership;
    }

    public void setVsanMembership(List<Short> vsanMembership) {
        this.vsanMembership = vsanMembership;
    }

    public String[] getDisplayHdrs() {
        return displayHdrs;
    }

    public void setDisplayHdrs(String[] displayHdrs) {
        this.displayHdrs = displayHdrs;
    }

    public String[] getDisplayValues() {
        return displayValues;
    }

    public void setDisplayValues(String[] displayValues) {
        this.displayValues = displayValues;
    }
    
    
    /**
     * Takes a snapshot of the flat fields at the moment of the call, so call it after the setters.
     * A setter used later does not change displayValues, and null fields are stored as null
     * entries.
     */
    public void setupMapping() {
        this.displayHdrs = new String[] {"Fabric", "Vsans", "From Switch", "From Interface", "To Switch", "To Interface", "Speed", "Status"} ;
        this.displayValues = new String[]{fabricName, vsanStr, fromSwitch, fromInterface, toSwitch, toInterface, speedStr, status};
    }
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
   
    public String getFromSwitch() {
        return fromSwitch;
    }

    public void setFromSwitch(String fromSwitch) {
        this.fromSwitch = fromSwitch;
    }

    public String getToSwitch() {
        return toSwitch;
    }

    public void setToSwitch(String toSwitch) {
        this.toSwitch = toSwitch;
    }

    public String getFromInterface() {
        return fromInterface;
    }

    public void setFromInterface(String fromInterface) {
        this.fromInterface = fromInterface;
    }

    public String getToInterface() {
        return toInterface;
    }

    public void setToInterface(String toInterface) {
        this.toInterface = toInterface;
    }

    public WwnDO getSw1Wwn() {
        return sw1Wwn;
    }

    public void setSw1Wwn(WwnDO sw1Wwn) {
        this.sw1Wwn = sw1Wwn;
    }

    public WwnDO getSw2Wwn() {
        return sw2Wwn;
    }

    public void setSw2Wwn(WwnDO sw2Wwn) {
        this.sw2Wwn = sw2Wwn;
    }

    public int getFromInterfaceIndex() {
        return fromInterfaceIndex;
    }

    public void setFromInterfaceIndex(int fromInterfaceIndex) {
        this.fromInterfaceIndex = fromInterfaceIndex;
    }

    public int getToInterfaceIndex() {
        return toInterfaceIndex;
    }

    public void setToInterfaceIndex(int toInterfaceIndex) {
        this.toInterfaceIndex = toInterfaceIndex;
    }
    
    public long getSwitchPort1Id() {
        return sp1Id;
    }

    public void setSwitchPort1Id(long sp1Id) {
        this.sp1Id = sp1Id;
    }
    
    public long getSwitchPort2Id() {
        return sp2Id;
    }

    public void setSwitchPort2Id(long sp2Id) {
        this.sp2Id = sp2Id;
    }

    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public String getVsanStr() {
        return vsanStr;
    }

    public void setVsanStr(String vsanStr) {
        this.vsanStr = vsanStr;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }
    
    
    public String getScope() {
        // Example: network "san" with fabricName "Fabric_A" gives "Fabric_A", since the match
        // ignores case. Network "LAN_1" gives "LAN_1". A null network returns null, not the fabric
        // name.
        if (network != null && network.equalsIgnoreCase("SAN")){
            return fabricName;
        }
        else{
            return  network;
        }
    }

   
}
