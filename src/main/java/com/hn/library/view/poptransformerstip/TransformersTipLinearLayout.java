/*
 * A LinearLayout whose only constructor passes a null context upward.
 */
package com.hn.library.view.poptransformerstip;

import android.widget.LinearLayout;

public class TransformersTipLinearLayout extends LinearLayout
{
	protected TransformersTipLinearLayout()
    {
        super(null);
    }
}
