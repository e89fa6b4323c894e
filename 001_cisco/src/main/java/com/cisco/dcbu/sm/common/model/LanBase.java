/*
 * Holds one discovered LAN under a LanPK: collections of Ethernet switches, links, CDP seeds,
 * VLANs and ports, plus scan and update times. Equality and hash code depend on the key alone.
 * dump walks the collections into indented text, with each nested level one step deeper via
 * indent. print writes each element's own print output on its own line.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.LanPK;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

public class LanBase implements Serializable, DumpIf {
	static final long serialVersionUID = 1L;

	protected Collection<EthSwitchBase> ethSwitches;
	protected Collection<EthIslBase> ethIsls;
	protected Collection<CdpSeedBase> cdpSeeds;
	protected Collection<VlanBase> vlans;
	protected Collection<EthPortBase> ethPorts;

	protected LanPK pkey = null;
	protected boolean isPersistent;
	/**
	 * Epoch milliseconds, as dump and print format it through Date.
	 */
	protected long lastScanTime;

	protected long lastUpdateTime;

	public LanBase() {}

	public LanBase(LanPK lanPK) {
		pkey = lanPK;
	}

	public LanPK getPK() {
		return pkey;
	}

	public LanPK getPkey() {
		return pkey;
	}

	public void setPkey(LanPK pkey) {
		this.pkey = pkey;
	}

	public Collection<CdpSeedBase> getCdpSeeds() {
		return cdpSeeds;
	}

	public void setCdpSeeds(Collection<CdpSeedBase> cdpSeeds) {
		this.cdpSeeds = cdpSeeds;
	}

	public Collection<EthIslBase> getEthIsls() {
		return ethIsls;
	}

	public void setEthIsls(Collection<EthIslBase> ethIsls) {
		this.ethIsls = ethIsls;
	}

	public Collection<EthSwitchBase> getEthSwitches() {
		return ethSwitches;
	}

	public void setEthSwitches(Collection<EthSwitchBase> ethSwitches) {
		this.ethSwitches = ethSwitches;
	}

	public Collection<VlanBase> getVlans() {
		return vlans;
	}
	
	public void setVlans(Collection<VlanBase> vlans) {
		this.vlans = vlans;
	}

	public Collection<EthPortBase> getEthPorts() {
		return ethPorts;
	}

	public void setEthPorts(Collection<EthPortBase> ethPorts) {
		this.ethPorts = ethPorts;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public boolean isPersistent() {
		return isPersistent;
	}

	public void setPersistent(boolean isPersistent) {
	}

	public long getLastScanTime() {
		return lastScanTime;
	}

	public void setLastScanTime(long scanTime) {
		lastScanTime = scanTime;
	}

	/**
	 * These counts call size directly, so the collections must be set before they are called.
	 */
	public int getNumEthSwitches() {
		return ethSwitches.size();
	}

	public int getNumEthIsls() {
		return ethIsls.size();
	}

	public int getNumEthPorts() {
		return ethPorts.size();
	}

	@Override
	public String toString() {
		return pkey.toString();
	}

	@Override
	public boolean equals(Object obj) {
		// The other object's key is compared with this key; collections and times are ignored,
		// matching hashCode.
		if(obj != null && obj instanceof LanBase) {
			return ((LanBase)obj).getPK().equals(pkey);
		}
		return false;
	}

	public int hashCode() {
		return getPK().hashCode();
	}

	/**
	 * Clamps level into the bounds of LIL: negative levels use the first entry and levels past the
	 * end reuse the last, so deep nesting never indexes out of range.
	 */
	public String indent(int level) {
		if(level < 0) {
			return LIL[0];
		}
		if(level >= LIL.length) {
			return LIL[LIL.length - 1];
		}
		return LIL[level];
	}

	public String dump(boolean inDetail) {
		return dump(inDetail, 0);
	}

	/**
	 * Writes the LAN header at level and each collection's section one level deeper; the scan-time
	 * line appears only in detail mode.
	 */
	public String dump(boolean inDetail, int level) {
		StringBuilder sb = new StringBuilder();
		sb.append(indent(level)).append("LAN: ").append(getPK());

		if(inDetail) {
			sb.append(indent(level + 1)).append("LastScanTime: ").append(new Date(getLastScanTime()));
		}
		sb.append(dump("Cdp Seeds", cdpSeeds, inDetail, level + 1))
		.append(dump("Ethernet Switches", ethSwitches, inDetail, level + 1))
		.append(dump("Ethernet Ports", ethPorts, inDetail, level + 1))
		.append(dump("Ethernet Isls", ethIsls, inDetail, level + 1));

		return sb.toString();
	}

	/**
	 * Writes the count, 0 for a null collection, then each element. DumpIf elements dump
	 * themselves at the same level, and anything else goes through String.valueOf, which writes a
	 * null element as the text null. A newline ends the section.
	 */
	public String dump(String prefix, Collection objs, boolean inDetail, int level) {
		StringBuilder sb = new StringBuilder();
		sb.append(indent(level)).append("Num of "+prefix+": ").append(objs == null ? 0 : objs.size());
		if(objs != null) {
			for(Object o : objs) {
				if(o instanceof DumpIf) {
					DumpIf dobj = (DumpIf)o;
					sb.append(dobj.dump(inDetail, level));
				} else {
					sb.append(indent(level)).append(String.valueOf(o));
				}
			}
		}
		sb.append("\n");
		return sb.toString();
	}

	@Override
	public String print(boolean inDetail, boolean withDecor) {
		StringBuilder sb = new StringBuilder();
		sb.append("LAN").append("-").append(getPK()).append(withDecor ? "" : "[");
		if(inDetail) {
			sb.append("LastScanTime=").append(new Date(getLastScanTime())).append("\n");
		}
	
		// Unlike dump, these loops have no null checks, so every collection must be set before
		// print runs.
		for (CdpSeedBase seed: cdpSeeds) {
			sb.append(seed.print(inDetail, withDecor)).append("\n");
		}

		for (EthSwitchBase sw: ethSwitches) {
			sb.append(sw.print(inDetail, withDecor)).append("\n");
		}

		for (EthIslBase isl: ethIsls) {
			sb.append(isl.print(inDetail, withDecor)).append("\n");
		}

		for (EthPortBase port: ethPorts) {
			sb.append(port.print(inDetail, withDecor)).append("\n");
		}

		return sb.toString();
	}
}
