package com.ralranix.agri.v4.user.base;

import androidx.navigation.fragment.NavHostFragment;

/**
 * base nav host fragment
 */
public class UserNavHostFragment extends NavHostFragment {
}
