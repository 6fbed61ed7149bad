package com.nordelix.demo.server.dto.request;

/**
 * A public field without accessors, set by its name from the request body.
 */
public class AnimationDurationScaleFactorRequest {

    /**
     * Read directly by the controllers; 0 answers without the animation wait.
     */
    public double animationDurationScaleFactor;
}
