// Stand-in for AndEngine's RatioResolutionPolicy: the stand-in draws nothing, so it sizes nothing;
// touches are scaled to the camera by the Engine.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
