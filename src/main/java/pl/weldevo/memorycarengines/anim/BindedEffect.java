package pl.weldevo.memorycarengines.anim;

import pl.weldevo.memorycarengines.ui.menu.MenuStripItem;

/**
 * Ties one Effect to a single property of a MenuStripItem, chosen by type.
 */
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
     * Reads the item's own time. Outside the effect's range Effect.apply returns 0, so the
     * property is set to 0.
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
                // The interpolated value is truncated to int before it is used as a colour.
                target.setColor((int)effect.apply(target.getTime()));
                return;
            }
        }
    }
}
