/*
 * Grid view that, when expanded, sizes itself so cells are square and fit both the columns and the
 * rows.
 */
package pl.weldevo.memorycarengines.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class TACGridView extends GridView {

	private int colsNum = -1, rowsNum = -1;
	boolean expanded = false;

	public TACGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TACGridView(Context context) {
		super(context);
	}

	public TACGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/**
	 * Must run before an expanded measure, since the -1 defaults would make the cell size
	 * negative.
	 */
	public void setSizes(int cols, int rows) {
		super.setNumColumns(cols);
		this.colsNum = cols;
		this.rowsNum = rows;
		setPadding(0, 0, 0, 0);
		setNumColumns(cols);
	}

	/**
	 * Cell size is the smaller of width/cols and height/rows. Example: 1000x900 with 2 cols and 3
	 * rows gives 500 and 300, so the cell is 300. The width becomes 600 and the height stays 900,
	 * both passed as EXACTLY. When not expanded, measuring is left to GridView.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isExpanded()) {
			int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
			int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);

			int newW, newH;
			newW = desiredWidth / colsNum;
			newH = desiredHeight / rowsNum;
			newW = newH = Math.min(newW, newH);
			newW *= colsNum;
			newH *= rowsNum;

			int newViewWidth, newViewHeight;
			if (newW > desiredWidth) {
				newViewWidth = desiredWidth;
				newViewHeight = newH;
			} else {
				newViewWidth = newW;
				newViewHeight = desiredHeight;
			}

			super.onMeasure(MeasureSpec.makeMeasureSpec(newViewWidth, MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec(newViewHeight, MeasureSpec.EXACTLY));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
