package com.rallevio.tms.models.entities.orders;

/**
 * OrdersRepository requests this type from driver-orders/; it adds nothing to OrderModel.
 */
public class OrderListItemModel extends OrderModel {
  // simply inherits parent class
}
