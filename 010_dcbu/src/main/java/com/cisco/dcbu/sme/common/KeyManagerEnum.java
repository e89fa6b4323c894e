package com.cisco.dcbu.sme.common;

/**
 * @exclude
 *          The kinds of key manager that can be configured.
 */
public enum KeyManagerEnum
{
   /**
    * NOT_CFG is the starting value in KeyManagerConfig and is distinct from NONE.
    */
   NOT_CFG, NONE, CISCO, RSA;
}
