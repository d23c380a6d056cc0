/*
 * Request body for finishing an order, posted by OrdersRepository.finishOrderStarted; it exposes
 * only setters.
 */
package com.rallevio.tms.models.entities.orders;

public class FinishOrderRequestModel {

  private String signatureData;
  private boolean updateLoadSize;
  private int loadSize;
  private int idOrder;
  private String externalDocNo;

  public void setSignatureData(String signatureData) {
    this.signatureData = signatureData;
  }

  /**
   * Setting a load size also turns updateLoadSize on, so to send a size without that flag, call
   * setUpdateLoadSize(false) after this; the call order decides the final flag.
   */
  public void setLoadSize(int loadSize) {
    this.loadSize = loadSize;

    this.updateLoadSize = true;
  }

  public void setIdOrder(int idOrder) {
    this.idOrder = idOrder;
  }

  public void setUpdateLoadSize(boolean updateLoadSize) {
    this.updateLoadSize = updateLoadSize;
  }

  public void setExternalDocNo(String externalDocNo) {
    this.externalDocNo = externalDocNo;
  }

  /**
   * Signature and document number start as empty strings; idOrder and loadSize start at 0 and
   * updateLoadSize at false.
   */
  public FinishOrderRequestModel() {
    signatureData = "";
    externalDocNo = "";
  }
}
