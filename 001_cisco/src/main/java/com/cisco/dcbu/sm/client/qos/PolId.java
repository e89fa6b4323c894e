/*
 * Pairs a switch with an integer policy-map id.
 */
package com.cisco.dcbu.sm.client.qos;

import com.cisco.dcbu.sm.client.model.Switch;

class PolId 
{
    Switch sw ; 
    int policyId ; 
}
