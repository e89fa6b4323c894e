/*
 * Inherits everything from Card_60000005 and overrides nothing.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_63 extends Card_60000005
{
}
