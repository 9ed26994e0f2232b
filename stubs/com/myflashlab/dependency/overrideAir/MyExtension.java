// Stand-in for the AIR side's MyExtension: logs the trace.
package com.myflashlab.dependency.overrideAir;

public class MyExtension
{
	public static void toTrace(String aneName, String className, String msg)
	{
		android.util.Log.d(aneName, className + ": " + msg);
	}
}
