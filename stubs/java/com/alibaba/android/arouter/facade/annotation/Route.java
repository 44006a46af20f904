// Stand-in for the ARouter runtime (its route discovery scans an APK's dex files or needs a
// Gradle plugin, neither of which exists under Robolectric). Marks an activity with its route path; kept at run time
// so the route table can be built from the app's declared activities.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The library's Route is class-retained and also declares group, name, extras and priority.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path();
}
