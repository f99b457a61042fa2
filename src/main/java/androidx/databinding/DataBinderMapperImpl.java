// The mapper that the data-binding build step would generate for the app: DataBindingUtil loads it.
package androidx.databinding;

/**
 * The app's mapper for DataBindingUtil: the app's own mapper and what it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.alsabex.selfcare.DataBinderMapperImpl());
    }
}
