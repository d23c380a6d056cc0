package com.rallevio.tms.models.entities.orders;

/**
 * OrdersRepository requests this type from details/; it adds nothing to OrderModel.
 */
public class OrderDetailsModel extends OrderModel {
  // simply inherits parent class
}
