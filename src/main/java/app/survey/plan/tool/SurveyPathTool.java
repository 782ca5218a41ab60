/*
 * Attaches to the map a PlanningOverlay built over the given PathMeasureTool, and refreshes it on
 * request.
 */
package app.survey.plan.tool;

import app.map.api.MapView2;
import app.map.impl.render.BaseOverlay;
import app.survey.layer.LayerAttacher;
import app.survey.land.PathMeasureTool;
import app.map.overlay4.PlanningOverlay;

/**
 * Same as SurveyPointTool, but draws planningSurvey through PlanningOverlay.
 */
public final class SurveyPathTool extends LayerAttacher {
    public final MapView2 map;

    public final PathMeasureTool planningSurvey;

    public SurveyPathTool(MapView2 map, PathMeasureTool planningSurvey) {
        this.map = map;
        this.planningSurvey = planningSurvey;
    }

    /**
     * Gets this tool's layer from the LayerAttacher base and invalidates it so the overlay
     * redraws.
     */
    public final void refreshMap() {
        getLayer(this.map).invalidate();
    }

    @Override
    public BaseOverlay createLayer() {
        return new PlanningOverlay(planningSurvey);
    }
}
