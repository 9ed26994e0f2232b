/*
 * Runs a background UnzipTask that extracts a path into a location folder, following the same
 * pattern as Compress. Events go to one listener, taskFinished prepares a new task, and cancel can
 * wipe the partly filled folder.
 */
package com.dravevel.zipManager.lib;

import android.os.AsyncTask;

import com.dravevel.zipManager.AirCommand;
import com.myflashlab.dependency.overrideAir.MyExtension;

import java.io.File;

public class Decompress
{
	public static int READY = 1;
	public static int INPROGRESS = 2;
	
	protected Events _events = null;
	private UnzipTask _unzipTask = new UnzipTask(this);
	protected int _status = READY;
	private String _location;
	
	public Decompress()
	{
		
	}
	
	public void unzip(String path, String location)
	{
		if (_status == READY)
		{
			_location = location;
			// Logs the task's AsyncTask status through the extension trace before starting it.
			toTrace("status: " + _unzipTask.getStatus());
			_unzipTask.execute(path, location);
		}
		else
		{
			_events.onError("unzip is already in progress!");
		}
	}
	
	protected void taskFinished()
	{
		_unzipTask = new UnzipTask(this);
		_status = READY;
		_events.onComplete();
	}
	
	public void addListener(Events events)
	{
		_events = events;
	}
	
	public boolean cancel(boolean deleteIncomplete)
	{
		if (_status != READY)
		{
			// A FINISHED task cannot be cancelled, so cancel returns false in that case.
			if (_unzipTask.getStatus() == AsyncTask.Status.RUNNING || _unzipTask.getStatus() == AsyncTask.Status.PENDING)
			{
				_unzipTask.cancel(true);
				_unzipTask = null;
				
				if (deleteIncomplete)
				{
					recursiveDelete(new File(_location));
				}
				
				_unzipTask = new UnzipTask(this);
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Children are deleted before their directory because File.delete removes only empty
	 * directories. For example, location/a/b.txt is removed first, then location/a, then location.
	 */
	private void recursiveDelete(File file)
	{
		//recursively deleting subfolders
    if (file.isDirectory()) {
        for (File child : file.listFiles()) {
            recursiveDelete(child);
        }
    }
    file.delete();
	}
	
	
	private void toTrace(String str)
	{
		MyExtension.toTrace(AirCommand.ANE_NAME, getClass().getSimpleName(), str);
	}
}
