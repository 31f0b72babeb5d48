// Stand-in for the Google Mobile Ads SDK class InterstitialAd, for running the app without the
// ad service.
package com.google.android.gms.ads.interstitial;

/**
 * Only a field type in the app: it never loads or shows one.
 */
public abstract class InterstitialAd {
}
