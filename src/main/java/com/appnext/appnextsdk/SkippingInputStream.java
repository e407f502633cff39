/*
 * Input stream wrapper whose skip comes up short only at end of stream; all other calls pass
 * through unchanged.
 */
package com.appnext.appnextsdk;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class SkippingInputStream extends FilterInputStream {

	public SkippingInputStream(final InputStream inputStream) {
		super(inputStream);
	}

	// Keeps skipping until n bytes are skipped, reading a byte when skip() makes no progress
	@Override
	public long skip(final long n) throws IOException {
		long skipped = 0L;
		while (skipped < n) {
			long step = in.skip(n - skipped);
			// For example, with n = 10, a source skip of 4 and then 0 leads to reading one byte,
			// making 5 skipped, and the loop continues. A read of -1 stops early and returns the
			// count so far.
			if (step == 0L) {
				if (read() >= 0) {
					step = 1L;
				} else {
					break;
				}
			}
			skipped += step;
		}
		return skipped;
	}
}
