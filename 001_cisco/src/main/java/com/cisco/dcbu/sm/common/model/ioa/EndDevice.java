/*
 * Describes one fabric end device, keyed by its WWN string and VSAN, with its alias, site, cluster
 * and initiator/target role flags. setWwn also derives a short WWN from a longer descriptive
 * string, and the role flags feed the ambiguity checks that Flow uses.
 */
package com.cisco.dcbu.sm.common.model.ioa;

import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanPK;

import java.io.Serializable;

public class EndDevice implements Serializable, Comparable<EndDevice>{
    private static final long serialVersionUID = 1L;
	private FabricPK fabric;
	private String clusterName;
	private String siteName;
	private VsanPK vsan;
	private String wwn;
	private String wwnBrief;
	private String alias;
	private boolean initiator;
	private boolean target;
	private boolean isOffline = false;

	public String getClusterName() {
		return clusterName;
	}
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}
	public String getSiteName() {
		return siteName;
	}
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
	public String getWwn() {
		return wwn;
	}
	/**
	 * The argument must not be null. If the string has a space after its first character, the
	 * first word made of eight colon-separated hex groups becomes the brief form, e.g. "port
	 * 20:00:00:00:00:00:00:01 x" gives "20:00:00:00:00:00:00:01"; otherwise the brief form is the
	 * whole string.
	 */
	public void setWwn(String wwn) {
		this.wwn = wwn;
		wwnBrief = wwn;
		int spc = wwn.indexOf(" ");
		if (spc > 0) {
			String[] words = wwn.split(" ");
			if (words != null && words.length > 0) {
				for (String word : words) {
					if (word.matches("[0-9a-fA-F]+:[0-9a-fA-F]+:[0-9a-fA-F]+:[0-9a-fA-F]+:[0-9a-fA-F]+:[0-9a-fA-F]+:[0-9a-fA-F]+:[0-9a-fA-F]+")) {
						wwnBrief = word;
						break;
					}
				}
			}
		}
	}
	public String getWwnBrief() {
		return wwnBrief;
	}
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	public FabricPK getFabric() {
		return fabric;
	}
	public void setFabric(FabricPK fabric) {
		this.fabric = fabric;
	}
	
	public VsanPK getVsan() {
		return vsan;
	}
	public void setVsan(VsanPK vsan) {
		this.vsan = vsan;
	}
	@Override
	public int compareTo(EndDevice o) {
		int c = this.wwn.compareTo(o.wwn);
		return c != 0 ? c : this.vsan.compareTo(o.vsan);
	}
	
    public boolean equals(Object o) {
        if (o instanceof EndDevice) {
        	EndDevice d = (EndDevice) o;
        	if (!d.wwn.equals(this.wwn))
        		return false;
        	if (!d.vsan.equals(this.vsan))
        		return false;
        	return true;
        }
        return false;
     }

    /**
     * Hashes the WWN only; devices that are equal share a WWN, so they share a hash.
     */
    @Override
    public int hashCode() {
        return wwn == null ? 0 : wwn.hashCode();
    }

	public boolean isInitiator() {
		return initiator;
	}
	public void setInitiator(boolean initiator) {
		this.initiator = initiator;
	}
	public boolean isTarget() {
		return target;
	}
	public void setTarget(boolean target) {
		this.target = target;
	}
	
	public boolean isBoth() {
		return (initiator && target);
	}
	
	public boolean isNeither() {
		return (!initiator && !target);
	}
	
	/**
	 * True when the role is unclear: marked as both initiator and target, or as neither.
	 */
	public boolean isAmbiguous(){
		return (isBoth() || isNeither());
	}

	public boolean isOnlyTarget() {
		return ( target && !initiator);
	}

	public boolean isOnlyInitiator() {
		return (initiator && !target);
	}

    public boolean isOffline() {
        return this.isOffline;
    }

    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

	/**
	 * Shows the WWN, adding the alias in parentheses only when it is non-blank and differs from
	 * the WWN, e.g. "wwn (host1)".
	 */
	public String getDisplayString() {
		String display = "";
		if (alias != null && ! alias.trim().isEmpty()) {
			if (wwn.equals(alias))
				display = wwn;
			else
				display = wwn + " (" + alias + ")";
		}
		else
			display = wwn;
		return display;
	}

}
