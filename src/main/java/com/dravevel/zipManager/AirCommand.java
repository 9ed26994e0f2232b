/*
 * Declares the extension name constant, the string zipManager, as ANE_NAME.
 */
package com.dravevel.zipManager;

public class AirCommand
{
	public static final String ANE_NAME = "zipManager";
}
