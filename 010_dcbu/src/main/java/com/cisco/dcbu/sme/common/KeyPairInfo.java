package com.cisco.dcbu.sme.common;

import java.io.Serializable;

/**
 * Value object of the KeyPairInfo data that the SME beans and facades hand on.
 */
public class KeyPairInfo implements Serializable {

    private static final long serialVersionUID = 1L;

}
