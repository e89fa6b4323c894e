package com.cisco.dcbu.sme.common;

//define the different types of relationships that exist
public enum RKCRelationshipTypeEnum{
    /**
     * Each value has its own icon in getHtmlType. Any other value gets no icon.
     */
    Mirror,
    Snapshot;
}
