/*
 * Singleton that hands out random strings from a resource array and tries not to repeat the last
 * one; init must run before get.
 */
package pl.weldevo.memorycarengines.game.managers;

import android.content.Context;

import java.util.Random;

import pl.weldevo.memorycarengines.R;

public class CheersManager {
    private static CheersManager instance = new CheersManager();
    private String[] cheers;
    private final int MAX_RET_TIMES = 4;
    private int lastId = -1;

    public static CheersManager instance() {
        return instance;
    }

    private CheersManager(){}

    public void init(Context context) {
        cheers = context.getResources().getStringArray(R.array.cheers);
    }

    Random random = new Random();
    public String get() {
        int times = MAX_RET_TIMES;
        int id = 0;
        // Redraws while the id matches lastId, up to four draws in total; after that a repeat is
        // accepted, so a one-item array still returns its item.
        do {
            id = random.nextInt(cheers.length);
        } while(id == lastId && --times > 0);
        lastId = id;
        return cheers[id];
    }
}
