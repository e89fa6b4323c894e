/*
 * An empty subclass: the system type inherits all its behavior from SystemBend.
 */
package com.cisco.dcbu.portland.dmdb.ca;

import com.cisco.dcbu.portland.dmdb.SystemBend;

public class SystemUCS6220XP extends SystemBend
{
}
