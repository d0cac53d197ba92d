/*
 * Runs the start screen, where three strip items hold the board, mode and player choices and a
 * button starts play. onCreate loads the user, the cheers manager and the Game singleton, then
 * shows each option's first value. Each tap moves an option to its next enum value and replays a
 * short fade-and-grow animation on that item. Start copies the three choices into Game, registers
 * a callback that opens GameActivity once the map is initialized, and only then asks Game to build
 * the map. If building the map throws, an error dialog shows and the menu stays open.
 */
package pl.weldevo.memorycarengines.activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import pl.weldevo.memorycarengines.R;
import pl.weldevo.memorycarengines.User;
import pl.weldevo.memorycarengines.anim.BindedEffect;
import pl.weldevo.memorycarengines.anim.EffectsCollection;
import pl.weldevo.memorycarengines.game.Game;
import pl.weldevo.memorycarengines.game.GameInitializationListener;
import pl.weldevo.memorycarengines.game.managers.CheersManager;
import pl.weldevo.memorycarengines.game.options.GameOption;
import pl.weldevo.memorycarengines.game.options.MapOptions;
import pl.weldevo.memorycarengines.game.options.ModeOptions;
import pl.weldevo.memorycarengines.game.options.PlayersOptions;
import pl.weldevo.memorycarengines.ui.ErrorDialog;
import pl.weldevo.memorycarengines.ui.menu.MenuStripItem;

/**
 * The launcher: choose the board, the mode and the players, then start a game. A tap on an option
 * moves it to the next value.
 */
public class MainMenuActivity extends AnimatedActivity {
    /** Length of an option's fade-in, in the item's time (seconds). */
    private static final float EFFECT_TIME = 0.3f;
    /**
     * Text sizes the option's label animates between, from faded to selected.
     */
    private static final float FADED_TEXT_SIZE = 14;
    private static final float SELECTED_TEXT_SIZE = 24;

    /**
     * Every choice starts at its enum's first constant, and onCreate shows those values.
     */
    private MapOptions mapOption = MapOptions.values()[0];
    private ModeOptions modeOption = ModeOptions.values()[0];
    private PlayersOptions playersOption = PlayersOptions.values()[0];

    private MenuStripItem menuMap;
    private MenuStripItem menuMode;
    private MenuStripItem menuPlayers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu_activity);

        // These singletons are set up before any option can be pushed into Game by startGame.
        User.instance().load(this);
        CheersManager.instance().init(this);
        Game.instance().initialize(this);

        menuMap = (MenuStripItem) findViewById(R.id.menuMap);
        menuMode = (MenuStripItem) findViewById(R.id.menuMode);
        menuPlayers = (MenuStripItem) findViewById(R.id.menuPlayers);
        showOption(menuMap, mapOption);
        showOption(menuMode, modeOption);
        showOption(menuPlayers, playersOption);

        menuMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapOption = next(mapOption);
                showOption(menuMap, mapOption);
            }
        });
        menuMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modeOption = next(modeOption);
                showOption(menuMode, modeOption);
            }
        });
        menuPlayers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playersOption = next(playersOption);
                showOption(menuPlayers, playersOption);
            }
        });
        findViewById(R.id.startGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGame();
            }
        });
    }

    /**
     * The option after the given one, in enum order and round.
     */
    private static <E extends Enum<E>> E next(E option) {
        // getDeclaringClass gives the enum type itself, even when a constant has its own body.
        E[] values = option.getDeclaringClass().getEnumConstants();
        // With three values, ordinal 2 gives (2 + 1) % 3 = 0, so the last value wraps to the
        // first.
        return values[(option.ordinal() + 1) % values.length];
    }

    /**
     * Shows the option's name, fading it in while its text grows, driven by the item's time.
     */
    private void showOption(final MenuStripItem item, GameOption option) {
        item.setText(option.getName());
        // A new collection is built for each change, so every tap restarts the effect from the
        // beginning.
        final EffectsCollection effects = new EffectsCollection(0);
        effects.addListBindedEffect(EFFECT_TIME)
                .addEffect(BindedEffect.Type.ALPHA, 0, 1)
                .addEffect(BindedEffect.Type.TEXT_SIZE, FADED_TEXT_SIZE, SELECTED_TEXT_SIZE);
        // The animator runs over the effects' time span, 0 to 0.3 here, rather than over a 0-to-1
        // fraction.
        ValueAnimator animator = ValueAnimator.ofFloat(0, effects.getCurrentEndTime());
        // End time is in seconds, so 0.3 becomes 300 ms.
        animator.setDuration((long) (effects.getCurrentEndTime() * 1000));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The item's time is set before the effects are applied, so each frame uses the
                // current value.
                item.setTime((Float) animation.getAnimatedValue());
                effects.apply(item);
            }
        });
        animator.start();
    }

    private void startGame() {
        Game.instance().setMapOption(mapOption);
        Game.instance().setGameMode(modeOption);
        Game.instance().setPlayerOption(playersOption);
        // The listener is set before initializeMap so the callback is in place when the map
        // reports it is ready; GameActivity opens only from that callback.
        Game.instance().setGameInitializationListener(new GameInitializationListener() {
            @Override
            public void onMapInitialized() {
                startActivity(new Intent(MainMenuActivity.this, GameActivity.class));
            }
        });
        // Any exception from map set-up is caught here, and the game screen is not started.
        try {
            Game.instance().initializeMap();
        } catch (Exception e) {
            ErrorDialog errorDialog = new ErrorDialog(this);
            errorDialog.setType(ErrorDialog.Type.ERR_OTHER);
            errorDialog.setText(R.string.err_game_initialization);
            errorDialog.show();
        }
    }
}
