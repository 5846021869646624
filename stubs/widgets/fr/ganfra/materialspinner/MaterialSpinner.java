// Stand-in for the material-spinner library (not served by Maven Central): the app only inflates
// it from a layout and uses the adapter and listener that every Spinner has.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

public class MaterialSpinner extends AppCompatSpinner {
    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
