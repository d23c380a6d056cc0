/*
 * Response envelope holding a single payload of type T, null until set; validity and message are
 * inherited.
 */
package com.rallevio.tms.models;

public class ResponseModel<T> extends ResponseModelBase {
  private T payload = null;

  public T getPayload() {
    return payload;
  }

  public void setPayload(T value) {
    payload = value;
  }
}
