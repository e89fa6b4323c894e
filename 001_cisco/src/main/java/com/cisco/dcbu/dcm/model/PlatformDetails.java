package com.cisco.dcbu.dcm.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a platform type constant: whether it is supported, virtualized, exempt from the
 * license check, probed over CDP, read-only, and which model strings identify it (comma-separated).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PlatformDetails {
    boolean isSupported() default true;

    boolean isVirtualized() default false;

    boolean skipLicenseCheck() default false;

    String validFormat() default "";

    boolean isCdpProbeRequired() default true;

    boolean isReadOnly() default false;
}
