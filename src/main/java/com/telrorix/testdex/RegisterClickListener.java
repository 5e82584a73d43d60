/*
 * Validates the link name and password fields of ChangeUserInfoDialog and, when every check
 * passes, posts a RegisterRunnable that sends them together with device info. The checks run in a
 * fixed order, and the first failure shows one information dialog and ends the click: empty name,
 * name over 20 characters, name rejected by isValidUsername, empty password, password rejected by
 * GameUtils.isValidName, then password rejected by isValidUsername. The trimmed name is stored as
 * currentName before any check runs.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.view.View;

import com.brinelor.gamefun.choibaionline.R;

final class RegisterClickListener implements View.OnClickListener {
    final ChangeUserInfoDialog owner;

    RegisterClickListener(ChangeUserInfoDialog dlg) {
        this.owner = dlg;
    }

    @Override
    public final void onClick(View view) {
        // Trimming means a name made only of spaces counts as empty.
        String name = this.owner.linkNameEdit.getText().toString().trim();
        this.owner.currentName = name;
        String password = this.owner.linkPwdEdit.getText().toString();
        if(!InputValidator.isEmpty(this.owner.currentName)) {
            String checkedName = this.owner.currentName;
            // isEmpty is already known to be false here, so this is a length check; for example, a
            // 21-character name goes to the dialog after this block.
            if(InputValidator.isEmpty(checkedName)?false:checkedName.length() <= 20) {
                // The same isValidUsername test is applied to the password further down.
                if(!InputValidator.isValidUsername(this.owner.currentName)) {
                    ((Activity)this.owner.context).getResources();
                    new InputDialog(this.owner.context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information,
                            "T\u00ean \u0111\u0103ng nh\u1eadp ph\u1ea3i kh\u00f4ng ch\u1ee9a admin, quantri, Playvendor").show();
                } else if(InputValidator.isEmpty(password)) {
                    ((Activity)this.owner.context).getResources();
                    new InputDialog(this.owner.context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information,
                            "B\u1ea1n ph\u1ea3i nh\u1eadp m\u1eadt kh\u1ea9u!").show();
                } else if(!GameUtils.isValidName(password)) {
                    this.owner.context.getResources();
                    // The message is formatted with the byte values 6 and 20.
                    new InputDialog(this.owner.context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information,
                            String.format("M\u1eadt kh\u1ea9u ph\u1ea3i d\u00e0i t\u1eeb %1$s \u0111\u1ebfn %2$s k\u00ed t\u1ef1", new Object[]{Byte.valueOf((byte)6), Byte.valueOf((byte)20)})).show();
                } else if(!InputValidator.isValidUsername(password)) {
                    String format = "M\u1eadt kh\u1ea9u kh\u00f4ng h\u1ee3p l\u1ec7. M\u1eadt kh\u1ea9u ph\u1ea3i th\u1ecfa m\u00e3n: %s 1) Ch\u1ec9 ch\u1ee9a c\u00e1c ch\u1eef c\u00e1i a-z, A-Z ho\u1eb7c d\u1ea5u \"_\" %s 2) C\u00e1c ch\u1eef s\u1ed1 0-9 %s 3) C\u00f3 \u0111\u1ed9 d\u00e0i t\u1eeb 6 \u0111\u1ebfn 20 k\u00ed t\u1ef1.";
                    this.owner.context.getResources();
                    // Each of the three %s in the format becomes a newline, so each numbered point
                    // starts on its own line.
                    new InputDialog(this.owner.context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, String.format(format, new Object[]{"\n", "\n", "\n"})).show();
                } else {
                    // Device info comes from the dialog's context and
                    // AppConstants.deviceSettingBits and is sent with the credentials.
                    String deviceInfo = GameUtils.buildDeviceInfo(this.owner.getContext(), AppConstants.deviceSettingBits);
                    Host poster = (Host)this.owner.context;
                    // The constructor takes the password before the name.
                    RegisterRunnable task = new RegisterRunnable(this, password, name, deviceInfo);
                    if(poster != null) {
                        poster.postRunnable(task);
                    }
                }

                return;
            }

            ((Activity)this.owner.context).getResources();
            // Reached only when the name is non-empty and longer than 20 characters.
            new InputDialog(this.owner.context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information,
                    String.format("T\u00ean \u0111\u0103ng nh\u1eadp ph\u1ea3i nh\u1ecf h\u01a1n %s k\u00ed t\u1ef1", new Object[]{Byte.valueOf((byte)20)})).show();
        } else {
            ((Activity)this.owner.context).getResources();
            new InputDialog(this.owner.context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information,
                    "B\u1ea1n c\u1ea7n nh\u1eadp ch\u00ednh x\u00e1c t\u00ean \u0111\u0103ng nh\u1eadp v\u00e0 m\u1eadt kh\u1ea9u.").show();
        }

    }
}
