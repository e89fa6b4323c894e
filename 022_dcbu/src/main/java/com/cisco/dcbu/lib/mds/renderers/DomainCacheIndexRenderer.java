package com.cisco.dcbu.lib.mds.renderers;

/**
 * Index renderer of the "VSAN Id, WWN" domain tables (FDMI, FCS, FC ID persistency): the same
 * layout that VsanIdWWNIndexRenderer shows.
 */
public class DomainCacheIndexRenderer extends VsanIdWWNIndexRenderer {
}
