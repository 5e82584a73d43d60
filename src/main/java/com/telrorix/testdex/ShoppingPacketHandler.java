/*
 * Extends base packet handling for the shopping screen: after super handles the packet, the
 * command id picks a payload read and a TableCallback call on gameUi. -93 skips a byte and passes
 * two ints, -47 marks login pending, -4 turns a byte into a PurchaseResult, and -1 stores the
 * negated amount as client status before onAction.
 */
package com.telrorix.testdex;

public final class ShoppingPacketHandler extends
		ServerMessageHandler {
	public ShoppingPacketHandler(ShoppingActivity a) {
		super(a);
	}

	@Override
	public final void handlePacket(Packet packet) {
		super.handlePacket(packet);
		int commandId = packet.getCommand();
		PacketReader reader = (PacketReader) packet.getPayload();
		switch (commandId) {
			case -93: {
				reader.readByte();
				int field1 = reader.readInt();
				int field2 = reader.readInt();
				((TableCallback) gameUi).onPositionChanged(field1, field2);
				return;
			}
			case -47:
				GameSocketClient.getInstance().setLoginPending(true);
				return;
			case -4: {
				// The byte is used as an ordinal, so a value outside PurchaseResult's range
				// throws.
				PurchaseResult purchaseResult = PurchaseResult.values()[reader.readByte()];
				((TableCallback) gameUi).onResult(purchaseResult);
				break;
			}
			case -1: {
				int amount = reader.readInt();
				GameSocketClient.getInstance().setStatus(-amount);
				((TableCallback) gameUi).onAction();
				return;
			}
			default:
				break;
		}
	}
}
