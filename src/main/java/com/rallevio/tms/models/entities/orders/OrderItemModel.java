package com.rallevio.tms.models.entities.orders;

/**
 * One load of an order, as OrdersRepository requests it from items/.
 */
public class OrderItemModel {
  private LoadModel loadModel = new LoadModel();  //Relation data
  private Double loadSize;

  //#region property getters
  public LoadModel getLoadModel() {
    return loadModel;
  }

  public Double getLoadSize() {
    return loadSize;
  }
  //#endregion
}
