package com.albera.insight;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
