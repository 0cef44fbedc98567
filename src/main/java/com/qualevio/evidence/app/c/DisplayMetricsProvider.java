/*
 * Zero-argument function object whose shared INSTANCE returns a fresh DisplayMetrics with default
 * field values on every call.
 */
package com.qualevio.evidence.app.c;

import android.util.DisplayMetrics;

import kotlin.jvm.internal.Lambda;

final class DisplayMetricsProvider extends Lambda<DisplayMetrics> implements kotlin.jvm.functions.Function0<DisplayMetrics> {
   public static final DisplayMetricsProvider INSTANCE = new DisplayMetricsProvider();

   DisplayMetricsProvider() {
      // Arity 0 matches Function0.
      super(0);
   }

   @Override
   public final DisplayMetrics invoke() {
      return new DisplayMetrics();
   }
}
