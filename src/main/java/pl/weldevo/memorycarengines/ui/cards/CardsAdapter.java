/*
 * Holds the grid's card views in a list and hands out each one as the view for its position.
 * Adding a card gives it the shared back bitmap and its own front. Item ids are simply the
 * positions.
 */
package pl.weldevo.memorycarengines.ui.cards;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves the grid the card views in the order they were added; every card shares one back.
 */
public class CardsAdapter extends BaseAdapter {
    private Bitmap back;
    private List<CardView> cardViews = new ArrayList<CardView>();

    public CardsAdapter(Bitmap back) {
        this.back = back;
    }

    /**
     * The images are set before the card is stored, so a card is never listed without its bitmaps.
     */
    public void addCardView(CardView cardView, Bitmap front) {
        cardView.setImages(back, front);
        cardViews.add(cardView);
    }

    @Override
    public int getCount() {
        return cardViews.size();
    }

    @Override
    public Object getItem(int position) {
        return cardViews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each position always gets back the same view and its face-up
        // or face-down state.
        return cardViews.get(position);
    }
}
