/*
 * Holds a runtime record: identifier strings, create and update times and an untyped
 * workRuntimeInfo payload, all stored as given.
 */
package com.ralranix.agri.v4.survey.air.bean;

public final class RuntimeInfo {

    /**
     * createTime and updateTime are boxed, so either may be null and unboxing one unchecked throws
     * NullPointerException. createTime is a Long while updateTime is only an Integer.
     */
    private Long createTime;
    private String sn;
    private Integer updateTime;
    /**
     * Typed as Object, so callers must check its runtime type and cast before use.
     */
    private Object workRuntimeInfo;

    private String workUuid;

    public final Long getCreateTime() {
        return this.createTime;
    }

    public final String getSn() {
        return this.sn;
    }

    public final Integer getUpdateTime() {
        return this.updateTime;
    }

    public final Object getWorkRuntimeInfo() {
        return this.workRuntimeInfo;
    }

    public final String getWorkUuid() {
        return this.workUuid;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    public final void setUpdateTime(Integer updateTime) {
        this.updateTime = updateTime;
    }

    public final void setWorkRuntimeInfo(Object workRuntimeInfo) {
        this.workRuntimeInfo = workRuntimeInfo;
    }

    public final void setWorkUuid(String workUuid) {
        this.workUuid = workUuid;
    }
}
