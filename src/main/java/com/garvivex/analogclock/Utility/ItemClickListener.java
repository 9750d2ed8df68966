/*
 * Callback for a click on a list item; it receives the clicked view and its position index.
 */
package com.garvivex.analogclock.Utility;

import android.view.View;

public interface ItemClickListener {
    public void onClick(View view, int position);
}
