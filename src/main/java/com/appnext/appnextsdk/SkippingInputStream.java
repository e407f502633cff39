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
		long m = 0L;
		while (m < n) {
			long _m = in.skip(n - m);
			if (_m == 0L) {
				if (read() >= 0) {
					_m = 1L;
				} else {
					break;
				}
			}
			m += _m;
		}
		return m;
	}
}
