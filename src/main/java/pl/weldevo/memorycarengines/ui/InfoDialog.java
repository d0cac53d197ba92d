/*
 * Shows the app's info text with the version substituted in and email addresses made tappable; OK
 * only closes it.
 */
package pl.weldevo.memorycarengines.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import pl.weldevo.memorycarengines.R;

public class InfoDialog extends Dialog {

	public InfoDialog(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.info_dialog);
		setCancelable(true);
		TextView message = (TextView) findViewById(R.id.message);
		String text = context.getString(R.string.info_text);
		// The placeholder is swapped before setText and Linkify, so links are found in the final
		// text.
		text = text.replace("_VERSION_", context.getString(R.string.app_version_name));
		message.setText(text);
		Linkify.addLinks(message, Linkify.EMAIL_ADDRESSES);
		Button btOk = (Button) findViewById(R.id.ok);
		btOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dismiss();
			}
		});
	}
	
}
