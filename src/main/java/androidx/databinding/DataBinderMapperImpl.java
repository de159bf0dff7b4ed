package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it hands over the app's layouts (and, through them, the
 * library's adapters).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * This adds the app's own mapper, which supplies the bindings for the app's layouts.
     */
    DataBinderMapperImpl() {
        addMapper(new com.telsavan.hanyu2pinyin.DataBinderMapperImpl());
    }
}
