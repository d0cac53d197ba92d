/*
 * Scores turns, checks for matches, finds the top score and builds the end-of-game message. A
 * correct pair scores more on a bigger board and less as the turn's timestamp grows, while a
 * mismatch scores 0.
 */
package pl.weldevo.memorycarengines.game.managers;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import pl.weldevo.memorycarengines.game.Player;
import pl.weldevo.memorycarengines.game.Turn;
import pl.weldevo.memorycarengines.game.options.MapOptions;
import pl.weldevo.memorycarengines.game.options.ModeOptions;
import pl.weldevo.memorycarengines.game.options.PlayersOptions;

public class PointsManager {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss.SSS");

    public PointsManager() {
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public long getPoints(Turn turn, MapOptions mapOption) {
        if (isCorrect(turn)) {
            // Integer division floors the millisecond timestamp to whole seconds.
            long time = (turn.getTime() / 1000);
            int numberOfCards = mapOption.getHeight() * mapOption.getWidth();
            // On a 4x4 board (16 cards) at 10 s: 16^2.8 is about 2352.5, times 0.2 is 470.5,
            // divided by 1.02^10 (about 1.219) is about 386, and times 100 gives about 38,600.
            // Each extra second divides the score by 1.02.
            long points = Math.round(Math.pow(numberOfCards, 2.8) * 0.2
                    / Math.pow(1.02, time) * 100.0);
            Log.i("ART", "GAINED POINTS: " + points);
            return points;
        }
        return 0;
    }

    public boolean isCorrect(Turn turn) {
        // Both cards must be set or this throws; a match means equal card ids.
        int id1 = turn.getFirstCard().getCardId();
        int id2 = turn.getSecondCard().getCardId();
        return id1 == id2;
    }

    public long getHighestScore(List<Player> players) {
        long highestScore = 0;
        for (Player p : players) {
            highestScore = Math.max(highestScore, p.getPoints());
        }
        return highestScore;
    }

    public String generateWinningMessage(List<Player> winners, PlayersOptions
            playerOption, ModeOptions modeOption) {
        String text = "";
        switch (playerOption) {
            case ONE_PLAYER:
                Player player = winners.get(0);
                // The player's time formats as mm:ss.SSS in GMT, so 83456 ms gives "01:23.456".
                Date date = new Date(player.getTime());

                text = "You have won with " + player.getPoints() + " points";
                if (modeOption == ModeOptions.BEST_TIME) {
                    text += " and time " +
                            dateFormat.format(date) + "!";
                } else {
                    text += "!";
                }
                break;
            default:
                if (winners.size() > 1) {
                    text = "It's a draw! Players ";
                    for (Player p : winners) {
                        text += p.getName() + ", ";
                    }
                    // Trims the ", " after the last name, giving for example "Players 1, 2".
                    text = text.substring(0, text.length() - 2);
                    // The first winner's points are given as the score of every tied player.
                    text += " each has " + winners.get(0).getPoints() + " points!";
                } else {
                    // winners must not be empty.
                    Player winner = winners.get(0);
                    text = "Player " + winner.getName() + " has won with " + winner.getPoints() + " points!";
                }
                break;
        }
        return text;
    }
}
