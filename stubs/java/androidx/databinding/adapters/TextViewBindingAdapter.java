// Stand-in for the androidx data-binding runtime: the binding adapter that puts an
// after-text-changed listener on a text view, replacing the one it set before.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class TextViewBindingAdapter {
    private static final Map<TextView, TextWatcher> sWatchers = new WeakHashMap<>();

    /** before, on and textAttrChanged are never given by this app's bindings. */
    public static void setTextWatcher(TextView view, Object before, Object on,
            final AfterTextChanged after, Object textAttrChanged) {
        // Only after reaches this watcher; the library's watcher also calls before, on and
        // textAttrChanged.onChange().
        TextWatcher newValue = after == null ? null : new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                after.afterTextChanged(s);
            }
        };
        TextWatcher oldValue = newValue == null ? sWatchers.remove(view) : sWatchers.put(view, newValue);
        if (oldValue != null) {
            view.removeTextChangedListener(oldValue);
        }
        if (newValue != null) {
            view.addTextChangedListener(newValue);
        }
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }
}
