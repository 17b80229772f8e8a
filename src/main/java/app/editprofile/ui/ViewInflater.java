/*
 * Inflates a layout resource through the context's LayoutInflater and fails fast, with the
 * caller's message, if inflation yields null.
 */
package app.editprofile.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Inflates a layout and checks that the inflated view is not null.
 */
public final class ViewInflater {
    public static View inflateView(
        Context context,
        int layoutRes,
        ViewGroup parent,
        boolean attachToRoot,
        String requiredErrorMessage
    ) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, attachToRoot);
        // Throws a NullPointerException carrying requiredErrorMessage when the view is null, so
        // callers never receive null.
        Intrinsics.checkNotNullExpressionValue(view, requiredErrorMessage);
        return view;
    }
}
