/*
 * Builds the shared screen: a vertical LinearLayout whose last child is always the log. Subclasses
 * must call super.onCreate before addButton, because root is null until then. show prints each
 * line to stdout with a prefix and also appends it to the TextView.
 */
package launch;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The example games' screen: a column of buttons above the log of what the SDK's callbacks returned. */
public abstract class GameHostActivity extends Activity {

	public TextView log;
	private LinearLayout root;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		log = new TextView(this);
		root.addView(log);
		setContentView(root);
	}

	/** A button above the log. */
	void addButton(String text, View.OnClickListener listener) {
		Button b = new Button(this);
		b.setText(text);
		b.setOnClickListener(listener);
		// Inserting at count minus one keeps the log last: after two buttons the children are b1,
		// b2, log, so a third button goes in at index 2.
		root.addView(b, root.getChildCount() - 1);
	}

	void show(String line) {
		System.out.println("== game: " + line);
		log.append(line + "\n");
	}
}
