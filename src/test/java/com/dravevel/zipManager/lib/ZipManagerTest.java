/*
 * Robolectric tests drive Compress and Decompress against a temp tree holding files a and sub/b,
 * with the test class as listener appending each callback to _heard. The executor override and
 * idle() decide when task results reach the listener, so tests can issue second calls and cancels
 * while a task is in progress.
 */
package com.dravevel.zipManager.lib;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ZipManagerTest implements Events
{
	private Compress _compress = new Compress();
	private Decompress _decompress = new Decompress();
	private String _heard = "", _source, _zip, _out;
	
	public void onError(String message) { _heard += message + ";"; }
	public void onComplete() { _heard += "done;"; }
	
	@Before
	public void setUp() throws Exception
	{
		// Task work runs on the calling thread instead of a pool, making outcomes deterministic.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		_compress.addListener(this);
		_decompress.addListener(this);
		_source = Files.createTempDirectory("source") + "";
		// Archive and output paths sit beside the source, not inside it, so the archive is never
		// zipped into itself.
		_zip = _source + ".zip";
		_out = _source + "-out";
		Files.write(Files.createDirectories(Paths.get(_source, "sub")).resolve("b"), "b".getBytes());
		Files.write(Paths.get(_source, "a"), "a".getBytes());
	}
	
	private void idle()
	{
		ShadowLooper.idleMainLooper();
	}
	
	@Test
	public void zipsAndUnzipsRefusingASecondCall() throws Exception
	{
		_compress.zip(_source, _zip);
		// Made while the first is in progress, so it should be refused with an error.
		_compress.zip(_source, _zip);
		idle();
		_decompress.unzip(_zip, _out);
		idle();
		assertEquals("[a][b]", Files.readAllLines(Paths.get(_out, "a")) + "" + Files.readAllLines(Paths.get(_out, "sub/b")));
		// A missing source makes ZipTask fail with a message ending in none, followed by done.
		_compress.zip(_source + "/none", _zip);
		idle();
		// A regex because the error text holds the temp path; the refusal is heard before the
		// first completion.
		assertTrue(_heard.matches("zip is already in progress!;done;done;.*none;done;"));
	}
	
	@Test
	public void cancelStopsARunningTaskOnly()
	{
		// With nothing started, cancel returns false for both.
		assertFalse(_compress.cancel(true) || _decompress.cancel(true));
		_compress.zip(_source, _zip);
		// Cancelling straight after starting succeeds, no archive is written and no done is heard
		// for it.
		assertTrue(_compress.cancel(true));
		idle();
		assertFalse(new File(_zip).exists());
		_compress.zip(_source, _zip);
		idle();
		_decompress.unzip(_zip, _out);
		// Refused while the first unzip runs; the cancel below then stops the first, so _out never
		// appears.
		_decompress.unzip(_zip, _source);
		assertTrue(_decompress.cancel(true));
		idle();
		assertFalse(new File(_out).exists());
		_decompress.unzip(_zip, _out);
		idle();
		// One done for the second zip, the refusal, and one done for the last unzip.
		assertEquals("done;unzip is already in progress!;done;", _heard);
	}
}
