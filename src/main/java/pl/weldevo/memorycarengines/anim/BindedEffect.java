/*
 * Ties one timed Effect to one property of a MenuStripItem and writes the interpolated value into
 * the item at the item's own time. Alpha, text size and x position take the value directly, while
 * colour is blended one channel at a time.
 */
package pl.weldevo.memorycarengines.anim;

import pl.weldevo.memorycarengines.ui.menu.MenuStripItem;

public class BindedEffect {
    public static enum Type {
        ALPHA, TEXT_SIZE, POS_X, COLOR
    }

    private Type type;
    private Effect effect;

    public BindedEffect(Type type, float st, float et, float sv, float ev) {
        this.type = type;
        this.effect = new Effect(st, et, sv, ev);
    }

    public float getEndTime() {
        return effect.getEndTime();
    }

    public boolean isInRange(float time) {
        return effect.isInRange(time);
    }

    /**
     * Reads the item's time on each call. Outside the effect's window Effect.apply yields 0, so
     * the chosen property is set to 0.
     */
    public void apply(MenuStripItem target) {
        switch (type) {
            case ALPHA: {
                target.setAlpha(effect.apply(target.getTime()));
                return;
            }
            case TEXT_SIZE: {
                target.setTextSize(effect.apply(target.getTime()));
                return;
            }
            case POS_X: {
                target.setX(effect.apply(target.getTime()));
                return;
            }
            case COLOR: {
                // Packed ARGB colours are interpolated one 8-bit channel at a time.
                int from = (int) effect.valStart, to = (int) effect.valEnd, color = 0;
                // Shifts 0, 8, 16 and 24 pick blue, green, red and alpha. For example, a channel
                // going from 0 to 255 reads round(127.5) = 128 at the midpoint.
                for (int shift = 0; shift < 32; shift += 8) {
                    Effect channel = new Effect(effect.timeStart, effect.timeEnd, (from >> shift) & 0xFF, (to >> shift) & 0xFF);
                    color |= Math.round(channel.apply(target.getTime())) << shift;
                }
                target.setColor(color);
                return;
            }
        }
    }
}
