/*
 * Tracks one two-card attempt. check stores the first card and then the second, with pick
 * timestamps, until reset clears them. isReady reports when both cards are stored, and onCardPick
 * keeps its own pair of flags in the same order.
 */
package pl.weldevo.memorycarengines.game;

import pl.weldevo.memorycarengines.ui.cards.Card;

public class Turn {
    private long difference;
    private Card firstCard, secondCard;
    private boolean secondPicked, firstPicked;
    private long time;

    public boolean isReady() {
        return firstCard != null && secondCard != null;
    }

    /**
     * Both parameters are unused: the first call sets firstPicked and every later call sets
     * secondPicked.
     */
    public void onCardPick(long time, Card card) {
        if (!firstPicked) {
            firstPicked = true;
        } else {
            secondPicked = true;
        }
    }

    public boolean isReadyAfterPick() {
        return firstPicked && secondPicked;
    }

    public long getTime() {
        return time;
    }

    public boolean check(long time, Card card) {
        // difference is the gap since the previous check; after reset time is 0, so the first
        // check's difference equals its timestamp.
        difference = time - this.time;
        this.time = time;
        boolean isFirst = true;
        // A third check before reset overwrites secondCard.
        if (firstCard == null) {
            isFirst = true;
            firstCard = card;
        } else {
            isFirst = false;
            secondCard = card;
        }
        return isFirst;
    }

    public long getTimeDiff() {
        return difference;
    }

    public void reset() {
        time = 0;
        secondCard = firstCard = null;
        secondPicked = firstPicked = false;
    }

    public Card getFirstCard() {
        return firstCard;
    }

    public Card getSecondCard() {
        return secondCard;
    }
}
