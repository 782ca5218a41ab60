/*
 * Carries four boolean flags named dom, land, obstacles and pointCloud, each false until set. The
 * class has plain accessors and a toString that prints all four flags.
 */
package com.ralranix.agri.v4.survey.air.bean;

public final class DataStatus {

    private boolean dom;

    private boolean land;
    private boolean obstacles;

    private boolean pointCloud;

    /**
     * Getters use the get prefix rather than is, even though every field is a boolean.
     */
    public final boolean getDom() {
        return this.dom;
    }

    public final boolean getLand() {
        return this.land;
    }

    public final boolean getObstacles() {
        return this.obstacles;
    }

    public final boolean getPointCloud() {
        return this.pointCloud;
    }

    public final void setDom(boolean dom) {
        this.dom = dom;
    }

    public final void setLand(boolean land) {
        this.land = land;
    }

    public final void setObstacles(boolean obstacles) {
        this.obstacles = obstacles;
    }

    public final void setPointCloud(boolean pointCloud) {
        this.pointCloud = pointCloud;
    }

    @Override
    public String toString() {
        // The text lists dom, pointCloud, obstacles, land, which is not the field declaration
        // order; a fresh instance gives DataStatus(dom=false, pointCloud=false, obstacles=false,
        // land=false).
        StringBuilder sb = new StringBuilder();
        sb.append("DataStatus(dom=");
        sb.append(this.dom);
        sb.append(", pointCloud=");
        sb.append(this.pointCloud);
        sb.append(", obstacles=");
        sb.append(this.obstacles);
        sb.append(", land=");
        sb.append(this.land);
        sb.append(")");
        return sb.toString();
    }
}
