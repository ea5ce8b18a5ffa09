package com.veltevio.jni.social;

/**
 * Marks the activity that social sharing works from.
 */
public interface SociaConfig {
}
