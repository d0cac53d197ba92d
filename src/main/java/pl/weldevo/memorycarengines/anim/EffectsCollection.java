/*
 * Builds a timeline of effects for one MenuStripItem by chaining: each added single effect or
 * group starts where the previous one ended, and currTime tracks that end. apply picks the effect
 * that covers the item's current time, and initialize snaps the item to its final look. Once the
 * item's time falls outside the whole span, the finish listener is called instead.
 */
package pl.weldevo.memorycarengines.anim;

import java.util.ArrayList;
import java.util.List;

import pl.weldevo.memorycarengines.ui.menu.MenuStripItem;

public class EffectsCollection {
    private float startTime, currTime;
    private EffectFinishListener listener;

    private List<ListedBindedEffect> groupEffects = new ArrayList<ListedBindedEffect>();
    List<BindedEffect> singleEffects = new ArrayList<BindedEffect>();

    public EffectsCollection(float startTime) {
        currTime = startTime;
        this.startTime = startTime;
    }

    public void setFinishListener(EffectFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the group so effects can be added to it; they all share the window from the old
     * currTime to endTime.
     */
    public ListedBindedEffect addListBindedEffect(float endTime) {
        ListedBindedEffect ef = new ListedBindedEffect(currTime, endTime);
        groupEffects.add(ef);
        currTime = endTime;
        return ef;
    }

    public float getCurrentEndTime() {
        return currTime;
    }

    public void addBindedEffect(float endTime, BindedEffect.Type type, float startValue, float endValue) {
        BindedEffect ef = new BindedEffect(type, currTime, endTime, startValue, endValue);
        singleEffects.add(ef);
        currTime = endTime;
    }

    /**
     * Applies every effect at its end time, in the order they were chained: singles that end
     * before a group go before it. The last one of each type wins, so the item ends up in its
     * final state. The item's time is restored afterwards.
     */
    public void initialize(MenuStripItem item) {
        float tmpTime = item.getTime();
        int single = 0;
        for(ListedBindedEffect groupEffect : groupEffects) {
            // This merge assumes the singles are in end-time order, which chaining gives when each
            // endTime is not earlier than the one before. For example, singles ending at 1 and 3
            // around a group ending at 2 apply in the order 1, 2, 3.
            for(; single < singleEffects.size() && singleEffects.get(single).getEndTime() <= groupEffect.getEndTime(); single++) {
                item.setTime(singleEffects.get(single).getEndTime());
                singleEffects.get(single).apply(item);
            }
            item.setTime(groupEffect.getEndTime());
            groupEffect.apply(item);
        }
        for(BindedEffect singleEffect : singleEffects.subList(single, singleEffects.size())) {
            item.setTime(singleEffect.getEndTime());
            singleEffect.apply(item);
        }
        item.setTime(tmpTime);
    }

    public void apply(MenuStripItem item) {
        // The span is closed, so times equal to startTime or currTime still animate.
        if(item.getTime() > currTime || item.getTime() < startTime) {
            if(listener != null)
                listener.onFinish(item);
            return;
        }
        // Groups are searched before singles, so at a boundary time shared with a single the group
        // wins; only the first match is applied.
        for(ListedBindedEffect groupEffect : groupEffects) {
            if(groupEffect.isInRange(item.getTime())) {
                groupEffect.apply(item);
                return;
            }
        }
        for(BindedEffect singleEffect : singleEffects) {
            if(singleEffect.isInRange(item.getTime())) {
                singleEffect.apply(item);
                return;
            }
        }
    }
}
