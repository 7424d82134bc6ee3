package androidx.databinding;

/**
 * The mapper DataBindingUtil loads. The data binding compiler would generate it; it joins the app's
 * own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new tellaza.best.maps.custom.DataBinderMapperImpl());
  }
}
