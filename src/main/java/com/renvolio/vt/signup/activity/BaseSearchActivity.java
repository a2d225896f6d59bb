package com.renvolio.vt.signup.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.renvolio.vt.signup.BaseActivity;

/**
 * Base for search screens: pressing Enter in the bound input runs search with the typed text, and
 * emptying the input runs search("", false). Subclasses must call bindSearchInput before key
 * events arrive, because onKey reads the stored field.
 */
public abstract class BaseSearchActivity extends BaseActivity implements View.OnKeyListener {
	private EditText searchInput;
	public abstract void search(String queryText, boolean isFromInput);


	protected void bindSearchInput(EditText input) {
		searchInput = input;
		input.setOnKeyListener(this);

		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Text that is empty or only whitespace triggers a reset search with an empty
				// query, marked as not coming from the input.
				if ("".equals(input.getText().toString().trim())) search("", false);
			}
		});
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		// Only the key-up event is handled, so one Enter press searches once; returning false for
		// the key-down leaves it to default handling.
		if (keyEvent.getAction() != KeyEvent.ACTION_UP)
			return false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				// The text is passed untrimmed, and true marks the query as typed by the user.
				search(searchInput.getText().toString(), true);
				return true;
			default:
				return false;
		}
	}
}
