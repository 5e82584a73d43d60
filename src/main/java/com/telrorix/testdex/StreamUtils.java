/*
 * Copies an input stream to its end into a byte-array output stream through a 1 KB buffer and
 * returns the number of bytes copied. Both streams are closed on every path with close errors
 * ignored, so a read error still propagates after cleanup.
 */
package com.telrorix.testdex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
	
	public static long copy(InputStream inStream, ByteArrayOutputStream outStream) throws IOException {
		byte[] smallBuffer = new byte[1024];
		long totalBytes = 0;
		try {
		    int bytesReceived = -1;
		    while ((bytesReceived = inStream.read(smallBuffer, 0, smallBuffer.length)) != -1) {
		    	totalBytes += bytesReceived;
		    	outStream.write(smallBuffer, 0, bytesReceived);
		    }
		    return totalBytes;
		} finally {
			if(inStream != null) {
				try {inStream.close();} catch (IOException ignore) {}
			}
			try {outStream.close();} catch (IOException ignore) {}
		}
	}

}
