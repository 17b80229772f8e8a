package app.cleansheet.ui;

/**
 * InjectableFragment casts its component to this and passes itself as a BaseTabFragment.
 */
public interface FragmentInjector {
    // Gives us access to the DI system for injecting.
    void inject(BaseTabFragment fragment);
}
