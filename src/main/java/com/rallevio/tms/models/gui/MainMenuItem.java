/*
 * Main menu entry pairing an icon number, a caption and the MenuOptions choice it triggers, all
 * fixed at construction.
 */
package com.rallevio.tms.models.gui;

import com.rallevio.tms.models.common.MenuOptions;

public class MainMenuItem {
  /**
   * Integer icon identifier supplied by the caller; this class only stores and returns it.
   */
  private final int _icon;
  private final CharSequence _caption;
  private final MenuOptions _option;

  public MainMenuItem(int icon, CharSequence caption, MenuOptions option) {
    _icon = icon;
    _caption = caption;
    _option = option;
  }

  public int getIcon() {
    return _icon;
  }

  public CharSequence getCaption() {
    return _caption;
  }

  public MenuOptions getOption() {
    return _option;
  }
}
