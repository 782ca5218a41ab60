package com.ralranix.agri.v4.team.records;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.team.records.base.TeamRecordBaseViewModel;
import com.ralranix.agri.v4.team.records.base.TeamRecordsBaseActivity;

/**
 * Host of the team work records (route com.ralranix.agri.v4.team.records.main, from the "Me" page
 * of a team user): the team records graph, starting at TeamRecordsHomeFragment.
 */
public final class TeamRecordActivity extends TeamRecordsBaseActivity<TeamRecordBaseViewModel> {
    @Override
    public int getLayoutId() {
        return R.layout.team_records_activity_home;
    }

    @Override
    public Class<TeamRecordBaseViewModel> getViewModelClass() {
        return null;
    }
}
