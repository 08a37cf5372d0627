/*
 * Drains an InputStream to its end into a byte array in 1024-byte chunks and closes the stream, so
 * callers cannot read from it afterwards.
 */
package org.jalvevo.j8sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamTool {
  public static byte[] readInputStream(InputStream in) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    int len = 0;
    while (true) {
      len = in.read(buffer);
      if (len == -1)
        break;
      // Only len bytes are copied, since a read may fill part of the buffer.
      baos.write(buffer, 0, len);
    }

    byte[] data = baos.toByteArray();
    baos.close();
    in.close();

    return data;
  }
}
