/*
 * Builds a zip archive on a background thread from a file or directory for a Compress, whose
 * status, listener and taskFinished it uses. Errors come back as the IOException message and are
 * reported in onPostExecute; cancellation resets the status to READY.
 */
package com.dravevel.zipManager.lib;

import android.os.AsyncTask;

import java.io.*;
import java.nio.file.Files;
import java.util.zip.*;

public class ZipTask extends AsyncTask<String, Void, String>
{
	private Compress _compress;
	
	public ZipTask(Compress compress)
	{
		_compress = compress;
	}
	
	protected void onPreExecute()
	{
		_compress._status = Compress.INPROGRESS;
	}
	
	protected String doInBackground(String... params)
	{
		File source = new File(params[0]);
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(params[1])))
		{
			// A directory adds only its contents, so names are relative to it, e.g. sub/b; a
			// single file uses its own name.
			add(out, source, source.isDirectory() ? "" : source.getName());
			return null;
		}
		catch (IOException e)
		{
			return e.getMessage();
		}
	}
	
	/**
	 * Files become one entry each; directories add no entry and recurse with their name plus a
	 * slash as prefix.
	 */
	private void add(ZipOutputStream out, File file, String name) throws IOException
	{
		if (!file.isDirectory())
		{
			out.putNextEntry(new ZipEntry(name));
			Files.copy(file.toPath(), out);
			return;
		}
		for (File child : file.listFiles())
		{
			// Cancellation is checked per child, so a file being copied finishes first.
			if (isCancelled()) return;
			add(out, child, name + child.getName() + (child.isDirectory() ? "/" : ""));
		}
	}
	
	protected void onPostExecute(String error)
	{
		if (error != null) _compress._events.onError(error);
		_compress.taskFinished();
	}
	
	protected void onCancelled()
	{
		_compress._status = Compress.READY;
	}
}
