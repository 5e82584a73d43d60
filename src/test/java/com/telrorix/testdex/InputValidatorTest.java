/*
 * Checks user name length and characters and the refusal of reserved words.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The login and register screens' local checks on a user name. */
public class InputValidatorTest {

	@Test
	public void userNameIsSixToTwentyWordCharacters() {
		assertTrue(InputValidator.isValidUsername("player_01"));
		// Five characters is one too few and the next name's twenty-one one too many; accented
		// letters and spaces fail the word check.
		assertFalse(InputValidator.isValidUsername("abc12"));
		assertFalse(InputValidator.isValidUsername("a23456789012345678901"));
		assertFalse(InputValidator.isValidUsername("người_chơi"));
		assertFalse(InputValidator.isWordString("ab cd"));
	}

	@Test
	public void reservedNamesAreRefusedWhateverTheirCase() {
		assertFalse(InputValidator.isNotReserved("MyAdmin1"));
		assertFalse(InputValidator.isNotReserved("QuanTri99"));
		assertTrue(InputValidator.isNotReserved("player_01"));
	}
}
