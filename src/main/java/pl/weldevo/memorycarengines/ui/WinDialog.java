package pl.weldevo.memorycarengines.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import pl.weldevo.memorycarengines.R;

/**
 * Cancelable dialog shown with a message and two buttons, share and leave. Each button dismisses
 * the dialog and then calls its optional listener, so either one can start new UI. If a listener
 * is missing, its button only closes the dialog. Back or an outside tap closes it without calling
 * either listener.
 */
public class WinDialog extends Dialog {

	private TextView tvMessage;
	private View.OnClickListener leaveListener;
	private View.OnClickListener shareListener;

	public WinDialog(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.win_dialog);
		setCancelable(true);
		tvMessage = (TextView) findViewById(R.id.message);

		Button shareBt = (Button) findViewById(R.id.share);

		shareBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dismiss();
				if (shareListener != null) {
					shareListener.onClick(v);
				}
			}
		});

		Button leaveBt = (Button) findViewById(R.id.leave);
		leaveBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dismiss();
				if (leaveListener != null) {
					leaveListener.onClick(v);
				}
			}
		});

	}

	public void setOnLeaveClickListener(View.OnClickListener listener) {
		leaveListener = listener;
	}

	public void setOnShareClickListener(View.OnClickListener listener) {
		shareListener = listener;
	}

	public void setText(String text) {
		tvMessage.setText(text);
	}

}
