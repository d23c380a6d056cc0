/*
 * Order data with party names and ids, places, status, timestamps, document numbers, vehicle,
 * driver and load details, exposed through getters only; OrderDetailsModel and OrderListItemModel
 * extend it unchanged.
 */
package com.rallevio.tms.models.entities.orders;

import java.util.Date;

public class OrderModel {
  private String payer;        //Narudzbenica
  private String carrier;      //Prevoznik
  private String supplier;     //Dobavljac
  private String recipient;    //Primalac
  private String driverFullName;    //Vozac
  private String licensePlate;    //Vozilo

  /**
   * Payer and supplier ids are boxed and may be null, while carrier and recipient ids are
   * primitive and read 0 when absent.
   */
  private Integer payerId;        //Narudzbenica
  private int carrierId;      //Prevoznik
  private Integer supplierId;     //Dobavljac
  private int recipientId;    //Primalac

  private int statusId;
  private int id;
  private String deliveryPlace;
  private String pickupPlace;

  /**
   * Timestamps are null until filled, and the getters return the stored Date object itself, so
   * changing a returned Date changes this model.
   */
  private Date assignedDateTime;
  private Date createdDateTime;
  private Date startedDateTime;
  private Date finishedDateTime;

  private String no;
  private String externalDocumentNo;
  private String note;
  private int vehicleId;
  private int driverId;
  private int orderTypeId;
  private String deliveryLocationUrl;
  private String pickupLocationUrl;
  private int loadUnit;
  /**
   * loadUnit is a numeric unit code, loadSize is boxed so it can be null when no size is known,
   * and loadUnitModel holds the related unit object.
   */
  private Double loadSize;

  /**
   * Starts as a new instance, so getLoadUnitModel returns an object rather than null unless the
   * field is replaced.
   */
  private UnitOfMeasureModel loadUnitModel = new UnitOfMeasureModel();  //Relation data

  //#region property getters
  public String getPayer() {
    return payer;
  }

  public String getSupplier() {
    return supplier;
  }

  public String getRecipient() {
    return recipient;
  }

  public String getCarrier() {
    return carrier;
  }

  public String getDriverFullName() {
    return driverFullName;
  }

  public String getLicensePlate() {
    return licensePlate;
  }

  public Integer getPayerId() {
    return payerId;
  }

  public Integer getSupplierId() {
    return supplierId;
  }

  public int getRecipientId() {
    return recipientId;
  }

  public int getCarrierId() {
    return carrierId;
  }

  public int getStatusId() {
    return statusId;
  }

  public Date getFinishedDateTime() {
    return finishedDateTime;
  }

  public Date getStartedDateTime() {
    return startedDateTime;
  }

  public int getLoadUnit() {
    return loadUnit;
  }

  public Double getLoadSize() {
    return loadSize;
  }

  public Date getAssignedDateTime() {
    return assignedDateTime;
  }

  public int getVehicleId() {
    return vehicleId;
  }

  public String getDeliveryPlace() {
    return deliveryPlace;
  }

  public Date getCreatedDateTime() {
    return createdDateTime;
  }

  public String getNo() {
    return no;
  }

  public int getOrderTypeId() {
    return orderTypeId;
  }

  public int getId() {
    return id;
  }

  public String getNote() {
    return note;
  }

  public String getDeliveryLocationUrl() {
    return deliveryLocationUrl;
  }

  public String getPickupLocationUrl() {
    return pickupLocationUrl;
  }

  public String getExternalDocumentNo() {
    return externalDocumentNo;
  }

  public String getPickupPlace() {
    return pickupPlace;
  }

  public UnitOfMeasureModel getLoadUnitModel() {
    return loadUnitModel;
  }
}
