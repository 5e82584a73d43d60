// Stand-in for the Facebook SDK's WebDialog (sign-in is not rebuilt): a plain dialog, no web
// page and no network. "feed" shows the post built from the parameters and answers a share with
// a new "post_id"; "apprequests" shows the message and answers a send with a new "request" id
// and one "to[i]" per id of the comma-separated "to" parameter. Cancelling answers a
// FacebookOperationCanceledException; without an open session the dialog does not show and answers
// a FacebookException.
package com.facebook.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * This dialog is a plain AlertDialog showing lines taken from the parameters. The SDK's WebDialog
 * instead loads the dialog's page from Facebook into a web view.
 */
public class WebDialog extends AlertDialog {
    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    private final Session session;
    private final String action;
    private final Bundle parameters;
    private final OnCompleteListener listener;
    private boolean completed;

    private WebDialog(Context context, Session session, String action, Bundle parameters, OnCompleteListener listener) {
        super(context);
        this.session = session;
        this.action = action;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.listener = listener;
        setTitle("Facebook");
        if ("feed".equals(action)) {
            setMessage(joinLines("name", "caption", "description", "link"));
            setButton(BUTTON_POSITIVE, "Chia sẻ", new AnswerListener());
        } else {
            setMessage(joinLines("title", "message") + "\nGửi tới " + recipients().size() + " bạn");
            setButton(BUTTON_POSITIVE, "Gửi", new AnswerListener());
        }
        setButton(BUTTON_NEGATIVE, "Hủy", new AnswerListener());
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                complete(null, new FacebookOperationCanceledException("Dialog cancelled"));
            }
        });
    }

    private String joinLines(String... keys) {
        List<String> lines = new ArrayList<String>();
        for (String key : keys) {
            if (!TextUtils.isEmpty(parameters.getString(key))) {
                lines.add(parameters.getString(key));
            }
        }
        return TextUtils.join("\n", lines);
    }

    private List<String> recipients() {
        List<String> ids = new ArrayList<String>();
        String to = parameters.getString("to");
        if (to != null) {
            for (String id : to.split(",")) {
                if (id.trim().length() > 0) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    @Override
    public void show() {
        if (session == null || !session.isOpened()) {
            complete(null, new FacebookException("The session is not open"));
        } else if (!"feed".equals(action) && !"apprequests".equals(action)) {
            complete(null, new FacebookException("Unknown dialog: " + action));
        } else {
            super.show();
        }
    }

    /** The answer of a share or a send, as the named action gives it. */
    private Bundle answer() {
        Bundle values = new Bundle();
        // Post and request ids are made locally from the current time, not issued by Facebook's
        // server, so two answers within one millisecond carry the same serial.
        String serial = String.valueOf(System.currentTimeMillis());
        if ("feed".equals(action)) {
            values.putString("post_id", session.getUser().getId() + "_" + serial);
        } else {
            values.putString("request", serial);
            List<String> ids = recipients();
            for (int i = 0; i < ids.size(); i++) {
                values.putString("to[" + i + "]", ids.get(i));
            }
        }
        return values;
    }

    private void complete(Bundle values, FacebookException error) {
        if (completed) {
            return;
        }
        completed = true;
        if (listener != null) {
            listener.onComplete(values, error);
        }
    }

    private final class AnswerListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == BUTTON_POSITIVE) {
                complete(answer(), null);
            } else {
                complete(null, new FacebookOperationCanceledException("Dialog cancelled"));
            }
        }
    }

    public static class Builder {
        private final Context context;
        private final Session session;
        private final String action;
        private final Bundle parameters;
        private OnCompleteListener listener;

        public Builder(Context context, Session session, String action, Bundle parameters) {
            this.context = context;
            this.session = session;
            this.action = action;
            this.parameters = parameters;
        }

        public final Builder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public final WebDialog build() {
            return new WebDialog(context, session, action, parameters, listener);
        }
    }
}
