/*
 * Load type with an id, a default name and optional English and SH names; getLocalizedName picks
 * one from the current language code in CommonSettings.
 */
package com.rallevio.tms.models.entities.orders;

import com.rallevio.tms.common.CommonSettings;

import java.util.Objects;

public class LoadModel {
  private int id = 0;
  private String name = "";

  public String nameEn = "";
  public String nameSh = "";

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  /**
   * Returns localized name of object based on currently set local (language).
   *
   * @return Localized name.
   */
  public String getLocalizedName() {
    // The language code is read on every call, so a later language change is reflected without
    // rebuilding the object.
    String languageCode = CommonSettings.getLanguageCode();
    String name = this.name;

    if (Objects.equals(languageCode, "EN")) {
      name = nameEn;
    } else if (Objects.equals(languageCode, "SH")) {
      name = nameSh;
    }

    // Null or empty localized names fall back to the default name; for example code "EN" with
    // nameEn "" returns name, and any code other than EN or SH also returns name.
    return (name == null || name.isEmpty()) ? this.name : name;
  }
}
