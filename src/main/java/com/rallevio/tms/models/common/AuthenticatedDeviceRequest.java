/*
 * Request body carrying a user name and language code, both empty strings rather than null until a
 * setter replaces them.
 */
package com.rallevio.tms.models.common;

public class AuthenticatedDeviceRequest {
  private String userName = "";
  private String lang = "";

  public String getLang() {
    return lang;
  }

  public void setLang(String value) {
    lang = value;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String value) {
    userName = value;
  }
}
