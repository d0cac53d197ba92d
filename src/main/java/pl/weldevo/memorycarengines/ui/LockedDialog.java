package pl.weldevo.memorycarengines.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import pl.weldevo.memorycarengines.R;

/**
 * Cancelable dialog with a title, a message and one OK button. OK dismisses the dialog and then
 * calls the optional listener from setOnOkClickListener. Closing it by back or outside tap skips
 * that listener.
 */
public class LockedDialog extends Dialog {

	private TextView tvMessage;
	private TextView tvTitle;
	private Button btOk;
	private View.OnClickListener okClickListener;
	
	public LockedDialog(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.locked_dialog);
		setCancelable(true);
		tvMessage = (TextView) findViewById(R.id.message);
		tvTitle = (TextView) findViewById(R.id.title);
		btOk = (Button) findViewById(R.id.ok);
		btOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dismiss();
				if (okClickListener != null) {
					okClickListener.onClick(v);
				}
			}
		});
	}
	

	public void setOnOkClickListener(View.OnClickListener listener) {
		okClickListener = listener;
	}
	
	public void setText(String text) {
		tvMessage.setText(text);
	}
	
	public void setOkButtonText(String text) {
		btOk.setText(text);
	}
	
	/**
	 * Overloads Dialog.setTitle for String arguments and fills the layout's title view.
	 */
	public void setTitle(String text) {
		tvTitle.setText(text);
	}
	
	
}
