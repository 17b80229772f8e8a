/*
 * Contract the generated component is cast to, to inject a ChatFragment.
 */
package app.chat.binding;

import com.lanlador.cleansheet.ui.chat.ChatFragment;

public interface ChatFragmentInjector {
    void inject(ChatFragment chatFragment);
}
