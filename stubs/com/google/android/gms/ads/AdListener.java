// Stand-in for the Google Mobile Ads SDK, which the registries here don't serve.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}
}
