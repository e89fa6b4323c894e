// Stand-in for com.macrovision.flexlm (a licence-checking library that asks a licence server), which no registry here serves: only the members this program calls.
package com.macrovision.flexlm;

/** Constants shared by the licence classes; the program names none of them. */
public interface FlexlmConstants {
}
