/*
 * The data-binding runtime creates this root mapper; its package-private constructor registers the
 * app mapper, whose dependency mappers MergedDataBinderMapper then merges.
 */
package androidx.databinding;

/**
 * The app's root data-binding mapper: the app module's mapper and, through its dependencies,
 * those of the feature modules and libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pelrezo.qrcode.DataBinderMapperImpl());
    }
}
