/*
 * Implements the storage endpoint interface so that ServerResolver can call its methods
 * reflectively; no method does storage work, and each one returns null. Most methods that take an
 * fmServer argument route the call through resFMServer and resProvId, which append target server
 * IPs to the inherited server list; addSmisProvider calls resFMServer only. Methods that make no
 * routing call leave that list null, so the call resolves to no server.
 */
package com.cisco.dcbu.jaxws.san.helper.cluster;

import com.cisco.dcbu.jaxws.san.ep.StorageSEI;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.SMISComponentDO;
import com.cisco.dcbu.jaxws.san.wo.SMISDiskDO;
import com.cisco.dcbu.jaxws.san.wo.SMISFilerVolumeDO;
import com.cisco.dcbu.jaxws.san.wo.SMISHostDO;
import com.cisco.dcbu.jaxws.san.wo.SMISLunDO;
import com.cisco.dcbu.jaxws.san.wo.SMISPoolDO;
import com.cisco.dcbu.jaxws.san.wo.SMISPoolListDO;
import com.cisco.dcbu.jaxws.san.wo.SMISPortDO;
import com.cisco.dcbu.jaxws.san.wo.SMISProcessorDO;
import com.cisco.dcbu.jaxws.san.wo.SMISProviderDO;
import com.cisco.dcbu.jaxws.san.wo.SMISProviderListDO;
import com.cisco.dcbu.jaxws.san.wo.SMISSystemNavDO;
import com.cisco.dcbu.jaxws.wo.CapacitySmisDO;

public class StorageWSResolver extends WSResolverBase implements StorageSEI {

    @Override
    public CallResultDO addSmisProvider(SMISProviderDO provider, String password, String fmServer) {
        // "arg2" names the request element that holds fmServer, the third parameter counting from
        // zero. Methods whose fmServer is the second parameter use "arg1".
        resFMServer("arg2");
        return null;
    }

    @Override
    public SMISProviderListDO getSmisProviders() {
        // Makes no routing call, so ServerResolver returns null for this operation, as it does for
        // all the getters below.
        return null;
    }

    @Override
    public CallResultDO getWorkerStatus(SMISProviderDO provider, String fmServer) {
        resFMServer("arg1");
        // Runs after resFMServer, so the fmServer IP, if added, comes before the provider's server
        // IP. Both calls append, so the same IP can appear twice.
        resProvId("provId");
        return null;
    }

    @Override
    public CallResultDO secureCheckSmisProvider(SMISProviderDO provider, String password,
            String fmServer) {
        resFMServer("arg2");
        resProvId("provId");
        return null;
    }

    @Override
    public CallResultDO updateSmisProvider(SMISProviderDO provider, String password, String fmServer) {
        resFMServer("arg2");
        resProvId("provId");
        return null;
    }

    @Override
    public CallResultDO demandDiscoverSmisProvider(SMISProviderDO provider, String fmServer) {
        resFMServer("arg1");
        resProvId("provId");
        return null;
    }

    @Override
    public CallResultDO removeSmisProvider(SMISProviderDO provider, String fmServer) {
        resFMServer("arg1");
        resProvId("provId");
        return null;
    }

    @Override
    public CallResultDO cleanupSmisProvider(SMISProviderDO provider, String fmServer) {
        resFMServer("arg1");
        resProvId("provId");
        return null;
    }

    @Override
    public SMISSystemNavDO getStorageSystemNav(String navType, long dbid) {
        // The dbid arguments are ignored here; when ServerResolver calls by operation name they
        // arrive as -1 anyway.
        return null;
    }

    @Override
    public SMISComponentDO getComponent(long systemDbId, long dbid) {
        return null;
    }

    @Override
    public SMISDiskDO getDisk(long systemDbId, long dbid) {
        return null;
    }

    @Override
    public SMISLunDO getLun(long systemDbId, long dbid) {
        return null;
    }

    @Override
    public SMISHostDO getHost(long systemDbId, long dbid) {
        return null;
    }

    @Override
    public SMISFilerVolumeDO getFilerVolume(long systemDbId, long dbid) {
        return null;
    }

    @Override
    public SMISPoolDO getPool(long systemDbId, long dbid) {
        return null;
    }

    @Override
    public SMISPoolListDO getPoolList(long systemDbId) {
        return null;
    }

    @Override
    public SMISProcessorDO getProcessor(long systemDbId, long dbid) {
        return null;
    }

    @Override
    public SMISPortDO getPort(long systemDbId, long dbid) {
        return null;
    }

    @Override
    public SMISSystemNavDO getStorageSystemElement(String navType, long dbid) {
        return null;
    }

    @Override
    public CapacitySmisDO[] getCapacitySmisById(long id, int type) {
        return null;
    }
}
