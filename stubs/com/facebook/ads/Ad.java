/*
 * Stand-in for Facebook Audience Network's Ad (ad services are not rebuilt; the served SDK would
 * call Facebook's servers): what an ad listener is told about.
 */
package com.facebook.ads;

public interface Ad {
}
