/*
 * Stand-in for the ad library's request (com.google.ads.AdRequest): the ad library is not on any
 * registry here. It carries nothing; AdView keeps the last one that it was handed.
 */
package com.google.ads;

public class AdRequest {
}
