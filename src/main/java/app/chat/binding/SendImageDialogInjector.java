/*
 * Contract the generated component is cast to, to inject a SendImageDialog.
 */
package app.chat.binding;

import com.lanlador.cleansheet.ui.chat.SendImageDialog;

public interface SendImageDialogInjector {
    void inject(SendImageDialog sendImageDialog);
}
