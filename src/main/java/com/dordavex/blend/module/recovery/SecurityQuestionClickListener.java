/*
 * Handles a pick in the security-question popup by showing that question and closing the popup.
 */
package com.dordavex.blend.module.recovery;

import android.view.View;
import android.widget.AdapterView;

class SecurityQuestionClickListener implements AdapterView.OnItemClickListener {
    final FindPwdSecurityPage page;

    SecurityQuestionClickListener(FindPwdSecurityPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i indexes page.questions, the same list the popup's adapter reads, so the text matches
        // the tapped row.
        page.questionView.setText(page.questions.get(i));
        page.questionPopup.dismiss();
    }
}
