/*
 * Read-only record of a published app version: number, name, mandatory flag, file URL, description
 * and custom note.
 */
package com.rallevio.tms.models.entities;

/**
 * There are no setters, so the fields keep their defaults of 0, false or empty strings unless
 * filled directly; UserAccountRepository requests this type from the latest-version endpoint.
 */
public class AppVersion {
  private int no = 0;
  private String name = "";
  private boolean isMandatory = false;
  private String fileUrl = "";
  private String description = "";
  private String customNote = "";

  //#region property getters
  public String getCustomNote() {
    return customNote;
  }

  public String getDescription() {
    return description;
  }

  public String getFileUrl() {
    return fileUrl;
  }

  public boolean isMandatory() {
    return isMandatory;
  }

  public String getName() {
    return name;
  }

  public int getNo() {
    return no;
  }
  //#endregion
}
