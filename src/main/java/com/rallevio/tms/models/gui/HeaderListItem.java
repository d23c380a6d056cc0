/*
 * List entry that adds a changeable header text to the two rows and model of CommonListItem.
 */
package com.rallevio.tms.models.gui;

public class HeaderListItem extends CommonListItem {
  public String getHeader() {
    // Maps a null header to an empty string, so after setHeader(null) this still returns "".
    return _header == null ? "" : _header;
  }

  public void setHeader(String header) {
    _header = header;
  }

  private String _header = "";

  /**
   * The third argument is stored as the inherited model returned by getModel.
   */
  public HeaderListItem(String firstRowText, String secondRowText, Object tag) {
    super(firstRowText, secondRowText, tag);
  }

  public HeaderListItem(String firstRowText, String secondRowText) {
    super(firstRowText, secondRowText);
  }
}
