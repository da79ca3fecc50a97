package com.drasaro.testhosh;

public interface ZoomAnimationListener {
	  abstract void onZoom(float value, float centerX, float centerY);
	  abstract void onComplete();
	}
