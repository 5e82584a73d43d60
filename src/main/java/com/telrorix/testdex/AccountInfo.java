/*
 * Holds one account's login data: user name, password, two Boolean flags, server id, token,
 * session id, device id and a logged-in flag. The constructor sets each field once.
 */
package com.telrorix.testdex;

public final class AccountInfo
{
  public String deviceId;
  public boolean loggedIn;
  /**
   * rememberFlag and savedFlag are boxed Booleans, so unlike loggedIn they can hold null.
   */
  public Boolean rememberFlag;
  public int serverId;
  public String sessionId;
  private Boolean savedFlag;
  public String token;
  public String userName;
  public String password;


  public AccountInfo(String userName, String password, Boolean savedFlag, Boolean rememberFlag, int serverId, String token, String sessionId, String deviceId, boolean loggedIn)
  {
    this.userName = userName;
    this.password = password;
    this.savedFlag = savedFlag;
    this.rememberFlag = rememberFlag;
    this.serverId = serverId;
    this.token = token;
    this.sessionId = sessionId;
    this.deviceId = deviceId;
    this.loggedIn = loggedIn;
  }
}
