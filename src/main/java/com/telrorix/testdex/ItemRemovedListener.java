/*
 * Handles removal of a bet from the ticket. The bet's counter supplies both a BetType ordinal
 * (getLimit) and a match id (getCount). The ordinal picks a widget and a row, and its distance
 * from its group's first listed constant picks the column.
 */
package com.telrorix.testdex;

public final class ItemRemovedListener implements BetTicketAdapter.OnTicketSelectedListener {
	final HostActivity owner;

	ItemRemovedListener(HostActivity host) {
		owner = host;
	}

	/**
	 * 322: Removes the bet from the ticket and refreshes the list, count and dialogs. If the
	 * visible detail fragment shows the same match, it also clears that bet's cell there.
	 */
	@Override
	public final void onTicketSelected(final BetSelection bet) {

		// Removal comes before notifyDataSetChanged, so the adapter redraws the shortened list.
		owner.selectedBets.remove(bet);
		owner.ticketAdapter.notifyDataSetChanged();
		// Runs after removal, so the odds are updated for the remaining bets.
		HostActivity.updateTotalOdds(owner);
		owner.dismissDialogs();

		if (owner.detailFragment != null && owner.detailFragment.isVisible()) {

			// 332: Assumes a visible detailFragment is always a BettingFragment; any other type
			// throws ClassCastException.
			final BettingFragment bettingFragment = (BettingFragment) owner.detailFragment;
			// Must be a valid BetType ordinal; otherwise values()[selectonIndex] throws
			// ArrayIndexOutOfBoundsException.
			int selectonIndex = bet.counter.getLimit();
			int matchId = bet.counter.getCount();
			// If the fragment shows a different match, its widgets are left as they are.
			if (matchId == bettingFragment.matchId) {

				switch (BetType.values()[selectonIndex]) {
				case ChuNhaThangHiepMot:
				case HaiDoiHoaHiepMot:
				case DoiKhachThangHiepMot:
					// The column is the distance from ChuNhaThangHiepMot, so a constant one
					// ordinal after it gives column 1.
					bettingFragment.firstHalfResultWidget.takeSelection(selectonIndex
							- BetType.ChuNhaThangHiepMot.ordinal());
					break;
				case ChuNhaThangCaTran:
				case HaiDoiHoaCaTran:
				case DoiKhachThangCaTran:
					bettingFragment.allMatchResultWidget
							.takeSelection(selectonIndex
									- BetType.ChuNhaThangCaTran.ordinal());
					break;
				case TongSoBongTren0p5:
				case TongSoBongTren1p5:
				case TongSoBongTren2p5:
				case TongSoBongTren3p5:
				case TongSoBongTren4p5:
				case TongSoBongTren5p5:
				case TongSoBongTren6p5:
					// Row 0 holds the Tren lines. A constant two ordinals after TongSoBongTren0p5
					// clears column 2.
					bettingFragment.totalGoalWidget.deselect(0, selectonIndex
							- BetType.TongSoBongTren0p5.ordinal());
					break;

				case TongSoBongDuoi0p5:
				case TongSoBongDuoi1p5:
				case TongSoBongDuoi2p5:
				case TongSoBongDuoi3p5:
				case TongSoBongDuoi4p5:
				case TongSoBongDuoi5p5:
				case TongSoBongDuoi6p5:
					// Row 1 holds the Duoi lines, counted from TongSoBongDuoi0p5.
					bettingFragment.totalGoalWidget.deselect(1, selectonIndex
							- BetType.TongSoBongDuoi0p5.ordinal());
					break;

				case TiSo1a0:
				case TiSo2a0:
				case TiSo2a1:
				case TiSo3a0:
				case TiSo3a1:
				case TiSo3a2:
				case TiSo4a0:
				case TiSo4a1:
				case TiSo4a2:
				case TiSo4a3:
				case TiSo5a0:
				case TiSo5a1:
				case TiSo5a2:
				case TiSo5a3:
				case TiSo5a4:
				case TiSo6a0:
				case TiSo6a1:
				case TiSo6a2:
					bettingFragment.scoreRatioWidget
							.deselect(0, selectonIndex - BetType.TiSo1a0.ordinal());
					break;

				case TiSo0a0:
				case TiSo1a1:
				case TiSo2a2:
				case TiSo3a3:
				case TiSo4a4:
					bettingFragment.scoreRatioWidget
							.deselect(1, selectonIndex - BetType.TiSo0a0.ordinal());
					break;

				case TiSo0a1:
				case TiSo0a2:
				case TiSo1a2:
				case TiSo0a3:
				case TiSo1a3:
				case TiSo2a3:
				case TiSo0a4:
				case TiSo1a4:
				case TiSo2a4:
				case TiSo3a4:
				case TiSo0a5:
				case TiSo1a5:
				case TiSo2a5:
				case TiSo3a5:
				case TiSo4a5:
				case TiSo0a6:
				case TiSo1a6:
				case TiSo2a6:
					bettingFragment.scoreRatioWidget
							.deselect(2, selectonIndex - BetType.TiSo0a1.ordinal());
					break;

				case ChuNhaCuaTren3p5:
				case ChuNhaCuaTren3p0:
				case ChuNhaCuaTren2p5:
				case ChuNhaCuaTren2p0:
				case ChuNhaCuaTren1p5:
				case ChuNhaCuaTren1p0:
				case ChuNhaCuaTren0p5:
				case ChuNhaCuaTren0p0:
				case ChuNhaCuaDuoi0p5:
				case ChuNhaCuaDuoi1p0:
				case ChuNhaCuaDuoi1p5:
				case ChuNhaCuaDuoi2p0:
				case ChuNhaCuaDuoi2p5:
				case ChuNhaCuaDuoi3p0:
				case ChuNhaCuaDuoi3p5:
					bettingFragment.chapBongWidget
							.deselect(0, selectonIndex

							- BetType.ChuNhaCuaTren3p5.ordinal());
					break;

				case KhachCuaTren3p5:
				case KhachCuaTren3p0:
				case KhachCuaTren2p5:
				case KhachCuaTren2p0:
				case KhachCuaTren1p5:
				case KhachCuaTren1p0:
				case KhachCuaTren0p5:
				case KhachCuaTren0p0:
				case KhachCuaDuoi0p5:
				case KhachCuaDuoi1p0:
				case KhachCuaDuoi1p5:
				case KhachCuaDuoi2p0:
				case KhachCuaDuoi2p5:
				case KhachCuaDuoi3p0:
				case KhachCuaDuoi3p5:

					// Row 1 counts down from KhachCuaDuoi3p5, as ChapbongWidget lays it out.
					bettingFragment.chapBongWidget.deselect(1,
							BetType.KhachCuaDuoi3p5.ordinal() - selectonIndex);
					break;

				default:
					// Any other bet type leaves every widget as it is.
					break;
				}
			}
		}
	}

}
