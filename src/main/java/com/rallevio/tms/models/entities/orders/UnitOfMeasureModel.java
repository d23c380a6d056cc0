package com.rallevio.tms.models.entities.orders;

/**
 * Unit of a load size. maxDigitsCount includes the decimals.
 */
public class UnitOfMeasureModel {
  private String symbol = "";
  private int decimalsCount = 0;
  private int maxDigitsCount = 0;

  //#region property getters
  public String getSymbol() {
    return symbol;
  }

  public int getDecimalsCount() {
    return decimalsCount;
  }

  public int getMaxDigitsCount() {
    return maxDigitsCount;
  }
  //#endregion
}
