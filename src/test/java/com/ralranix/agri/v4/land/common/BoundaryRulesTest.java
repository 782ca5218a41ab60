/*
 * Checks the boundary rule through SurveyLandEditor. A helper draws one four-point shape in group
 * 1 and closes the group. A crossing outline must fail with a MappingException carrying the
 * bound-intersect code. A plain outline must leave the group locked.
 */
package com.ralranix.agri.v4.land.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ralranix.agri.v4.land.common.model.MappingException;
import com.ralranix.agri.v4.land.common.model.SurveyLand;
import com.ralranix.support.geo.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.survey.land.edit.SurveyLandEditor;

/** The rule: a boundary whose edges cross is refused (bound-intersect code), a plain one closes. */
@RunWith(RobolectricTestRunner.class)
public class BoundaryRulesTest {

    /**
     * The first point goes in through addShape and every later point through appendPoint, all in
     * group 1. closeGroup therefore sees the whole outline at once.
     */
    private static SurveyLandEditor draw(double[][] points) {
        SurveyLandEditor editor = new SurveyLandEditor(new SurveyLand());
        editor.addShape(1, new LatLng(points[0][0], points[0][1]), false);
        for (int i = 1; i < points.length; i++) {
            editor.appendPoint(1, 0, new LatLng(points[i][0], points[i][1]), false);
        }
        editor.closeGroup(1);
        return editor;
    }

    @Test
    public void crossedBoundaryIsRefused() {
        try {
            // Worked example: the points run corner, opposite corner, third corner, fourth corner.
            // The first and third edges are both diagonals, so they cross at the centre like an X.
            draw(new double[][]{{30.6, 114.4}, {30.601, 114.401}, {30.601, 114.4}, {30.6, 114.401}});
            fail("a crossed boundary was accepted");
        } catch (MappingException e) {
            assertEquals(MappingException.CODE_BOUND_INTERSECT, e.getCode());
        }
        // The same four corners taken in order around the rectangle give edges that only meet at
        // their ends.
        SurveyLandEditor plain = draw(new double[][]{{30.6, 114.4}, {30.601, 114.4}, {30.601, 114.401}, {30.6, 114.401}});
        assertEquals(true, plain.isGroupLocked(1));
    }
}
