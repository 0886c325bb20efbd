/*
 * Lists the ad placements a screen can ask for; CONTENT is the only value.
 */
package com.ixlerel.dev728180.app1299798;

public final class AdConfig {

    public enum AdPlacements {
        CONTENT
    }
}
