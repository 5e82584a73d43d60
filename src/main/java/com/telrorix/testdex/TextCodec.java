/*
 * Converts between bytes and text: encode turns bytes into text, and decode reverses it.
 */
package com.telrorix.testdex;

public interface TextCodec {
	
	byte[] decode(String textString);

    String encode(byte[] bytes);

}
