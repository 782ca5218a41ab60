package app.resource.ids;

import com.ralranix.agri.operation.R;

/** String ids by the names the code uses, taken from the app's resource table. */
public final class StringRes {
    public static final int survey_str_alread_add_land = R.string.survey_str_alread_add_land;
    public static final int survey_str_job_land_not_delete = R.string.survey_str_job_land_not_delete;
    public static final int survey_str_land_existent = R.string.survey_str_land_existent;
    public static final int survey_str_land_import_limit_50 = R.string.survey_str_land_import_limit_50;
    public static final int survey_str_land_import_result_none = R.string.survey_str_land_import_result_none;
    public static final int survey_str_land_none_delete_permission = R.string.survey_str_land_none_delete_permission;
    public static final int survey_str_land_save_fail = R.string.survey_str_land_save_fail;
    public static final int survey_str_land_share_fail = R.string.survey_str_land_share_fail;
    public static final int survey_str_near_search_over_range = R.string.survey_str_near_search_over_range;
    public static final int survey_str_net_error = R.string.survey_str_net_error;
    public static final int survey_str_net_timeout = R.string.survey_str_net_timeout;
    public static final int survey_str_non_existent = R.string.survey_str_non_existent;
    public static final int survey_str_token_expired = R.string.survey_str_token_expired;
    public static final int survey_str_unknown_error = R.string.survey_str_unknown_error;
    public static final int survey_str_unknown_error_txt = R.string.survey_str_unknown_error_txt;
    public static final int survey_str_year_month = R.string.survey_str_year_month;
    public static final int survey_str_area_mu = R.string.survey_str_area_mu;
}
