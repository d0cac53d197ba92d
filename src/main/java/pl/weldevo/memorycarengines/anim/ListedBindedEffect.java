/*
 * Groups several BindedEffects that share one time window, so that they animate an item together.
 */
package pl.weldevo.memorycarengines.anim;

import java.util.ArrayList;
import java.util.List;

import pl.weldevo.memorycarengines.ui.menu.MenuStripItem;

public class ListedBindedEffect {
    List<BindedEffect> groupEffects = new ArrayList<BindedEffect>();
    private float startTime, endTime;
    public ListedBindedEffect(float st, float et) {
        startTime = st;
        endTime = et;
    }

    public float getEndTime() {
        return endTime;
    }

    /**
     * Each effect takes this group's window, and returning this lets calls chain.
     */
    public ListedBindedEffect addEffect(BindedEffect.Type type, float sv, float ev) {
        groupEffects.add(new BindedEffect(type, startTime, endTime, sv, ev));
        return this;
    }

    public boolean isInRange(float time) {
        return time >= startTime && time <= endTime;
    }

    public void apply(MenuStripItem item) {
        // Outside the window nothing is set, unlike a lone BindedEffect, which would write 0.
        if(isInRange(item.getTime())) {
            for(BindedEffect e : groupEffects) {
                e.apply(item);
            }
        }
    }
}
