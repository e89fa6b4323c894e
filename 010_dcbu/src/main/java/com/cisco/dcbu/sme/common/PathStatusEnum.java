package com.cisco.dcbu.sme.common;

/**
 * @exclude The state of a path: online, offline, failed or not configured.
 */
public enum PathStatusEnum
{
   /**
    * Declaration order is the ascending order used by the status sort in PathInfoComparator.
    */
   Online, Offline, Failure, NotConfigured;
}
