/*
 * Listener set by ServerMessageHandler.requestUserInfo: on any response it closes the socket
 * session and finishes the game screen, reading nothing from the response.
 */
package com.telrorix.testdex;

final class ReturnToLobbyCallback implements ResponseListener {
    final ServerMessageHandler owner;

    ReturnToLobbyCallback(ServerMessageHandler servermessagehandler)
    {
        owner = servermessagehandler;
    }

    @Override
    public final void onResponse(Response2 response2)
    {
        GameSocketClient.getInstance().closeSession();
        owner.gameUi.finishActivity();
    }
}
