/*
 * Builds the merged mapper that DataBindingUtil uses, seeded with the app module's generated
 * mapper.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates. It hands every lookup to the app's mapper and the
 * mappers that one names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.mingle.twine.DataBinderMapperImpl());
  }
}
