// Stand-in for the SmileRating widget (not served by the registries): shows the chosen smile as a
// plain text face.
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * This shows text faces, unlike the library's drawn smileys.
 */
public class SmileRating extends TextView {

    private static final String[] SMILES = {":-(", ":-/", ":-|", ":-)", ":-D"};

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedSmile(int smile) {
        setText(SMILES[smile]);
    }
}
