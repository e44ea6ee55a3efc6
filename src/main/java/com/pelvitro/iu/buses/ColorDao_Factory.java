/*
 * ColorDao needs no dependencies, so one shared factory serves create(), while get() and
 * newInstance() each construct a new ColorDao.
 */
package com.pelvitro.iu.buses;

import dagger.internal.Factory;

public final class ColorDao_Factory implements Factory<ColorDao> {
  private static final ColorDao_Factory INSTANCE = new ColorDao_Factory();

  @Override
  public ColorDao get() {
    return new ColorDao();
  }

  public static ColorDao_Factory create() {
    return INSTANCE;
  }

  public static ColorDao newInstance() {
    return new ColorDao();
  }
}
