// Stand-in for the Facebook SDK's Response (the Graph API is not rebuilt): the answer of a
// stand-in Graph request, either a graph object or an error.
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {
    private final GraphObject graphObject;
    private final FacebookException error;

    Response(GraphObject graphObject, FacebookException error) {
        this.graphObject = graphObject;
        this.error = error;
    }

    public final FacebookException getError() {
        return error;
    }

    public final GraphObject getGraphObject() {
        return graphObject;
    }
}
