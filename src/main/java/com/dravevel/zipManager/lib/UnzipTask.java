/*
 * Extracts a zip archive on a background thread into a target directory for a Decompress, whose
 * status, listener and taskFinished it uses. doInBackground returns null on success or the I/O
 * error message, which onPostExecute reports before taskFinished; a cancelled run gets onCancelled
 * instead, which only resets the status to READY.
 */
package com.dravevel.zipManager.lib;

import android.os.AsyncTask;

import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

public class UnzipTask extends AsyncTask<String, Void, String>
{
	private Decompress _decompress;
	
	public UnzipTask(Decompress decompress)
	{
		_decompress = decompress;
	}
	
	protected void onPreExecute()
	{
		_decompress._status = Decompress.INPROGRESS;
	}
	
	protected String doInBackground(String... params)
	{
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(params[0])))
		{
			// Cancellation is checked only between entries, so the entry being copied finishes
			// first.
			for (ZipEntry entry; !isCancelled() && (entry = in.getNextEntry()) != null; )
			{
				File file = new File(params[1], entry.getName());
				// ZipTask writes no directory entries, so each file's parent folders must be
				// created here.
				file.getParentFile().mkdirs();
				if (entry.isDirectory()) file.mkdir();
				else Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			return null;
		}
		catch (IOException e)
		{
			return e.getMessage();
		}
	}
	
	protected void onPostExecute(String error)
	{
		if (error != null) _decompress._events.onError(error);
		_decompress.taskFinished();
	}
	
	protected void onCancelled()
	{
		_decompress._status = Decompress.READY;
	}
}
