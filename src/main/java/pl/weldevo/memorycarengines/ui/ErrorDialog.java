/*
 * Error dialog with a title, a message, an OK button and a try-again button. Each button dismisses
 * the dialog first and then calls its own optional listener. A missing listener means the button
 * only closes the dialog. setType chooses between the connection-error look, which shows the icon
 * and try-again button, and the plain look, which hides both. Back or an outside tap closes it
 * without calling either listener.
 */
package pl.weldevo.memorycarengines.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import pl.weldevo.memorycarengines.R;

public class ErrorDialog extends Dialog {

	private TextView tvMessage;
	private TextView tvTitle;
	private Button btOk;
	private Button btTryAgain;
	private ImageView ivIcon;
	private View.OnClickListener clickListener;
	private View.OnClickListener tryAgainClickListener;
	
	public ErrorDialog(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.error_dialog);
		setCancelable(true);
		tvMessage = (TextView) findViewById(R.id.message);
		tvTitle = (TextView) findViewById(R.id.title);
		ivIcon = (ImageView) findViewById(R.id.icon);
		
		btTryAgain = (Button) findViewById(R.id.tryAgain);
		btTryAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dismiss();
				if (tryAgainClickListener != null) {
					tryAgainClickListener.onClick(v);
				}
			}
		});
		
		btOk = (Button) findViewById(R.id.ok);
		btOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dismiss();
				if (clickListener != null) {
					clickListener.onClick(v);
				}
			}
		});
		
	}
	
	/**
	 * Picks the layout variant applied by setType.
	 */
	public enum Type {
		ERR_CONNECTION, 
		ERR_OTHER
	};

	public void setOnClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}
	
	public void setOnTryAgainClickListener(View.OnClickListener listener) {
		tryAgainClickListener = listener;
	}
	
	public void setText(Spanned spanned) {
		tvMessage.setText(spanned);
	}
	
	/**
	 * Expects a string resource id, not a literal.
	 */
	public void setText(int strId) {
		tvMessage.setText(strId);
	}
	
	public void setOkButtonText(String text) {
		btOk.setText(text);
	}
	
	public void setTryAgainButtonText(String text) {
		btTryAgain.setText(text);
	}
	
	/**
	 * Overloads Dialog.setTitle for String arguments and writes into the layout's title view.
	 */
	public void setTitle(String text) {
		tvTitle.setText(text);
	}

	/**
	 * GONE also frees the hidden views' layout space. ERR_OTHER and any other value take the plain
	 * look. A null type throws NullPointerException at the switch.
	 */
	public void setType(Type type) {
		switch (type) {
		case ERR_CONNECTION:
			ivIcon.setVisibility(View.VISIBLE);
			btTryAgain.setVisibility(View.VISIBLE);
			break;
		case ERR_OTHER:
		default:
			ivIcon.setVisibility(View.GONE);
			btTryAgain.setVisibility(View.GONE);
			break;
		}
		
	}
	
	
}
