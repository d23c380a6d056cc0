/*
 * Serializable account record with id, names, credentials, user type, active flag and optional
 * vehicle id; UserAccountRepository.getUserData requests it by user name and language.
 */
package com.rallevio.tms.models.entities.accounts;

import java.io.Serializable;

public class WebUser implements Serializable {
  /**
   * Primitive fields read 0 or false until set, and the String fields read null.
   */
  private int userTypeId;
  private boolean isActive;
  private String password;
  private String username;
  /**
   * Boxed so the vehicle id can be null when no vehicle is linked, unlike the primitive id and
   * userTypeId.
   */
  private Integer idVehicle;
  private String lastName;
  private String firstName;
  private int id;

  public int getUserTypeId() {
    return userTypeId;
  }

  public void setUserTypeId(int value) {
    userTypeId = value;
  }

  public boolean isActive() {
    return isActive;
  }

  public void setIsActive(boolean value) {
    isActive = value;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String value) {
    this.password = value;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String value) {
    this.username = value;
  }

  /**
   * Returns null when no vehicle id has been set.
   */
  public Integer getIdVehicle() {
    return idVehicle;
  }

  public void setIdVehicle(Integer value) {
    this.idVehicle = value;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String value) {
    this.lastName = value;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String value) {
    this.firstName = value;
  }

  public int getId() {
    return id;
  }

  public void setId(int value) {
    this.id = value;
  }
}
