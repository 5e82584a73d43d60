// Stand-in for the Facebook SDK's LoginButton (sign-in is not rebuilt): a click asks for the
// Facebook account name in a plain dialog and opens the stand-in Session for it with the read
// permissions set here (or, while a session is open, offers to log out); no network. While the
// button is on screen, the user-info callback gets the session's user whenever a session opens
// (null when it closes), and once at attach if one is already open.
package com.facebook.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {
    public interface UserInfoChangedCallback {
        void onUserInfoFetched(GraphUser user);
    }

    private List<String> readPermissions = new ArrayList<String>();
    private UserInfoChangedCallback userInfoChangedCallback;

    private final Session.StatusCallback sessionWatcher = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            updateText();
            if (session.isOpened()) {
                reportUser(session.getUser());
            } else if (state == SessionState.CLOSED) {
                reportUser(null);
            }
        }
    };

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateText();
        // A click here asks for an account name in a plain dialog, or offers logout while a
        // session is open, and opens Session with no network. The SDK's button instead starts
        // Facebook's own login.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session session = Session.getActiveSession();
                if (session != null && session.isOpened()) {
                    askLogout(session);
                } else {
                    askLogin();
                }
            }
        });
    }

    public final void setReadPermissions(List<String> permissions) {
        readPermissions = new ArrayList<String>(permissions);
    }

    public final void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
        userInfoChangedCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Session.addStatusCallback(sessionWatcher);
        updateText();
        final Session session = Session.getActiveSession();
        if (session != null && session.isOpened()) {
            post(new Runnable() {
                @Override
                public void run() {
                    reportUser(session.getUser());
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Session.removeStatusCallback(sessionWatcher);
        super.onDetachedFromWindow();
    }

    private void reportUser(GraphUser user) {
        if (userInfoChangedCallback != null) {
            userInfoChangedCallback.onUserInfoFetched(user);
        }
    }

    private void updateText() {
        Session session = Session.getActiveSession();
        // The labels are fixed strings here, while the SDK's button takes its texts from its
        // resources and layout attributes.
        setText(session != null && session.isOpened() ? "Đăng xuất" : "Đăng nhập Facebook");
    }

    /** The account name goes to Session.openActiveSession; cancelling sends null. */
    private void askLogin() {
        final EditText nameInput = new EditText(getContext());
        nameInput.setId(android.R.id.edit);
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        nameInput.setHint("Tên tài khoản Facebook");
        new AlertDialog.Builder(getContext())
                .setTitle("Facebook")
                .setView(nameInput)
                .setPositiveButton("Đăng nhập", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Session.openActiveSession(getContext(), nameInput.getText().toString(), readPermissions);
                    }
                })
                .setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Session.openActiveSession(getContext(), null, readPermissions);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Session.openActiveSession(getContext(), null, readPermissions);
                    }
                })
                .show();
    }

    private void askLogout(final Session session) {
        new AlertDialog.Builder(getContext())
                .setTitle("Facebook")
                .setMessage(session.getUser().getName())
                .setPositiveButton("Đăng xuất", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        session.closeAndClearTokenInformation();
                    }
                })
                .setNegativeButton("Hủy", null)
                .show();
    }
}
