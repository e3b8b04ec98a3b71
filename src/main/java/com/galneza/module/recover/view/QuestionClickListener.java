/*
 * Writes the item picked from the popup into the security question text and closes the popup;
 * position indexes the view's questions list, which also backs the adapter.
 */
package com.galneza.module.recover.view;

import android.view.View;
import android.widget.AdapterView;

class QuestionClickListener implements AdapterView.OnItemClickListener {
    final SecurityView view;
    QuestionClickListener(SecurityView view) {
        this.view = view;
    }
    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view1,
                            int position,
                            long id) {
        this.view.securityQuestionText.setText(this.view.questions.get(position));
        this.view.popup.dismiss();
    }
}
