/*
 * Stores a two-part priority index together with its priority value.
 */
package com.cisco.dcbu.sm.client.qos;

class PolicyClassPriority 
{
    int[] priorityIndex = new int[2] ; 
    int priority ; 
}
