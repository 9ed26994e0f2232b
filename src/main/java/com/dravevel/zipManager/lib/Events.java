/*
 * Listener for task outcomes; the tests hear an error message before its completion call.
 */
package com.dravevel.zipManager.lib;

public interface Events
{
	void onError(String message);
	void onComplete();
}
