package androidx.databinding;

/**
 * The mapper the data-binding runtime looks up: it registers the app's binder mapper (a build with
 * data binding switched on generates this class).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.AppDataBinderMapper());
    }
}
