/*
 * Interface, extending BaseGameListener, with seven methods named for sending values of fixed
 * shapes (bytes, ints, an int with a flag, or nothing) and a flush.
 */
package com.telrorix.testdex;

public abstract interface GameMessageSender
  extends BaseGameListener
{
  public abstract void sendByte(byte typeId);

  public abstract void sendBytePair(byte b1, byte b2);

  public abstract void sendFourBytesInt(byte b1, byte b2, byte b3, byte b4, int value);

  public abstract void sendIntPair(int v1, int v2);

  public abstract void sendIntFlag(int value, boolean flag);

  public abstract void sendEmpty();

  public abstract void sendTypeByte(byte type);

  public abstract void flush();
}
