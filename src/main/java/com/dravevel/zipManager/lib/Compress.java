/*
 * Runs a background ZipTask that packs a path into a zip file and reports completion and errors
 * through a single Events listener. A new zip starts only while _status equals READY. taskFinished
 * prepares a fresh task and notifies the listener, and cancel stops a pending or running task.
 */
package com.dravevel.zipManager.lib;

import android.os.AsyncTask;

import java.io.File;

public class Compress
{
	public static int READY = 1;
	public static int INPROGRESS = 2;
	
	protected Events _events = null;
	private String _zipFile;
	/**
	 * An AsyncTask instance can be executed only once, so a fresh task replaces this one after
	 * each finish or cancel.
	 */
	private ZipTask _zipTask = new ZipTask(this);
	protected int _status = READY;
	
	public Compress()
	{
		
	}
	
	public void zip(String path, String zipFile)
	{
		if (_status == READY)
		{
			_zipFile = zipFile;
			_zipTask.execute(path, zipFile);
		}
		else
		{
			_events.onError("zip is already in progress!");
		}
	}
	
	protected void taskFinished()
	{
		_zipTask = new ZipTask(this);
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
			
			if (_zipTask.getStatus() == AsyncTask.Status.RUNNING || _zipTask.getStatus() == AsyncTask.Status.PENDING)
			{
				_zipTask.cancel(true);
				_zipTask = null;
				
				// Only the target zip file is removed, and a false result from delete is ignored.
				if (deleteIncomplete) new File(_zipFile).delete();
				
				_zipTask = new ZipTask(this);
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
}
