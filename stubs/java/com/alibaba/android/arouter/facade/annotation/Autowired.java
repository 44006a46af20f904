// Stand-in for the ARouter runtime (its route discovery scans an APK's dex files or needs a
// Gradle plugin, neither of which exists under Robolectric). Marks a field that the generated $$ARouter$$Autowired
// class fills from the intent extra of the given name.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface Autowired {
    /**
     * Only name is declared; the library's Autowired also has required and desc.
     */
    String name() default "";
}
