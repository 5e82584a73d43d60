package com.telrorix.testdex;

/** Gửi gói yêu cầu mã -21 lên server cho màn hình bảng xếp hạng */
final class LeaderboardRequestTask implements Runnable {

    final LeaderboardActivity activity;

    LeaderboardRequestTask(LeaderboardActivity leaderboardActivity) {
        this.activity = leaderboardActivity;
    }

    @Override
    public final void run() {
        PacketReader reader = new PacketReader();
        // Code -21 with an empty payload.
        Packet2 request = PacketFactory.create(reader, -21);
        GameSocketClient.getInstance().sendRequest(request);
    }
}
