package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up: it hands each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.example.auxiliarytools.DataBinderMapperImpl());
    }
}
