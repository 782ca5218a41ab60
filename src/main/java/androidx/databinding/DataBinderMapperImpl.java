package androidx.databinding;

/**
 * The app's root binding mapper, as the data-binding compiler writes it: DataBindingUtil builds
 * it and asks each module mapper added here for a layout's binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralranix.auth.ui.DataBinderMapperImpl());
        addMapper(new com.ralranix.agri.v4.survey.DataBinderMapperImpl());
    }
}
