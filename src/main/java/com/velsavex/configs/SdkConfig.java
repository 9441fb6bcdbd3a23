/*
 * Mutable settings object, shared through JNIHelper.
 */
package com.velsavex.configs;

public class SdkConfig {
    // The ad network's name, the tag of every log line.
    public String adName = "vivo";
}
