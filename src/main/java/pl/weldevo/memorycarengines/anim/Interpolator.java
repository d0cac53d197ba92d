/*
 * Easing formulas taking elapsed time t, start value b, total change c and duration d.
 */
package pl.weldevo.memorycarengines.anim;

public class Interpolator {
    public static float calculateLinear(float t, float b, float c, float d) {
        return c * t / d + b;
    }
    public static float calculateThirdReverse(float t, float b, float c, float d) {
        return (float)(c * Math.pow(t / d, 1.0 / 3.0) + b);
    }
}
