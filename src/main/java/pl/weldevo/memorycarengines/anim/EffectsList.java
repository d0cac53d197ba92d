/*
 * Holds a start time and a package-visible list of Effect objects for one timeline.
 */
package pl.weldevo.memorycarengines.anim;

import java.util.ArrayList;
import java.util.List;

public class EffectsList {
    List<Effect> effects = new ArrayList<Effect>();
    private float startTime;

    public EffectsList(float startTime) {
        this.startTime = startTime;
    }

    public void addEffect(BindedEffect.Type type, float endTime, float startVal, float endVal) {

    }
}
