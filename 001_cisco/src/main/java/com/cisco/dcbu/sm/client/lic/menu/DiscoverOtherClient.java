/*
 * Contract for checking whether the other client is reachable and for starting a search for it.
 */
package com.cisco.dcbu.sm.client.lic.menu;

public interface DiscoverOtherClient {

    public boolean isOtherClientReachable();
    
    public void discoverOtherClient();
}
