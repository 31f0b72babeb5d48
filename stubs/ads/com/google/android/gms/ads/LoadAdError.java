// Stand-in for the Google Mobile Ads SDK class LoadAdError, for running the app without the ad
// service.
package com.google.android.gms.ads;

/**
 * Only a parameter type: the stand-in's loads do not fail.
 */
public class LoadAdError extends AdError {
}
