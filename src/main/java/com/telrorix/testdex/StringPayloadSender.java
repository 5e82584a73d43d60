/*
 * Sends the selected user, as a string, in a request with code 92; the value is read from the
 * listener's owner when the runnable runs, not when it is built.
 */
package com.telrorix.testdex;

final class StringPayloadSender implements Runnable {
   final TagSelectListener owner;

   StringPayloadSender(TagSelectListener owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      String text = this.owner.owner.selectedUser;
      PacketReader reader = new PacketReader();
      reader.writeString(text);
      Packet2 pkt = PacketFactory.create(reader, 92);
      GameSocketClient.getInstance().sendRequest(pkt);
   }
}
