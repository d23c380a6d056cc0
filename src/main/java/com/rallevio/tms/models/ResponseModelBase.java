/*
 * Holds the fields every response shares: a validity flag that starts false and a message that
 * starts null.
 */
package com.rallevio.tms.models;

public class ResponseModelBase {
  /**
   * Returns the boxed flag, which reads false until setIsValid stores a value.
   */
  public Boolean getIsValid() {
    return valid;
  }

  public void setIsValid(boolean isValid) {
    this.valid = isValid;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String value) {
    message = value;
  }

  private String message;
  private Boolean valid = false;
}
