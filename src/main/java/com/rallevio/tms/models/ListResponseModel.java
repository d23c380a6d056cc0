/*
 * Response envelope whose payload is a list of T that starts empty rather than null; validity and
 * message come from ResponseModelBase.
 */
package com.rallevio.tms.models;

import java.util.ArrayList;

public class ListResponseModel<T> extends ResponseModelBase {
  private ArrayList<T> payload = new ArrayList<>();

  public ArrayList<T> getPayload() {
    return payload;
  }

  public void setPayload(ArrayList<T> value) {
    payload = value;
  }
}
