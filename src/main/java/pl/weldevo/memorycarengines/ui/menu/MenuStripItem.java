package pl.weldevo.memorycarengines.ui.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A menu entry whose effects are driven by its own time.
 */
public class MenuStripItem extends TextView {
    private float time;

    public MenuStripItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public void setColor(int color) {
        setTextColor(color);
    }
}
