/*
 * Holds one cable between two switch ports as a bean that Jackson serializes without null fields.
 * The setters normalize device types to a short family code and port names to a canonical prefix,
 * while the six-argument constructor stores values unchanged. equals and hashCode treat a cable
 * and its reverse (source and destination swapped) as the same. That lets list removeAll compute
 * the difference between two cable lists, as main shows.
 */
package com.cisco.dcbu.vinci.rest.resources;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonWriteNullProperties(false)
public class CablePlan {
    private String sourceChassis;
    private String sourceType;
    private String sourcePort;
    private String destChassis;
    private String destType;
    private String destPort;

    /**
     * Stores the arguments as given, skipping the setters' normalization, so "ethernet1/1" passed
     * here stays as it is.
     */
    public CablePlan(String sourceChassis, String sourceType, String sourcePort, String destChassis,
            String destType, String destPort) {
        this.sourceChassis = sourceChassis;
        this.sourceType = sourceType;
        this.sourcePort = sourcePort;
        this.destChassis = destChassis;
        this.destType = destType;
        this.destPort = destPort;
    }

    public CablePlan() {
        super();
    }

    /**
     * The bean property names come from these accessors (sourceSwitch, destSwitch), not from the
     * chassis field names.
     */
    public String getSourceSwitch() {
        return this.sourceChassis;
    }

    public void setSourceSwitch(String src) {
        this.sourceChassis = src;
    }
    
    public String getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(String sType) {
        this.sourceType = setSwitchType(sType);
    }

    public String getSourcePort() {
        return this.sourcePort;
    }

    public void setSourcePort(String sPort) {
        this.sourcePort = getInterfaceName(sPort);
    }

    public String getDestSwitch() {
        return this.destChassis;
    }

    public void setDestSwitch(String dst) {
        this.destChassis = dst;
    }
    
    public String getDestType() {
        return this.destType;
    }

    public void setDestType(String dType) {
        this.destType = setSwitchType(dType);
    }

    public String getDestPort() {
        return this.destPort;
    }

    public void setDestPort(String dPort) {
        this.destPort = getInterfaceName(dPort);
    }
    
    /**
     * Tests the prefixes n5, n6 and n7 in order, case-insensitively: "N7K-C7010" gives "n7k",
     * while anything else, such as "n9...", gives "unkn". A null deviceType throws
     * NullPointerException.
     */
    private String setSwitchType(String deviceType) {
        String type = "";
        
        for(int i = 5; i <= 7; i++) {
            if(deviceType.toLowerCase().startsWith("n" + i)) {
                type = "n" + i + "k";
                break;
            }
            else {
                type = "unkn";
            }
        }
        return type;
    }
    
    @Override
    public String toString() {
        // Types are left out; for example, "sw1:Eth1/1:sw2:Eth1/2".
        return new String(sourceChassis + ":" + sourcePort + ":" + destChassis + ":" + destPort);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        
        // The cast cannot fail, because the class check above guarantees an exact class match.
        CablePlan cableplan = (CablePlan) obj;
        // A null endpoint in either object makes them unequal.
        if(cableplan.sourceChassis == null || cableplan.sourcePort == null ||
                cableplan.destChassis == null || cableplan.destPort == null ||
                this.sourceChassis == null || this.sourcePort == null ||
                this.destChassis == null || this.destPort == null) {
            return false;
        }
        //lets normalize and compare the source-dest and dest-source cables also
        if ((this.sourceChassis.equals(cableplan.sourceChassis) && this.sourcePort.equals(cableplan.sourcePort)
            && this.destChassis.equals(cableplan.destChassis) && this.destPort.equals(cableplan.destPort))
            ||(this.sourceChassis.equals(cableplan.destChassis) && this.sourcePort.equals(cableplan.destPort)
            && this.destChassis.equals(cableplan.sourceChassis) && this.destPort.equals(cableplan.sourcePort))) {
            return true;
        }
        return false;
    }
    
