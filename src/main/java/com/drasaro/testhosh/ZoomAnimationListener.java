/*
 * Callbacks that report the zoom value and centre during a zoom, then its completion.
 */
package com.drasaro.testhosh;

public interface ZoomAnimationListener {
	  void onZoom(float value, float centerX, float centerY);
	  void onComplete();
	}
