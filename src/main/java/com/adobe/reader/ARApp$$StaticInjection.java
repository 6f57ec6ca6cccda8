/*
 * Fills ARApp's two static injected fields: attach asks the linker for bindings keyed by the
 * DeviceUtils and BitmapPool class names, and inject then copies each binding's value into ARApp.
 */
package com.adobe.reader;

import com.ixvevo.android.vauxhall.image.BitmapPool;
import com.ixvevo.android.vauxhall.utils.DeviceUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

/**
 * A {@link dagger.internal.StaticInjection} for {@code com.adobe.reader.ARApp}.
 */
public final class ARApp$$StaticInjection extends StaticInjection {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<BitmapPool> _bitmapPool;

  @Override public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.ixvevo.android.vauxhall.utils.DeviceUtils", ARApp.class);
    _bitmapPool = (Binding<BitmapPool>) linker.requestBinding("com.ixvevo.android.vauxhall.image.BitmapPool", ARApp.class);
  }

  @Override public void inject() {
    // Needs attach to have run first, since both binding fields stay null until then.
    ARApp._deviceUtils = _deviceUtils.get();
    ARApp._bitmapPool = _bitmapPool.get();
  }
}
