package cn.ralrotra.client161788;

import android.os.Bundle;

import unnamed.RegFormView;

/** Registers a passport account; answers RESULT_OK once registered. */
public class RegActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dispatcher.removeAllViews();
		dispatcher.addView(new RegFormView(this, this));
	}
}
