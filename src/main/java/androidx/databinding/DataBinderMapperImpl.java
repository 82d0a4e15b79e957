package androidx.databinding;

/**
 * The app's data binding mapper, which DataBindingUtil looks up: it joins the mappers of the
 * modules that have data binding layouts (the Beldedor payment sheet, the app's server-switch row).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.beldedor.android.sdk.DataBinderMapperImpl());
    addMapper(new app.servers.ServerBinderMapper());
  }
}
