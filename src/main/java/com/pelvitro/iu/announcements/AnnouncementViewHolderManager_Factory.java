package com.pelvitro.iu.announcements;

import dagger.internal.Factory;

/**
 * Dagger factory for the no-argument constructor. One shared factory; each get() builds a new
 * manager.
 */
public final class AnnouncementViewHolderManager_Factory implements Factory<AnnouncementViewHolderManager> {
  private static final AnnouncementViewHolderManager_Factory INSTANCE = new AnnouncementViewHolderManager_Factory();

  @Override
  public AnnouncementViewHolderManager get() {
    return new AnnouncementViewHolderManager();
  }

  public static AnnouncementViewHolderManager_Factory create() {
    return INSTANCE;
  }

  public static AnnouncementViewHolderManager newInstance() {
    return new AnnouncementViewHolderManager();
  }
}
