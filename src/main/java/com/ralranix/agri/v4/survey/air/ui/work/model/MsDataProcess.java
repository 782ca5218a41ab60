/*
 * Pairs a 1-based data type code with a progress percentage and renders it as a labelled progress
 * line. The constructor loads seven labels through StringResUtils once, into a list that is kept
 * for the object's lifetime. toString maps dataType 1 to 7 onto indexes 0 to 6 of that list.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import app.resources.drawable.SurveyStrings;
import app.util2.StringResUtils;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MsDataProcess {
    private int dataType;
    private int process;
    private final List<String> nameList;

    public MsDataProcess() {
        // The array order fixes the code mapping: the label at index i is used for dataType i + 1.
        String[] names = new String[7];
        StringResUtils instance = StringResUtils.instance;
        names[0] = instance.getString2(SurveyStrings.air_survey_dom);
        names[1] = instance.getString2(SurveyStrings.air_survey_poit_cloud);
        names[2] = instance.getString2(SurveyStrings.air_survey_obstacles);
        names[3] = instance.getString2(SurveyStrings.air_survey_border);
        names[4] = instance.getString2(SurveyStrings.air_survey_calculate_report);
        names[5] = instance.getString2(SurveyStrings.air_survey_log);
        names[6] = instance.getString2(SurveyStrings.air_survey_ruit_trees);
        // listOf over an array gives a fixed-size list, so getNameList callers cannot add or
        // remove labels.
        this.nameList = CollectionsKt.listOf(names);
    }

    public final int getDataType() {
        return this.dataType;
    }

    public final List<String> getNameList() {
        return this.nameList;
    }

    public final int getProcess() {
        return this.process;
    }

    public final void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public final void setProcess(int process) {
        this.process = process;
    }

    @Override
    public String toString() {
        int type = this.dataType;
        // dataType 0 means no type is set and yields an empty string, as does any value above 7.
        if (type == 0) {
            return "";
        }
        if (type > 7) {
            return "";
        }
        // For dataType 2 and process 45, this is the label at index 1 followed by ": 45% ;".
        return this.nameList.get(this.dataType - 1) + ": " + this.process + "% ;";
    }
}
