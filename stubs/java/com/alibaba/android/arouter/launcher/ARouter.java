// Stand-in for the ARouter runtime (its route discovery scans an APK's dex files or needs a
// Gradle plugin, neither of which exists under Robolectric). The router's entry point.
package com.alibaba.android.arouter.launcher;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.facade.template.ISyringe;

public final class ARouter {
    public static volatile boolean hasInit = false;
    public static ILogger logger;
    private static final ARouter instance = new ARouter();

    public static ARouter getInstance() {
        // Returns the instance even before init here, unlike the library, which throws
        // InitException while hasInit is false.
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Runs the generated <target class>$$ARouter$$Autowired injector, if there is one. */
    public void inject(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) syringe.getConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // nothing to inject
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** No providers are registered here, so a service lookup finds none. */
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }
}
