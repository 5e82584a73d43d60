/*
 * Sends the report's uuid, as a string, in a request with code 110.
 */
package com.telrorix.testdex;

final class ErrorReportRunnable implements Runnable {
   final MailboxActivity host;
   private final IdListMessage report;

   ErrorReportRunnable(MailboxActivity host, IdListMessage report) {
      this.host = host;
      this.report = report;
   }

   @Override
   public final void run() {
      // The uuid is read when the runnable runs, not when it is built; a null uuid throws
      // NullPointerException here.
      String errorString = this.report.uuid.toString();
      PacketReader reader = new PacketReader();
      reader.writeString(errorString);
      Packet2 packet = PacketFactory.create(reader, 110);
      GameSocketClient.getInstance().sendRequest(packet);
   }
}
