/*
 * Encodes and decodes bytes as URL-safe Base64 with no line breaks and no padding; both directions
 * use the same flags, so output round-trips, e.g. byte 0xFF gives "_w" rather than "/w==".
 */
package com.telrorix.testdex;

import android.util.Base64;

final class Base64Codec implements TextCodec {
   @Override
   public final String encode(byte[] src) {
      return Base64.encodeToString(src, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
   }

   @Override
   public final byte[] decode(String message) {
      return Base64.decode(message, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
   }
}
