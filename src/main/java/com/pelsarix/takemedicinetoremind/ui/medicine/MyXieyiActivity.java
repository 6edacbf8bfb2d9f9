/*
 * Shows the text of R.string.xieyi in the single TextView of activity_myxieyi;
 * ScrollingMovementMethod lets that TextView scroll its own content when the text is longer than
 * the view.
 */
package com.pelsarix.takemedicinetoremind.ui.medicine;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.pelsarix.takemedicinetoremind.BaseActivity;
import com.pelsarix.takemedicinetoremind.R;

public class MyXieyiActivity extends BaseActivity {
	TextView tv;
	private String title;
	public static String ACTION_INTENT = "my_app";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myxieyi);
		tv = findViewById(R.id.tv);
		tv.setMovementMethod(ScrollingMovementMethod.getInstance());
		tv.setText(R.string.xieyi);
	}
}
