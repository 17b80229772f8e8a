package app.di2;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A ViewModel's component: Hilt's ViewModel factory asks it for the providers by class name.
 */
public abstract class ViewModelComponentBase implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
