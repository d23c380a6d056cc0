/*
 * Main menu choices, each tied to a fixed integer code read through getValue, for example Settings
 * maps to 99 and Exit to 100.
 */
package com.rallevio.tms.models.common;

public enum MenuOptions {
  Orders(1),
  Settings(99),
  Exit(100);

  MenuOptions(int value) {
    this._value = value;
  }

  public int getValue() {
    return this._value;
  }

  private final int _value;
}
