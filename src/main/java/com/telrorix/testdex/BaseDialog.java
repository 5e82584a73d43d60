/*
 * Abstract dialog base: onCreate prepares the window from the layout id given at construction and
 * then hands control to the subclass through initViews.
 */
package com.telrorix.testdex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

public abstract class BaseDialog extends Dialog {
   Context context;
   int layoutResourceId;

   public BaseDialog(Context context, int layoutResourceId) {
      super(context);
      this.context = context;
      this.layoutResourceId = layoutResourceId;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setupWindow();
      // Runs after setupWindow has set the content view, so a subclass can look up the layout's
      // views here.
      this.initViews();
   }

   protected abstract void initViews();

   public void setupWindow() {
      this.requestWindowFeature(1);
      this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      this.setCanceledOnTouchOutside(true);
      this.setContentView(this.layoutResourceId);
   }
}
