// Stand-in for com.github.Jay-Goo:RangeSeekBar (SeekBar, one thumb of a RangeSeekBar), which no Maven
// registry here serves. Only the member the app calls: the thumb's value.
package com.jaygoo.widget;

public class SeekBar {
    float progress;

    public float getProgress() {
        return progress;
    }
}
