/*
 * Holds typed references to the eleven views of the survey mapping operate layout, so callers can
 * reach them without looking them up. These are the dot and OK controls, the change row and its
 * image, the radioGroup row with its border, route, work, obstacle and no-work buttons, and the
 * top border frame. The subclass resolves each view from the view tree and passes it to the
 * constructor. Every field is final, so each is stored once and never replaced.
 */
package com.ralranix.agri.v4.survey.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SurveyMappingFragmentOperateBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView btnDot;

    @NonNull
    public final AppCompatButton btnOk;

    @NonNull
    public final LinearLayout llChange;

    @NonNull
    public final AppCompatButton mappingOperateBorder;

    @NonNull
    public final AppCompatButton mappingOperateNoWork;

    @NonNull
    public final AppCompatButton mappingOperateObstacle;

    @NonNull
    public final AppCompatButton mappingOperateRoute;

    @NonNull
    public final AppCompatButton mappingOperateWork;

    @NonNull
    public final LinearLayout radioGroup;

    @NonNull
    public final FrameLayout surveyMappingBorderTop;

    @NonNull
    public final AppCompatImageView surveyMappingChange;

    /**
     * Expects each view argument already cast to its widget type and non-null, as the field
     * annotations declare; the parameter order here, not the layout order, decides which view
     * lands in which field.
     */
    public SurveyMappingFragmentOperateBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageView btnDot, AppCompatButton btnOk,
        LinearLayout llChange, AppCompatButton mappingOperateBorder,
        AppCompatButton mappingOperateNoWork, AppCompatButton mappingOperateObstacle,
        AppCompatButton mappingOperateRoute, AppCompatButton mappingOperateWork,
        LinearLayout radioGroup, FrameLayout surveyMappingBorderTop,
        AppCompatImageView surveyMappingChange) {
        // The superclass must receive the binding component, root and observed-field count before
        // the fields are set; the subclass passes 0 because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDot = btnDot;
        this.btnOk = btnOk;
        this.llChange = llChange;
        this.mappingOperateBorder = mappingOperateBorder;
        this.mappingOperateNoWork = mappingOperateNoWork;
        this.mappingOperateObstacle = mappingOperateObstacle;
        this.mappingOperateRoute = mappingOperateRoute;
        this.mappingOperateWork = mappingOperateWork;
        this.radioGroup = radioGroup;
        this.surveyMappingBorderTop = surveyMappingBorderTop;
        this.surveyMappingChange = surveyMappingChange;
    }
}
