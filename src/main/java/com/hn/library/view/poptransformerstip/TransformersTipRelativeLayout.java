/*
 * A RelativeLayout whose only constructor passes a null context to its superclass.
 */
package com.hn.library.view.poptransformerstip;

import android.widget.RelativeLayout;

public class TransformersTipRelativeLayout extends RelativeLayout
{
	protected TransformersTipRelativeLayout()
    {
        super(null);
    }
}
