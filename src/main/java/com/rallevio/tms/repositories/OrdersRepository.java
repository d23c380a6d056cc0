/*
 * Builds order service URLs from the orders base URL plus a method path and hands them to
 * BackendRepository with the caller's metadata and callback. Reads pass a result class and a
 * boolean flag, the start call uses PUT with no body, and finishing posts a
 * FinishOrderRequestModel.
 */
package com.rallevio.tms.repositories;

import com.rallevio.tms.callbacks.BackendCallback;
import com.rallevio.tms.common.BackendRepository;
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.models.RequestMetadata;
import com.rallevio.tms.models.entities.orders.FinishOrderRequestModel;
import com.rallevio.tms.models.entities.orders.OrderDetailsModel;
import com.rallevio.tms.models.entities.orders.OrderItemModel;
import com.rallevio.tms.models.entities.orders.OrderListItemModel;

public class OrdersRepository {
  //#region service methods
  public void getOrder(RequestMetadata requestMetadata, BackendCallback callback, int id) {
    // Example: id 42 gives the orders base URL followed by details/42; this call passes false for
    // the flag, while getDriverOrders and getOrderItems pass true.
    BackendRepository.invokeGetWebService(requestMetadata,
      getServiceEndpointUrl("details/" + id),
      OrderDetailsModel.class,
      false,
      callback);
  }

  /**
   * PUT to mark-started/{id} passes no request body and no result class.
   */
  public void markOrderAsStarted(RequestMetadata requestMetadata, BackendCallback callback, int id) {
    BackendRepository.invokePutWebService(requestMetadata,
      getServiceEndpointUrl("mark-started/" + id),
      callback);
  }

  /**
   * POSTs the model to finish; whether the load size update is requested follows from how
   * setLoadSize and setUpdateLoadSize were called on it.
   */
  public void finishOrderStarted(RequestMetadata requestMetadata, BackendCallback callback, FinishOrderRequestModel requestModel) {
    BackendRepository.invokePostWebService(requestMetadata,
      getServiceEndpointUrl("finish"),
      requestModel,
      callback);
  }

  /**
   * The path segment is the vehicle id passed in, for example 7 gives driver-orders/7.
   */
  public void getDriverOrders(RequestMetadata requestMetadata, BackendCallback callback, int vehicleId) {
    BackendRepository.invokeGetWebService(requestMetadata,
      getServiceEndpointUrl("driver-orders/" + vehicleId),
      OrderListItemModel.class,
      true,
      callback);
  }

  public void getOrderItems(RequestMetadata requestMetadata, BackendCallback callback, int orderId) {
    BackendRepository.invokeGetWebService(requestMetadata,
      getServiceEndpointUrl("items/" + orderId),
      OrderItemModel.class,
      true,
      callback);
  }
  //#endregion

  //#region implementation of helper / utility APIs
  private String getServiceEndpointUrl(String methodWithQS) {
    // Plain concatenation: method paths carry no leading slash, so the base URL must end with one
    // to form a proper path.
    return CommonSettings.getOrdersServiceUrl() + methodWithQS;
  }
  //#endregion
}
