package com.telrorix.testdex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The move rules of Cờ tướng and Cờ úp that the table checks before it sends a move (DarkChessPiece.isLegalMove). */
public class DarkChessPieceTest {
	/** Board [file 0..8][rank 0..9]: -1 empty, else the index of the piece on it (side = index / 16). */
	private final byte[][] board = new byte[9][10];
	{
		for (byte[] file : board) {
			Arrays.fill(file, (byte) -1);
		}
	}

	/** The piece of slot loc on (file, rank), put on the board and set up as ChessBattleScene.createMoveRecord does. */
	private DarkChessPiece place(int loc, int file, int rank) {
		DarkChessPiece piece = new DarkChessPiece(loc);
		piece.originCol = (byte) file;
		piece.originRow = (byte) rank;
		board[file][rank] = (byte) loc;
		return piece;
	}

	private static int square(int file, int rank) {
		return DarkChessPiece.encodePosition((byte) file, (byte) rank);
	}

	@Test
	public void horseMovesInAnLUnlessItsLegIsBlocked() {
		DarkChessPiece horse = place(9, 1, 0);
		assertTrue(horse.isLegalMove(square(2, 2), board));
		assertTrue(horse.isLegalMove(square(0, 2), board));
		assertFalse(horse.isLegalMove(square(1, 2), board));
		assertFalse(horse.isLegalMove(square(1, 0), board));
		place(11, 1, 1);
		assertFalse(horse.isLegalMove(square(2, 2), board));
		// an own piece on the square blocks it, an enemy one is taken
		place(12, 3, 1);
		assertFalse(horse.isLegalMove(square(3, 1), board));
		board[3][1] = 20;
		assertTrue(horse.isLegalMove(square(3, 1), board));
	}

	@Test
	public void cannonTakesOverExactlyOnePieceAndOtherwiseMovesLikeAChariot() {
		DarkChessPiece cannon = place(7, 1, 2);
		board[1][7] = 25;
		assertFalse(cannon.isLegalMove(square(1, 7), board));
		assertTrue(cannon.isLegalMove(square(1, 6), board));
		place(13, 1, 4);
		assertTrue(cannon.isLegalMove(square(1, 7), board));
		assertFalse(cannon.isLegalMove(square(1, 6), board));
		assertFalse(cannon.isLegalMove(square(2, 3), board));
	}

	@Test
	public void kingAndAdvisorsStayInThePalaceAndElephantsOnTheirSide() {
		DarkChessPiece king = place(0, 3, 0);
		assertTrue(king.isLegalMove(square(3, 1), board));
		assertTrue(king.isLegalMove(square(4, 0), board));
		assertFalse(king.isLegalMove(square(2, 0), board));
		assertFalse(king.isLegalMove(square(4, 1), board));
		DarkChessPiece advisor = place(1, 3, 2);
		assertTrue(advisor.isLegalMove(square(4, 1), board));
		assertFalse(advisor.isLegalMove(square(2, 3), board));
		DarkChessPiece elephant = place(3, 2, 4);
		assertTrue(elephant.isLegalMove(square(4, 2), board));
		assertFalse(elephant.isLegalMove(square(4, 6), board));
		DarkChessPiece red = place(19, 2, 5);
		assertTrue(red.isLegalMove(square(0, 7), board));
		assertFalse(red.isLegalMove(square(4, 3), board));
	}

	@Test
	public void pawnGoesForwardAndSidewaysOnlyOverTheRiver() {
		DarkChessPiece pawn = place(11, 0, 3);
		assertTrue(pawn.isLegalMove(square(0, 4), board));
		assertFalse(pawn.isLegalMove(square(1, 3), board));
		assertFalse(pawn.isLegalMove(square(0, 2), board));
		DarkChessPiece over = place(12, 2, 5);
		assertTrue(over.isLegalMove(square(3, 5), board));
		DarkChessPiece red = place(27, 4, 6);
		assertTrue(red.isLegalMove(square(4, 5), board));
		assertFalse(red.isLegalMove(square(4, 7), board));
		assertFalse(red.isLegalMove(square(5, 6), board));
	}

	/** Cờ úp: a piece as TableScene.createMoveRecord builds it, of the kind it shows, face up or still hidden. */
	private DarkChessPiece coUp(int loc, int kind, int file, int rank, boolean faceUp) {
		FreeSlotState piece = new FreeSlotState(loc);
		piece.kind = (byte) kind;
		piece.originCol = (byte) file;
		piece.originRow = (byte) rank;
		piece.isFree = faceUp;
		board[file][rank] = (byte) loc;
		return piece;
	}

	@Test
	public void coUpPiecesTurnedUpLeaveThePalaceAndCrossTheRiverButTheKingAndHiddenOnesDoNot() {
		assertTrue(coUp(3, 2, 2, 4, true).isLegalMove(square(4, 6), board));
		assertFalse(coUp(4, 2, 6, 4, false).isLegalMove(square(8, 6), board));
		assertTrue(coUp(1, 1, 3, 2, true).isLegalMove(square(2, 3), board));
		assertFalse(coUp(2, 1, 5, 2, false).isLegalMove(square(6, 3), board));
		DarkChessPiece king = coUp(0, 0, 3, 2, true);
		assertFalse(king.isLegalMove(square(2, 2), board));
		assertTrue(king.isLegalMove(square(3, 1), board));
	}
}
