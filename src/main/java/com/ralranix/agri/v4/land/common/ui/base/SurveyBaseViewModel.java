/*
 * Empty ViewModel base with no state or behavior of its own.
 */
package com.ralranix.agri.v4.land.common.ui.base;

import androidx.lifecycle.ViewModel;

public abstract class SurveyBaseViewModel extends ViewModel {
}
