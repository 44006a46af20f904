/*
 * Seek bar listener that copies the column bar's value into the activity's columnTailCount and
 * asks the activity to refresh the grid lines; the other two callbacks do nothing.
 */
package app.brarovio.slice;

import com.pelrezo.yy_sub_picture.activity.BraroVioActivity;
import com.xw.repo.BubbleSeekBar;

/**
 * Only onProgressChanged acts, so the column count follows the bar on every move and not just when
 * it is released.
 */
public class ColumnSeekListener implements BubbleSeekBar.OnProgressChangedListener {
    public final BraroVioActivity activity;

    public ColumnSeekListener(BraroVioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        // The float value is truncated, for example 2.7 becomes 2; SliceSaveTask divides by this
        // value plus one, so 2 means three columns.
        activity.columnTailCount = (int) progressFloat;
        activity.updateVisibility();
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        
    }
}
