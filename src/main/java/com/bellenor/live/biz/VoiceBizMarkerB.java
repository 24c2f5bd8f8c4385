/*
 * Public class with no fields, constructors or methods declared.
 */
package com.bellenor.live.biz;

public class VoiceBizMarkerB
{
}
