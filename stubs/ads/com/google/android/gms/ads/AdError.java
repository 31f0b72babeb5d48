// Stand-in for the Google Mobile Ads SDK class AdError, for running the app without the ad
// service.
package com.google.android.gms.ads;

/**
 * Only a parameter type: the stand-in reports no errors.
 */
public class AdError {
}
