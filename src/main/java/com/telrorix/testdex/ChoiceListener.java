/*
 * Handles the result of the referral-nick input dialog. Unless the information button was chosen,
 * it reads the typed value from the fragment's inputDialog and, if that value is non-empty, writes
 * it as a string into a packet with command -87 and sends it through the shared socket client.
 */
package com.telrorix.testdex;

final class ChoiceListener
	implements DialogHelper.ResultListener
{
	final ReferralMenuFragment fragment;

	ChoiceListener(ReferralMenuFragment paramReferralMenuFragment)
	{
		fragment = paramReferralMenuFragment;
	}

	@Override
	public final void onSelected(int paramInt)
	{
		if (paramInt == DialogHelper.TYPE_INFORMATION)
			return;
		String str = fragment.inputDialog.getInputValue();
		if (InputValidator.isEmpty(str))
			return;
		PacketReader localPacketReader = new PacketReader();
		localPacketReader.writeString(str);
		Packet2 localPacket2 = PacketFactory.create(localPacketReader, -87);
		GameSocketClient.getInstance().sendRequest(localPacket2);
	}
}
