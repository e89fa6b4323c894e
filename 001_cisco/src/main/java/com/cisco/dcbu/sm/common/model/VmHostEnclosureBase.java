/*
 * Extends an enclosure with hypervisor host details: node WWNs, hosted virtual machines, a list of
 * IP addresses, memory size, CPU count and average speed, host name and owning cluster. The longer
 * constructors let the superclass set name, address and the virtual flag, then fill in vendor and
 * the host resource fields. The shorter constructors leave those fields at their defaults.
 * setIpAddresses is the one setter that detects and records a change; every other setter simply
 * assigns.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.vi.model.ClusterComputeResource;
import com.cisco.dcbu.vi.model.VirtualMachine;

import java.net.InetAddress;

/**
 * Consistent with VMware ESX host that represents vSphere server by whom virtual machines are managed.
 *
 */
public class VmHostEnclosureBase extends EnclosureBase {

    static final long serialVersionUID = 1L;

    /**
     * These codes share the 0x07 high byte. _Attrs holds twelve names in the same order as 0x0701
     * to 0x070c, so ATTR_DMPATH pairs with "path" and ATTR_TARGET pairs with "lun0".
     */
    public static final short ENCL_ATTR = 0x0700;
    public static final short ATTR_ISPRESENT = 0x0701;
    public static final short ATTR_NAME = 0x0702;
    public static final short ATTR_TYPE = 0x0703;
    public static final short ATTR_IPADDRESS = 0x0704;
    public static final short ATTR_VENDOR = 0x0705;
    public static final short ATTR_MODEL = 0x0706;
    public static final short ATTR_VERSION = 0x0707;
    public static final short ATTR_DMPATH = 0x0708;
    public static final short ATTR_OSINFO = 0x0709;
    public static final short ATTR_NXPORTPK = 0x070a;
    public static final short ATTR_TARGET = 0x070b;
    public static final short ATTR_HBAS = 0x070c;

    public static final String _Attrs[] = { "isPresent",
            "name",
            "type",
            "ipAddress",
            "vendor",
            "model",
            "version",
            "path",
            "OSInfo",
            "NxPort PK",
            "lun0",
            "HBAs", };

    protected long[] _nwwn;
    protected VirtualMachine[] _vms;
    private String[] _ipAddresses;
    private long _memorySize;
    private short _cpuCount;
    private long _cpuSpeedAvg;
    private String _hostName;
    private ClusterComputeResource _cluster;

    public VmHostEnclosureBase(String name, InetAddress ipAddress, boolean isVirtual) {
    	super(name, ipAddress, isVirtual);
    }

    public VmHostEnclosureBase(String name, String ipAddress, boolean isVirtual) {
    	super(name, ipAddress, isVirtual);
    }

    public VmHostEnclosureBase(String name, InetAddress ipAddress, boolean isVirtual,
            String vendor, long memorySize, short cpuCount, long cpuSpeedAvg, String hostName) {
    	super(name, ipAddress, isVirtual);
        // _vendor is inherited from the superclass and is assigned directly here.
        _vendor = vendor;
        _memorySize = memorySize;
        _cpuCount = cpuCount;
        _cpuSpeedAvg = cpuSpeedAvg;
        _hostName = hostName;
    }

    public VmHostEnclosureBase(String name, String ipAddress, boolean isVirtual,
            String vendor, long memorySize, short cpuCount, long cpuSpeedAvg, String hostName) {
    	super(name, ipAddress, isVirtual);
        _vendor = vendor;
        _memorySize = memorySize;
        _cpuCount = cpuCount;
        _cpuSpeedAvg = cpuSpeedAvg;
        _hostName = hostName;
    }

	@Override
    public String[] getIpAddresses() {
        return _ipAddresses;
    }

    public boolean setIpAddresses(String[] ipAddrs) {
        // GenUtil.equals compares the old and new arrays. The new array is stored, and the object
        // flagged with setModified(true), only when they differ. The return value tells the caller
        // whether anything changed, and an equal array leaves the old reference in place.
        boolean changed = !GenUtil.equals(_ipAddresses, ipAddrs);

        if (changed) {
            _ipAddresses = ipAddrs;
            setModified(true);
        }

        return changed;
    }

    public long[] getNwwn() {
        return _nwwn;
    }

    public void setNwwn(long[] nwwn) {
        // Unlike setIpAddresses, this setter and the other plain setters here do not call
        // setModified.
        _nwwn = nwwn;
    }

    @Override
    public long getMemorySize() {
        return _memorySize;
    }

    @Override
    public void setMemorySize(long memorySize) {
        _memorySize = memorySize;
    }

    @Override
    public short getCpuCount() {
        return _cpuCount;
    }

    @Override
    public void setCpuCount(short cpuCount) {
        _cpuCount = cpuCount;
    }

    @Override
    public long getCpuSpeedAvg() {
        return _cpuSpeedAvg;
    }

    @Override
    public void setCpuSpeedAvg(long cpuSpeedAvg) {
        _cpuSpeedAvg = cpuSpeedAvg;
    }

    @Override
    public String getHostName() {
        return _hostName;
    }

    @Override
    public void setHostName(String hostName) {
        _hostName = hostName;
    }

	public VirtualMachine[] getVms() {
	    return _vms;
    }

	public void setVms(VirtualMachine[] vms) {
	    _vms = vms;
    }

	public ClusterComputeResource getCluster() {
	    return _cluster;
    }

	public void setCluster(ClusterComputeResource cluster) {
	    _cluster = cluster;
    }
}
