/*
 * Records a policy map on a switch: its id, 0 until set, and its classmap match statements.
 */
package com.cisco.dcbu.sm.client.qos;

import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;

class PolicyMapExistObject
{
    Switch switchObject ;
    int policyMapId = 0 ; 
    ArrayList classMapMatchStmtList = new ArrayList() ; 
}
