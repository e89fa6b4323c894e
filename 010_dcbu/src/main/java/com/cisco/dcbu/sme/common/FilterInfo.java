package com.cisco.dcbu.sme.common;

import java.io.Serializable;

// Abstract base class
public abstract class FilterInfo implements Serializable
{
}
