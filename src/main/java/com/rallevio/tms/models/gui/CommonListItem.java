/*
 * Two-row list entry whose texts and optional attached model are fixed at construction.
 */
package com.rallevio.tms.models.gui;

public class CommonListItem {
  public String getFirstRowText() {
    return _firstRowText;
  }

  public String getSecondRowText() {
    return _secondRowText;
  }

  /**
   * Returns the attached object typed as Object, so callers must cast it back; it is null when the
   * two-argument constructor was used.
   */
  public Object getModel() {
    return _model;
  }

  private final String _firstRowText;
  private final String _secondRowText;
  private final Object _model;

  public CommonListItem(String firstRowText, String secondRowText, Object model) {
    _firstRowText = firstRowText;
    _secondRowText = secondRowText;
    _model = model;
  }

  /**
   * No model is attached in this form.
   */
  public CommonListItem(String firstRowText, String secondRowText) {
    _firstRowText = firstRowText;
    _secondRowText = secondRowText;
    _model = null;
  }
}