    // symmetric in both cable ends, matching equals
    @Override
    public int hashCode() {
        // Null fields concatenate as "null" instead of throwing, so a cable with missing endpoints
        // can still be hashed.
        return (sourceChassis+sourcePort).hashCode() + (destChassis+destPort).hashCode();
    }
    
    // look up the interface to see if it matches, if so, return camel case, if not then return as-is
    private String getInterfaceName(String myInterface) {
        // A null argument falls through and is returned unchanged.
        if (myInterface != null) {
            int i;
            // First search for where the interface type ends and the number starts
            for (i = myInterface.length() - 1; (i > 0 && !Character.isLetter(myInterface.charAt(i))); --i) {
            }
            // The loop stops at the last letter, so "Ethernet1/5" splits into "Ethernet" and
            // "1/5". With no letter at all it stops at index 0, so "1/5" splits into "1" and "/5",
            // matches no type and is returned as-is.
            String iftypename = myInterface.substring(0, i + 1);
            String ethNo = myInterface.substring(i + 1).trim();
            // Type names match case-insensitively, so "e1/5" and "ETH1/5" both become "Eth1/5" and
            // "po10" becomes "PC10". Other types, such as "mgmt0", are returned unchanged.
            if ("ethernet".equalsIgnoreCase(iftypename) || "ether".equalsIgnoreCase(iftypename) || "eth".equalsIgnoreCase(iftypename) || "et".equalsIgnoreCase(iftypename) || "e".equalsIgnoreCase(iftypename)) {
                return "Eth" + ethNo;
            } else if ("port-channel".equalsIgnoreCase(iftypename) || "pc".equalsIgnoreCase(iftypename) || "port".equalsIgnoreCase(iftypename) || "por".equalsIgnoreCase(iftypename) || "po".equalsIgnoreCase(iftypename) || "p".equalsIgnoreCase(iftypename)) {
                return "PC" + ethNo;
            } 
        }
        return myInterface;
    }

    /**
     * c2 and c3 are in both lists, so removeAll leaves c1 and c4 in copyl1 and only c5 in copyl2.
     */
    public static void main(String[] args) {
        CablePlan c1 = new CablePlan("anm-ace244", null, "Eth1/25", "anm-ace247", null, "Eth1/26");
        CablePlan c2 = new CablePlan("anm-ace244", null, "Eth1/3", "anm-ace248", null, "Eth1/1/2");
        CablePlan c3 = new CablePlan("anm-ace244", null, "Eth1/4", "anm-ace249", null, "Eth1/1/2");
        CablePlan c4 = new CablePlan("anm-ace244", null, "Eth1/48", "anm-ace243", null,"Eth1/48");
        CablePlan c5 = new CablePlan("anm-ace244", null, "Eth1/5", "anm-ace250", null, "Eth1/1/2");
        ArrayList<CablePlan> l1 = new ArrayList<CablePlan>();
        l1.add(c1);
        l1.add(c2);
        l1.add(c4);
        l1.add(c3);
        ArrayList<CablePlan> l2 = new ArrayList<CablePlan>();
        l2.add(c3);
        l2.add(c2);
        l2.add(c5);
        
        ArrayList<CablePlan> copyl1 = new ArrayList<CablePlan>();
        copyl1.addAll(l1);
        ArrayList<CablePlan> copyl2 = new ArrayList<CablePlan>();
        copyl2.addAll(l2);
        
        System.out.println("Now trying to do a diff between 11:" + l1 + " \nand l2:" + l2);        
        copyl1.removeAll(l2);
        copyl2.removeAll(l1);
        
        System.out.println("copy l1 is:" + copyl1);
        System.out.println("copy l2 is:" + copyl2);
        System.out.println("extra entries on l1:"+copyl1 +"extra entries on l2:"+copyl2);
    }
    
}
