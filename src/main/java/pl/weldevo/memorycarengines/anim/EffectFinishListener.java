/*
 * Called when a MenuStripItem's time lies outside its effects' time span.
 */
package pl.weldevo.memorycarengines.anim;

import pl.weldevo.memorycarengines.ui.menu.MenuStripItem;

public interface EffectFinishListener {
    void onFinish(MenuStripItem item);
}
