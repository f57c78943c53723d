/*
 * Callable that runs a fixed series of static DiskLruCache calls while synchronized on the cache
 * instance, so it serializes with any other code locking that same object. Every path returns
 * null.
 */
package app.core;

import com.nostra13.universalimageloader.cache.disc.impl.ext.DiskLruCache;

import java.io.IOException;
import java.util.concurrent.Callable;

public class CacheTrimTask implements Callable
{
	final DiskLruCache cache;

	public CacheTrimTask(DiskLruCache cache) {
		this.cache = cache;
	}

	@Override
	public Object call() throws IOException {
		return runTrim();
	}

	public Void runTrim() throws IOException {
		synchronized (cache)
		{
			// When this accessor yields null, the method returns without making any of the later
			// calls.
			if(DiskLruCache.ˊ(cache)==null)
				return null;
			DiskLruCache.ˋ(cache);
			DiskLruCache.ˎ(cache);
			if(DiskLruCache.ˏ(cache)){
				DiskLruCache.ᐝ(cache);
				DiskLruCache.ˊ(cache, 0);
			}
		}
		return null;
	}
}
