// Stand-in for the searchable-spinner library (not served by Maven Central): the app only inflates
// it from a layout and uses the adapter and listener that every Spinner has.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {
    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
