package com.qualevio.evidence.app.c;

import android.util.DisplayMetrics;

import g.f.b.i_2;

final class DisplayMetricsProvider extends i_2<DisplayMetrics> implements g.f.a.a_2<DisplayMetrics> {
   /**
    * Shared instance. Each invoke() returns a new DisplayMetrics, so callers never share one
    * object.
    */
   public static final DisplayMetricsProvider INSTANCE = new DisplayMetricsProvider();

   DisplayMetricsProvider() {
      super(0);
   }

   @Override
   public final DisplayMetrics invoke() {
      return new DisplayMetrics();
   }
}
