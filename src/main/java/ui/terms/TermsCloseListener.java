/*
 * Click handler that closes the TermsActivity given to its constructor, whichever view was
 * clicked.
 */
package ui.terms;

import android.view.View;

import com.yy.base.activity.TermsActivity;

public final class TermsCloseListener implements View.OnClickListener{
    public final TermsActivity activity;
    public TermsCloseListener(TermsActivity a){
        this.activity =a;
    }
    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
