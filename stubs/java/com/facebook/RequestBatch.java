// Stand-in for the Facebook SDK's RequestBatch (the Graph API is not rebuilt): runs its stand-in
// requests after the current UI-thread work and hands each answer to its callback there.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class RequestBatch {
    private final List<Request> requests = new ArrayList<Request>();

    public RequestBatch() {
    }

    public final boolean add(Request request) {
        return requests.add(request);
    }

    public final void executeAsync() {
        final List<Request> batch = new ArrayList<Request>(requests);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Request request : batch) {
                    request.complete();
                }
            }
        });
    }
}
