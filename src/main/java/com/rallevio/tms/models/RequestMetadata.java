/*
 * Pairs an integer tag with an optional parameter object, both fixed at construction; getEmpty
 * hands out one shared instance with tag 0 and a null parameter.
 */
package com.rallevio.tms.models;

public class RequestMetadata {
  private final int _tag;
  private final Object _parameter;

  /**
   * Tag-only form; the parameter is left null.
   */
  public RequestMetadata(int tag) {
    _tag = tag;
    _parameter = null;
  }

  public RequestMetadata(int tag, Object parameter) {
    _tag = tag;
    _parameter = parameter;
  }

  public int getTag() {
    return _tag;
  }

  public Object getParameter() {
    return _parameter;
  }

  //#region implementation of helper / utility APIs
  public static RequestMetadata getEmpty() {
    // Builds the shared empty instance on the first call and returns that same object on every
    // later call.
    if (_empty == null)
      _empty = new RequestMetadata(0);

    return _empty;
  }

  private static RequestMetadata _empty;
  //#endregion
}
