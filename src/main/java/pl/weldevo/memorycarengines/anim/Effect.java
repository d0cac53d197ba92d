/*
 * Maps a time inside [timeStart, timeEnd] linearly onto a value between valStart and valEnd.
 */
package pl.weldevo.memorycarengines.anim;

public class Effect {
    float timeStart, timeEnd, valStart, valChange, valEnd, duration;

    public Effect(float timeStart, float timeEnd, float valStart, float valEnd) {
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.valStart = valStart;
        this.valEnd = valEnd;
        valChange = valEnd - valStart;
    }

    public float getEndTime() {
        return timeEnd;
    }

    public boolean isInRange(float time) {
        return time >= timeStart && time <= timeEnd;
    }

    public float apply(float time) {
        // Passes the elapsed time and the window length. For example, with window 2..4, values
        // 0..10 and time 3 it gives 10*1/2+0 = 5; outside the window it returns 0.
        return isInRange(time) ? Interpolator.calculateLinear(time - timeStart, valStart, valChange, timeEnd - timeStart) : 0;
    }
}
