/*
 * Holds the source and destination ids of one link in a shallow CDP tree. equals treats a link as
 * undirected: a pair matches both itself and its reverse. Ids are set only through the setters and
 * start null.
 */
package com.cisco.dcbu.sm.server.discovery;

//-----------------------------------------------------------
//CdpShallowNeighbors - holds srcId and dstId for entry in shallow CDP tree
//-----------------------------------------------------------

public class CdpShallowNeighbors {

    public CdpShallowNeighbors() {
    }
    private String  srcId;
    private String  dstId;

    public String getSrcId() {
    	return srcId;
    }
    
    public void setSrcId(String srcId) {
       this.srcId = srcId;
    }

    public String getDstId() {
    	return dstId;
    }
    
    public void setDstId(String dstId) {
       this.dstId = dstId;
    }
    
    /**
     * For example, (A,B) equals (B,A). If the other object's ids are null it never matches, even
     * when this object's ids are null too.
     */
    public boolean equals(Object object) {
    	
    	if (!(object instanceof CdpShallowNeighbors))
    		return false;
    	
    	CdpShallowNeighbors e = (CdpShallowNeighbors) object;
    	
    	// Note, we return true with forward or reverse cross matches
    	if (e.dstId != null && e.dstId.equals(dstId)
	    &&  e.srcId != null && e.srcId.equals(srcId)) {
    		return true;
    	}
    	else if (e.dstId != null && e.dstId.equals(srcId)
    		 &&  e.srcId != null && e.srcId.equals(dstId)) {
    		return true;	
    	} else {
    		return false;
    	}
    }
}
