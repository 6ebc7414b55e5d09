/*
 * A dialog with no title bar that shows the activity_loading_dialog layout, which is set in
 * onCreate when the dialog is first created or shown.
 */
package com.belsaza.beyblade.Api;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.belsaza.beyblade.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Must be requested before setContentView or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_loading_dialog);
    }
}
