package app.cleansheet.ui;

/**
 * InjectableSupportFragment casts its component to this type, and any other component throws
 * ClassCastException.
 */
public interface BaseFragmentInjector {
    // Gives us access to the DI system for injecting.
    void inject(BaseDialogFragment fragment);
}
