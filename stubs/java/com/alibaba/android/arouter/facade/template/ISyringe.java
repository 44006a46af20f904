// Stand-in for the ARouter runtime (its route discovery scans an APK's dex files or needs a
// Gradle plugin, neither of which exists under Robolectric). Implemented by the generated $$ARouter$$Autowired classes.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
