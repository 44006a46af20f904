// Stand-in for the ARouter runtime (its route discovery scans an APK's dex files or needs a
// Gradle plugin, neither of which exists under Robolectric). A provider type; this stand-in registers no providers.
package com.alibaba.android.arouter.facade.service;

/**
 * Empty here; the library's interface extends IProvider and declares its JSON conversion methods.
 */
public interface SerializationService {
}
