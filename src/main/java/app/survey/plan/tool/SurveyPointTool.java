/*
 * Supplies a PlanningOverlay over the given PathMeasureTool as this attacher's map layer, and can
 * force it to redraw.
 */
package app.survey.plan.tool;

import app.map.api.MapView2;
import app.map.impl.render.BaseOverlay;
import app.survey.layer.LayerAttacher;
import app.survey.land.PathMeasureTool;
import app.map.overlay4.PlanningOverlay;

public final class SurveyPointTool extends LayerAttacher {
    public final MapView2 map;

    public final PathMeasureTool planningSurvey;

    public SurveyPointTool(MapView2 map, PathMeasureTool planningSurvey) {
        this.map = map;
        this.planningSurvey = planningSurvey;
    }

    /**
     * Invalidates the attached layer so the overlay repaints.
     */
    public final void refreshMap() {
        getLayer(this.map).invalidate();
    }

    @Override
    public BaseOverlay createLayer() {
        return new PlanningOverlay(planningSurvey);
    }
}
