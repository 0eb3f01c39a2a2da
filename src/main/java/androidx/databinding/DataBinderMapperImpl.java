package androidx.databinding;

/**
 * The mapper DataBindingUtil builds: it merges the app's own mapper (which brings in the base
 * adapters' mapper through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app's own generated mapper is added here; the base adapters' mapper arrives through
    // its dependencies.
    addMapper(new com.sohu.focus.customerfollowup.DataBinderMapperImpl());
  }
}
