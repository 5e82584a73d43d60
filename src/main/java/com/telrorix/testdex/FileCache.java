/*
 * Picks a cache directory, a LazyList folder on external storage when its state is "mounted" and
 * the app's internal cache directory otherwise, and creates it if absent; clear() deletes each
 * entry listed directly inside it.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class FileCache {
   public File cacheDir;

   public FileCache(Context context) {
      if(Environment.getExternalStorageState().equals("mounted")) {
         this.cacheDir = new File(Environment.getExternalStorageDirectory(), "LazyList");
      } else {
         this.cacheDir = context.getCacheDir();
      }

      if(!this.cacheDir.exists()) {
         this.cacheDir.mkdirs();
      }

   }

   public final void clear() {
      File[] files = this.cacheDir.listFiles();
      if(files != null) {
         int count = files.length;

         for(int i = 0; i < count; ++i) {
            File file = files[i];
            file.delete();
         }

      }
   }
}
