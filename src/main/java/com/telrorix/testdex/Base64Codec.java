package com.telrorix.testdex;

import android.util.Base64;

final class Base64Codec implements TextCodec {
   @Override
   public final String encode(byte[] src) {
      return Base64.encodeToString(src, 11);
   }

   @Override
   public final byte[] decode(String message) {
      return Base64.decode(message, 11);
   }
}
